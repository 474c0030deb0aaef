/*
 * Gives code that needs a filesystem path one for a picked uri, copying content uris into the
 * cache directory.
 */
package utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class PathUtil {

    /**
     * A file path for a picked uri: a file uri's own path, else a copy of the content in the
     * cache directory. Null when the content can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The copy is named from the uri's last path segment, so two picks sharing that segment
        // overwrite the same copy.
        File copy = new File(context.getCacheDir(), "picked_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
