/*
 * Declares two native setters that write configuration values into a native object identified by a
 * context handle.
 */
package com.microblink.entities.parsers.topup;

class TopUpParserTemplate {

    public TopUpParserTemplate() {}

    private static native void topUpPresetNativeSet(long nativeContext, int topUpPreset);

    private static native void prefixAndUssdCodeLengthNativeSet(long nativeContext, String prefix, int ussdCodeLength);

}
