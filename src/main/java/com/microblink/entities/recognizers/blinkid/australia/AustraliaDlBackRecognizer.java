/*
 * Wraps a native recognizer and its result in Java objects. Each object holds a long handle and
 * passes every operation to a static native method through that handle. Construction first gets a
 * recognizer handle. It then builds the Result from nativeGetNativeResultContext applied to that
 * same handle, so the two stay paired. Parcel creation, cloning and the no-argument constructor
 * all make or copy a native object first and then wrap its handle. The outer class's static
 * initializer runs NativeLibraryLoader.ensureLoaded before any of its static native methods can be
 * called.
 */
package com.microblink.entities.recognizers.blinkid.australia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer used to scan back side of Australian drivers license.
 */
public final class AustraliaDlBackRecognizer extends Recognizer<AustraliaDlBackRecognizer.Result> {
    /** Australian driver's license back side recognizer's result. */
    public static final class Result extends Recognizer.Result {
        /**
         * Returns title of result for display purposes.
         * @return recognizer result title.
         */
        @Override
        public final String toString() {
            // Fixed title, independent of any field the native result holds.
            return "Australia Dl Back Recognizer";
        }

        @Override
        public final byte[] serialize() {
            // The byte layout is whatever nativeSerialize produces for this result's handle.
            return nativeSerialize(nativeHandle);
        }

        @Override
        public final void deserialize(byte[] data) {
            // Writes into the native object behind the existing handle rather than replacing the
            // handle.
            nativeDeserialize(nativeHandle, data);
        }

        @Override
        public final Result clone() {
            // The copy wraps the handle returned by nativeCopy, so it does not share this result's
            // handle.
            return new Result(nativeCopy(nativeHandle));
        }

        @Override
        public final void destruct(long handle) {
            // Acts on the handle argument, not on the nativeHandle field.
            nativeDestruct(handle);
        }

        @Override
        public final EntityResult cloneEntity() {
            // Narrows cloneEntity to clone, so both give the same independent copy.
            return clone();
        }

        public Result(long nativeHandle) {
            super(nativeHandle);
        }

        // Parcelable Creator object
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            public Result createFromParcel(Parcel in) {
                // A fresh native result is constructed before readFromParcel runs, so the parcel
                // data has a handle to land in.
                Result result = new Result(Result.newNativeHandle());
                result.readFromParcel(in);
                return result;
            }

            public Result[] newArray(int size) {
                // Standard Parcelable contract: an array of the requested size with all elements
                // null.
                return new Result[size];
            }
        };

        public static long newNativeHandle() {
            // Public so the creator and other callers can allocate a result handle without a
            // recognizer.
            return Result.nativeConstruct();
        }

        /**
         * The field getters below take a result handle; images come back either as a long or as
         * encoded bytes.
         */
        private static native String addressNativeGet(long nativeHandle);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeHandle);

        private static native long fullDocumentImageNativeGet(long nativeHandle);

        private static native DateResult licenceExpiryNativeGet(long nativeHandle);

        private static native String lastNameNativeGet(long nativeHandle);

        private static native String licenceNumberNativeGet(long nativeHandle);

        private static native byte[] nativeSerialize(long nativeHandle);
        private static native void nativeDeserialize(long nativeHandle, byte[] bytes);
        private static native long nativeCopy(long nativeHandle);

        private static native void nativeDestruct(long nativeHandle);

        private static native long nativeConstruct();
    }

    @Override
    public final void destruct(long handle) {
        // Like Result.destruct, this uses the handle passed in.
        nativeDestruct(handle);
    }

    @Override
    public final Entity cloneEntity() {
        return clone();
    }

    public AustraliaDlBackRecognizer() {
        // Gets a new native recognizer, then delegates so the Result is derived from that handle.
        this(nativeConstruct());
    }

    @Override
    public final void deserialize(byte[] bytes) {
        // Loads bytes into the existing native recognizer; the handle and the paired Result object
        // stay the same.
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
        // Only another recognizer of this exact class is accepted; its result handle is the source
        // and this recognizer's handle is the target.
        if(otherEntity instanceof AustraliaDlBackRecognizer) {
            nativeConsumeResult(nativeHandle, otherEntity.result.nativeHandle);
        } else {
            // For example, passing a front-side recognizer throws with the message "Parameter type
            // has to be AustraliaDlBackRecognizer".
            throw new IllegalArgumentException("Parameter type has to be " + getClass().getSimpleName());
        }
    }

    @Override
    public final AustraliaDlBackRecognizer clone() {
        // Goes through the handle constructor, so the clone gets its own Result derived from the
        // copied handle.
        return new AustraliaDlBackRecognizer(nativeCopy(nativeHandle));
    }

    @Override
    public final Recognizer cloneRecognizer() {
        return clone();
    }

    // Parcelable Creator object
    public static final Parcelable.Creator<AustraliaDlBackRecognizer> CREATOR = new Parcelable.Creator<AustraliaDlBackRecognizer>() {
        public AustraliaDlBackRecognizer createFromParcel(Parcel in) {
            // The handle is created before the Parcel constructor so super receives both together.
            return new AustraliaDlBackRecognizer(in, newNativeHandle());
        }

        public AustraliaDlBackRecognizer[] newArray(int size) {
            return new AustraliaDlBackRecognizer[size];
        }
    };

    public static long newNativeHandle() {
        return AustraliaDlBackRecognizer.nativeConstruct();
    }

    /**
     * Each get/set pair takes the recognizer handle, not the result handle.
     */
    private static native boolean detectGlareNativeGet(long handle);
    private static native void detectGlareNativeSet(long handle, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long handle);
    private static native void encodeFullDocumentImageNativeSet(long handle, boolean encodeFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long handle);
    private static native void fullDocumentImageDpiNativeSet(long handle, int dpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long handle);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long handle, float[] extensionFactors);

    private static native boolean returnFullDocumentImageNativeGet(long handle);
    private static native void returnFullDocumentImageNativeSet(long handle, boolean returnFullDocumentImage);

    private static native boolean extractAddressNativeGet(long handle);
    private static native void extractAddressNativeSet(long handle, boolean extractAddress);

    private static native boolean extractLicenseExpiryNativeGet(long handle);
    private static native void extractLicenseExpiryNativeSet(long handle, boolean extractLicenseExpiry);

    private static native boolean extractLastNameNativeGet(long handle);
    private static native void extractLastNameNativeSet(long handle, boolean extractLastName);

    private static native boolean extractLicenceNumberNativeGet(long handle);
    private static native void extractLicenceNumberNativeSet(long handle, boolean extractLicenseNumber);

    private static native void nativeDestruct(long nativeHandle);

    private static native long nativeConstruct();

    private static native byte[] nativeSerialize(long nativeHandle);
    private static native void nativeDeserialize(long nativeHandle, byte[] bytes);
    private static native void nativeConsumeResult(long handle, long fromResultHandle);
    private static native long nativeCopy(long handle);

    public AustraliaDlBackRecognizer(long nativeHandle) {
        // The Result is built from the context that nativeGetNativeResultContext returns, not from
        // Result.nativeConstruct.
        super(nativeHandle, new Result(nativeGetNativeResultContext(nativeHandle)));
    }

    public AustraliaDlBackRecognizer(Parcel in, long nativeHandle) {
        // Same pairing as the handle constructor, with the parcel also passed to the superclass.
        super(nativeHandle, new Result(nativeGetNativeResultContext(nativeHandle)), in);
    }

    static {
        // Runs once, when the class is initialized.
        NativeLibraryLoader.ensureLoaded();
    }
}
