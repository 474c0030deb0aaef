package C0;

/** Stand-in for media3's cue group (minified). */
public class c_2 {
}
