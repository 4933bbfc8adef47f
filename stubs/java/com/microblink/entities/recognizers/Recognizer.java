// Stand-in for the document-scanning SDK's (Microblink BlinkID) Recognizer, which no registry serves.
package com.microblink.entities.recognizers;

import android.os.Parcel;

import com.microblink.entities.Entity;

public abstract class Recognizer<T extends Recognizer.Result> extends Entity<T> {
    protected Recognizer(long nativeHandle, T result) { super(nativeHandle, result); }

    protected Recognizer(long nativeHandle, T result, Parcel parcel) { super(nativeHandle, result, parcel); }

    /** The SDK's own name: copy of this recognizer with its own native object. */
    public Recognizer k_5() { return (Recognizer) f_5(); }

    public Recognizer copyRecognizer() { return k_5(); }
    public Recognizer cloneRecognizer() { return k_5(); }
    public Recognizer cloneAsRecognizer() { return k_5(); }

    public abstract static class Result extends Entity.EntityResult {
        protected Result(long nativeHandle) { super(nativeHandle); }
    }
}
