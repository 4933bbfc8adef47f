/*
 * Binds a native recognizer for the front of Indonesian ID cards, and its native result, to the
 * Recognizer API. Each recognizer instance is built around a long native handle, which comes from
 * nativeConstruct or nativeCopy. Its Result wraps the context that
 * Entity.nativeGetNativeResultContext returns for that handle. Serialization, destruction, cloning
 * and result transfer each forward to a private static native method keyed by a handle. Both
 * classes supply Parcelable CREATORs, and the static block loads the native library before any of
 * these native methods can run.
 */
package com.microblink.entities.recognizers.blinkid.indonesia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Entity for extracting information from front side of Indonesian ID cards.
 */
public final class IndonesiaIdFrontRecognizer extends Recognizer<IndonesiaIdFrontRecognizer.Result> {
    static {
        // Java runs this once, at class initialization, which happens before any static method of
        // this class is called or any instance is built, so the library is loaded before the first
        // native call made from this class.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Restoring from a parcel takes two steps. First o() constructs a new native recognizer. Then
     * the two-argument constructor derives the Result from that handle and passes the parcel on to
     * the superclass.
     */
    public static final Parcelable.Creator<IndonesiaIdFrontRecognizer> CREATOR = new Parcelable.Creator<IndonesiaIdFrontRecognizer>() {
        public final IndonesiaIdFrontRecognizer createFromParcel(Parcel source) {
            return new IndonesiaIdFrontRecognizer(source, IndonesiaIdFrontRecognizer.o());
        }

        // Gives an array of nulls for the framework to fill; for example, size 3 yields three
        // empty slots.
        public final IndonesiaIdFrontRecognizer[] newArray(int size) {
            return new IndonesiaIdFrontRecognizer[size];
        }
    };

    /**
     * Result of Indonesia Id Front Recognizer entity.
     */
    public static final class Result extends Recognizer.Result {
        /**
         * Fixed label that carries none of the extracted field values.
         */
        @Override
        public final String toString() {
            return "Indonesia Id Front Recognizer";
        }

        /**
         * Wraps an existing native context and never constructs one. Callers get the value from
         * m(), from nativeCopy, or from the recognizer's result context.
         */
        public Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Returns the bytes that nativeSerialize produces for this result's context. i is the
         * counterpart and feeds bytes to nativeDeserialize.
         */
        @Override
        public final byte[] e() {
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] bytes) {
            nativeDeserialize(a, bytes);
        }

        /**
         * Destroys the context passed in as the argument, so the caller decides which handle is
         * freed.
         */
        @Override
        public final void d(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        /**
         * Wraps the handle that nativeCopy returns in a new Result instead of reusing this object.
         */
        @Override
        public final Result clone() {
            return new Result(nativeCopy(a));
        }

        /**
         * Returns what clone builds, typed as Entity.a_2 to match the base method.
         */
        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }

        /**
         * Creates a new native result instance.
         */
        public static long m() {
            // The Result CREATOR calls this so that a native context exists before the new Result
            // is built.
            return nativeConstruct();
        }

        /**
         * A native result is constructed through m() and wrapped first, and only after that is j
         * called with the parcel. This way j always runs on a Result that already holds a context.
         */
        public static final Parcelable.Creator<IndonesiaIdFrontRecognizer.Result> CREATOR = new Parcelable.Creator<IndonesiaIdFrontRecognizer.Result>() {
            public final IndonesiaIdFrontRecognizer.Result createFromParcel(Parcel source) {
                IndonesiaIdFrontRecognizer.Result result = new IndonesiaIdFrontRecognizer.Result(IndonesiaIdFrontRecognizer.Result.m());
                result.j(source);
                return result;
            }

            public final IndonesiaIdFrontRecognizer.Result[] newArray(int size) {
                return new IndonesiaIdFrontRecognizer.Result[size];
            }
        };

        /**
         * Lifecycle natives, each keyed by the result context, which back the Result methods
         * above.
         */
        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Field getters keyed by the result context. They return strings for the text fields,
         * DateResult for the birth and expiry dates, a boolean for permanent expiry, long handles
         * for the face, signature and full document images, and byte arrays for the encoded forms
         * of those images.
         */
        private static native String nameNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native String documentNumberNativeGet(long nativeContext);

        private static native String addressNativeGet(long nativeContext);

        private static native String cityNativeGet(long nativeContext);

        private static native String provinceNativeGet(long nativeContext);

        private static native String religionNativeGet(long nativeContext);

        private static native String maritalStatusNativeGet(long nativeContext);

        private static native String bloodTypeNativeGet(long nativeContext);

        private static native String rtNativeGet(long nativeContext);

        private static native String rwNativeGet(long nativeContext);

        private static native String districtNativeGet(long nativeContext);

        private static native String kelDesaNativeGet(long nativeContext);

        private static native String citizenshipNativeGet(long nativeContext);

        private static native String occupationNativeGet(long nativeContext);

        private static native String placeOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native boolean dateOfExpiryPermanentNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
    }

    /**
     * Construct Indonesia Id Front Recognizer.
     */
    public IndonesiaIdFrontRecognizer() {
        // Builds a fresh native recognizer and hands it to the handle constructor, which also
        // creates the matching Result.
        this(nativeConstruct());
    }

    @Override
    public final byte[] i() {
        // e is the counterpart and hands such bytes to nativeDeserialize.
        return nativeSerialize(a);
    }

    @Override
    public final void e(byte[] bytes) {
        nativeDeserialize(a, bytes);
    }

    /**
     * Hands this object's a and dst.b.a to nativeConsumeResult. A call with this object as dst
     * returns without effect. Any other entity type, including another recognizer such as
     * IrelandDlFrontRecognizer, throws IllegalArgumentException before any native call is made.
     */
    @Override
    public final void g(Entity dst) {
        if (dst == this) {
            return;
        }
        if (!(dst instanceof IndonesiaIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be IndonesiaIdFrontRecognizer");
        }
        nativeConsumeResult(a, dst.b.a);
    }

    @Override
    public final void d(long nativeContext) {
        // Frees the handle given as the argument, which need not be this object's own.
        nativeDestruct(nativeContext);
    }

    @Override
    public final IndonesiaIdFrontRecognizer clone() {
        // The copied handle goes through the handle constructor, so the clone gets its own Result,
        // looked up from the copy's result context.
        return new IndonesiaIdFrontRecognizer(nativeCopy(a));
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

    public IndonesiaIdFrontRecognizer(long nativePtr) {
        // The Result is not built independently. Its context is looked up from nativePtr before
        // super runs, so the recognizer and its Result always derive from the same handle.
        super(nativePtr, new Result(Entity.nativeGetNativeResultContext(nativePtr)));
    }

    public IndonesiaIdFrontRecognizer(Parcel src, long nativePtr) {
        // Same derivation of the Result as the handle constructor; the parcel goes to the
        // superclass after the handle and the result.
        super(nativePtr, new Result(Entity.nativeGetNativeResultContext(nativePtr)), src);
    }

    /**
     * Creates a new native recognizer instance.
     */
    public static long o() {
        // The class CREATOR calls this so that the native object exists before the parcel
        // constructor runs.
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
     * Boolean option pairs, one get and one set native per option. They cover glare detection,
     * image encoding and per-field extraction.
     */
    private static native boolean detectGlareNativeGet(long nativePtr);

    private static native void detectGlareNativeSet(long nativePtr, boolean value);

    private static native boolean encodeFaceImageNativeGet(long nativePtr);

    private static native void encodeFaceImageNativeSet(long nativePtr, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativePtr);

    private static native void encodeFullDocumentImageNativeSet(long nativePtr, boolean value);

    private static native boolean encodeSignatureImageNativeGet(long nativePtr);

    private static native void encodeSignatureImageNativeSet(long nativePtr, boolean value);

    private static native boolean extractAddressNativeGet(long nativePtr);

    private static native void extractAddressNativeSet(long nativePtr, boolean value);

    private static native boolean extractBloodTypeNativeGet(long nativePtr);

    private static native void extractBloodTypeNativeSet(long nativePtr, boolean value);

    private static native boolean extractCitizenshipNativeGet(long nativePtr);

    private static native void extractCitizenshipNativeSet(long nativePtr, boolean value);

    private static native boolean extractCityNativeGet(long nativePtr);

    private static native void extractCityNativeSet(long nativePtr, boolean value);

    private static native boolean extractDateOfExpiryNativeGet(long nativePtr);

    private static native void extractDateOfExpiryNativeSet(long nativePtr, boolean value);

    private static native boolean extractDistrictNativeGet(long nativePtr);

    private static native void extractDistrictNativeSet(long nativePtr, boolean value);

    private static native boolean extractKelDesaNativeGet(long nativePtr);

    private static native void extractKelDesaNativeSet(long nativePtr, boolean value);

    private static native boolean extractMaritalStatusNativeGet(long nativePtr);

    private static native void extractMaritalStatusNativeSet(long nativePtr, boolean value);

    private static native boolean extractNameNativeGet(long nativePtr);

    private static native void extractNameNativeSet(long nativePtr, boolean value);

    private static native boolean extractOccupationNativeGet(long nativePtr);

    private static native void extractOccupationNativeSet(long nativePtr, boolean value);

    private static native boolean extractPlaceOfBirthNativeGet(long nativePtr);

    private static native void extractPlaceOfBirthNativeSet(long nativePtr, boolean value);

    private static native boolean extractReligionNativeGet(long nativePtr);

    private static native void extractReligionNativeSet(long nativePtr, boolean value);

    private static native boolean extractRtNativeGet(long nativePtr);

    private static native void extractRtNativeSet(long nativePtr, boolean value);

    private static native boolean extractRwNativeGet(long nativePtr);

    private static native void extractRwNativeSet(long nativePtr, boolean value);

    /**
     * Int pairs for the face and full document DPI, and a float array pair for the full document
     * extension factors.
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
