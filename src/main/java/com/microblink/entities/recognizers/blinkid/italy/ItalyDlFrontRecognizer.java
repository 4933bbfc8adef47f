/*
 * Wraps a native recognizer for the front side of Italian driving licences, together with its
 * native result in the nested Result class. Both classes keep only pointer values on the Java side
 * and do all work through static native methods that take that pointer as their first argument:
 * construct, copy, serialize, deserialize, destroy and, for the recognizer, merge results. Every
 * recognizer constructor builds its Result from the result context of the recognizer pointer, so
 * the two are created together. Restoring from a Parcel always allocates a fresh native object
 * first and only then reads the parcel into it.
 */
package com.microblink.entities.recognizers.blinkid.italy;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Used for scanning the front side of Italian driver's licences.
 */
public final class ItalyDlFrontRecognizer extends Recognizer<ItalyDlFrontRecognizer.Result> {
    /**
     * Result of Italy Dl Front Recognizer
     */
    public static final class Result extends Recognizer.Result {

        /** restores a result from a Parcel into a newly allocated native result */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            // A native result is allocated through m() before the parcel is handed to j, so j
            // always runs on a Result that already wraps a newly constructed native object.
            public Result createFromParcel(Parcel p) {
                Result result = new Result(m());
                result.j(p);
                return result;
            }
            // Parcelable contract: returns an array of nulls of the requested size and allocates
            // nothing on the native side.
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /*
         * Allocates a new native result object.
         */
        public static long m() {
            return nativeConstruct();
        }

        /**
         * Wraps an existing pointer without allocating; within this class the values come from
         * m(), nativeCopy, or a recognizer's nativeGetNativeResultContext.
         */
        public Result(long ptr) {
            super(ptr);
        }

        @Override
        public String toString() {
            // A fixed label with no extracted field values in it, so logging a Result prints no
            // document data.
            return "Italy Dl Front Recognizer";
        }

        @Override
        public final Result clone() {
            // Builds a new Result around the pointer nativeCopy returns for a, instead of sharing
            // a with the original.
            return new Result(nativeCopy(a));
        }

        @Override
        public final void d(long ptr) {
            // Destroys the pointer it is given, not necessarily a, so the caller decides which
            // native object is released.
            nativeDestruct(ptr);
        }

        @Override
        public final byte[] e() {
            // Bytes come straight from nativeSerialize; i below sends such bytes back into the
            // existing object at a rather than allocating a new one.
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] bytes) {
            nativeDeserialize(a, bytes);
        }

        @Override
        public final Entity.a_2 f_5() {
            // Returns the same covariant copy as clone(), typed as Entity.a_2.
            return clone();
        }

        /**
         * Native entry points for the result, all keyed by the result pointer; the field getters
         * return text as String, dates as DateResult, and images either as a long value or as
         * encoded bytes.
         */
        private static native long nativeConstruct();
        private static native long nativeCopy(long ptr);
        private static native void nativeDeserialize(long ptr, byte[] bytes);
        private static native byte[] nativeSerialize(long ptr);
        private static native void nativeDestruct(long ptr);
        private static native long faceImageNativeGet(long ptr);
        private static native byte[] encodedFaceImageNativeGet(long ptr);
        private static native long signatureImageNativeGet(long ptr);
        private static native byte[] encodedSignatureImageNativeGet(long ptr);
        private static native String givenNameNativeGet(long ptr);
        private static native String surnameNativeGet(long ptr);
        private static native String placeOfBirthNativeGet(long ptr);
        private static native String addressNativeGet(long ptr);
        private static native String licenceNumberNativeGet(long ptr);
        private static native DateResult dateOfBirthNativeGet(long ptr);
        private static native DateResult dateOfIssueNativeGet(long ptr);
        private static native DateResult dateOfExpiryNativeGet(long ptr);
        private static native String issuingAuthorityNativeGet(long ptr);
        private static native String licenceCategoriesNativeGet(long ptr);
        private static native byte[] encodedFullDocumentImageNativeGet(long ptr);
        private static native long fullDocumentImageNativeGet(long ptr);

    }

    static {
        // Runs once when the class is initialized, which happens before any constructor or static
        // method of the recognizer can reach its native methods.
        NativeLibraryLoader.ensureLoaded();
    }

    public static final Parcelable.Creator<ItalyDlFrontRecognizer> CREATOR = new Parcelable.Creator<ItalyDlFrontRecognizer>() {
        public ItalyDlFrontRecognizer createFromParcel(Parcel p) {
            // Allocates a new native recognizer through o(), then the three-argument constructor
            // passes the parcel to the superclass along with a new Result.
            return new ItalyDlFrontRecognizer(p, o());
        }
        public ItalyDlFrontRecognizer[] newArray(int size) {
            return new ItalyDlFrontRecognizer[size];
        }
    };

    /*
     * Allocates a new native recognizer object.
     */
    public static long o() {
        return nativeConstruct();
    }

    /**
     * Creates a new instance of the BlinkId recognizer.
     */
    public ItalyDlFrontRecognizer() {
        // Delegates to the pointer constructor with a newly allocated native recognizer, so its
        // Result is wired exactly as for clones.
        this(nativeConstruct());
    }

    public ItalyDlFrontRecognizer(long ptr) {
        // The Result wraps the pointer nativeGetNativeResultContext returns for this recognizer,
        // rather than a separately allocated one from Result.m().
        super(ptr, new Result(nativeGetNativeResultContext(ptr)));
    }

    public ItalyDlFrontRecognizer(Parcel p, long ptr) {
        // Same Result wiring as the pointer constructor; the parcel is additionally passed to the
        // superclass constructor.
        super(ptr, new Result(nativeGetNativeResultContext(ptr)), p);
    }

    @Override
    public final Entity f_5() {
        // Both f_5 and k_5 return clone(), so each gives a new recognizer built from nativeCopy,
        // never this instance.
        return clone();
    }

    @Override
    public final void d(long nativeObjectPtr) {
        nativeDestruct(nativeObjectPtr);
    }

    @Override
    public final void e(byte[] bytes) {
        // Loads bytes into the existing native recognizer at a; the matching producer is i(),
        // which returns nativeSerialize(a).
        nativeDeserialize(a, bytes);
    }

    @Override
    public final Recognizer k_5() {
        return clone();
    }

    @Override
    public final void g(Entity other) {
        // Consuming its own result is a no-op, so the native call never gets the same object as
        // both dst and src.
        if (this == other) {return;}
        // instanceof is false for null, so a null argument also ends in this
        // IllegalArgumentException rather than a NullPointerException.
        if (!(other instanceof ItalyDlFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be ItalyDlFrontRecognizer");
        }
        // Passes this recognizer's a as dst and the other recognizer's b.a as src; for example
        // r1.g(r2) calls nativeConsumeResult(r1.a, r2.b.a).
        nativeConsumeResult(a, ((ItalyDlFrontRecognizer)other).b.a);
    }

    @Override
    public final byte[] i() {
        return nativeSerialize(a);
    }

    /**
     * Clone this recognizer.
     *
     * @return a recognizer with the exact same settings as this recognizer.
     */
    @Override
    public ItalyDlFrontRecognizer clone() {
        // Goes through the pointer constructor, so the copy gets its own Result from
        // nativeGetNativeResultContext of the copied pointer.
        return new ItalyDlFrontRecognizer(nativeCopy(a));
    }

    private static native long nativeConstruct();
    private static native long nativeCopy(long ptr);
    private static native void nativeConsumeResult(long dst, long src);
    private static native void nativeDeserialize(long ptr, byte[] bytes);
    private static native byte[] nativeSerialize(long ptr);
    private static native void nativeDestruct(long ptr);

    /**
     * Getter and setter pairs for recognition settings, each keyed by the recognizer pointer: the
     * DPI values are int, the extension factors a float array, and the rest boolean flags.
     */
    private static native boolean returnFaceImageNativeGet(long ptr);
    private static native void returnFaceImageNativeSet(long ptr, boolean value);
    private static native boolean encodeFaceImageNativeGet(long ptr);
    private static native void encodeFaceImageNativeSet(long ptr, boolean value);
    private static native int faceImageDpiNativeGet(long ptr);
    private static native void faceImageDpiNativeSet(long ptr, int value);
    private static native boolean extractSurnameNativeGet(long ptr);
    private static native void extractSurnameNativeSet(long ptr, boolean value);
    private static native boolean extractGivenNameNativeGet(long ptr);
    private static native void extractGivenNameNativeSet(long ptr, boolean value);
    private static native boolean returnSignatureImageNativeGet(long ptr);
    private static native void returnSignatureImageNativeSet(long ptr, boolean value);
    private static native boolean encodeSignatureImageNativeGet(long ptr);
    private static native void encodeSignatureImageNativeSet(long ptr, boolean value);
    private static native int signatureImageDpiNativeGet(long ptr);
    private static native void signatureImageDpiNativeSet(long ptr, int value);
    private static native boolean extractDateOfBirthNativeGet(long ptr);
    private static native void extractDateOfBirthNativeSet(long ptr, boolean value);
    private static native boolean extractDateOfIssueNativeGet(long ptr);
    private static native void extractDateOfIssueNativeSet(long ptr, boolean value);
    private static native boolean extractDateOfExpiryNativeGet(long ptr);
    private static native void extractDateOfExpiryNativeSet(long ptr, boolean value);
    private static native boolean extractPlaceOfBirthNativeGet(long ptr);
    private static native void extractPlaceOfBirthNativeSet(long ptr, boolean value);
    private static native boolean extractAddressNativeGet(long ptr);
    private static native void extractAddressNativeSet(long ptr, boolean value);
    private static native boolean extractIssuingAuthorityNativeGet(long ptr);
    private static native void extractIssuingAuthorityNativeSet(long ptr, boolean value);
    private static native boolean extractLicenceCategoriesNativeGet(long ptr);
    private static native void extractLicenceCategoriesNativeSet(long ptr, boolean value);
    private static native boolean detectGlareNativeGet(long ptr);
    private static native void detectGlareNativeSet(long ptr, boolean value);
    private static native boolean returnFullDocumentImageNativeGet(long ptr);
    private static native void returnFullDocumentImageNativeSet(long ptr, boolean value);
    private static native boolean encodeFullDocumentImageNativeGet(long ptr);
    private static native void encodeFullDocumentImageNativeSet(long ptr, boolean value);
    private static native int fullDocumentImageDpiNativeGet(long ptr);
    private static native void fullDocumentImageDpiNativeSet(long ptr, int value);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long ptr);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long ptr, float[] value);

}
