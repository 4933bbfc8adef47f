/*
 * Binds a native recognizer for the front of Irish driver licences, and its native result, to the
 * Recognizer API. A recognizer instance is built around a long handle from nativeConstruct or
 * nativeCopy. Its Result wraps the context that Entity.nativeGetNativeResultContext returns for
 * that handle. Serialization, destruction, cloning and result transfer forward to private static
 * natives keyed by a handle. Parcelable CREATORs rebuild both types, and the static block loads
 * the native library first.
 */
package com.microblink.entities.recognizers.blinkid.ireland;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Entity for extracting information from front side of Irish driver license.
 */
public final class IrelandDlFrontRecognizer extends Recognizer<IrelandDlFrontRecognizer.Result> {
    static {
        // Java runs this at class initialization, which happens before any static native here is
        // called or any instance is built.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Constructs the native recognizer through o() before the parcel constructor runs, so the
     * Result is derived from a live handle.
     */
    public static final Parcelable.Creator<IrelandDlFrontRecognizer> CREATOR = new Parcelable.Creator<IrelandDlFrontRecognizer>() {
        public final IrelandDlFrontRecognizer createFromParcel(Parcel source) {
            return new IrelandDlFrontRecognizer(source, IrelandDlFrontRecognizer.o());
        }

        // Returns a null-filled array; size 2 gives two empty slots.
        public final IrelandDlFrontRecognizer[] newArray(int size) {
            return new IrelandDlFrontRecognizer[size];
        }
    };

    /**
     * Result of Ireland Dl Front Recognizer entity.
     */
    public static final class Result extends Recognizer.Result {
        @Override
        public final String toString() {
            // Constant label with no field data in it.
            return "Ireland Dl Front Recognizer";
        }

        /**
         * Wraps an existing context and never creates one. The value comes from m(), nativeCopy or
         * the recognizer's result context.
         */
        public Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public final byte[] e() {
            // Bytes come from nativeSerialize; i passes bytes back through nativeDeserialize.
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] bytes) {
            nativeDeserialize(a, bytes);
        }

        @Override
        public final void d(long nativeContext) {
            // Frees the handle given as the argument, whichever one the caller chooses.
            nativeDestruct(nativeContext);
        }

        @Override
        public final Result clone() {
            // Returns a new Result around the handle from nativeCopy.
            return new Result(nativeCopy(a));
        }

        @Override
        public final Entity.a_2 f_5() {
            // Returns the clone, typed as Entity.a_2.
            return clone();
        }

        /**
         * Creates a new native result instance.
         */
        public static long m() {
            // The Result CREATOR uses this so that a context exists before the parcel is
            // processed.
            return nativeConstruct();
        }

        /**
         * The order is fixed: m() builds the native result, the wrapper is created, and only then
         * is j called with the parcel.
         */
        public static final Parcelable.Creator<IrelandDlFrontRecognizer.Result> CREATOR = new Parcelable.Creator<IrelandDlFrontRecognizer.Result>() {
            public final IrelandDlFrontRecognizer.Result createFromParcel(Parcel source) {
                IrelandDlFrontRecognizer.Result result = new IrelandDlFrontRecognizer.Result(IrelandDlFrontRecognizer.Result.m());
                result.j(source);
                return result;
            }

            public final IrelandDlFrontRecognizer.Result[] newArray(int size) {
                return new IrelandDlFrontRecognizer.Result[size];
            }
        };

        /**
         * Lifecycle natives for the result context, used by the Result methods above.
         */
        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Getters keyed by the result context. They return strings for the names, numbers,
         * address, categories, place of birth and issuer; DateResult for the birth, expiry and
         * issue dates; long handles for the three images; and byte arrays for their encoded forms.
         */
        private static native String firstNameNativeGet(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);

        private static native String driverNumberNativeGet(long nativeContext);

        private static native String addressNativeGet(long nativeContext);

        private static native String licenceNumberNativeGet(long nativeContext);

        private static native String licenceCategoriesNativeGet(long nativeContext);

        private static native String placeOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native String issuedByNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
    }

    /**
     * Construct Ireland Dl Front Recognizer.
     */
    public IrelandDlFrontRecognizer() {
        // Builds a fresh native recognizer and delegates to the handle constructor, which pairs it
        // with a Result.
        this(nativeConstruct());
    }

    @Override
    public final byte[] i() {
        // Serializes the recognizer's native state; e feeds such bytes to nativeDeserialize.
        return nativeSerialize(a);
    }

    @Override
    public final void e(byte[] bytes) {
        nativeDeserialize(a, bytes);
    }

    /**
     * Hands this object's a and dst.b.a to nativeConsumeResult. When dst is this object, the call
     * does nothing. Any other type, for example an IndonesiaIdFrontRecognizer, throws
     * IllegalArgumentException before any native work is done.
     */
    @Override
    public final void g(Entity dst) {
        if (dst == this) {
            return;
        }
        if (!(dst instanceof IrelandDlFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be IrelandDlFrontRecognizer");
        }
        nativeConsumeResult(a, dst.b.a);
    }

    @Override
    public final void d(long nativeContext) {
        // Destroys the handle given as the argument, not necessarily this object's own.
        nativeDestruct(nativeContext);
    }

    @Override
    public final IrelandDlFrontRecognizer clone() {
        // Wraps the nativeCopy handle through the handle constructor, so the clone's Result comes
        // from the copy's result context.
        return new IrelandDlFrontRecognizer(nativeCopy(a));
    }

    @Override
    public final Recognizer k_5() {
        // Both k_5 and f_5 return the clone, typed for the Recognizer and Entity base methods.
        return clone();
    }

    @Override
    public final Entity f_5() {
        return clone();
    }

    public IrelandDlFrontRecognizer(long nativePtr) {
        // Derives the Result's context from nativePtr before calling super, so the recognizer and
        // its Result come from one handle.
        super(nativePtr, new Result(Entity.nativeGetNativeResultContext(nativePtr)));
    }

    public IrelandDlFrontRecognizer(Parcel src, long nativePtr) {
        // Parcel variant: same derivation of the Result, with the parcel passed on to the
        // superclass.
        super(nativePtr, new Result(Entity.nativeGetNativeResultContext(nativePtr)), src);
    }

    /**
     * Creates a new native recognizer instance.
     */
    public static long o() {
        // The CREATOR calls this so that a handle exists before parcel restoration.
        return nativeConstruct();
    }

    /**
     * Lifecycle natives keyed by the recognizer handle. nativeConsumeResult takes two handles,
     * with this object's a first.
     */
    private static native long nativeConstruct();

    private static native long nativeCopy(long nativePtr);

    private static native void nativeDestruct(long nativePtr);

    private static native byte[] nativeSerialize(long nativePtr);

    private static native void nativeDeserialize(long nativePtr, byte[] data);

    private static native void nativeConsumeResult(long dstPtr, long srcPtr);

    /**
     * Boolean get and set pairs for glare detection and image encoding.
     */
    private static native boolean detectGlareNativeGet(long nativePtr);

    private static native void detectGlareNativeSet(long nativePtr, boolean value);

    private static native boolean encodeFaceImageNativeGet(long nativePtr);

    private static native void encodeFaceImageNativeSet(long nativePtr, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativePtr);

    private static native void encodeFullDocumentImageNativeSet(long nativePtr, boolean value);

    private static native boolean encodeSignatureImageNativeGet(long nativePtr);

    private static native void encodeSignatureImageNativeSet(long nativePtr, boolean value);

    /**
     * Boolean get and set pairs, one per extractable field.
     */
    private static native boolean extractAddressNativeGet(long nativePtr);

    private static native void extractAddressNativeSet(long nativePtr, boolean value);

    private static native boolean extractDateOfBirthNativeGet(long nativePtr);

    private static native void extractDateOfBirthNativeSet(long nativePtr, boolean value);

    private static native boolean extractDateOfExpiryNativeGet(long nativePtr);

    private static native void extractDateOfExpiryNativeSet(long nativePtr, boolean value);

    private static native boolean extractDateOfIssueNativeGet(long nativePtr);

    private static native void extractDateOfIssueNativeSet(long nativePtr, boolean value);

    private static native boolean extractFirstNameNativeGet(long nativePtr);

    private static native void extractFirstNameNativeSet(long nativePtr, boolean value);

    private static native boolean extractIssuedByNativeGet(long nativePtr);

    private static native void extractIssuedByNativeSet(long nativePtr, boolean value);

    private static native boolean extractLicenceCategoriesNativeGet(long nativePtr);

    private static native void extractLicenceCategoriesNativeSet(long nativePtr, boolean value);

    private static native boolean extractLicenceNumberNativeGet(long nativePtr);

    private static native void extractLicenceNumberNativeSet(long nativePtr, boolean value);

    private static native boolean extractPlaceOfBirthNativeGet(long nativePtr);

    private static native void extractPlaceOfBirthNativeSet(long nativePtr, boolean value);

    private static native boolean extractSurnameNativeGet(long nativePtr);

    private static native void extractSurnameNativeSet(long nativePtr, boolean value);

    /**
     * Int DPI pairs for the face and full document images, and a float array pair for the full
     * document extension factors.
     */
    private static native int faceImageDpiNativeGet(long nativePtr);

    private static native void faceImageDpiNativeSet(long nativePtr, int value);

    private static native int fullDocumentImageDpiNativeGet(long nativePtr);

    private static native void fullDocumentImageDpiNativeSet(long nativePtr, int value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativePtr);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativePtr, float[] value);

    /**
     * Boolean pairs for returning each image, followed by the int pair for the signature DPI.
     */
    private static native boolean returnFaceImageNativeGet(long nativePtr);

    private static native void returnFaceImageNativeSet(long nativePtr, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long nativePtr);

    private static native void returnFullDocumentImageNativeSet(long nativePtr, boolean value);

    private static native boolean returnSignatureImageNativeGet(long nativePtr);

    private static native void returnSignatureImageNativeSet(long nativePtr, boolean value);

    private static native int signatureImageDpiNativeGet(long nativePtr);

    private static native void signatureImageDpiNativeSet(long nativePtr, int value);
}
