/*
 * resolve undoes encode: both use UTF-8 and NO_WRAP, so an encoded value comes back unchanged.
 */
package resolver;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The preferences keep the signed-in user's details Base64-encoded; this turns them back. */
public final class StringResolver {

    public String resolve(String stored) {
        return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public String encode(String value) {
        // NO_WRAP means the encoded text holds no line breaks.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
