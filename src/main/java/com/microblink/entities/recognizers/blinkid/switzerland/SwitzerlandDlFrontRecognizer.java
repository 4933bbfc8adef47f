/*
 * Wraps a native recognizer and its nested Result in Java objects that hold only long handles.
 * Serialize, deserialize, copy and destroy calls are forwarded to static native methods keyed by
 * those handles. A recognizer's Result is not allocated on its own: its handle is derived from the
 * recognizer's handle through nativeGetNativeResultContext. Parcel round trips allocate a fresh
 * native handle first and then fill it from the parcel. consumeResultFrom hands another
 * recognizer's result handle to native code, to be taken into this recognizer.
 */
package com.microblink.entities.recognizers.blinkid.switzerland;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer for the front side of Switzerland driver licence.
 */
public final class SwitzerlandDlFrontRecognizer extends Recognizer<SwitzerlandDlFrontRecognizer.Result> {

    /**
     * Recognition results for {@link SwitzerlandDlFrontRecognizer}.
     */
    public static final class Result extends Recognizer.Result {

        /**
         * Hands the native handle to the superclass; the instance methods below read it back as
         * nativeContext.
         */
        public Result(long ptr) {
            super(ptr);
        }

        @Override
        public String toString() {
            // Fixed label that does not depend on any recognized data.
            return "Switzerland Dl Front Recognizer";
        }

        @Override
        public final void deserialize(byte[] bytes) {
            // Replaces the native result state at nativeContext with the given bytes; it pairs
            // with serialize for round trips.
            nativeDeserialize(nativeContext, bytes);
        }

        @Override
        public final byte[] serialize() {
            // Returns the native result's state as bytes, in the form deserialize accepts.
            return nativeSerialize(nativeContext);
        }

        @Override
        public final void destruct(long ptr) {
            // Frees the handle passed in rather than reading nativeContext, so the caller chooses
            // which native object is released.
            nativeDestruct(ptr);
        }

        @Override
        public final EntityResult copyResult() {
            // Delegates to clone, so copying through the generic result type still yields a
            // Result.
            return clone();
        }

        @Override
        public final Result clone() {
            // Native code copies the object at nativeContext, and the returned handle is wrapped
            // in a new Result, so the copy does not reuse this object's handle.
            return new Result(nativeCopy(nativeContext));
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                // The Result and its native handle must exist before readFromParcel runs, because
                // the parcel's data is read into that object.
                Result result = new Result(Result.createNativeHandle());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public Result[] newArray(int i) {
                // Per the Parcelable contract, returns an array of i empty slots for the caller to
                // fill.
                return new Result[i];
            }
        };

        /**
         * Public entry to nativeConstruct, so CREATOR can allocate an empty native result before
         * reading a parcel.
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
         * Result fields come back in several forms: dates as DateResult, text as String, encoded
         * images as byte arrays and raw images as long handles.
         */
        private static native DateResult dateOfBirthNativeGet(long ptr);

        private static native DateResult dateOfExpiryNativeGet(long ptr);

        private static native DateResult dateOfIssueNativeGet(long ptr);

        private static native byte[] encodedFaceImageNativeGet(long ptr);

        private static native byte[] encodedFullDocumentImageNativeGet(long ptr);

        private static native byte[] encodedSignatureImageNativeGet(long ptr);

        private static native boolean expiryDatePermanentNativeGet(long ptr);

        private static native long faceImageNativeGet(long ptr);

        private static native String firstNameNativeGet(long ptr);

        private static native long fullDocumentImageNativeGet(long ptr);

        private static native String issuingAuthorityNativeGet(long ptr);

        private static native String lastNameNativeGet(long ptr);

        private static native String licenseNumberNativeGet(long ptr);

        private static native String placeOfBirthNativeGet(long ptr);

        private static native long signatureImageNativeGet(long ptr);

        private static native String vehicleCategoriesNativeGet(long ptr);
    }

    /**
     * The Result is built on the handle that nativeGetNativeResultContext derives from ptr, not on
     * one from Result.nativeConstruct, so the result is tied to this recognizer's handle.
     */
    public SwitzerlandDlFrontRecognizer(long ptr) {
        super(ptr, new Result(nativeGetNativeResultContext(ptr)));
    }

    /**
     * Create a new recognizer object.
     */
    public SwitzerlandDlFrontRecognizer() {
        // Allocates a new native recognizer and passes its handle to the handle constructor, which
        // also attaches the Result.
        this(nativeConstruct());
    }

    public SwitzerlandDlFrontRecognizer(Parcel parcel, long ptr) {
        // Builds the same handle-derived Result as the single-argument constructor and passes the
        // parcel on so the superclass can restore state from it. CREATOR supplies a freshly
        // allocated handle here.
        super(ptr,
                new Result(nativeGetNativeResultContext(ptr)),
                parcel);
    }

    @Override
    public final void consumeResultFrom(Entity recognizer) {
        // Consuming from itself is skipped, so passing this is a no-op.
        if (this != recognizer) {
            // A null argument also fails this instanceof check, so it throws
            // IllegalArgumentException rather than NullPointerException.
            if (!(recognizer instanceof SwitzerlandDlFrontRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be SwitzerlandDlFrontRecognizer");
            }
            // The destination is this recognizer's handle and the source is the other recognizer's
            // result handle, matching nativeConsumeResult's destPtr, srcPtr order.
            nativeConsumeResult(nativeContext, recognizer.result.nativeContext);
        }
    }

    @Override
    public final void destruct(long ptr) {
        // Frees the native recognizer at the given handle, which is not necessarily nativeContext.
        nativeDestruct(ptr);
    }

    @Override
    public final void deserialize(byte[] bytes) {
        // Restores recognizer settings at nativeContext from bytes produced by serialize.
        nativeDeserialize(nativeContext, bytes);
    }

    @Override
    public final byte[] serialize() {
        return nativeSerialize(nativeContext);
    }

    @Override
    public final Recognizer copyRecognizer() {
        // Both copy methods delegate to clone, so copying through either generic type gives a
        // recognizer on a new native handle.
        return clone();
    }

    @Override
    public final Entity copyEntity() {
        return clone();
    }

    @Override
    public final SwitzerlandDlFrontRecognizer clone() {
        // The copy goes through the handle constructor, so it gets a Result derived from its own
        // new handle.
        return new SwitzerlandDlFrontRecognizer(nativeCopy(nativeContext));
    }

    static {
        // Runs once when the class initializes, so the native library is loaded before the
        // constructors call nativeConstruct or nativeGetNativeResultContext.
        NativeLibraryLoader.ensureLoaded();
    }

    public static final Parcelable.Creator<SwitzerlandDlFrontRecognizer> CREATOR = new Parcelable.Creator<SwitzerlandDlFrontRecognizer>() {
        public SwitzerlandDlFrontRecognizer createFromParcel(
                Parcel parcel) {
            // A new empty native recognizer is allocated first; the parcel constructor then
            // restores state into it.
            return new SwitzerlandDlFrontRecognizer(parcel, createNativeHandle());
        }

        public SwitzerlandDlFrontRecognizer[] newArray(int i) {
            return new SwitzerlandDlFrontRecognizer[i];
        }
    };

    /**
     * Allocates a native recognizer without wrapping it; CREATOR passes the handle straight to the
     * parcel constructor.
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
     * The argument order is destination, then source; consumeResultFrom relies on it.
     */
    private static native void nativeConsumeResult(long destPtr, long srcPtr);


    /**
     * The option accessors below come in get/set pairs, each taking a native handle first; DPI
     * values are ints and toggles are booleans.
     */
    private static native int faceImageDpiNativeGet(long ptr);

    private static native void faceImageDpiNativeSet(long ptr, int faceImageDpi);

    private static native boolean encodeFaceImageNativeGet(long ptr);

    private static native void encodeFaceImageNativeSet(long ptr, boolean encodeFaceImage);

    private static native int signatureImageDpiNativeGet(long ptr);

    private static native void signatureImageDpiNativeSet(long ptr, int signatureImageDpi);

    private static native boolean encodeSignatureImageNativeGet(long ptr);

    private static native void encodeSignatureImageNativeSet(long ptr, boolean encodeSignatureImage);

    private static native boolean extractDateOfBirthNativeGet(long ptr);

    private static native void extractDateOfBirthNativeSet(long ptr, boolean extractDateOfBirth);

    private static native boolean extractDateOfExpiryNativeGet(long ptr);

    private static native void extractDateOfExpiryNativeSet(long ptr, boolean extractDateOfExpiry);

    private static native boolean extractDateOfIssueNativeGet(long ptr);

    private static native void extractDateOfIssueNativeSet(long ptr, boolean extractDateOfIssue);

    private static native boolean extractIssuingAuthorityNativeGet(long ptr);

    private static native void extractIssuingAuthorityNativeSet(long ptr, boolean extractIssuingAuthority);

    private static native boolean extractLastNameNativeGet(long ptr);

    private static native void extractLastNameNativeSet(long ptr, boolean extractLastName);

    private static native boolean extractPlaceOfBirthNativeGet(long ptr);

    private static native void extractPlaceOfBirthNativeSet(long ptr, boolean extractPlaceOfBirth);

    private static native boolean extractFirstNameNativeGet(long ptr);

    private static native void extractFirstNameNativeSet(long ptr, boolean extractFirstName);

    private static native boolean extractVehicleCategoriesNativeGet(long ptr);

    private static native void extractVehicleCategoriesNativeSet(long ptr, boolean extractVehicleCategories);

    private static native boolean encodeFullDocumentImageNativeGet(long ptr);

    private static native void encodeFullDocumentImageNativeSet(long ptr, boolean encodeFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long ptr);

    private static native void fullDocumentImageDpiNativeSet(long ptr, int fullDocumentImageDpi);

    /**
     * Extension factors travel as a float array in both directions.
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
     * The glare detection toggle is read and set like the other boolean options.
     */
    private static native void detectGlareNativeSet(long ptr, boolean detectGlare);
}
