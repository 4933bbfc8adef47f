/*
 * Declares one native getter for an issuer code and a fixed description string for a combined card
 * result.
 */
package com.microblink.entities.recognizers.blinkcard;

class BlinkCardRecognizerTemplate$Result {
    public BlinkCardRecognizerTemplate$Result() {
    }


        private static native int issuerNativeGet(long nativeHandle);


    @Override
    public final String toString() {
        return "BlinkCard Combined Recognizer";
    }
    }
