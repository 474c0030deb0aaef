package app.image;

import app.options.TranscodeOptions;
import app.resource.ResourceHolder;

/** Stand-in for the image loader's resource transcoder. */
public interface ImageTranscoder {
    ResourceHolder transcode(ResourceHolder resource, TranscodeOptions options);
}
