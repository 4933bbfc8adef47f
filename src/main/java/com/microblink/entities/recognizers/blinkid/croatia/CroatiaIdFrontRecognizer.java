/*
 * Exposes the same native-backed recognizer and result pairing for the single front side of a
 * document, without the combined interfaces. A native recognizer context comes from
 * nativeConstruct, nativeCopy or createNativeHandle. The matching result context is taken from it
 * and wrapped in the nested Result, whose data lives on the native side. Copies, byte
 * serialization, parcel restore and consuming another recognizer's result are all done through
 * these contexts.
 */
package com.microblink.entities.recognizers.blinkid.croatia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class CroatiaIdFrontRecognizer extends Recognizer<CroatiaIdFrontRecognizer.Result> {
    static {
        // This must run before any native method of this class is called. Java guarantees this by
        // running the static initializer before the class's first use.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Creates an instance of {@link CroatiaIdFrontRecognizer}.
     */
    public CroatiaIdFrontRecognizer() {
        // Allocates a native recognizer context, then builds the Result from it through the long
        // constructor.
        this(nativeConstruct());
    }

    /**
     * CroatiaIdFrontRecognizer recognizer result
     */
    public static final class Result extends Recognizer.Result {
        /**
         * A new native result context is created before the parcel is passed to j, so j always
         * works on a live context. res is created as a Result, so the cast on return succeeds.
         */
        public static final Parcelable.Creator<CroatiaIdFrontRecognizer.Result> CREATOR = new Parcelable.Creator<CroatiaIdFrontRecognizer.Result>() {
            @Override
            public CroatiaIdFrontRecognizer.Result createFromParcel(Parcel source) {
                Entity.a_2 res = new CroatiaIdFrontRecognizer.Result(createNativeHandle());
                res.j(source);
                return (Result) res;
            }

            @Override
            public CroatiaIdFrontRecognizer.Result[] newArray(int size) {
                return new CroatiaIdFrontRecognizer.Result[size];
            }
        };

        @Override
        public final byte[] e() {
            // Passes a to the native serializer and returns the resulting bytes unchanged.
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] data) {
            // Loads data into the native context a. This is the reverse of e on a Result of the
            // same type.
            nativeDeserialize(a, data);
        }

        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        /**
         * Each getter reads one value from a native result context. This Result has one full
         * document image getter and its encoded form, not separate front and back images.
         */
        private static native String firstNameNativeGet(long nativeContext);

        private static native String lastNameNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native String documentNumberNativeGet(long nativeContext);

        private static native String citizenshipNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native boolean dateOfExpiryPermanentNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native boolean documentBilingualNativeGet(long nativeContext);

        /**
         * Takes ownership of nothing new; it only wraps the given native result context.
         */
        public Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Used by the parcel creator to give each restored Result its own native result context.
         */
        public static long createNativeHandle() {
            return nativeConstruct();
        }

        @Override
        public final void d(long nativeContext) {
            // Frees whichever native context is passed in, using the Result-level nativeDestruct.
            nativeDestruct(nativeContext);
        }

        @Override
        public final Result clone() {
            // Produces a native-level copy of a and a new Result around it.
            return new Result(nativeCopy(a));
        }

        @Override
        public final Entity.a_2 f_5() {
            // Returns clone(), giving the Entity.a_2 view a Result copy.
            return clone();
        }

        private static native long nativeCopy(long nativeClass);

        @Override
        public final String toString() {
            // The label is constant and independent of any recognized data.
            return "Croatia Id Front Recognizer";
        }
    }

    public CroatiaIdFrontRecognizer(long nativeContext) {
        // The Result is built from the result context that belongs to nativeContext, so recognizer
        // and result stay tied to one native object.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    // constructor used by the parcelable creator
    public CroatiaIdFrontRecognizer(Parcel in, long nativeObject) {
        // This is reached from CREATOR with a handle from createNativeHandle, and the parcel is
        // forwarded to super.
        super(nativeObject, new Result(nativeGetNativeResultContext(nativeObject)), in);
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native long nativeCopy(long nativeClass);

    /**
     * The first argument is the receiving context, and the second is the source result's context.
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

    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractCitizenshipNativeSet(long nativeContext, boolean extractCitizenship);

    private static native boolean extractCitizenshipNativeGet(long nativeContext);

    /**
     * The image extension factors are passed to and from native code as a float array.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    @Override
    public final void d(long nativeContext) {
        // Uses the recognizer-level nativeDestruct on the given context.
        nativeDestruct(nativeContext);
    }

    @Override
    public final void g(Entity sourceRecognizer) {
        if (this == sourceRecognizer) { // self-consume is disabled
            return;
        }
        if (!(sourceRecognizer instanceof CroatiaIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be CroatiaIdFrontRecognizer");
        }
        // consume from the native context of the source's result
        nativeConsumeResult(a, sourceRecognizer.b.a);
    }

    @Override
    public final byte[] i() {
        // Returns the native serialization of the recognizer's context a.
        return nativeSerialize(a);
    }

    @Override
    public final void e(byte[] data) {
        // Restores the recognizer's native context from bytes, for example bytes produced by i.
        nativeDeserialize(a, data);
    }

    @Override
    public final CroatiaIdFrontRecognizer clone() {
        // The copy goes through the long constructor, so it gets a Result tied to the copied
        // native context and not to this one.
        return new CroatiaIdFrontRecognizer(nativeCopy(a));
    }

    public static long createNativeHandle() {
        // Allocates only a recognizer context. The parcel constructor then derives the Result from
        // it.
        return nativeConstruct();
    }

    @Override
    public final Entity f_5() {
        // Returns a native-level copy for the Entity view.
        return clone();
    }

    @Override
    public final Recognizer k_5() {
        // Returns the same kind of copy as f_5, through the Recognizer return type.
        return clone();
    }

    public static final Parcelable.Creator<CroatiaIdFrontRecognizer> CREATOR = new Parcelable.Creator<CroatiaIdFrontRecognizer>() {
        public CroatiaIdFrontRecognizer createFromParcel(Parcel in) {
            // The native handle is created before the parcel is read, so restoration always starts
            // from a fresh context.
            return new CroatiaIdFrontRecognizer(in, createNativeHandle());
        }

        public CroatiaIdFrontRecognizer[] newArray(int size) {
            return new CroatiaIdFrontRecognizer[size];
        }
    };
}
