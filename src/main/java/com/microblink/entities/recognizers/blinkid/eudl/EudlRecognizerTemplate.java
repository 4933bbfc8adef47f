/*
 * Declares native accessors that read and set an integer country code through a native handle,
 * plus a nested result type whose text form is a fixed label.
 */
package com.microblink.entities.recognizers.blinkid.eudl;

class EudlRecognizerTemplate {
    public EudlRecognizerTemplate() {}

    private static native int countryNativeGet(long nativeHandle);
    private static native void countryNativeSet(long nativeHandle, int country);
    public static class Result {
        private static native int countryNativeGet(long nativeHandle);

        /**
         * Implementation of Object.toString()
         */
        @Override
        public final String toString() {
            // Because toString is final, every subclass of Result reports this same label.
            return "EUDL";
        }
    }
}
