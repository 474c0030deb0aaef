package drm;

/** Stand-in for media3's DRM session exception. */
public class DrmError extends Exception {
}
