/*
 * Wraps a native card recognizer and its native result as Java entities, each identified by a long
 * handle. A recognizer gets its handle from nativeConstruct or from a caller, and its Result gets
 * a handle derived from that recognizer handle, so the two share one native object. Copying,
 * serializing, deserializing, consuming and destroying all pass these handles to native methods.
 * The parcel creators first make a new native object and then restore the parcel's data into it.
 * The static initializer loads the native library before any native method can run.
 */
package com.microblink.entities.recognizers.blinkcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import combined.CombinedRecognizer;
import combined.CombinedResult;
import loader.NativeLibraryLoader;

public final class BlinkCardEliteRecognizer extends Recognizer<BlinkCardEliteRecognizer.Result> implements CombinedRecognizer {
    @Override
    public final CombinedResult getCombinedResult() {
        // Returns the same Result instance the base class holds, not a copy; its getters read
        // through its native handle.
        return result;
    }

    public static final class Result extends Recognizer.Result implements CombinedResult {

        /**
         * Wraps an existing native result handle; no native object is allocated here.
         */
        public Result(long nativeContext) {
            super(nativeContext);
        }


        @Override
        public final String toString() {
            return "BlinkCardElite Combined Recognizer";
        }




    @Override
    public final boolean isScanningFirstSideDone() {
            // Reads the flag from native memory on every call, so nothing is cached on the Java
            // side.
            return scanningFirstSideDoneNativeGet(nativeContext);
        }




    @Override
    public final boolean isDocumentDataMatch() {
            // Like the flag above, the answer is decided and stored by native code and fetched
            // fresh on each call.
            return documentDataMatchNativeGet(nativeContext);
        }




        private static native String cardNumberNativeGet(long nativeHandle);

        private static native String cvvNativeGet(long nativeHandle);

        private static native byte[] digitalSignatureNativeGet(long nativeHandle);

        private static native long digitalSignatureVersionNativeGet(long nativeHandle);

        private static native byte[] encodedBackFullDocumentImageNativeGet(long nativeHandle);

        private static native byte[] encodedFrontFullDocumentImageNativeGet(long nativeHandle);

        private static native long fullDocumentBackImageNativeGet(long nativeHandle);

        private static native long fullDocumentFrontImageNativeGet(long nativeHandle);

        private static native String inventoryNumberNativeGet(long nativeHandle);

        private static native String ownerNativeGet(long nativeHandle);

        private static native DateResult validThruNativeGet(long nativeHandle);

        private static native boolean scanningFirstSideDoneNativeGet(long nativeHandle);




        private static native boolean documentDataMatchNativeGet(long nativeHandle);






        private static native long nativeConstruct();

        /**
         * Allocates a standalone native result; destruct releases the handle it returns.
         */
        public static long createNativeHandle() {
            return nativeConstruct();
        }

        @Override
        public final void destruct(long nativeHandle) {
            nativeDestruct(nativeHandle);
        }

        public final static Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(final Parcel source) {
                // The result is given a fresh native handle before readFromParcel runs, so the
                // parcel's data is restored into new native state rather than shared state.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(source);

                return result;
            }

            @Override
            public Result[] newArray(final int size) {
                return new Result[size];
            }
        };

        @Override
        public final Entity.EntityResult copyEntity() {
            // The returned entity is backed by the handle nativeCopy returns, not by this result's
            // handle.
            return clone();
        }

        private static native void nativeDestruct(long nativeHandle);

        private static native byte[] nativeSerialize(long nativeHandle);

        private static native void nativeDeserialize(long nativeHandle, byte[] bytes);

        /**
         * @return A copy of this result.
         */
        @Override
        public final Result clone() {
            return new Result(nativeCopy(nativeContext));
        }

        private static native long nativeCopy(long nativeHandle);

        /**
         * Serializes this result to byte array.
         * @return Serialized result.
         */
        @Override
        public final byte[] serialize() {
            return nativeSerialize(nativeContext);
        }

        /**
         * Deserializes serialized result and updates this object with data from serialized object.
         * @param array Serialized byte array.
         */
        @Override
        public final void deserialize(final byte[] array) {
            // Replaces the native state behind the current handle in place; the Java object and
            // its handle stay the same.
            nativeDeserialize(nativeContext, array);
        }
    }

    static {
        // Runs once when the class initializes, so the library is loaded before any native method
        // below is called.
        NativeLibraryLoader.ensureLoaded();
    }

    public BlinkCardEliteRecognizer() {
        // Allocates a new native recognizer and hands its handle to the handle-taking constructor.
        this(nativeConstruct());
    }

    public BlinkCardEliteRecognizer(long nativeContext) {
        // The result handle is obtained from the recognizer handle rather than allocated
        // separately, so the Result reads state owned by this recognizer's native object.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public BlinkCardEliteRecognizer(Parcel source, long nativeContext) {
        // Same pairing of recognizer and result as above, with the parcel passed on so the base
        // class can restore state from it.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), source);
    }

    private static native boolean anonymizeCardNumberNativeGet(long nativeHandle);

    private static native void anonymizeCardNumberNativeSet(long nativeHandle, boolean value);

    private static native boolean anonymizeCvvNativeGet(long nativeHandle);

    private static native void anonymizeCvvNativeSet(long nativeHandle, boolean value);

    private static native boolean anonymizeOwnerNativeGet(long nativeHandle);

    private static native void anonymizeOwnerNativeSet(long nativeHandle, boolean value);

    private static native boolean detectGlareNativeGet(long nativeHandle);

    private static native void detectGlareNativeSet(long nativeHandle, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeHandle);

    private static native void encodeFullDocumentImageNativeSet(long nativeHandle, boolean value);

    private static native boolean extractInventoryNumberNativeGet(long nativeHandle);

    private static native void extractInventoryNumberNativeSet(long nativeHandle, boolean value);

    private static native boolean extractOwnerNativeGet(long nativeHandle);

    private static native void extractOwnerNativeSet(long nativeHandle, boolean value);

    private static native boolean extractValidThruNativeGet(long nativeHandle);

    private static native void extractValidThruNativeSet(long nativeHandle, boolean value);

    private static native int fullDocumentImageDpiNativeGet(long nativeHandle);

    private static native void fullDocumentImageDpiNativeSet(long nativeHandle, int value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeHandle);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeHandle, float[] value);

    private static native boolean returnFullDocumentImageNativeGet(long nativeHandle);

    private static native void returnFullDocumentImageNativeSet(long nativeHandle, boolean value);

    private static native boolean signResultNativeGet(long nativeHandle);

    private static native void signResultNativeSet(long nativeHandle, boolean value);

    private static native long nativeConstruct();

    public static long createNativeHandle() {
        return nativeConstruct();
    }

    private static native void nativeDestruct(long nativeContext);

    @Override
    public final void destruct(long nativeContext) {
        // Releases the native object behind the given handle; that handle must not be passed to
        // native methods afterwards.
        nativeDestruct(nativeContext);
    }

    /**
     * @return Copy of the recognizer.
     */
    @Override
    public final BlinkCardEliteRecognizer clone() {
        // The clone gets its own handle from nativeCopy, and the handle constructor then binds a
        // Result derived from that new handle, so the copy and the original do not share native
        // state.
        return new BlinkCardEliteRecognizer(nativeCopy(nativeContext));
    }

    private static native long nativeCopy(long nativeHandle);

    @Override
    public final Entity copyEntity() {
        return clone();
    }

    @Override
    public final Recognizer copyRecognizer() {
        return clone();
    }

    private static native void nativeConsumeResult(long currentNativeHandle, long otherNativeHandle);

    @Override
    public final void consumeResult(Entity other) {
        // Consuming itself returns early, so the same native object is never passed as both target
        // and source.
        if (this == other) {
            return;
        } else if (!(other instanceof BlinkCardEliteRecognizer)) {
            // Only another recognizer of this class is accepted, because the native call expects
            // handles of its own kind.
            throw new IllegalArgumentException("Parameter type has to be BlinkCardEliteRecognizer");
        }
        // Passes this recognizer's handle together with the other recognizer's result handle, so
        // native code reads from the other's result and updates this recognizer.
        nativeConsumeResult(nativeContext, other.result.nativeContext);
    }

    private static native byte[] nativeSerialize(long nativeHandle);

    private static native void nativeDeserialize(long nativeHandle, byte[] array);

    @Override
    public final byte[] serialize() {
        return nativeSerialize(nativeContext);
    }

    @Override
    public final void deserialize(final byte[] data) {
        nativeDeserialize(nativeContext, data);
    }

    public final static Parcelable.Creator<BlinkCardEliteRecognizer> CREATOR = new Parcelable.Creator<BlinkCardEliteRecognizer>() {
        @Override
        public BlinkCardEliteRecognizer createFromParcel(final Parcel source) {
            // A fresh native handle is allocated before the parcel is read, so the restored data
            // lands in new native state.
            return new BlinkCardEliteRecognizer(source, createNativeHandle());
        }

        @Override
        public BlinkCardEliteRecognizer[] newArray(final int size) {
            return new BlinkCardEliteRecognizer[size];
        }
    };


}
