/*
 * Connects Java to a native recognizer for combined document scanning, and to the native result
 * that recognizer fills. Each constructor path first gets a native context, from nativeConstruct,
 * nativeCopy or createNativeHandle, then asks the native side for the matching result context and
 * wraps it in a nested Result. Cloning, serialization and parcel restore all go through these
 * native contexts rather than Java fields. The two flag getters on Result read the native state on
 * every call. The static block must run before any native method here is used.
 */
package com.microblink.entities.recognizers.blinkid.croatia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import combined.CombinedResult;
import combined.CombinedRecognizer;
import loader.NativeLibraryLoader;

public final class CroatiaCombinedRecognizer extends Recognizer<CroatiaCombinedRecognizer.Result> implements CombinedRecognizer {
    static {
        // Java runs a class's static initializer before the class's first use, so the native
        // library is loaded before any native method below is called. Without it, the first native
        // call fails with UnsatisfiedLinkError.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Creates an instance of {@link CroatiaCombinedRecognizer}
     */
    public CroatiaCombinedRecognizer() {
        // Allocates a new native recognizer context and passes it to the long constructor, which
        // builds the paired Result from that context.
        this(nativeConstruct());
    }

    @Override
    public final CombinedResult getCombinedResult() {
        return b;
    }

    /**
     * CroatiaCombined recognizer result
     */
    public static final class Result extends Recognizer.Result implements CombinedResult {
        /**
         * Restores a Result from a parcel. A new native result context is created first, and only
         * then is the parcel handed to j, so j always runs against an existing context. The cast
         * back to Result holds because res was built as one.
         */
        public static final Parcelable.Creator<CroatiaCombinedRecognizer.Result> CREATOR = new Parcelable.Creator<CroatiaCombinedRecognizer.Result>() {
            @Override
            public CroatiaCombinedRecognizer.Result createFromParcel(Parcel source) {
                Entity.a_2 res = new CroatiaCombinedRecognizer.Result(createNativeHandle());
                res.j(source);
                return (Result) res;
            }

            @Override
            public CroatiaCombinedRecognizer.Result[] newArray(int size) {
                return new CroatiaCombinedRecognizer.Result[size];
            }
        };

        @Override
        public final boolean isScanningFirstSideDone() {
            // The flag is read from native state on each call and not cached in Java, so two calls
            // around a new scan can give different answers.
            return scanningFirstSideDoneNativeGet(a);
        }

        @Override
        public final boolean isDocumentDataMatch() {
            // Like the flag above, this is fetched from the native side each time and has no Java
            // copy.
            return documentDataMatchNativeGet(a);
        }

        @Override
        public final byte[] e() {
            // Passes a as the native context argument and returns the bytes produced by the native
            // serializer.
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] data) {
            // Writes data back into the native context given by a. It is the counterpart of e, so
            // bytes from e on one Result can be applied through i on another.
            nativeDeserialize(a, data);
        }

        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native boolean scanningFirstSideDoneNativeGet(long nativeContext);

        private static native boolean documentDataMatchNativeGet(long nativeContext);

        /**
         * Each getter takes a native result context and returns one value. The image getters
         * return a long, not an image object, while their encoded variants return a byte array.
         */
        private static native String firstNameNativeGet(long nativeContext);

        private static native String lastNameNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native String documentNumberNativeGet(long nativeContext);

        private static native String citizenshipNativeGet(long nativeContext);

        private static native String oibNativeGet(long nativeContext);

        private static native boolean documentForNonResidentNativeGet(long nativeContext);

        private static native String residenceNativeGet(long nativeContext);

        private static native String issuedByNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native boolean dateOfExpiryPermanentNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        private static native long fullDocumentFrontImageNativeGet(long nativeContext);

        private static native byte[] encodedFrontFullDocumentImageNativeGet(long nativeContext);

        private static native long fullDocumentBackImageNativeGet(long nativeContext);

        private static native byte[] encodedBackFullDocumentImageNativeGet(long nativeContext);

        private static native boolean mrzVerifiedNativeGet(long nativeContext);

        private static native boolean documentBilingualNativeGet(long nativeContext);

        private static native long digitalSignatureVersionNativeGet(long nativeContext);

        private static native byte[] digitalSignatureNativeGet(long nativeContext);

        /**
         * Wraps a native result context that already exists. It does not allocate one, so callers
         * get it from createNativeHandle or from nativeGetNativeResultContext.
         */
        public Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Allocates a fresh native result context. The parcel creator above relies on this so that
         * every restored Result has its own context.
         */
        public static long createNativeHandle() {
            return nativeConstruct();
        }

        @Override
        public final void d(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public final Result clone() {
            // Copies the native state of a through nativeCopy and wraps the new context in a new
            // Result. The clone is a separate Java object from the original.
            return new Result(nativeCopy(a));
        }

        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }

        private static native long nativeCopy(long nativeClass);

        @Override
        public final String toString() {
            // Returns a fixed label and includes no scanned field values.
            return "Croatia Combined Recognizer";
        }
    }

    public CroatiaCombinedRecognizer(long nativeContext) {
        // Gets the result context from this recognizer's native context before super runs. The
        // recognizer and its Result therefore both come from the same native object.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    // constructor used by the parcelable creator
    public CroatiaCombinedRecognizer(Parcel in, long nativeObject) {
        // nativeObject comes from createNativeHandle in CREATOR. The parcel goes to super together
        // with the Result built from that object's result context.
        super(nativeObject, new Result(nativeGetNativeResultContext(nativeObject)), in);
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native long nativeCopy(long nativeClass);

    /**
     * The destination context comes first and the source second. g passes this recognizer's a
     * first.
     */
    private static native void nativeConsumeResult(long destNativeContext, long sourceNativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void signatureImageDpiNativeSet(long nativeContext, int signatureImageDpi);

    private static native int signatureImageDpiNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void extractFirstNameNativeSet(long nativeContext, boolean extractFirstName);

    private static native boolean extractFirstNameNativeGet(long nativeContext);

    private static native void extractLastNameNativeSet(long nativeContext, boolean extractLastName);

    private static native boolean extractLastNameNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extractDateOfExpiry);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean extractDateOfIssue);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    private static native void extractIssuedByNativeSet(long nativeContext, boolean extractIssuedBy);

    private static native boolean extractIssuedByNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractCitizenshipNativeSet(long nativeContext, boolean extractCitizenship);

    private static native boolean extractCitizenshipNativeGet(long nativeContext);

    private static native void extractResidenceNativeSet(long nativeContext, boolean extractResidence);

    private static native boolean extractResidenceNativeGet(long nativeContext);

    /**
     * The extension factors cross the native boundary as a float array, not as separate values.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void signResultNativeSet(long nativeContext, boolean signResult);

    private static native boolean signResultNativeGet(long nativeContext);

    @Override
    public final void d(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    public final void g(Entity sourceRecognizer) {
        if (this == sourceRecognizer) { // self-consume is disabled
            return;
        }
        if (!(sourceRecognizer instanceof CroatiaCombinedRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be CroatiaCombinedRecognizer");
        }
        // consume from the native context of the source's result
        nativeConsumeResult(a, sourceRecognizer.b.a);
    }

    @Override
    public final byte[] i() {
        // Serializes the recognizer-level native context a, not the Result, through the native
        // serializer of this class.
        return nativeSerialize(a);
    }

    @Override
    public final void e(byte[] data) {
        // Applies bytes, such as those from i, to the recognizer's native context.
        nativeDeserialize(a, data);
    }

    @Override
    public final CroatiaCombinedRecognizer clone() {
        // Copies the native recognizer context and goes through the long constructor. The copy
        // therefore gets a new Result built from the copied context's own result context.
        return new CroatiaCombinedRecognizer(nativeCopy(a));
    }

    public static long createNativeHandle() {
        // Allocates a recognizer context without building a Result; the parcel creator below pairs
        // the two.
        return nativeConstruct();
    }

    @Override
    public final Entity f_5() {
        return clone();
    }

    @Override
    public final Recognizer k_5() {
        return clone();
    }

    public static final Parcelable.Creator<CroatiaCombinedRecognizer> CREATOR = new Parcelable.Creator<CroatiaCombinedRecognizer>() {
        public CroatiaCombinedRecognizer createFromParcel(Parcel in) {
            // Creates the native recognizer context before reading the parcel, so the parcel
            // constructor always receives a valid handle.
            return new CroatiaCombinedRecognizer(in, createNativeHandle());
        }

        public CroatiaCombinedRecognizer[] newArray(int size) {
            return new CroatiaCombinedRecognizer[size];
        }
    };
}
