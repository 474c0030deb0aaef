/*
 * Runs every subclass's work on one shared thread pool and delivers the result through a
 * main-looper Handler.
 */
package utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A job in three steps: onPreExecute on the caller's thread, doInBackground on a worker thread,
 * then onPostExecute with its result on the main thread.
 */
public abstract class BackgroundTask {

    /**
     * A cached pool starts a thread for each concurrent task and reuses idle ones; because the
     * threads are daemons, they never keep the process from exiting.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "BackgroundTask");
        thread.setDaemon(true);
        return thread;
    });

    public BackgroundTask(int flags) {
    }

    public void onPreExecute() {
    }

    public abstract Object doInBackground(Object param);

    public void onPostExecute(Object result) {
    }

    public final void execute(Object param) {
        onPreExecute();
        // The Handler is made before the work is submitted, so onPostExecute lands on the main
        // thread whichever thread called execute.
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            Object result = doInBackground(param);
            main.post(() -> onPostExecute(result));
        });
    }
}
