/*
 * Declares native accessors for a raw parser's sieve flag and its OCR engine options, each keyed
 * by a native context handle; the options setter also takes a type code that the type getter reads
 * back.
 */
package com.microblink.entities.parsers.raw;

/**
 * Module-private API!
 */
/* package */class RawParserTemplate {

    public RawParserTemplate() {
    }

    private static native boolean useSieveNativeGet(long nativeContext);

    private static native void useSieveNativeSet(long nativeContext, boolean value);

    private static native long ocrEngineOptionsNativeGet(long nativeContext);

    private static native void ocrEngineOptionsNativeSet(long nativeContext, long nativeValue, int type);

    private static native int ocrEngineOptionsTypeNativeGet(long nativeContext);
}
