package sinks;

/** Stand-in for media3's video renderer event dispatcher: the listener it posts to. */
public final class VideoSinkHolder {
    public Object listener;
}
