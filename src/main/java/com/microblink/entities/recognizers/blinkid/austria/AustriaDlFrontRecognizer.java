/*
 * Java wrapper around a native recognizer for the front of an Austrian driver's licence, where
 * each operation forwards the handle held in the base field a to a static native method. A
 * recognizer and its nested Result each sit on a native context: the recognizer creates one,
 * adopts a given handle, or copies one, and its Result is always built from the result context
 * looked up from that same handle. Parcel creators, the serialize and deserialize pairs, cloning
 * and destruction all route through these handles. The static initializer loads the native library
 * before any native call can run.
 */
package com.microblink.entities.recognizers.blinkid.austria;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer used for recognizing the front side of the Austrian driver's licence.
 */
public final class AustriaDlFrontRecognizer extends Recognizer<AustriaDlFrontRecognizer.Result> {

    static {
        // Runs once when the class is initialised, so the native methods below are bound before
        // any constructor or static helper such as o() calls into them.
        NativeLibraryLoader.ensureLoaded();
    }

    public static final Parcelable.Creator<AustriaDlFrontRecognizer> CREATOR = new Parcelable.Creator<AustriaDlFrontRecognizer>() {
        public final AustriaDlFrontRecognizer createFromParcel(Parcel in) {
            // The parcel is not read here; it goes untouched to the base constructor together with
            // a brand-new native context from o().
            return new AustriaDlFrontRecognizer(in, o());
        }

        public final AustriaDlFrontRecognizer[] newArray(int size) {
            return new AustriaDlFrontRecognizer[size];
        }
    };

    /**
     * Construct the recognizer
     */
    public AustriaDlFrontRecognizer() {
        // Creates a fresh native recognizer context and delegates to the handle constructor, so a
        // default instance owns a newly constructed native object.
        this(nativeConstruct());
    }

    /**
     * Wraps an existing native context.
     * @param nativeHandle
     */
    public AustriaDlFrontRecognizer(long nativeHandle) {
        // The Result is built over the context that nativeGetNativeResultContext derives from this
        // same handle, which ties the result to this recognizer rather than to a separately
        // constructed result.
        super(nativeHandle, new Result(nativeGetNativeResultContext(nativeHandle)));
    }

    public AustriaDlFrontRecognizer(Parcel parcel, long nativeHandle) {
        // Same wiring as the handle constructor, plus the parcel for the base class; CREATOR
        // supplies the handle through o().
        super(nativeHandle, new Result(nativeGetNativeResultContext(nativeHandle)), parcel);
    }

    @Override
    public final void e(byte[] bytes) {
        // Replaces the native state behind a with bytes earlier produced by i(); the array is
        // passed through as given.
        nativeDeserialize(a, bytes);
    }

    @Override
    public final void g(Entity entity) {
        // Consuming from itself is a no-op, so passing this returns without touching native state.
        if (this != entity) {
            if (!(entity instanceof AustriaDlFrontRecognizer)) {
                // Rejecting other entity types here means only another AustriaDlFrontRecognizer's
                // context ever reaches nativeConsumeResult.
                throw new IllegalArgumentException("Parameter type has to be AustriaDlFrontRecognizer");
            }
            // Passes this recognizer's handle a and the native context found in the other entity's
            // b member.
            nativeConsumeResult(a, entity.b.a);
        }
    }

    @Override
    public final byte[] i() {
        // Counterpart of e(byte[]): the returned array is the form e accepts to restore this
        // state.
        return nativeSerialize(a);
    }

    @Override
    public final AustriaDlFrontRecognizer clone() {
        // nativeCopy yields an independent native context, which the handle constructor wraps with
        // its own Result, so the clone does not share handle a with the original.
        return new AustriaDlFrontRecognizer(nativeCopy(a));
    }

    @Override
    public final Entity f_5() {
        // f_5 and k_5 both funnel into clone(), giving the same native copy under the return types
        // their base declarations require.
        return clone();
    }

    @Override
    public final Recognizer k_5() {
        return clone();
    }

    @Override
    public final void d(long ref) {
        // Destroys the handle it is given, not necessarily a, so the caller decides which native
        // context is released.
        nativeDestruct(ref);
    }

    /**
     * Result class that holds all the fields that are extracted by AustriaDlFrontRecognizer.
     *
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result {

        public static final Parcelable.Creator<AustriaDlFrontRecognizer.Result> CREATOR = new Parcelable.Creator<Result>() {
            public final AustriaDlFrontRecognizer.Result createFromParcel(Parcel in) {
                // A new native result context from m() is created first and then filled from the
                // parcel through j, so this result owns its own native object instead of one tied
                // to a recognizer.
                Entity.a_2 result = new Result(m());
                result.j(in);
                return (Result) result;
            }

            public final AustriaDlFrontRecognizer.Result[] newArray(int size) {
                return new Result[size];
            }
        };


        /**
         * Adopts the handle as is; the recognizer passes one from nativeGetNativeResultContext,
         * while the parcel creator and clone pass newly constructed ones.
         */
        public Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }

        @Override
        public final Result clone() {
            // Inside Result, nativeCopy and the other unqualified native calls resolve to Result's
            // own private declarations, not the recognizer's identically named ones.
            return new Result(nativeCopy(a));
        }

        @Override
        public final byte[] e() {
            // In Result, e() serializes and i(byte[]) deserializes, the reverse of the
            // recognizer's e and i.
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] bytes) {
            nativeDeserialize(a, bytes);
        }

        @Override
        public final void d(long ref) {
            nativeDestruct(ref);
        }

        /**
         * Each call constructs a separate native result context and returns it as a raw handle for
         * the caller to wrap.
         */
        public static long m() {
            return nativeConstruct();
        }

        @Override
        public String toString() {
            // The text is fixed and includes none of the extracted values.
            return "Austria Dl Front Recognizer";
        }

        private static native long nativeConstruct();
        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);
        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        /**
         * Image fields come in two forms: a long handle to a native image, and a byte array
         * holding that image in encoded form.
         */
        private native static long faceImageNativeGet(long nativeContext);

        private native static byte[] encodedFaceImageNativeGet(long nativeContext);

        private native static long signatureImageNativeGet(long nativeContext);

        private native static byte[] encodedSignatureImageNativeGet(long nativeContext);

        private native static long fullDocumentImageNativeGet(long nativeContext);

        private native static byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        /**
         * Text fields arrive as Java strings and the three dates as DateResult objects, each read
         * from the given native result context.
         */
        private static native String issuingAuthorityNativeGet(long nativeContext);
        private static native String vehicleCategoriesNativeGet(long nativeContext);
        private static native String nameNativeGet(long nativeContext);
        private static native String firstNameNativeGet(long nativeContext);
        private static native DateResult dateOfBirthNativeGet(long nativeContext);
        private static native String placeOfBirthNativeGet(long nativeContext);
        private static native String licenceNumberNativeGet(long nativeContext);
        private static native DateResult dateOfIssueNativeGet(long nativeContext);
        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

    }

    /**
     * the native part of the constructor
     * 
     * @return the native context of this object
     */
    private static native long nativeConstruct();

    /**
     * copies native context and returns a new copy
     * 
     * @return copied new context
     */
    private static native long nativeCopy(long nativeContext);

    /**
     * the native part of the destructor
     * 
     * @param nativeContext
     *            nativeContext
     */
    private static native void nativeDestruct(long nativeContext);

    /**
     * Serializes internal state of native object and returns state data
     * as byte array.
     * @param nativeContext
     *      native context
     * @return array of bytes which represent serialized state of native object
     */
    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * Deserializes internal state of native object from data inside byte array.
     * @param nativeContext
     *      native context
     * @param data
     *      byte array containing previously serialized internal state of native object.
     */
    private static native void nativeDeserialize(long nativeContext, byte[] data);

    /**
     * Takes this recognizer's handle and another recognizer's result context; g calls it only
     * after checking the argument type.
     */
    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);

    public static long o() {
        // Static so that CREATOR can create a native context before any instance exists.
        return nativeConstruct();
    }

    /**
     * The settings below come in getter and setter pairs that read or write one option directly on
     * the native recognizer context, with no copy kept on the Java side.
     */
    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean enabled);

    /**
     * Face, full-document and signature image resolutions are plain ints forwarded unchanged to
     * the native context.
     */
    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int imageDPI);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean enabled);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int imageDPI);

    /**
     * The extension factors are exchanged as one float array in both directions rather than as
     * separate values.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] imageExtensionFactors);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean enabled);

    private static native int signatureImageDpiNativeGet(long nativeContext);

    private static native void signatureImageDpiNativeSet(long nativeContext, int imageDPI);

    /**
     * Glare detection toggle, set and read like the return flags above.
     */
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);
    private static native boolean detectGlareNativeGet(long nativeContext);

    /**
     * Each encode flag pairs with an image whose encoded bytes Result reads through a matching
     * encoded...NativeGet method.
     */
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encode);
    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encode);
    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encode);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    /**
     * Each extract flag pairs with one text or date field that Result reads through its own
     * NativeGet method.
     */
    private static native void extractIssuingAuthorityNativeSet(long nativeContext, boolean shouldExtract);
    private static native boolean extractIssuingAuthorityNativeGet(long nativeContext);

    private static native void extractVehicleCategoriesNativeSet(long nativeContext, boolean shouldExtract);
    private static native boolean extractVehicleCategoriesNativeGet(long nativeContext);

    private static native void extractNameNativeSet(long nativeContext, boolean shouldExtract);
    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void extractFirstNameNativeSet(long nativeContext, boolean shouldExtract);
    private static native boolean extractFirstNameNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean shouldExtract);
    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean shouldExtract);
    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean shouldExtract);
    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    /**
     * Last pair: expiry date extraction, matched by dateOfExpiryNativeGet in Result.
     */
    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean shouldExtract);
    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);
}
