/*
 * Holds one Random and one OkHttpClient shared by every caller, so all posts reuse the same client
 * and its connections.
 */
package utils;

import android.content.Context;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import helper.ApiHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RandomUtils {

    public static final Random random = new Random();
    private static final OkHttpClient client = new OkHttpClient();

    /** Milliseconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(long millis) {
        // Counts whole seconds, truncated: 65,999 ms gives "1:05" and 3,725,000 ms gives
        // "1:02:05".
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Posts the request to the server and returns its answer; call it off the main thread. */
    public static String postRequest(RequestBody body) throws IOException {
        Request request = new Request.Builder().url(ApiHelper.serverUrl()).post(body).build();
        // The body is read to a string before try-with-resources closes the response, and an
        // answer with an HTTP error status is returned like any other.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The side in pixels of a square tile when columns of them share the screen width with spacingDp between. */
    public static int tileSize(int columns, Context context, int spacingDp) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Spacing is counted columns + 1 times, at both edges and between tiles: a screen 1080 px
        // wide at density 3 with 3 columns and 4 dp gives (1080 − 48) / 3 = 344.
        return (int) ((width - (columns + 1) * spacingDp * density) / columns);
    }
}
