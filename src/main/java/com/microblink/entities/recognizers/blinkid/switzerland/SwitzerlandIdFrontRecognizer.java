/*
 * Bridges a native recognizer and its nested Result to Java through long handles. Each serialize,
 * deserialize, clone and destruct call is forwarded to a static native function. The Result
 * attached by the recognizer constructors wraps a handle derived from the recognizer's handle via
 * nativeGetNativeResultContext. Both parcel creators allocate a new native object before reading
 * into it. consumeResultFrom feeds another instance's result handle into this recognizer on the
 * native side.
 */
package com.microblink.entities.recognizers.blinkid.switzerland;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer for the front side of Switzerland identification card.
 */
public final class SwitzerlandIdFrontRecognizer extends Recognizer<SwitzerlandIdFrontRecognizer.Result> {

    /**
     * Recognition results for {@link SwitzerlandIdFrontRecognizer}.
     */
    public static final class Result extends Recognizer.Result {

        /**
         * The superclass keeps this handle; the methods below use it as nativeContext.
         */
        public Result(long ptr) {
            super(ptr);
        }

        @Override
        public String toString() {
            // Returns a fixed label regardless of recognized content.
            return "Switzerland Id Front Recognizer";
        }

        @Override
        public final void deserialize(byte[] bytes) {
            // Replaces the state of the native result at nativeContext with the given bytes.
            nativeDeserialize(nativeContext, bytes);
        }

        @Override
        public final byte[] serialize() {
            // Produces bytes that deserialize can read back.
            return nativeSerialize(nativeContext);
        }

        @Override
        public final void destruct(long ptr) {
            // Releases the handle given as the argument, so the caller picks the object to free.
            nativeDestruct(ptr);
        }

        @Override
        public final EntityResult copyResult() {
            // Routes the generic copy request to clone.
            return clone();
        }

        @Override
        public final Result clone() {
            // The new Result wraps nativeCopy's returned handle rather than sharing nativeContext.
            return new Result(nativeCopy(nativeContext));
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                // A handle is created first so readFromParcel has a native object to read into.
                Result result = new Result(Result.createNativeHandle());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public Result[] newArray(int i) {
                // Returns an array of i empty slots for the parcel framework to fill.
                return new Result[i];
            }
        };

        /**
         * Allocates an empty native result for parcel restoration.
         */
        public static long createNativeHandle() {
            return nativeConstruct();
        }

        private static native long nativeConstruct();

        private static native void nativeDestruct(long ptr);

        private static native void nativeDeserialize(long ptr, byte[] bytes);

        private static native byte[] nativeSerialize(long ptr);

        private static native long nativeCopy(long ptr);

        /**
         * Names and dates come back as String and DateResult, encoded images as byte arrays, and
         * raw face, signature and document images as long handles.
         */
        private static native DateResult dateOfBirthNativeGet(long ptr);

        private static native byte[] encodedFaceImageNativeGet(long ptr);

        private static native byte[] encodedFullDocumentImageNativeGet(long ptr);

        private static native byte[] encodedSignatureImageNativeGet(long ptr);

        private static native long faceImageNativeGet(long ptr);

        private static native long fullDocumentImageNativeGet(long ptr);

        private static native String givenNameNativeGet(long ptr);

        private static native long signatureImageNativeGet(long ptr);

        private static native String surnameNativeGet(long ptr);
    }

    /**
     * The Result is tied to this recognizer by deriving its handle from ptr rather than allocating
     * a separate native result.
     */
    public SwitzerlandIdFrontRecognizer(long ptr) {
        super(ptr, new Result(nativeGetNativeResultContext(ptr)));
    }

    /**
     * Create a new recognizer object.
     */
    public SwitzerlandIdFrontRecognizer() {
        // Allocates a native recognizer and passes the handle to the handle constructor.
        this(nativeConstruct());
    }

    public SwitzerlandIdFrontRecognizer(Parcel parcel, long ptr) {
        // The parcel goes to the superclass after the handle-derived Result is attached.
        super(ptr,
                new Result(nativeGetNativeResultContext(ptr)),
                parcel);
    }

    @Override
    public final void consumeResultFrom(Entity recognizer) {
        // Passing this recognizer itself is a no-op.
        if (this != recognizer) {
            // A null argument fails this check too and throws IllegalArgumentException.
            if (!(recognizer instanceof SwitzerlandIdFrontRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be SwitzerlandIdFrontRecognizer");
            }
            // The source is the other recognizer's result handle; the destination is this
            // recognizer's handle.
            nativeConsumeResult(nativeContext, recognizer.result.nativeContext);
        }
    }

    @Override
    public final void destruct(long ptr) {
        // Frees the native recognizer at the handle passed in.
        nativeDestruct(ptr);
    }

    @Override
    public final void deserialize(byte[] bytes) {
        // Restores recognizer settings from bytes written by serialize.
        nativeDeserialize(nativeContext, bytes);
    }

    @Override
    public final byte[] serialize() {
        return nativeSerialize(nativeContext);
    }

    @Override
    public final Recognizer copyRecognizer() {
        // Both copy paths return a clone with its own native handle.
        return clone();
    }

    @Override
    public final Entity copyEntity() {
        return clone();
    }

    @Override
    public final SwitzerlandIdFrontRecognizer clone() {
        // The clone uses the handle constructor, so it gets a Result derived from the new handle.
        return new SwitzerlandIdFrontRecognizer(nativeCopy(nativeContext));
    }

    static {
        // Loads the native library at class initialization, before the constructors make native
        // calls.
        NativeLibraryLoader.ensureLoaded();
    }

    public static final Parcelable.Creator<SwitzerlandIdFrontRecognizer> CREATOR = new Parcelable.Creator<SwitzerlandIdFrontRecognizer>() {
        public SwitzerlandIdFrontRecognizer createFromParcel(
                Parcel parcel) {
            // Allocates a native recognizer, then the parcel constructor restores state into it.
            return new SwitzerlandIdFrontRecognizer(parcel, createNativeHandle());
        }

        public SwitzerlandIdFrontRecognizer[] newArray(int i) {
            return new SwitzerlandIdFrontRecognizer[i];
        }
    };

    /**
     * Returns an unwrapped handle to a newly allocated native recognizer.
     */
    public static long createNativeHandle() {
        return nativeConstruct();
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long ptr);

    private static native void nativeDeserialize(long ptr, byte[] bytes);

    private static native byte[] nativeSerialize(long ptr);

    private static native long nativeCopy(long ptr);

    /**
     * The order is destination, then source, as consumeResultFrom passes them.
     */
    private static native void nativeConsumeResult(long destPtr, long srcPtr);

    /**
     * Image DPI options are int get/set pairs; the encode and return toggles are boolean pairs.
     */
    private static native int faceImageDpiNativeGet(long ptr);

    private static native void faceImageDpiNativeSet(long ptr, int faceImageDpi);

    private static native boolean encodeFaceImageNativeGet(long ptr);

    private static native void encodeFaceImageNativeSet(long ptr, boolean encodeFaceImage);

    private static native int signatureImageDpiNativeGet(long ptr);

    private static native void signatureImageDpiNativeSet(long ptr, int signatureImageDpi);

    private static native boolean encodeSignatureImageNativeGet(long ptr);

    private static native void encodeSignatureImageNativeSet(long ptr, boolean encodeSignatureImage);

    /**
     * Name extraction toggles are read and set per native handle.
     */
    private static native boolean extractGivenNameNativeGet(long ptr);

    private static native void extractGivenNameNativeSet(long ptr, boolean extractGivenName);

    private static native boolean extractSurnameNativeGet(long ptr);

    private static native void extractSurnameNativeSet(long ptr, boolean extractSurname);

    private static native boolean encodeFullDocumentImageNativeGet(long ptr);

    private static native void encodeFullDocumentImageNativeSet(long ptr, boolean encodeFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long ptr);

    private static native void fullDocumentImageDpiNativeSet(long ptr, int fullDocumentImageDpi);

    /**
     * Extension factors pass through as a float array.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long ptr);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long ptr, float[] extensionFactors);

    private static native boolean returnFaceImageNativeGet(long ptr);

    private static native void returnFaceImageNativeSet(long ptr, boolean returnFaceImage);

    private static native boolean returnSignatureImageNativeGet(long ptr);

    private static native void returnSignatureImageNativeSet(long ptr, boolean returnSignatureImage);

    private static native boolean returnFullDocumentImageNativeGet(long ptr);

    private static native void returnFullDocumentImageNativeSet(long ptr, boolean returnFullDocumentImage);

    private static native boolean detectGlareNativeGet(long ptr);

    /**
     * The glare detection toggle closes the list of boolean option pairs.
     */
    private static native void detectGlareNativeSet(long ptr, boolean detectGlare);
}
