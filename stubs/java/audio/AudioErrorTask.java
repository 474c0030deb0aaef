package audio;

/** Stand-in for media3's audio renderer event posted to its listener. */
public final class AudioErrorTask implements Runnable {
    public AudioErrorTask(AudioPlayer.EventDispatcher dispatcher, Exception error, int kind) {
    }

    @Override
    public void run() {
    }
}
