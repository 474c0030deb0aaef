/*
 * Posts a multipart request, parses the JSON answer on a worker thread and turns its list array
 * into model objects chosen by the method_name in the request's first part. doInBackground keeps
 * the whole answer in a field so that onPostExecute, run later on the main thread, can pass the
 * success, verify_status and message alongside the built list. Failures in the post or in JSON
 * handling become an answer with success "0" and the exception message, paired with an empty list.
 */
package task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import config.SettingsInfo;
import listeners.ItemLoadListener;
import model.AlbumItem;
import model.ArtistItem;
import model.GenreItem;
import model.HomeData;
import model.MediaItem2;
import model.NewsItem;
import model.PlaylistItem;
import okhttp3.MultipartBody;
import okio.Buffer;
import utils.BackgroundTask;
import utils.RandomUtils;

/**
 * Posts a request built by ApiHelper and hands the answer to its listener: the success flag, the
 * verify status, the message and the list, each item made into the model of its action (songs,
 * albums, artists, categories, playlists, home sections, the app details, news; notifications and users
 * stay JSON objects). When the server can't be reached the success flag is "0".
 */
public class RatingRequestTask extends BackgroundTask {

    public final ItemLoadListener listener;
    public final MultipartBody body;
    /**
     * Written on the worker thread in doInBackground and read in onPostExecute, which
     * BackgroundTask posts to the main thread only after doInBackground returns.
     */
    private JSONObject answer;

    public RatingRequestTask(ItemLoadListener listener, MultipartBody body) {
        super(0);
        this.listener = listener;
        this.body = body;
    }

    /** flags is unused; the category and playlist grids pass 0. */
    public RatingRequestTask(ItemLoadListener listener, MultipartBody body, int flags) {
        this(listener, body);
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public Object doInBackground(Object param) {
        answer = post(body);
        try {
            // The action is read back from the request body itself, so one task class serves every
            // endpoint; a missing list gives an empty result.
            return items(action(body), answer.optJSONArray("list"));
        } catch (JSONException e) {
            // A JSON error while building items replaces the server's answer with a failure, so
            // the listener sees success "0" and an empty list instead of a partial one.
            answer = failure(e);
            return new ArrayList<>();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPostExecute(Object result) {
        listener.onLoadResult(answer.optString("success", "0"), answer.optString("verify_status"),
                answer.optString("message"), (ArrayList<Object>) result);
    }

    /** The server's answer, or one with success "0" when there is none. */
    static JSONObject post(MultipartBody body) {
        try {
            return new JSONObject(RandomUtils.postRequest(body));
        } catch (Exception e) {
            // Any exception lands here, whether from the HTTP call or from a body that isn't a
            // JSON object.
            return failure(e);
        }
    }

    private static JSONObject failure(Exception e) {
        JSONObject failure = new JSONObject();
        try {
            // String.valueOf turns an exception without a message into the text "null", so message
            // is always present.
            failure.put("success", "0").put("message", String.valueOf(e.getMessage()));
        } catch (JSONException ignored) {
        }
        return failure;
    }

    /** The action named in the request's data part. */
    static String action(MultipartBody body) throws JSONException {
        // Copies the first part's bytes into an okio buffer and parses them as JSON; an
        // IOException is rethrown as JSONException so callers handle one exception type.
        Buffer buffer = new Buffer();
        try {
            body.part(0).body().writeTo(buffer);
        } catch (java.io.IOException e) {
            throw new JSONException(e.getMessage());
        }
        return new JSONObject(buffer.readUtf8()).optString("method_name");
    }

    static ArrayList<Object> items(String action, JSONArray list) throws JSONException {
        ArrayList<Object> items = new ArrayList<>();
        // The null check sits in the loop condition, so a null list yields an empty list rather
        // than an exception.
        for (int i = 0; list != null && i < list.length(); i++) {
            items.add(item(action, list.getJSONObject(i)));
        }
        return items;
    }

    static Object item(String action, JSONObject json) throws JSONException {
        // Categories and playlists both become GenreItem, and all three album actions become
        // AlbumItem with total_songs set after construction.
        switch (action) {
            case "cat_list":
            case "playlist":
                return new GenreItem(json.optString("id"), json.optString("name"), json.optString("image"));
            case "artist_list":
                return new ArtistItem(json.optString("id"), json.optString("name"), json.optString("image"));
            case "album_list":
            case "album_cat_id":
            case "album_artist_id":
                AlbumItem album = new AlbumItem(json.optString("id"), json.optString("name"), json.optString("image"), json.optString("artist"));
                album.totalSongs = json.optString("total_songs");
                return album;
            case "home":
                return section(json);
            case "app_details":
                SettingsInfo info = new SettingsInfo();
                info.appName = json.optString("app_name");
                info.email = json.optString("app_email");
                info.contact = json.optString("app_contact");
                info.website = json.optString("app_website");
                info.description = json.optString("app_description");
                info.moreApps = json.optString("app_more_apps");
                return info;
            case "news_list":
                return new NewsItem(json.optString("title"), json.optString("date"), json.optString("image"), json.optString("url"));
            case "post_rating":
            case "post_favourite":
                return song(json);
            default:
                // Any other action whose name contains "song" yields a MediaItem2; everything else
                // passes through as the raw JSONObject.
                return action.contains("song") ? song(json) : json;
        }
    }

    static MediaItem2 song(JSONObject json) {
        String url = json.optString("url");
        // The one url fills all three url arguments, counts default to "0" when absent, and
        // favourite is true only for the exact string "1".
        MediaItem2 song = new MediaItem2(json.optString("id"), json.optString("artist"), url, url, url, json.optString("image"),
                json.optString("title"), json.optString("duration"), json.optString("description"), json.optString("rate_avg", "0"),
                json.optString("views", "0"), json.optString("total_rate", "0"), "1".equals(json.optString("favourite")));
        song.artistId = json.optString("artist_id");
        song.albumId = json.optString("album_id");
        song.album = json.optString("album");
        return song;
    }

    static HomeData section(JSONObject json) throws JSONException {
        HomeData section = new HomeData(json.optString("title"), json.optString("type"));
        // getJSONArray throws when items is missing, which fails the whole load through
        // doInBackground's catch.
        JSONArray list = json.getJSONArray("items");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            // Each item is built by reusing item with the action that matches the section type;
            // any other type, including a song section, fills songs.
            switch (section.type) {
                case "album" -> section.albums.add((AlbumItem) item("album_list", item));
                case "artist" -> section.artists.add((ArtistItem) item("artist_list", item));
                case "category" -> section.genres.add((GenreItem) item("cat_list", item));
                case "playlist" -> section.playlists.add((PlaylistItem) item("playlist", item));
                default -> section.songs.add(song(item));
            }
        }
        return section;
    }
}
