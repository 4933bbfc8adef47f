/*
 * Wraps a native recognizer for the front of a New Zealand driving licence in a Java object that
 * holds a native handle, and forwards construction, copying, serialization, result merging and
 * destruction to static native methods keyed by that handle. The static initializer loads the
 * native library so those calls can link. Each recognizer gets a nested Result built from the
 * result context the native side exposes for the same handle. Both classes can be rebuilt from a
 * Parcel: a fresh native object is allocated first, and its state is then read in.
 */
package com.microblink.entities.recognizers.blinkid.newzealand;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * The class representing recognizer for New Zealand Driving License's front side.
 */
public final class NewZealandDlFrontRecognizer extends Recognizer<NewZealandDlFrontRecognizer.Result> {


    /**
     * Construct the recognizer object
     */
    public NewZealandDlFrontRecognizer() {
        // Allocates a new native recognizer and hands its handle to the handle-taking constructor,
        // which also builds the matching Result.
        this(nativeConstruct());
    }

    /**
     * Deserialize the recognizer from byte array
     *
     * @param data byte array of data to deserialize recognizer from
     */
    @Override
    public void deserialize( byte[] data) {
        // Overwrites the native state behind this handle with the bytes, typically ones produced
        // earlier by serialize.
        nativeDeserialize(this.nativeContext, data);
    }

    /**
     * Merges another recognizer's result into this one's native result. Passing this object is a
     * no-op, so a recognizer never merges with itself. Any other type, including null because
     * instanceof is false for null, raises IllegalArgumentException.
     */
    @Override
    public void consumeResult(Entity result) {
        if (this == result) {
            return;
        }
        if (!(result instanceof NewZealandDlFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be NewZealandDlFrontRecognizer");
        }
        // The other recognizer's native result context is what gets consumed; only this
        // recognizer's own native state changes.
        nativeConsumeResult(this.nativeContext, result.entityResult.nativeResultContext);
    }

    /**
     * Serialize recognizer to byte array
     *
     * @return byte array representation of recognizer
     */
    @Override
    public byte[] serialize() {
        // Returns a byte array that deserialize on another instance of this class can read back.
        return nativeSerialize(this.nativeContext);
    }

    /**
     * Each setting is reached through a static native setter and getter pair that takes the
     * recognizer's handle, so every value is stored on the native side, not in Java fields.
     */
    private static native void returnFullDocumentImageNativeSet( long handle,  boolean returnFullDocumentImage );

    private static native boolean returnFullDocumentImageNativeGet( long handle );

    private static native void returnFaceImageNativeSet( long handle,  boolean returnFaceImage );

    private static native boolean returnFaceImageNativeGet( long handle );

    private static native void returnSignatureImageNativeSet( long handle,  boolean returnSignatureImage );

    private static native boolean returnSignatureImageNativeGet( long handle );

    private static native void encodeFullDocumentImageNativeSet( long handle,  boolean encodeFullDocumentImage );

    private static native boolean encodeFullDocumentImageNativeGet( long handle );

    private static native void encodeFaceImageNativeSet( long handle,  boolean encodeFaceImage );

    private static native boolean encodeFaceImageNativeGet( long handle );

    private static native void encodeSignatureImageNativeSet( long handle,  boolean encodeSignatureImage );

    private static native boolean encodeSignatureImageNativeGet( long handle );

    private static native void fullDocumentImageDpiNativeSet( long handle,  int fullDocumentImageDpi );

    private static native int fullDocumentImageDpiNativeGet( long handle );

    private static native void faceImageDpiNativeSet( long handle,  int faceImageDpi );

    private static native int faceImageDpiNativeGet( long handle );

    private static native void signatureImageDpiNativeSet( long handle,  int signatureImageDpi );

    private static native int signatureImageDpiNativeGet( long handle );

    private static native void detectGlareNativeSet( long handle,  boolean detectGlare );

    private static native boolean detectGlareNativeGet( long handle );

    private static native void fullDocumentImageExtensionFactorsNativeSet( long handle,  float[] fullDocumentImageExtensionFactors );

    private static native float[] fullDocumentImageExtensionFactorsNativeGet( long handle );

    private static native void extractSurnameNativeSet( long handle,  boolean extractSurname );

    private static native boolean extractSurnameNativeGet( long handle );

    private static native void extractFirstNamesNativeSet( long handle,  boolean extractFirstNames );

    private static native boolean extractFirstNamesNativeGet( long handle );

    private static native void extractAddressNativeSet( long handle,  boolean extractAddress );

    private static native boolean extractAddressNativeGet( long handle );

    private static native void extractDonorIndicatorNativeSet( long handle,  boolean extractDonorIndicator );

    private static native boolean extractDonorIndicatorNativeGet( long handle );

    private static native void extractDateOfBirthNativeSet( long handle,  boolean extractDateOfBirth );

    private static native boolean extractDateOfBirthNativeGet( long handle );

    private static native void extractDateOfExpiryNativeSet( long handle,  boolean extractDateOfExpiry );

    private static native boolean extractDateOfExpiryNativeGet( long handle );

    private static native void extractDateOfIssueNativeSet( long handle,  boolean extractDateOfIssue );

    private static native boolean extractDateOfIssueNativeGet( long handle );

    private static native void nativeDestruct( long handle );
    private static native void nativeDeserialize( long handle, byte[] array );
    private static native long nativeCopy( long handle );
    private static native byte[] nativeSerialize( long handle );
    private static native void nativeConsumeResult( long handle, long resultHandle );

    /**
     * Returns the handle of a newly allocated native recognizer; the default constructor,
     * createNativeHandle and Parcel restoration all use it.
     */
    private static native long nativeConstruct();

    /// internal

    @Override
    public void destruct(long handle) {
        // Frees the native recognizer behind the given handle; the handle must not be used after
        // this call.
        nativeDestruct(handle);
    }

    /**
     * Both copy methods return clone(), so every copy owns its own native recognizer rather than
     * sharing this one's handle.
     */
    @Override
    public Entity copyEntity() {
        return clone();
    }

    @Override
    public Recognizer copyRecognizer() {
        return clone();
    }

    @Override
    public NewZealandDlFrontRecognizer clone() {
        // nativeCopy duplicates the native recognizer, and the new wrapper derives a fresh Result
        // from the copy's handle, so later changes to one do not reach the other.
        return new NewZealandDlFrontRecognizer(nativeCopy(nativeContext));
    }

    static {
        // Runs before any native method of this class can be called, so the native library is
        // loaded at first use of the class.
        NativeLibraryLoader.ensureLoaded();
    }

    public NewZealandDlFrontRecognizer(long nativeHandle) {
        // The Result wraps the native result context reached through this recognizer's handle, so
        // the result reflects what this recognizer's native side holds.
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)));
    }

    public NewZealandDlFrontRecognizer(final Parcel in, final long nativeHandle) {
        // Same pairing as the handle-taking constructor, but the parcel is also passed to the
        // superclass constructor so it can restore the parceled state.
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)), in);
    }

    /**
     * Lets Android rebuild a recognizer from a Parcel. A new native object is created first,
     * because the parcel constructor needs a live handle before it reads.
     */
    public static final Parcelable.Creator<NewZealandDlFrontRecognizer> CREATOR =
            new Parcelable.Creator<NewZealandDlFrontRecognizer>() {
                @Override
                public NewZealandDlFrontRecognizer createFromParcel(Parcel source) {
                    return new NewZealandDlFrontRecognizer(source, createNativeHandle());
                }

                @Override
                public NewZealandDlFrontRecognizer[] newArray(int size) {
                    return new NewZealandDlFrontRecognizer[size];
                }
            };

    public static long createNativeHandle() {
        return nativeConstruct();
    }


    /**
     * Result of this recognizer; it holds a handle to a native result context and reads every
     * field through the static native getters below.
     */
    public static final class Result extends Recognizer.Result {

        public Result(long nativeHandle) {
            super(nativeHandle);
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(final Parcel source) {
                // Result's unqualified createNativeHandle and nativeConstruct resolve to its own
                // nested members, which shadow the outer recognizer's, so this allocates a native
                // result and not a recognizer.
                final Result result = new Result(createNativeHandle());
                // The parcel is read only after the native result exists, because reading fills
                // that native state.
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public byte[] serialize() {
            // Serializes the native result context, not the recognizer, using Result's own
            // nativeSerialize.
            return nativeSerialize(this.nativeResultContext);
        }

        @Override
        public void deserialize(byte[] data) {
            nativeDeserialize(this.nativeResultContext, data);
        }

        public static long createNativeHandle() {
            return nativeConstruct();
        }

        /**
         * All field values come from native getters keyed by the result handle; dates come back as
         * DateResult, images as encoded bytes or as a long handle.
         */
        private static native String surnameNativeGet( long handle );

        private static native String firstNamesNativeGet( long handle );

        private static native String addressNativeGet( long handle );

        private static native String licenseNumberNativeGet( long handle );

        private static native boolean donorIndicatorNativeGet( long handle );

        private static native String cardVersionNativeGet( long handle );

        private static native DateResult dateOfBirthNativeGet( long handle );

        private static native DateResult dateOfExpiryNativeGet( long handle );

        private static native DateResult dateOfIssueNativeGet( long handle );

        private static native byte[] encodedFullDocumentImageNativeGet( long handle );

        private static native long fullDocumentImageNativeGet( long handle );

        private static native byte[] encodedFaceImageNativeGet( long handle );

        private static native long faceImageNativeGet( long handle );

        private static native byte[] encodedSignatureImageNativeGet( long handle );

        private static native long signatureImageNativeGet( long handle );

        @Override
        public void destruct(long handle) {
            nativeDestruct(handle);
        }

        @Override
        public Entity.EntityResult copyEntity() {
            return clone();
        }

        @Override
        public Result clone() {
            // Allocates an independent native copy of the result so the clone and this object can
            // be destroyed separately.
            return new Result(nativeCopy(nativeResultContext));
        }

        @Override
        public String toString() {
            // Returns a fixed label, not the recognized field values.
            return "New Zealand Dl Front Recognizer";
        }

        private static native void nativeDestruct( long handle );
        private static native void nativeDeserialize( long handle, byte[] array );
        private static native byte[] nativeSerialize( long handle );
        private static native long nativeCopy( long handle );

        private static native long nativeConstruct();
    }
}
