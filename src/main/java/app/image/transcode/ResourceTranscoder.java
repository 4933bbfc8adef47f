package app.image.transcode;

import app.image.options.TranscodeOptions;
import app.image.resource.Resource;

/**
 * Converts a resource of type Z into one of type R.
 */
public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> resource, TranscodeOptions options);
}
