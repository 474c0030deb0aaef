package parsing;

import org.json.JSONObject;

import media.MediaItem;
import templates.OnClickTarget;

/** Stand-in for DivKit's template parser. */
public final class AdParser {
    private AdParser() {
    }

    public static MediaItem parse(OnClickTarget environment, String name, JSONObject json) {
        // Returns an empty item whatever the JSON holds, unlike DivKit, which parses it.
        return new MediaItem();
    }
}
