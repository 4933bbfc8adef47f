// Stand-in for the document-scanning SDK's (Microblink BlinkID) Parser, which no registry serves.
package com.microblink.entities.parsers;

import android.os.Parcel;

import com.microblink.entities.Entity;

public abstract class Parser<T extends Parser.Result> extends Entity<T> {
    protected Parser(long nativeHandle, T result) { super(nativeHandle, result); }

    protected Parser(long nativeHandle, T result, Parcel parcel) { super(nativeHandle, result, parcel); }

    /** Takes over the given result. */
    public void consumeResult(Result result) { throw new UnsupportedOperationException("native parser"); }

    public void setResult(Result result) { consumeResult(result); }

    /** Clears this parser's result. */
    public void clearResult() { throw new UnsupportedOperationException("native parser"); }

    public abstract static class Result extends Entity.EntityResult {
        protected Result(long nativeHandle) { super(nativeHandle); }
    }
}
