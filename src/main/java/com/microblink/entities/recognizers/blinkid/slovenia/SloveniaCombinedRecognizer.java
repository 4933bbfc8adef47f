/*
 * Wraps a native recognizer for a document read on both sides, together with its result, so Java
 * code can create, copy, parcel, serialize and merge it. A recognizer starts from a long returned
 * by nativeConstruct, by nativeCopy in clone, or by newNativeRecognizer when CREATOR rebuilds one
 * from a Parcel. Its Result is built from the long that nativeGetNativeResultContext returns for
 * that same value. Serialization, merging and teardown all go to static native methods that take a
 * long as their first argument. Through combined.CombinedResult, the Result also reports whether
 * the first side is done and whether the data from both sides matched.
 */
package com.microblink.entities.recognizers.blinkid.slovenia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * BlinkID Slovenia Combined recognizer
 *
 * This recognizer is able to process documents on both sides and combine both sides to extract all info.
 */
public final class SloveniaCombinedRecognizer
        extends Recognizer<SloveniaCombinedRecognizer.Result>
        implements combined.CombinedRecognizer {

    static {
        // Runs once when the class is initialized, so the loader is called before any constructor
        // or native method of this class can run.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Used by CREATOR: the parcel goes to the superclass constructor, and the Result is bound to
     * the long that nativeGetNativeResultContext returns for ptr.
     */
    public SloveniaCombinedRecognizer(Parcel parcel, long ptr) {
        super(ptr, new Result(nativeGetNativeResultContext(ptr)), parcel);
    }

    /**
     * The no-argument constructor and clone both end here, each passing a freshly obtained long
     * whose result context becomes the new Result.
     */
    public SloveniaCombinedRecognizer(long ptr) {
        super(ptr, new Result(Entity.nativeGetNativeResultContext(ptr)));
    }

    /**
     * Creates a new SloveniaCombinedRecognizer
     */
    public SloveniaCombinedRecognizer() {
        // The native object is made first, because its long is needed before the result context
        // can be read.
        this(nativeConstruct());
    }

    @Override
    public final SloveniaCombinedRecognizer clone() {
        // Copies at the native level: the long from nativeCopy(a) goes through the long
        // constructor, so the copy gets its own Result object instead of sharing this one's.
        return new SloveniaCombinedRecognizer(nativeCopy(a));
    }

    /**
     * Static so that CREATOR can make the native object before any recognizer instance exists.
     */
    public static long newNativeRecognizer() {
        return nativeConstruct();
    }

    /**
     * @return result object that contains data and images from both sides of document
     */
    @Override
    public final combined.CombinedResult getCombinedResult() {
        // Returns the inherited field b itself, not a copy, typed as combined.CombinedResult.
        return this.b;
    }

    @Override
    public final void g(Entity e) {
        // Merging with itself is a no-op, so no native call is made when e is this recognizer.
        if (this != e) {
            // Any other entity type is rejected with IllegalArgumentException before the cast
            // below could fail.
            if (!(e instanceof SloveniaCombinedRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be SloveniaCombinedRecognizer");
            }
            // Pairs this recognizer's a with the a of e's Result, not of e itself, so the native
            // side reads from the other recognizer's result.
            nativeConsumeResult(a, ((Result) e.b).a);
        }
    }

    @Override
    public final void e(byte[] bytes) {
        // Hands the bytes straight to nativeDeserialize, with no null or length check in Java; it
        // is the counterpart of i.
        nativeDeserialize(a, bytes);
    }

    @Override
    public final byte[] i() {
        // Returns whatever nativeSerialize yields for a; that is the form e accepts.
        return nativeSerialize(a);
    }

    @Override
    public final void d(long ptr) {
        // Destroys the long it is given rather than a, so the caller chooses which native object
        // is freed.
        nativeDestruct(ptr);
    }

    @Override
    public final Recognizer k_5() {
        // Both k_5 and f_5 delegate to clone, so each call yields a new native copy, differing
        // only in declared return type.
        return clone();
    }

    @Override
    public final Entity f_5() {
        return clone();
    }

    /**
     * All natives are static and take the long explicitly, so none of them reads instance fields
     * on its own.
     */
    private static native long nativeConstruct();

    private static native long nativeCopy(long ptr);

    private static native void nativeDeserialize(long ptr, byte[] array);

    private static native byte[] nativeSerialize(long ptr);

    private static native void nativeConsumeResult(long ptr, long subRecognizerPtr);

    private static native void nativeDestruct(long ptr);

    /**
     * Settings are get/set native pairs taking the same long: DPI values are ints, most others are
     * booleans, and the extension factors are a float array.
     */
    private static native void faceImageDpiNativeSet(long ptr, int value);

    private static native int faceImageDpiNativeGet(long ptr);

    private static native void fullDocumentImageDpiNativeSet(long ptr, int value);

    private static native int fullDocumentImageDpiNativeGet(long ptr);

    private static native void signatureImageDpiNativeSet(long ptr, int value);

    private static native int signatureImageDpiNativeGet(long ptr);

    private static native void extractAddressNativeSet(long ptr, boolean value);

    private static native boolean extractAddressNativeGet(long ptr);

    private static native void extractAdministrativeUnitNativeSet(long ptr, boolean value);

    private static native boolean extractAdministrativeUnitNativeGet(long ptr);

    private static native void extractGivenNamesNativeSet(long ptr, boolean value);

    private static native boolean extractGivenNamesNativeGet(long ptr);

    private static native void extractSurnameNativeSet(long ptr, boolean value);

    private static native boolean extractSurnameNativeGet(long ptr);

    private static native void extractSexNativeSet(long ptr, boolean value);

    private static native boolean extractSexNativeGet(long ptr);

    private static native void extractNationalityNativeSet(long ptr, boolean value);

    private static native boolean extractNationalityNativeGet(long ptr);

    private static native void extractDateOfIssueNativeSet(long ptr, boolean value);

    private static native boolean extractDateOfIssueNativeGet(long ptr);

    private static native void extractDateOfExpiryNativeSet(long ptr, boolean value);

    private static native boolean extractDateOfExpiryNativeGet(long ptr);

    private static native void returnFaceImageNativeSet(long ptr, boolean value);

    private static native boolean returnFaceImageNativeGet(long ptr);

    private static native void returnSignatureImageNativeSet(long ptr, boolean value);

    private static native boolean returnSignatureImageNativeGet(long ptr);

    private static native void returnFullDocumentImageNativeSet(long ptr, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long ptr);

    private static native void encodeFaceImageNativeSet(long ptr, boolean value);

    private static native boolean encodeFaceImageNativeGet(long ptr);

    private static native void encodeSignatureImageNativeSet(long ptr, boolean value);

    private static native boolean encodeSignatureImageNativeGet(long ptr);

    private static native void encodeFullDocumentImageNativeSet(long ptr, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long ptr);

    private static native void signResultNativeSet(long ptr, boolean value);

    private static native boolean signResultNativeGet(long ptr);

    private static native void detectGlareNativeSet(long ptr, boolean value);

    private static native boolean detectGlareNativeGet(long ptr);

    /**
     * The extension factors cross as one whole float[] in each direction, not one value at a time.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long ptr, float[] array);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long ptr);

    /**
     * Builds the native object first, then passes both it and the parcel to the parcel
     * constructor.
     */
    public static final Parcelable.Creator<SloveniaCombinedRecognizer> CREATOR = new Parcelable.Creator<SloveniaCombinedRecognizer>() {
        @Override
        public SloveniaCombinedRecognizer createFromParcel(Parcel in) {
            return new SloveniaCombinedRecognizer(in, newNativeRecognizer());
        }

        @Override
        public SloveniaCombinedRecognizer[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new SloveniaCombinedRecognizer[size];
        }
    };

    /**
     * Result for {@link SloveniaCombinedRecognizer}
     */
    public static final class Result
            extends Recognizer.Result
            implements combined.CombinedResult {

        /**
         * Takes the long directly: the recognizer constructors obtain it from
         * nativeGetNativeResultContext, while CREATOR and clone obtain it from nativeConstruct and
         * nativeCopy.
         */
        public Result(long ptr) {
            super(ptr);
        }

        public static long newNativeResult() {
            return nativeConstruct();
        }

        @Override
        public final String toString() {
            // A fixed label, the same whatever was scanned.
            return "Slovenia Combined Recognizer";
        }

        @Override
        public final byte[] e() {
            // In Result the roles of e and i are the reverse of the recognizer's: here e
            // serializes and i deserializes.
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] bytes) {
            nativeDeserialize(a, bytes);
        }

        @Override
        public final void d(long ptr) {
            // Like the recognizer's d, it frees the given long, not a.
            nativeDestruct(ptr);
        }

        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }

        @Override
        public final boolean isScanningFirstSideDone() {
            // Asks the native side on every call; nothing is cached in Java.
            return scanningFirstSideDoneNativeGet(a);
        }

        @Override
        public final boolean isDocumentDataMatch() {
            // Also queried fresh on each call, so it can change after further results are merged.
            return documentDataMatchNativeGet(a);
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // A new native result is allocated before the parcel is handed to the inherited j,
                // so j always works on an existing object.
                Result r = new Result(newNativeResult());
                r.j(in);
                return r;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public final Result clone() {
            // The copy wraps the long that nativeCopy returns rather than a.
            return new Result(nativeCopy(a));
        }

        private static native void nativeDestruct(long ptr);

        private static native long nativeConstruct();

        private static native long nativeCopy(long ptr);

        private static native void nativeDeserialize(long ptr, byte[] data);

        private static native byte[] nativeSerialize(long ptr);

        /**
         * Field readers return strings, DateResult objects, booleans, a long for the signature
         * version, and for images either a long per picture or a byte[] for the encoded forms.
         */
        private static native boolean scanningFirstSideDoneNativeGet(long ptr);

        private static native String administrativeUnitNativeGet(long ptr);

        private static native String addressNativeGet(long ptr);

        private static native String givenNamesNativeGet(long ptr);

        private static native String surnameNativeGet(long ptr);

        private static native String sexNativeGet(long ptr);

        private static native String nationalityNativeGet(long ptr);

        private static native DateResult dateOfBirthNativeGet(long ptr);

        private static native DateResult dateOfExpiryNativeGet(long ptr);

        private static native DateResult dateOfIssueNativeGet(long ptr);

        private static native String documentNumberNativeGet(long ptr);

        private static native byte[] digitalSignatureNativeGet(long ptr);

        private static native long digitalSignatureVersionNativeGet(long ptr);

        private static native boolean dateOfExpiryPermanentNativeGet(long ptr);

        private static native boolean mrzVerifiedNativeGet(long ptr);

        private static native boolean documentDataMatchNativeGet(long ptr);

        private static native String pinNativeGet(long ptr);

        private static native long faceImageNativeGet(long ptr);

        private static native long signatureImageNativeGet(long ptr);

        private static native long fullDocumentFrontImageNativeGet(long ptr);

        private static native long fullDocumentBackImageNativeGet(long ptr);

        private static native byte[] encodedFaceImageNativeGet(long ptr);

        private static native byte[] encodedSignatureImageNativeGet(long ptr);

        private static native byte[] encodedFrontFullDocumentImageNativeGet(long ptr);

        private static native byte[] encodedBackFullDocumentImageNativeGet(long ptr);

    }

}
