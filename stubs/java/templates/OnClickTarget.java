package templates;

import org.json.JSONObject;

import media.MediaItem;

/** Stand-in for DivKit's template provider. */
public interface OnClickTarget {
    MediaItem get(String key);

    MediaItem resolveTemplate(String name, JSONObject json);
}
