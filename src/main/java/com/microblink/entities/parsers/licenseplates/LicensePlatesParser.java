/*
 * Wraps a native license plate parser behind a long handle, and loads the native library once when
 * the class initializes. The parser's Result is a view on the result context that the native
 * parser owns. copyFrom, setResult and clearResult all change that result through one native
 * consume call. The Parcel creators for both classes first allocate a fresh native object and then
 * fill it from the parcel.
 */
package com.microblink.entities.parsers.licenseplates;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;

import loader.NativeLibraryLoader;

public final class LicensePlatesParser extends Parser {

    static {
        // Runs before any constructor or creator of this class can be reached, so the native
        // library is loaded before the first native call.
        NativeLibraryLoader.ensureLoaded();
    }

    public static final Creator<LicensePlatesParser> CREATOR = new Creator<LicensePlatesParser>() {
        public LicensePlatesParser createFromParcel(Parcel in) {
            // A new native parser is allocated here, and the superclass constructor then restores
            // it from the parcel.
            return new LicensePlatesParser(in, createNativeHandle());
        }

        public LicensePlatesParser[] newArray(int size) {
            return new LicensePlatesParser[size];
        }
    };

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);

    /**
     * Result bound to a native result handle; the plate string, copies and serialization all go
     * through that handle.
     */
    public static final class Result extends Parser.Result {
        private static native long nativeConstruct();

        public static long createNativeHandle() {
            return nativeConstruct();
        }

        @Override
        public final String toString() {
            return licensePlateStringNativeGet(nativeHandle);
        }

        private static native String licensePlateStringNativeGet(long nativeHandle);

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            public Result createFromParcel(Parcel in) {
                // Allocates an empty native result first, so readFromParcel has a handle to write
                // into.
                Result result = new Result(createNativeHandle());
                result.readFromParcel(in);
                return result;
            }

            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        public Result(long ptr) {
            super(ptr);
        }

        @Override
        public final void destroyNative(long nativeContext) {
            Result.nativeDestruct(nativeContext);
        }

        private static native void nativeDestruct(long nativeContext);

        @Override
        public final Entity.EntityResult createCopy() {
            return clone();
        }

        @Override
        public final Result clone() {
            // nativeCopy returns a separate handle, which the new Result wraps.
            return new Result(nativeCopy(nativeHandle));
        }

        private static native long nativeCopy(long nativeContext);

        @Override
        public final byte[] serialize() {
            return nativeSerialize(nativeHandle);
        }

        @Override
        public final void deserialize(byte[] bytes) {
            nativeDeserialize(nativeHandle, bytes);
        }

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);
    }

    public LicensePlatesParser() {
        this(nativeConstruct());
    }

    public LicensePlatesParser(long ptr) {
        // The Result allocates nothing of its own; it wraps the result context fetched from this
        // parser's handle.
        super(ptr, new Result(Entity.nativeGetNativeResultContext(ptr)));
    }

    public LicensePlatesParser(Parcel in, long ptr) {
        super(ptr, new Result(Entity.nativeGetNativeResultContext(ptr)), in);
    }

    public static long createNativeHandle() {
        return nativeConstruct();
    }

    @Override
    public final void destroyNative(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    public final void copyFrom(Entity copyFrom) {
        // Returning early keeps the parser from consuming its own result.
        if (this == copyFrom) {
            return;
        }
        if ((copyFrom instanceof LicensePlatesParser)) {
            nativeConsumeResult(nativeHandle, copyFrom.result.nativeHandle);
        } else {
            throw new IllegalArgumentException("Parameter type has to be LicensePlatesParser");
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Builds a parser on a freshly constructed native handle rather than on a copy of this
        // one's native state.
        return new LicensePlatesParser(nativeConstruct());
    }

    @Override
    public final Entity createCopy() {
        return new LicensePlatesParser(nativeConstruct());
    }

    @Override
    public final void clearResult() {
        // Passes a zero result handle to the same consume call that setResult and copyFrom use.
        nativeConsumeResult(nativeHandle, 0L);
    }

    @Override
    public final void setResult(Parser.Result result) {
        // The cast throws ClassCastException for any Parser.Result that is not this parser's
        // Result type.
        Result nativeResult = (Result) result;
        // nothing to consume when the given result is already the held one
        if (this.result == nativeResult) {
            return;
        }
        nativeConsumeResult(nativeHandle, nativeResult.nativeHandle);
    }

    @Override
    public final byte[] serialize() {
        return null;
    }

    @Override
    public final void deserialize(byte[] bytes) {
    }
}
