/*
 * Same shape as the combined template: a LocalizedText subclass whose two private native setters
 * bind a classifier callback and a dewarped-image callback to a native context handle.
 */
package com.microblink.entities.recognizers.blinkid.generic;

import nd.LocalizedText;

/**
 * Common parts of the Blinkid Recognizer templates.
 */
class BlinkIdRecognizerTemplate extends LocalizedText {
    public BlinkIdRecognizerTemplate() {}

    private static native void classifierCallbackNativeSet(long nativeContext, NativeClassifierCallback callback);
    private static native void dewarpedImageCallbackNativeSet(long nativeContext, NativeDewarpedImageCallback callback);
}
