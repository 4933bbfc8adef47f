/*
 * Wraps a native recognizer for the front of the card and its result as Java objects. Each object
 * is a thin holder of a long handle, and every operation passes that handle to a static native
 * method. A recognizer built from a handle gets its Result from nativeGetNativeResultContext of
 * that handle. That Result therefore refers to the recognizer's own native result rather than a
 * separate one. Copies made by clone, by consumeResult's native merge and by parceling each keep
 * handles per object. The result side exposes three image kinds (full document, face, signature),
 * each readable as a long and as an encoded byte array.
 */
package com.microblink.entities.recognizers.blinkid.australia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer used to scan front side of Australian drivers license.
 */
public final class AustraliaDlFrontRecognizer extends Recognizer<AustraliaDlFrontRecognizer.Result> {
    /**
     * Australia drivers license front side recognizer's result.
     */
    public static final class Result extends Recognizer.Result {
        /**
         * Returns title of result for display purposes.
         * @return recognizer result title.
         */
        @Override
        public final String toString() {
            // Fixed display title; no recognized data is included.
            return "Australia Dl Front Recognizer";
        }

        @Override
        public final void destruct(long nativeHandle) {
            // Destroys the handle given as the parameter, which shadows the field of the same
            // name.
            nativeDestruct(nativeHandle);
        }

        @Override
        public final byte[] serialize() {
            // Returns the bytes nativeSerialize produces for this result's handle.
            return nativeSerialize(nativeHandle);
        }

        @Override
        public final void deserialize(byte[] bytes) {
            // Overwrites the existing native result in place; nothing new is allocated on the Java
            // side.
            nativeDeserialize(nativeHandle, bytes);
        }

        @Override
        public final EntityResult cloneEntity() {
            // Returns a clone, so the caller gets an independent native copy.
            return clone();
        }

        @Override
        public final Result clone() {
            // nativeCopy yields a new handle, so changes to the copy do not touch this result.
            return new Result(nativeCopy(nativeHandle));
        }

        public Result(long nativeHandle) {
            super(nativeHandle);
        }

        // Parcelable Creator object
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            public Result createFromParcel(Parcel in) {
                // The handle must exist before readFromParcel fills the result from the parcel.
                Result result = new Result(newNativeHandle());
                result.readFromParcel(in);
                return result;
            }

            public Result[] newArray(int size) {
                // Only allocates the array; every slot stays null until the caller fills it.
                return new Result[size];
            }
        };

        public static long newNativeHandle() {
            // Unqualified call here resolves to Result's own nativeConstruct, not the
            // recognizer's.
            return nativeConstruct();
        }

        /**
         * Result field getters: strings, DateResult values, long image handles and encoded image
         * bytes, each keyed by the result handle.
         */
        private static native String addressNativeGet(long nativeHandle);

        private static native DateResult dateOfBirthNativeGet(long nativeHandle);

        private static native long fullDocumentImageNativeGet(long nativeHandle);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeHandle);

        private static native long faceImageNativeGet(long nativeHandle);

        private static native byte[] encodedFaceImageNativeGet(long nativeHandle);

        private static native String fullNameNativeGet(long nativeHandle);

        private static native long signatureImageNativeGet(long nativeHandle);

        private static native byte[] encodedSignatureImageNativeGet(long nativeHandle);

        private static native DateResult licenceExpiryNativeGet(long nativeHandle);

        private static native String licenceNumberNativeGet(long nativeHandle);

        private static native String licenceTypeNativeGet(long nativeHandle);

        private static native void nativeDestruct(long nativeHandle);

        private static native byte[] nativeSerialize(long nativeHandle);
        private static native void nativeDeserialize(long nativeHandle, byte[] bytes);
        private static native long nativeCopy(long nativeHandle);

        private static native long nativeConstruct();
    }

    @Override
    public final void destruct(long handle) {
        // The handle argument is the one destroyed, whatever the nativeHandle field holds.
        nativeDestruct(handle);
    }

    @Override
    public final Entity cloneEntity() {
        return clone();
    }

    public AustraliaDlFrontRecognizer() {
        // Two-step construction: a native recognizer first, then the Result tied to it through the
        // handle constructor.
        this(nativeConstruct());
    }

    @Override
    public final void deserialize(byte[] bytes) {
        // Restores recognizer state into the current native object; the handle itself does not
        // change.
        nativeDeserialize(nativeHandle, bytes);
    }

    @Override
    public final byte[] serialize() {
        return nativeSerialize(nativeHandle);
    }

    @Override
    public final void consumeResult(Entity otherEntity) {
        // Consuming itself is a no-op and returns before the type check.
        if (this == otherEntity) return;
        // Only the same recognizer class qualifies; otherEntity.result.nativeHandle is the source
        // and this recognizer's handle the target.
        if(otherEntity instanceof AustraliaDlFrontRecognizer) {
            nativeConsumeResult(nativeHandle, otherEntity.result.nativeHandle);
        } else {
            // For example, a back-side recognizer passed here throws IllegalArgumentException
            // naming AustraliaDlFrontRecognizer.
            throw new IllegalArgumentException("Parameter type has to be " + getClass().getSimpleName());
        }
    }

    @Override
    public final AustraliaDlFrontRecognizer clone() {
        // The copy's Result is derived from the copied handle, so it is independent of this
        // recognizer's Result.
        return new AustraliaDlFrontRecognizer(nativeCopy(nativeHandle));
    }

    @Override
    public final Recognizer cloneRecognizer() {
        return clone();
    }

    // Parcelable Creator object
    public static final Parcelable.Creator<AustraliaDlFrontRecognizer> CREATOR = new Parcelable.Creator<AustraliaDlFrontRecognizer>() {
        public AustraliaDlFrontRecognizer createFromParcel(Parcel in) {
            // A new native recognizer is constructed before the parcel data is handed to the
            // superclass.
            return new AustraliaDlFrontRecognizer(in, newNativeHandle());
        }

        public AustraliaDlFrontRecognizer[] newArray(int size) {
            return new AustraliaDlFrontRecognizer[size];
        }
    };

    public static long newNativeHandle() {
        return AustraliaDlFrontRecognizer.nativeConstruct();
    }

    /**
     * Setting get/set pairs keyed by the recognizer handle; face, full-document and signature
     * images each have encode, DPI and return settings.
     */
    private static native boolean detectGlareNativeGet(long handle);
    private static native void detectGlareNativeSet(long handle, boolean value);

    private static native boolean encodeFaceImageNativeGet(long handle);
    private static native void encodeFaceImageNativeSet(long handle, boolean value);

    private static native int faceImageDpiNativeGet(long handle);
    private static native void faceImageDpiNativeSet(long handle, int imageDpi);

    private static native boolean returnFaceImageNativeGet(long handle);
    private static native void returnFaceImageNativeSet(long handle, boolean returnFaceImage);

    private static native boolean encodeFullDocumentImageNativeGet(long handle);
    private static native void encodeFullDocumentImageNativeSet(long handle, boolean encodeFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long handle);
    private static native void fullDocumentImageDpiNativeSet(long handle, int dpi);

    /**
     * Extension factors pass through as a float array whose length the native side interprets.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long handle);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long handle, float[] extensionFactors);

    private static native boolean returnFullDocumentImageNativeGet(long handle);
    private static native void returnFullDocumentImageNativeSet(long handle, boolean returnFullDocumentImage);

    private static native boolean encodeSignatureImageNativeGet(long handle);
    private static native void encodeSignatureImageNativeSet(long handle, boolean encodeSignatureImage);

    private static native int signatureImageDpiNativeGet(long handle);
    private static native void signatureImageDpiNativeSet(long handle, int dpi);

    private static native boolean returnSignatureImageNativeGet(long handle);
    private static native void returnSignatureImageNativeSet(long handle, boolean returnSignatureImage);

    private static native boolean extractAddressNativeGet(long handle);
    private static native void extractAddressNativeSet(long handle, boolean extractAddress);

    private static native boolean extractDateOfBirthNativeGet(long handle);
    private static native void extractDateOfBirthNativeSet(long handle, boolean extractDateOfBirth);

    private static native boolean extractFullNameNativeGet(long handle);
    private static native void extractFullNameNativeSet(long handle, boolean extractFullName);

    private static native boolean extractLicenseExpiryNativeGet(long handle);
    private static native void extractLicenseExpiryNativeSet(long handle, boolean extractLicenseExpiry);

    private static native void nativeDestruct(long nativeHandle);

    private static native long nativeConstruct();

    private static native byte[] nativeSerialize(long nativeHandle);
    private static native void nativeDeserialize(long nativeHandle, byte[] bytes);
    private static native void nativeConsumeResult(long handle, long fromResultHandle);
    private static native long nativeCopy(long handle);

    public AustraliaDlFrontRecognizer(long nativeHandle) {
        // The paired Result is built from the native result context of this same handle.
        super(nativeHandle, new Result(nativeGetNativeResultContext(nativeHandle)));
    }

    public AustraliaDlFrontRecognizer(Parcel in, long nativeHandle) {
        // Like the handle constructor, plus the parcel for the superclass to read.
        super(nativeHandle, new Result(nativeGetNativeResultContext(nativeHandle)), in);
    }

    static {
        // Runs once at class initialization, before any static native method of this class is
        // called.
        NativeLibraryLoader.ensureLoaded();
    }
}
