package sinks;

/** Stand-in for media3's audio renderer event dispatcher: the listener it posts to. */
public final class AudioSinkHolder {
    public Object listener;
}
