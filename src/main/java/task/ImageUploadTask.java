/*
 * Runs one multipart post through RatingRequestTask.post on a worker thread, calling
 * listener.onStart before it and listener.onEnd with three strings from the answer on the main
 * thread after it.
 */
package task;

import org.json.JSONObject;

import app.listener.RequestListener;
import okhttp3.MultipartBody;
import utils.BackgroundTask;

/**
 * Posts a request that answers only with an outcome (a profile image, a report, a favourite) and
 * hands its success flag, state and message to the listener.
 */
public class ImageUploadTask extends BackgroundTask {

    public final RequestListener listener;
    public final MultipartBody body;

    /** flags is unused; the callers pass 1. */
    public ImageUploadTask(RequestListener listener, MultipartBody body, int flags) {
        super(0);
        this.listener = listener;
        this.body = body;
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public Object doInBackground(Object param) {
        return RatingRequestTask.post(body);
    }

    @Override
    public void onPostExecute(Object result) {
        JSONObject answer = (JSONObject) result;
        // post never returns null, so the cast always yields an object; a missing success reads as
        // "0", and state falls back to verify_status when the answer has no state.
        listener.onEnd(answer.optString("success", "0"), answer.optString("state", answer.optString("verify_status")),
                answer.optString("message"));
    }
}
