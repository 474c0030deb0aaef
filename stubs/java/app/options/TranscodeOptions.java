package app.options;

/** Stand-in for the image loader's options. */
public class TranscodeOptions {
}
