/*
 * Wraps a native recognizer for both sides of a Jordanian ID in one scan and exposes its result
 * through the CombinedRecognizer and CombinedResult interfaces. The nested Result answers side
 * progress and cross-side data agreement by calling native getters each time, so the answers
 * follow the native state instead of a Java copy. Lifecycle goes through static native methods
 * keyed by a pointer value: construct, copy, serialize, deserialize, destroy and merge. Each
 * recognizer constructor wraps the result context of its own pointer in a new Result.
 */
package com.microblink.entities.recognizers.blinkid.jordan;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import combined.CombinedRecognizer;
import combined.CombinedResult;
import loader.NativeLibraryLoader;

/**
 * Used for scanning both sides of the Jordan IDs in one scan.
 */
public final class JordanCombinedRecognizer extends Recognizer<JordanCombinedRecognizer.Result> implements CombinedRecognizer {
    /**
     * Result of Jordan Combined Recognizer
     */
    public static final class Result extends Recognizer.Result implements CombinedResult {

        /** restores a result from a Parcel into a newly allocated native result */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            public Result createFromParcel(Parcel p) {
                // The native result must exist before j runs, so m() allocates it and the parcel
                // is read only afterwards.
                Result result = new Result(m());
                result.j(p);
                return result;
            }
            // Returns an array of nulls; no native object is created for its slots.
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
         * Wraps a pointer without allocating; callers here pass m(), nativeCopy or a recognizer's
         * result context.
         */
        public Result(long ptr) {
            super(ptr);
        }

        /**
         * @return true if the first side of the document is successfully scanned, false otherwise
         */
        @Override
        public final boolean isScanningFirstSideDone() {return scanningFirstSideDoneNativeGet(a);}

        /**
         * @return true if the data read from the document sides match, false otherwise
         */
        @Override
        public final boolean isDocumentDataMatch() {return documentDataMatchNativeGet(a);}

        @Override
        public String toString() {
            // A fixed label carrying no scanned values.
            return "Jordan Combined Recognizer";
        }

        @Override
        public final Result clone() {
            // The copy wraps the pointer nativeCopy returns for a, so it does not share a with
            // this Result.
            return new Result(nativeCopy(a));
        }

        @Override
        public final void d(long ptr) {
            // Destroys the pointer passed in, which need not be a.
            nativeDestruct(ptr);
        }

        @Override
        public final byte[] e() {
            // Serialization and deserialization (i below) both act on a; deserializing fills the
            // existing native object instead of making a new one.
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] bytes) {
            nativeDeserialize(a, bytes);
        }

        @Override
        public final Entity.a_2 f_5() {
            // Returns clone(), typed as Entity.a_2.
            return clone();
        }

        /**
         * Native result entry points keyed by the result pointer; images come as long values or
         * encoded bytes, dates as DateResult, and the digital signature as bytes with a separate
         * long version.
         */
        private static native long nativeConstruct();
        private static native long nativeCopy(long ptr);
        private static native void nativeDeserialize(long ptr, byte[] bytes);
        private static native byte[] nativeSerialize(long ptr);
        private static native void nativeDestruct(long ptr);
        private static native String issuedByNativeGet(long ptr);
        private static native boolean scanningFirstSideDoneNativeGet(long ptr);
        private static native boolean mrzVerifiedNativeGet(long ptr);
        private static native String nameNativeGet(long ptr);
        private static native String nationalityNativeGet(long ptr);
        private static native String sexNativeGet(long ptr);
        private static native String nationalNumberNativeGet(long ptr);
        private static native String documentNumberNativeGet(long ptr);
        private static native DateResult dateOfBirthNativeGet(long ptr);
        private static native DateResult dateOfExpiryNativeGet(long ptr);
        private static native long faceImageNativeGet(long ptr);
        private static native byte[] encodedFaceImageNativeGet(long ptr);
        private static native long fullDocumentFrontImageNativeGet(long ptr);
        private static native byte[] encodedFrontFullDocumentImageNativeGet(long ptr);
        private static native long fullDocumentBackImageNativeGet(long ptr);
        private static native byte[] encodedBackFullDocumentImageNativeGet(long ptr);
        private static native boolean documentDataMatchNativeGet(long ptr);
        private static native byte[] digitalSignatureNativeGet(long ptr);
        private static native long digitalSignatureVersionNativeGet(long ptr);

    }

    static {
        // Runs at class initialization, before the recognizer's constructors or static methods can
        // call any native method.
        NativeLibraryLoader.ensureLoaded();
    }

    public static final Parcelable.Creator<JordanCombinedRecognizer> CREATOR = new Parcelable.Creator<JordanCombinedRecognizer>() {
        public JordanCombinedRecognizer createFromParcel(Parcel p) {
            // o() allocates the native recognizer first; the parcel then goes to the superclass
            // through the three-argument constructor.
            return new JordanCombinedRecognizer(p, o());
        }
        public JordanCombinedRecognizer[] newArray(int size) {
            return new JordanCombinedRecognizer[size];
        }
    };

    /*
     * Allocates a new native recognizer object.
     */
    public static long o() {
        return nativeConstruct();
    }

    /**
     * Creates a new instance of the JordanCombined recognizer.
     */
    public JordanCombinedRecognizer() {
        // Uses the pointer constructor so a new recognizer gets its Result the same way a clone
        // does.
        this(nativeConstruct());
    }


    public JordanCombinedRecognizer(long ptr) {
        // The Result comes from nativeGetNativeResultContext of this recognizer's pointer, not
        // from Result.m().
        super(ptr, new Result(nativeGetNativeResultContext(ptr)));
    }

    public JordanCombinedRecognizer(Parcel p, long ptr) {
        // Same wiring as the pointer constructor, with the parcel also handed to the superclass.
        super(ptr, new Result(nativeGetNativeResultContext(ptr)), p);
    }

    @Override
    public final Entity f_5() {
        return clone();
    }

    /**
     * Returns the field b itself on every call, with no copy, typed as CombinedResult.
     */
    @Override
    public final CombinedResult getCombinedResult() {return b;}

    @Override
    public final void d(long nativeObjectPtr) {
        // Destroys whichever pointer it is given, not necessarily a.
        nativeDestruct(nativeObjectPtr);
    }

    @Override
    public final void e(byte[] bytes) {
        // Fills the existing native recognizer at a from bytes; i() produces bytes from the same
        // pointer.
        nativeDeserialize(a, bytes);
    }

    @Override
    public final Recognizer k_5() {
        // Like f_5, returns a new recognizer from clone() rather than this instance.
        return clone();
    }

    @Override
    public final void g(Entity other) {
        // Merging a recognizer into itself returns at once without touching native state.
        if (this == other) {return;}
        // A null argument fails this instanceof check too, so it throws IllegalArgumentException.
        if (!(other instanceof JordanCombinedRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be JordanCombinedRecognizer");
        }
        // dst is this recognizer's a and src the other's b.a; for example r1.g(r2) calls
        // nativeConsumeResult(r1.a, r2.b.a).
        nativeConsumeResult(a, ((JordanCombinedRecognizer)other).b.a);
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
    public JordanCombinedRecognizer clone() {
        // The pointer constructor gives the copy its own Result from the copied pointer's result
        // context.
        return new JordanCombinedRecognizer(nativeCopy(a));
    }

    private static native long nativeConstruct();
    private static native long nativeCopy(long ptr);
    private static native void nativeConsumeResult(long dst, long src);
    private static native void nativeDeserialize(long ptr, byte[] bytes);
    private static native byte[] nativeSerialize(long ptr);
    private static native void nativeDestruct(long ptr);

    /**
     * Settings accessors keyed by the recognizer pointer: DPI as int, image extension factors as a
     * float array, every other setting a boolean flag.
     */
    private static native boolean detectGlareNativeGet(long ptr);
    private static native void detectGlareNativeSet(long ptr, boolean value);
    private static native boolean signResultNativeGet(long ptr);
    private static native void signResultNativeSet(long ptr, boolean value);
    private static native boolean returnFaceImageNativeGet(long ptr);
    private static native void returnFaceImageNativeSet(long ptr, boolean value);
    private static native boolean returnFullDocumentImageNativeGet(long ptr);
    private static native void returnFullDocumentImageNativeSet(long ptr, boolean value);
    private static native boolean encodeFaceImageNativeGet(long ptr);
    private static native void encodeFaceImageNativeSet(long ptr, boolean value);
    private static native int faceImageDpiNativeGet(long ptr);
    private static native void faceImageDpiNativeSet(long ptr, int value);
    private static native boolean extractFullNameNativeGet(long ptr);
    private static native void extractFullNameNativeSet(long ptr, boolean value);
    private static native boolean extractNameNativeGet(long ptr);
    private static native void extractNameNativeSet(long ptr, boolean value);
    private static native boolean extractSexNativeGet(long ptr);
    private static native void extractSexNativeSet(long ptr, boolean value);
    private static native boolean extractDateOfBirthNativeGet(long ptr);
    private static native void extractDateOfBirthNativeSet(long ptr, boolean value);
    private static native boolean encodeFullDocumentImageNativeGet(long ptr);
    private static native void encodeFullDocumentImageNativeSet(long ptr, boolean value);
    private static native int fullDocumentImageDpiNativeGet(long ptr);
    private static native void fullDocumentImageDpiNativeSet(long ptr, int value);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long ptr);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long ptr, float[] value);

}
