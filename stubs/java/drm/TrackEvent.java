package drm;

/** Stand-in for media3's DRM event dispatcher. */
public class TrackEvent {
}
