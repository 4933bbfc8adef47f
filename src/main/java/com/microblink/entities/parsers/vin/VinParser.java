/*
 * Wraps a native VIN parser and its result object, each identified by a long native handle.
 * Constructing a parser creates or receives a native handle, looks up the result handle owned by
 * it, and wraps that in a Result. The Result reads the parsed VIN from native code on each
 * toString call. The Parcelable creators rebuild objects by first allocating a fresh native handle
 * and then restoring state from the parcel. The static initializer loads the native library before
 * any native call.
 */
package com.microblink.entities.parsers.vin;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;

import loader.NativeLibraryLoader;

/**
 * Parser that parses a VIN number.
 */
public final class VinParser extends Parser {

    /**
     * Result wraps a native result handle and delegates its serialization, copying and VIN lookup
     * to native methods.
     */
    public static final class Result extends Parser.Result {

        public Result(final long nativeContext) {
            super(nativeContext);
        }

        private static native void nativeDestruct(long nativeContext);

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native String vinNativeGet(long nativeContext);

        @Override
        public final void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public final Entity.EntityResult copyResult() {
            // Delegates to clone, which wraps the handle returned by nativeCopy instead of sharing
            // this object's handle.
            return clone();
        }

        @Override
        public final byte[] serialize() {
            return nativeSerialize(nativeContext);
        }

        @Override
        public final void deserialize(byte[] data) {
            nativeDeserialize(nativeContext, data);
        }

        @Override
        public final Result clone() {
            return new Result(nativeCopy(nativeContext));
        }

        public static long createNativeHandle() {
            return nativeConstruct();
        }

        /**
         * Returns the parsed VIN number.
         *
         * @return parsed VIN
         */
        @Override
        public final String toString() {
            // The VIN is read from native code on every call rather than cached in a Java field.
            return vinNativeGet(nativeContext);
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // A new native handle is allocated first so readFromParcel has a native object to
                // restore into.
                Result result = new Result(createNativeHandle());
                result.readFromParcel(in);

                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }

    private static native long nativeConstruct();

    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);

    private static native void nativeDestruct(long nativeContext);

    static {
        // Runs when the class is initialized, so the library is loaded before any native method
        // here is called.
        NativeLibraryLoader.ensureLoaded();
    }

    @Override
    public final byte[] serialize() {
        return null;
    }

    @Override
    public final void deserialize(byte[] data) {

    }

    @Override
    public final Entity createEntity() {
        // Builds a parser on a fresh native handle, so no state or result from this parser is
        // carried over.
        return new VinParser(VinParser.createNativeHandle());
    }

    public VinParser() {
        this(nativeConstruct());
    }

    public VinParser(long nativeContext) {
        // The Result is bound to the result context owned by this parser's native handle.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public VinParser(Parcel parcel, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    public static long createNativeHandle() {
        return nativeConstruct();
    }

    @Override
    public final void consumeResult(Parser.Result result) {
        Result vinResult = (Result) result;
        // Consuming the parser's own result is skipped; a Result of another parser type fails the
        // cast with ClassCastException.
        if (this.result != vinResult) {
            nativeConsumeResult(nativeContext, vinResult.nativeContext);
        }
    }

    @Override
    public final void clearResult() {
        // Clears by passing 0 as the result handle to the same native consume call.
        nativeConsumeResult(nativeContext, 0);
    }

    @Override
    public final void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Returns a fresh parser rather than a copy, so the current result is not duplicated.
        return new VinParser(VinParser.createNativeHandle());
    }

    @Override
    public final void consumeFrom(Entity _other) {
        // Consuming from itself returns early.
        if(this == _other) {
            return;
        }
        if(!(_other instanceof VinParser)) {
            throw new IllegalArgumentException("Parameter type has to be VinParser");
        }
        VinParser other = (VinParser)_other;

        // Copies the other parser's result into this parser's native result.
        nativeConsumeResult(nativeContext, other.result.nativeContext);
    }

    public static final Parcelable.Creator<VinParser> CREATOR = new Parcelable.Creator<VinParser>() {
        @Override
        public VinParser createFromParcel(Parcel in) {
            return new VinParser(in, createNativeHandle());
        }

        @Override
        public VinParser[] newArray(int size) {
            return new VinParser[size];
        }
    };
}
