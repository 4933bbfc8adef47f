/*
 * Wraps a native German passport recognizer in the shared Recognizer base class. Each instance
 * holds a handle from nativeConstruct or nativeCopy, and every constructor pairs that handle with
 * a Result built on the context that nativeGetNativeResultContext returns for it. Serialization,
 * consuming another recognizer's result, copying and destruction each forward to one native call,
 * passing field a, and the nested Result class repeats that pattern with its own natives. Both
 * Parcelable creators first obtain a fresh native handle and only then restore from the parcel.
 */
package com.microblink.entities.recognizers.blinkid.germany;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * German Passport recognizer.
 */
public final class GermanyPassportRecognizer extends Recognizer<GermanyPassportRecognizer.Result> {

    // runs before any native method of this class is used
    static {
        NativeLibraryLoader.ensureLoaded();
    }

    public static final Parcelable.Creator<GermanyPassportRecognizer> CREATOR = new Parcelable.Creator<GermanyPassportRecognizer>() {
        @Override
        public GermanyPassportRecognizer createFromParcel(Parcel source) {
            // A brand-new native recognizer is made first, and the parcel goes to the
            // three-argument constructor with that handle, so an unparcelled object never shares a
            // handle with the one that was written.
            return new GermanyPassportRecognizer(source, createNativeHandle());
        }

        @Override
        public GermanyPassportRecognizer[] newArray(int size) {
            // Following the Parcelable contract, this returns an array of the requested size whose
            // elements are all null.
            return new GermanyPassportRecognizer[size];
        }
    };

    /**
     * Returns the nativeConstruct handle without wrapping it; the caller must pass it to a
     * constructor so that a Result gets attached.
     */
    public static long createNativeHandle() {
        return nativeConstruct();
    }

    /**
     * Delegates to the handle constructor with a freshly constructed native recognizer.
     */
    public GermanyPassportRecognizer() {
        this(nativeConstruct());
    }

    /**
     * The Result wraps the context nativeGetNativeResultContext gives for this same handle, not
     * one from Result.nativeConstruct, so the result belongs to this recognizer's native object.
     */
    public GermanyPassportRecognizer(long handle) {
        super(handle, new GermanyPassportRecognizer.Result(nativeGetNativeResultContext(handle)));
    }

    public GermanyPassportRecognizer(Parcel parcel, long handle) {
        // Only the CREATOR uses this; it makes the same handle-to-Result pairing as the
        // single-argument constructor and also passes the parcel to the superclass.
        super(handle, new GermanyPassportRecognizer.Result(nativeGetNativeResultContext(handle)), parcel);
    }

    @Override
    public byte[] i() {
        // Returns the bytes nativeSerialize produces for field a; e below is the counterpart,
        // which feeds a byte array to nativeDeserialize.
        return nativeSerialize(a);
    }

    @Override
    public void e(byte[] serialized) {
        nativeDeserialize(a, serialized);
    }

    @Override
    public void g(Entity entity) {
        // Passing this same object returns without any native call.
        if (this == entity) { return; }
        // Null also fails instanceof, so g(null) throws IllegalArgumentException rather than
        // NullPointerException; passing a HongKongIdFrontRecognizer throws the same way before
        // anything native runs.
        if (!(entity instanceof GermanyPassportRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be GermanyPassportRecognizer");
        }
        // At this point entity is a different GermanyPassportRecognizer, and its b.a is passed as
        // the consumeFromContext argument.
        nativeConsumeResult(a, entity.b.a);
    }

    /**
     * Creates a deep copy of the GermanyPassportRecognizer
     *
     * @return new GermanyPassportRecognizer, which is exact copy of current recognizer
     */
    public GermanyPassportRecognizer clone() {
        // Does not call Object.clone: nativeCopy yields a new handle, and the handle constructor
        // gives that copy its own Result, so the two recognizers share neither handle nor Result.
        return new GermanyPassportRecognizer(nativeCopy(a));
    }

    @Override
    public Entity f_5() {
        // f_5 and k_5 both return clone(), so each gives a new recognizer whose handle is
        // independent of this one.
        return clone();
    }

    @Override
    public Recognizer k_5() {
        return clone();
    }

    @Override
    public void d(long nativeContext) {
        // Destroys whatever context is passed in, which need not be field a.
        nativeDestruct(nativeContext);
    }

    private static native long nativeConstruct();
    private static native void nativeDestruct(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] state);
    private static native byte[] nativeSerialize(long nativeContext);
    private static native long nativeCopy(long nativeContext);
    private static native void nativeConsumeResult(long nativeContext, long consumeFromContext);
    private static native void returnFullDocumentImageNativeSet(long ctx, boolean enabled);
    private static native boolean returnFullDocumentImageNativeGet(long ctx);
    private static native void returnFaceImageNativeSet(long ctx, boolean enabled);
    private static native boolean returnFaceImageNativeGet(long ctx);
    private static native void returnSignatureImageNativeSet(long ctx, boolean enabled);
    private static native boolean returnSignatureImageNativeGet(long ctx);
    private static native void encodeFullDocumentImageNativeSet(long ctx, boolean enabled);
    private static native boolean encodeFullDocumentImageNativeGet(long ctx);
    private static native void encodeFaceImageNativeSet(long ctx, boolean enabled);
    private static native boolean encodeFaceImageNativeGet(long ctx);
    private static native void encodeSignatureImageNativeSet(long ctx, boolean enabled);
    private static native boolean encodeSignatureImageNativeGet(long ctx);
    private static native void fullDocumentImageDpiNativeSet(long ctx, int dpi);
    private static native int fullDocumentImageDpiNativeGet(long ctx);
    private static native void faceImageDpiNativeSet(long ctx, int dpi);
    private static native int faceImageDpiNativeGet(long ctx);
    private static native void signatureImageDpiNativeSet(long ctx, int dpi);
    private static native int signatureImageDpiNativeGet(long ctx);
    private static native void detectGlareNativeSet(long ctx, boolean detectGlare);
    private static native boolean detectGlareNativeGet(long ctx);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long ctx, float[] factors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long ctx);
    private static native void extractGivenNameNativeSet(long ctx, boolean enabled);
    private static native boolean extractGivenNameNativeGet(long ctx);
    private static native void extractSurnameNativeSet(long ctx, boolean enabled);
    private static native boolean extractSurnameNativeGet(long ctx);
    private static native void extractPlaceOfBirthNativeSet(long ctx, boolean enabled);
    private static native boolean extractPlaceOfBirthNativeGet(long ctx);
    private static native void extractAuthorityNativeSet(long ctx, boolean enabled);
    private static native boolean extractAuthorityNativeGet(long ctx);
    private static native void extractNationalityNativeSet(long ctx, boolean enabled);
    private static native boolean extractNationalityNativeGet(long ctx);
    private static native void extractDateOfIssueNativeSet(long ctx, boolean enabled);
    private static native boolean extractDateOfIssueNativeGet(long ctx);

    /**
     * Result has its own nativeConstruct, nativeDestruct, nativeSerialize, nativeDeserialize and
     * nativeCopy, which hide the outer class's methods of the same names, so calls made inside
     * Result never reach the recognizer's natives.
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // Unlike the recognizer's CREATOR, the parcel is not given to a constructor; a
                // standalone Result is built on Result's own new handle and then j receives the
                // parcel.
                Result r = new Result(createNativeHandle());
                r.j(source);
                return r;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        public static long createNativeHandle() {
            // Inside Result this name resolves to Result's own nativeConstruct, not the
            // recognizer's.
            return nativeConstruct();
        }

        /**
         * Wraps a handle it is given, which may be a recognizer's result context, a handle from
         * createNativeHandle or one from nativeCopy.
         */
        public Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public void d(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public byte[] e() {
            // Here e serializes and i deserializes, the reverse of the outer class, where i
            // serializes and e deserializes.
            return nativeSerialize(a);
        }

        @Override
        public void i(byte[] serialized) {
            nativeDeserialize(a, serialized);
        }

        @Override
        public Entity.a_2 f_5() {
            // Returns clone() under the Entity.a_2 type that the override requires.
            return clone();
        }

        public String toString() {
            // Returns a fixed label and includes no values from the native result.
            return "Germany Passport Recognizer";
        }

        private static native long nativeConstruct();
        private static native void nativeDestruct(long ctx);
        private static native byte[] nativeSerialize(long ctx);
        private static native void nativeDeserialize(long ctx, byte[] state);
        private static native long mrzResultNativeGet(long ctx);
        private static native String givenNameNativeGet(long ctx);
        private static native String surnameNativeGet(long ctx);
        private static native String nationalityNativeGet(long ctx);
        private static native String placeOfBirthNativeGet(long ctx);
        private static native String authorityNativeGet(long ctx);
        private static native DateResult dateOfIssueNativeGet(long ctx);
        private static native long fullDocumentImageNativeGet(long ctx);
        private static native long faceImageNativeGet(long ctx);
        private static native long signatureImageNativeGet(long ctx);
        private static native byte[] encodedFullDocumentImageNativeGet(long ctx);
        private static native byte[] encodedFaceImageNativeGet(long ctx);
        private static native byte[] encodedSignatureImageNativeGet(long ctx);
        private static native long nativeCopy(long ctx);

        public Result clone() {
            // The copy comes from Result's own nativeCopy, so it stands alone and is not tied to
            // any recognizer.
            return new Result(nativeCopy(a));
        }

    }

}
