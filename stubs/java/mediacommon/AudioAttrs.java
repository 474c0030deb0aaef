package mediacommon;

/** Stand-in for media3's audio attributes: the content type the focus manager checks. */
public class AudioAttrs {
    public int contentType;
}
