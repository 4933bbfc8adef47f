/*
 * Wraps a native recognizer for one side of a document, together with its result, so Java code can
 * create, copy, parcel, serialize and merge it. A recognizer starts from a long given by
 * nativeConstruct, by nativeCopy in clone, or by newNativeRecognizer when CREATOR reads a Parcel,
 * and its Result is bound to the long that nativeGetNativeResultContext returns for that value.
 * Native settings cover face, signature and full-document image DPI; extraction of names, sex,
 * nationality and expiry date; returning and encoding the three images; glare detection; and
 * extension factors.
 */
package com.microblink.entities.recognizers.blinkid.slovenia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Front-Side scanning recognizer for Slovenia ID card. This recognizer can be used to scan only
 * front side of Slovenian ID cards.
 */
public final class SloveniaIdFrontRecognizer extends Recognizer<SloveniaIdFrontRecognizer.Result> {

    static {
        // Runs once when the class is initialized, so the loader is called before any constructor
        // or native method of this class runs.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Used by CREATOR: the parcel goes to the superclass constructor, and the Result is bound to
     * the result context read for ptr.
     */
    public SloveniaIdFrontRecognizer(Parcel parcel, long ptr) {
        super(ptr, new Result(nativeGetNativeResultContext(ptr)), parcel);
    }

    /**
     * Both the no-argument constructor and clone reach this constructor, each with a freshly
     * obtained long.
     */
    public SloveniaIdFrontRecognizer(long ptr) {
        super(ptr, new Result(Entity.nativeGetNativeResultContext(ptr)));
    }

    /**
     * Creates a new SloveniaIdFrontRecognizer
     */
    public SloveniaIdFrontRecognizer() {
        // The native object must exist first, since its long is what the result context is read
        // from.
        this(nativeConstruct());
    }

    @Override
    public final SloveniaIdFrontRecognizer clone() {
        // Copies through nativeCopy and the long constructor, so the copy has its own Result
        // object rather than sharing this one's.
        return new SloveniaIdFrontRecognizer(nativeCopy(a));
    }

    public static long newNativeRecognizer() {
        // Static so CREATOR can allocate the native object before any instance exists.
        return nativeConstruct();
    }

    @Override
    public final void g(Entity e) {
        // Merging a recognizer with itself is a no-op and makes no native call.
        if (this != e) {
            // Other entity types get IllegalArgumentException here, before the cast below could
            // throw.
            if (!(e instanceof SloveniaIdFrontRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be SloveniaIdFrontRecognizer");
            }
            // Takes the a of e's Result, not of e itself, and pairs it with this recognizer's a.
            nativeConsumeResult(a, ((Result) e.b).a);
        }
    }

    @Override
    public final void e(byte[] bytes) {
        // Passes the bytes to nativeDeserialize with no Java-side checks; the bytes from i are the
        // matching form.
        nativeDeserialize(a, bytes);
    }

    @Override
    public final byte[] i() {
        // Returns the output of nativeSerialize for a unchanged.
        return nativeSerialize(a);
    }

    @Override
    public final void d(long ptr) {
        // Destroys the long passed in rather than a, so the caller chooses which native object
        // goes.
        nativeDestruct(ptr);
    }

    @Override
    public final Recognizer k_5() {
        // k_5 and f_5 both return clone(), so every call makes a separate native copy.
        return clone();
    }

    @Override
    public final Entity f_5() {
        return clone();
    }

    private static native long nativeConstruct();

    private static native long nativeCopy(long ptr);

    private static native void nativeDeserialize(long ptr, byte[] array);

    private static native byte[] nativeSerialize(long ptr);

    private static native void nativeConsumeResult(long ptr, long subRecognizerPtr);

    private static native void nativeDestruct(long ptr);

    /**
     * Settings are native get/set pairs on the same long: three int DPI values, a set of booleans,
     * and a float array for the extension factors.
     */
    private static native void faceImageDpiNativeSet(long ptr, int value);

    private static native int faceImageDpiNativeGet(long ptr);

    private static native void fullDocumentImageDpiNativeSet(long ptr, int value);

    private static native int fullDocumentImageDpiNativeGet(long ptr);

    private static native void signatureImageDpiNativeSet(long ptr, int value);

    private static native int signatureImageDpiNativeGet(long ptr);

    private static native void extractGivenNamesNativeSet(long ptr, boolean value);

    private static native boolean extractGivenNamesNativeGet(long ptr);

    private static native void extractSurnameNativeSet(long ptr, boolean value);

    private static native boolean extractSurnameNativeGet(long ptr);

    private static native void extractSexNativeSet(long ptr, boolean value);

    private static native boolean extractSexNativeGet(long ptr);

    private static native void extractNationalityNativeSet(long ptr, boolean value);

    private static native boolean extractNationalityNativeGet(long ptr);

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

    private static native void detectGlareNativeSet(long ptr, boolean value);

    private static native boolean detectGlareNativeGet(long ptr);

    /**
     * The extension factors move as one float[] each way, not as separate values.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long ptr, float[] array);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long ptr);

    /**
     * Builds the native object before calling the parcel constructor with it.
     */
    public static final Parcelable.Creator<SloveniaIdFrontRecognizer> CREATOR = new Parcelable.Creator<SloveniaIdFrontRecognizer>() {
        @Override
        public SloveniaIdFrontRecognizer createFromParcel(Parcel in) {
            return new SloveniaIdFrontRecognizer(in, newNativeRecognizer());
        }

        @Override
        public SloveniaIdFrontRecognizer[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new SloveniaIdFrontRecognizer[size];
        }
    };

    /**
     * Result of {@link SloveniaIdFrontRecognizer}.
     */
    public static final class Result extends Recognizer.Result {

        /**
         * Takes the long as given; the recognizer constructors pass a result context, while
         * CREATOR and clone pass longs from nativeConstruct and nativeCopy.
         */
        public Result(long ptr) {
            super(ptr);
        }

        public static long newNativeResult() {
            return nativeConstruct();
        }

        @Override
        public final String toString() {
            // A fixed label that ignores the scanned content.
            return "Slovenia Id Front Recognizer";
        }

        @Override
        public final byte[] e() {
            // In Result, e serializes and i deserializes, the reverse of the recognizer's methods
            // with the same names.
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] bytes) {
            nativeDeserialize(a, bytes);
        }

        @Override
        public final void d(long ptr) {
            // Frees the given long rather than a.
            nativeDestruct(ptr);
        }

        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // A native result is allocated before the parcel is handed to the inherited j, so
                // j acts on an existing object.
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
            // The copy wraps the long from nativeCopy, not a.
            return new Result(nativeCopy(a));
        }

        private static native void nativeDestruct(long ptr);

        private static native long nativeConstruct();

        private static native long nativeCopy(long ptr);

        private static native void nativeDeserialize(long ptr, byte[] data);

        private static native byte[] nativeSerialize(long ptr);

        /**
         * Field readers return strings, DateResult objects, a boolean for a permanent expiry, and
         * for the three images either a long each or a byte[] for the encoded forms.
         */
        private static native String givenNamesNativeGet(long ptr);

        private static native String surnameNativeGet(long ptr);

        private static native String sexNativeGet(long ptr);

        private static native String nationalityNativeGet(long ptr);

        private static native DateResult dateOfBirthNativeGet(long ptr);

        private static native DateResult dateOfExpiryNativeGet(long ptr);

        private static native boolean dateOfExpiryPermanentNativeGet(long ptr);

        private static native long faceImageNativeGet(long ptr);

        private static native long signatureImageNativeGet(long ptr);

        private static native long fullDocumentImageNativeGet(long ptr);

        private static native byte[] encodedFaceImageNativeGet(long ptr);

        private static native byte[] encodedSignatureImageNativeGet(long ptr);

        private static native byte[] encodedFullDocumentImageNativeGet(long ptr);

    }

}
