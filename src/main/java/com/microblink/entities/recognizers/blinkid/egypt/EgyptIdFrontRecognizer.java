package com.microblink.entities.recognizers.blinkid.egypt;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;

import loader.NativeLibraryLoader;

/**
 * Recognizer for the front side of the Egyptian identity card.
 */
public final class EgyptIdFrontRecognizer extends Recognizer<EgyptIdFrontRecognizer.Result> {

    /**
     * Constant for parcelling.
     */
    public static final Parcelable.Creator<EgyptIdFrontRecognizer> CREATOR;

    static {
        // Shared initialization, done before CREATOR is set.
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Creator<EgyptIdFrontRecognizer>() {
            @Override
            public EgyptIdFrontRecognizer createFromParcel(Parcel source) {
                // Each unparcelled recognizer gets a newly constructed native object, so it never
                // shares a handle with the instance that was written to the parcel.
                return new EgyptIdFrontRecognizer(source, newNativeRecognizer());
            }

            @Override
            public EgyptIdFrontRecognizer[] newArray(int size) {
                return new EgyptIdFrontRecognizer[size];
            }
        };
    }

    /**
     * Create new EgyptIdFrontRecognizer object that can be added to recognizer bundle.
     */
    public EgyptIdFrontRecognizer() {
        // The handle from nativeConstruct belongs to this instance and is released only through
        // destruct.
        this(nativeConstruct());
    }

    @Override
    public byte[] serialize() {
        return nativeSerialize(nativeHandle);
    }

    @Override
    public void deserialize(byte[] data) {
        nativeDeserialize(nativeHandle, data);
    }

    @Override
    public void consumeResult(Entity recognizer) {
        // Consuming its own result is a no-op, so the native call never gets the same handle as
        // both target and source.
        if(this == recognizer) {
            return;
        }
        // A null argument fails this check too, so callers get IllegalArgumentException rather
        // than NullPointerException.
        if(!(recognizer instanceof EgyptIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be EgyptIdFrontRecognizer");
        }
        // The second handle is the other recognizer's result handle, not its recognizer handle.
        nativeConsumeResult(nativeHandle, recognizer.result.nativeHandle);
    }

    @Override
    public EgyptIdFrontRecognizer clone() {
        // The clone holds the handle returned by nativeCopy, so it and this object each release
        // their own handle.
        return new EgyptIdFrontRecognizer(nativeCopy(nativeHandle));
    }

    @Override
    public void destruct(long nativeHandle) {
        nativeDestruct(nativeHandle);
    }

    @Override
    public Entity copy() {
        // copy, copyRecognizer and clone all return the same kind of object, so callers may use
        // any of them.
        return clone();
    }

    @Override
    public Recognizer copyRecognizer() {
        return clone();
    }
    public EgyptIdFrontRecognizer(long nativeHandle) {
        // The result is built from the native result context of this same handle, so the handle
        // must be valid before the super call.
        super(nativeHandle, new EgyptIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeHandle)));
    }

    public EgyptIdFrontRecognizer(Parcel source, long nativeRecognizer) {
        // The handle is passed in rather than created here, so the caller decides which native
        // object backs the unparcelled recognizer.
        super(nativeRecognizer, new EgyptIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeRecognizer)), source);
    }
    public static final class Result extends Recognizer.Result {

        /**
         * Constant for parcelling.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // The native result must exist before deserialize runs, because parcel data is
                // written into that handle.
                Result result = new Result(Result.newNativeResult());
                result.deserialize(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                // As with any Parcelable creator, the array holds only nulls.
                return new Result[size];
            }
        };

        @Override
        public byte[] serialize() {
            return nativeSerialize(nativeHandle);
        }

        @Override
        public void deserialize(byte[] data) {
            nativeDeserialize(nativeHandle, data);
        }

        @Override
        public EgyptIdFrontRecognizer.Result clone() {
            // The copy gets its own native handle, independent of this result's lifetime.
            return new Result(nativeCopy(nativeHandle));
        }
        /*
         * Internal use only.
         *
         * @param nativeHandle
         *            Internal use only.
         */
        public Result(long nativeHandle) {
            super(nativeHandle);
        }

        /**
        * Create new native result object.
        *
        * @return native context handle
        */
        public static long newNativeResult() {
            // The caller owns the returned handle and must see it passed to a Result that will
            // destruct it.
            return nativeConstruct();
        }

        @Override
        public void destruct(long nativeHandle) {
            nativeDestruct(nativeHandle);
        }

        @Override
        public Entity.EntityResult copy() {
            return clone();
        }

        @Override
        public String toString() {
            // Fixed label, so toString shows no recognized field values.
            return  "Egypt Id Front Recognizer";
        }

        /**
         * Disposes of the underlying native result object.
         *
         * @param nativeHandle
         *            Internal use only.
         */
        private static native void nativeDestruct(long nativeHandle);

        /**
         * Internal use only.
         *
         * @param nativeHandle
         *            Internal use only.
         */
        private static native String documentNumberNativeGet(long nativeHandle);
        /**
         * Each image has two getters: one returns a native image handle, the other the encoded
         * bytes.
         */
        private static native String nationalNumberNativeGet(long nativeHandle);
        private static native long faceImageNativeGet(long nativeHandle);
        private static native byte[] encodedFaceImageNativeGet(long nativeHandle);
        private static native long fullDocumentImageNativeGet(long nativeHandle);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeHandle);

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeHandle);

        private static native void nativeDeserialize(long nativeHandle, byte[] data);

        private static native byte[] nativeSerialize(long nativeHandle);
    }

    /**
     * Create new native recognizer object.
     *
     * @return native context handle
     */
    public static long newNativeRecognizer() {
        // The caller owns the returned handle, as when the parcel creator passes it to the
        // constructor.
        return nativeConstruct();
    }

    /**
     * Disposes of the underlying native recognizer object.
     *
     */
    private static native void nativeDestruct(long nativeHandle);

    /**
     * Returns whether the face image is returned
     *
     * @param nativeHandle
     *            Internal use only.
     * @return return face image state
     */
    private static native boolean returnFaceImageNativeGet(long nativeHandle);

    /**
     * Sets whether the face image is returned
     *
     * @param nativeHandle
     *            Internal use only.
     * @param returnFaceImage
     *            set to true to return the face image
     */
    private static native void returnFaceImageNativeSet(long nativeHandle, boolean returnFaceImage);

    /**
     * Returns whether the full document image is returned
     *
     * @param nativeHandle
     *            Internal use only.
     * @return return full document image state
     */
    private static native boolean returnFullDocumentImageNativeGet(long nativeHandle);

    /**
     * Sets whether the full document image is returned
     *
     * @param nativeHandle
     *            Internal use only.
     * @param returnFullDocumentImage
     *            set to true to return the full document image
     */
    private static native void returnFullDocumentImageNativeSet(long nativeHandle, boolean returnFullDocumentImage);

    /**
     * Returns state of DPI of returned face image
     *
     * @param nativeHandle
     *          Internal use only.
     * @return DPI of returned face image
     */
    private static native int faceImageDpiNativeGet(long nativeHandle);

    /**
     * Sets DPI of returned face image.
     *
     * @param nativeHandle
     *          Internal use only.
     * @param faceImageDpi
     *          face image DPI.
     */
    private static native void faceImageDpiNativeSet(long nativeHandle, int faceImageDpi);

    /**
     * Returns extract national number state
     *
     * @param nativeHandle
     *            Internal use only.
     */
    private static native boolean extractNationalNumberNativeGet(long nativeHandle);

    /**
     * Sets extract national number
     *
     * @param nativeHandle
     *            Internal use only.
     * @param extractNationalNumberImage
     *            set to true to extract the national number
     */
    private static native void extractNationalNumberNativeSet(long nativeHandle, boolean extractNationalNumberImage);

    /**
     * Returns state of DPI of returned document full image
     *
     * @param nativeHandle
     *          Internal use only.
     * @return DPI of returned document full image
     */
    private static native int fullDocumentImageDpiNativeGet(long nativeHandle);

    /**
     * Sets DPI of returned document full image.
     *
     * @param nativeHandle
     *          Internal use only.
     * @param fullDocumentImageDpi
     *          full document image DPI.
     */
    private static native void fullDocumentImageDpiNativeSet(long nativeHandle, int fullDocumentImageDpi);

    /**
     * Returns extension factors of the full document image
     *
     * @param nativeHandle
     *          Internal use only.
     * @return expand factor of returned document image width and height
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeHandle);

    /**
     * Sets extension factors of the full document image.
     *
     * @param nativeHandle
     *          Internal use only.
     * @param fullDocumentImageExtensionFactors
     *          expand factor of returned document image width and height
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeHandle, float[] fullDocumentImageExtensionFactors);

    private static native void nativeDeserialize(long nativeHandle, byte[] data);

    private static native byte[] nativeSerialize(long nativeHandle);

    private static native long nativeCopy(long nativeHandle);

    private static native void nativeConsumeResult(long nativeHandle, long nativeHandleOther);

    private static native long nativeConstruct();

    private static native boolean detectGlareNativeGet(long nativeHandle);

    private static native void detectGlareNativeSet(long nativeHandle, boolean detectGlare);

}
