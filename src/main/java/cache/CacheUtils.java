/*
 * Removes a directory tree depth-first, deleting the children before their parent.
 */
package cache;

import java.io.File;

public final class CacheUtils {

    /** Deletes the directory's contents and then the directory; false when something stays. */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        // listFiles returns null for a plain file, so a file goes straight to delete.
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
