/*
 * Wraps a native recognizer, and the native result it produces, behind Java objects that hold only
 * long handles. Every operation is delegated to a static native function keyed by a handle:
 * construction, copying, serialization, deserialization, destruction and merging of results. The
 * recognizer constructors build their Result from the result context that the native side reports
 * for the recognizer's own handle, so the two objects refer to linked native state. The Parcelable
 * creators first allocate a fresh native object and then pass the parcel to inherited code.
 */
package com.microblink.entities.recognizers.blinkid.slovakia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Slovakia Id Front recognizer.
 */
public final class SlovakiaIdFrontRecognizer extends Recognizer<SlovakiaIdFrontRecognizer.Result> {

    // native library has to be loaded before any native method is used
    static {
        // A static initializer, so this runs once, when the class is initialized, which happens
        // before any constructor of this class can execute.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Holds the handle of one native recognition result; each member below forwards that handle to
     * a native function instead of keeping Java-side fields.
     */
    public static final class Result extends Recognizer.Result {

        /**
         * Wraps an existing handle without allocating anything; in the shown code the handle comes
         * from nativeGetNativeResultContext, nativeCopy or m.
         */
        public Result(long nativeHandle) {
            super(nativeHandle);
        }

        // region INTERNAL

        @Override
        public void d(long nativeHandle) { nativeDestruct(nativeHandle); }
        /**
         * Serializes the native result whose handle is in the inherited field a into a byte array;
         * i below is the matching inverse.
         */
        @Override
        public byte[] e() { return nativeSerialize(a); }
        /**
         * Writes byteData into the native object already referenced by a rather than creating a
         * new one, so that handle must be valid before this is called.
         */
        @Override
        public void i(byte[] byteData) { nativeDeserialize(a, byteData); }
        /**
         * Returns a fixed label and does not include any extracted values.
         */
        @Override
        public String toString() { return "Slovakia Id Front Recognizer"; }
        /**
         * nativeCopy returns a different handle with the same native state, and a new Result wraps
         * it, so the clone and the original never share a handle.
         */
        @Override
        public Result clone() { return new Result(nativeCopy(a)); }
        /**
         * Delegates to clone, so callers of this inherited contract also get a Result with its own
         * native handle.
         */
        @Override
        public Entity.a_2 f_5() { return clone(); }
        /**
         * Rebuilds a Result in two steps: m allocates an empty native result, then the inherited j
         * is called with the parcel on that new object.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            public Result createFromParcel(Parcel in) {
                Result object = new Result(Result.m());
                object.j(in);
                return object;
            }

            // Standard Parcelable array factory; every element starts as null.
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
        // endregion
        // region NATIVE METHODS
        private static native String firstNameNativeGet(long handle);
        private static native String lastNameNativeGet(long handle);
        private static native String sexNativeGet(long handle);
        private static native String nationalityNativeGet(long handle);
        private static native DateResult dateOfBirthNativeGet(long handle);
        private static native DateResult dateOfExpiryNativeGet(long handle);
        private static native DateResult dateOfIssueNativeGet(long handle);
        private static native String issuedByNativeGet(long handle);
        private static native String documentNumberNativeGet(long handle);
        private static native String personalNumberNativeGet(long handle);
        private static native byte[] encodedFaceImageNativeGet(long handle);
        private static native long faceImageNativeGet(long handle);
        private static native byte[] encodedFullDocumentImageNativeGet(long handle);
        private static native long fullDocumentImageNativeGet(long handle);
        private static native byte[] encodedSignatureImageNativeGet(long handle);
        private static native long signatureImageNativeGet(long handle);
        // endregion
        // region NATIVE CALLBACKS
        private static native void nativeDestruct(long handle);
        //  serialize result instance to byte data
        private static native byte[] nativeSerialize(long nativeHandle);
        //  deserialize result instance from byte data
        private static native void nativeDeserialize(long nativeHandle, byte[] byteData);
        private static native long nativeCopy(long otherHandle);
        /**
         * Public access to nativeConstruct; the parcel creator above uses it to obtain a handle
         * before the parcel is applied.
         */
        public static long m() {
            return nativeConstruct();
        }
        private static native long nativeConstruct();
        // endregion
    }

    /**
     * Allocates a new native recognizer, then delegates to the handle constructor, which also
     * builds the matching Result.
     */
    public SlovakiaIdFrontRecognizer() {
        this(nativeConstruct());
    }

    /**
     * Creates the Result over the context returned for this same nativeHandle, so no separate
     * native result is constructed here.
     */
    public SlovakiaIdFrontRecognizer(long nativeHandle) {
        super(nativeHandle, new Result(nativeGetNativeResultContext(nativeHandle)));
    }

    /**
     * Used by CREATOR: the handle has just been allocated by o, and the parcel goes to the
     * superclass constructor together with the freshly built Result.
     */
    public SlovakiaIdFrontRecognizer(Parcel in, long nativeRecognizerHandle) {
        super(nativeRecognizerHandle, new Result(nativeGetNativeResultContext(nativeRecognizerHandle)), in);
    }

    // region INTERNAL

    @Override
    public void d(long nativeHandle) { nativeDestruct(nativeHandle); }
    /**
     * Serializes the recognizer's native state referenced by a; e below deserializes bytes back
     * into that same existing handle.
     */
    @Override
    public byte[] i() { return nativeSerialize(a); }
    @Override
    public void e(byte[] byteData) { nativeDeserialize(a, byteData); }
    /**
     * This override and the next both return clone, each typed for a different inherited contract.
     */
    @Override
    public Entity f_5() { return clone(); }
    @Override
    public Recognizer k_5() { return clone(); }
    /**
     * The copy gets a new native handle, and through the handle constructor it also gets a new
     * Result over that copy's result context.
     */
    @Override
    public SlovakiaIdFrontRecognizer clone() { return new SlovakiaIdFrontRecognizer(nativeCopy(a)); }
    /**
     * Moves the result held by another recognizer of the same type into this one through native
     * code.
     */
    @Override
    public void g(Entity recognizer) {
        // Passing this recognizer itself returns at once, so a recognizer never consumes its own
        // result.
        if (this == recognizer) return;
        // instanceof is false for null, so a null argument also ends in this
        // IllegalArgumentException rather than a NullPointerException.
        if (!(recognizer instanceof SlovakiaIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be SlovakiaIdFrontRecognizer");
        }

        // Passes the other recognizer's result handle, read through recognizer.b.a, paired with
        // this recognizer's handle in a.
        nativeConsumeResult(a, recognizer.b.a);
    }
    /**
     * Unparcelling allocates a fresh native recognizer through o and then hands both the parcel
     * and that handle to the parcel constructor.
     */
    public static final Parcelable.Creator<SlovakiaIdFrontRecognizer> CREATOR = new Parcelable.Creator<SlovakiaIdFrontRecognizer>() {
        public SlovakiaIdFrontRecognizer createFromParcel(Parcel in) {
            return new SlovakiaIdFrontRecognizer(in, SlovakiaIdFrontRecognizer.o());
        }

        // Standard Parcelable array factory; elements start as null.
        public SlovakiaIdFrontRecognizer[] newArray(int size) {
            return new SlovakiaIdFrontRecognizer[size];
        }
    };
    // endregion
    // region NATIVE METHODS
    private static native void extractFirstNameNativeSet(long handle, boolean extractFirstName);
    private static native boolean extractFirstNameNativeGet(long handle);
    private static native void extractLastNameNativeSet(long handle, boolean extractLastName);
    private static native boolean extractLastNameNativeGet(long handle);
    private static native void extractSexNativeSet(long handle, boolean extractSex);
    private static native boolean extractSexNativeGet(long handle);
    private static native void extractNationalityNativeSet(long handle, boolean extractNationality);
    private static native boolean extractNationalityNativeGet(long handle);
    private static native void extractDateOfBirthNativeSet(long handle, boolean extractDateOfBirth);
    private static native boolean extractDateOfBirthNativeGet(long handle);
    private static native void extractDateOfExpiryNativeSet(long handle, boolean extractDateOfExpiry);
    private static native boolean extractDateOfExpiryNativeGet(long handle);
    private static native void extractDateOfIssueNativeSet(long handle, boolean extractDateOfIssue);
    private static native boolean extractDateOfIssueNativeGet(long handle);
    private static native void extractIssuedByNativeSet(long handle, boolean extractIssuedBy);
    private static native boolean extractIssuedByNativeGet(long handle);
    private static native void extractDocumentNumberNativeSet(long handle, boolean extractDocumentNumber);
    private static native boolean extractDocumentNumberNativeGet(long handle);
    private static native void detectGlareNativeSet(long handle, boolean detectGlare);
    private static native boolean detectGlareNativeGet(long handle);
    private static native void encodeFaceImageNativeSet(long handle, boolean encodeFaceImage);
    private static native boolean encodeFaceImageNativeGet(long handle);
    /**
     * DPI settings are plain ints passed straight to native code; no range check is done on the
     * Java side.
     */
    private static native void faceImageDpiNativeSet(long handle, int faceImageDpi);
    private static native int faceImageDpiNativeGet(long handle);
    private static native void encodeFullDocumentImageNativeSet(long handle, boolean encodeFullDocumentImage);
    private static native boolean encodeFullDocumentImageNativeGet(long handle);
    private static native void fullDocumentImageDpiNativeSet(long handle, int fullDocumentImageDpi);
    private static native int fullDocumentImageDpiNativeGet(long handle);
    /**
     * The extension factors cross the native boundary as a float array, and the getter returns a
     * float array as well.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long handle, float[] fullDocumentImageExtensionFactors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long handle);
    private static native void encodeSignatureImageNativeSet(long handle, boolean encodeSignatureImage);
    private static native boolean encodeSignatureImageNativeGet(long handle);
    private static native void signatureImageDpiNativeSet(long handle, int signatureImageDpi);
    private static native int signatureImageDpiNativeGet(long handle);
    private static native void returnFaceImageNativeSet(long handle, boolean returnFaceImage);
    private static native boolean returnFaceImageNativeGet(long handle);
    private static native void returnFullDocumentImageNativeSet(long handle, boolean returnFullDocumentImage);
    private static native boolean returnFullDocumentImageNativeGet(long handle);
    private static native void returnSignatureImageNativeSet(long handle, boolean returnSignatureImage);
    private static native boolean returnSignatureImageNativeGet(long handle);
    /**
     * Public access to nativeConstruct; CREATOR uses it to get a recognizer handle before the
     * parcel state is applied.
     */
    public static long o() {
        return nativeConstruct();
    }
    // endregion
    // region NATIVE CALLBACKS
    //  construct recognizer and return it's native handle to java layer
    private static native long nativeConstruct();
    //  destruct recognizer at native handle
    private static native void nativeDestruct(long nativeHandle);
    //  serialize recognizer instance to byte data
    private static native byte[] nativeSerialize(long nativeHandle);
    //  deserialize recognizer instance from byte data
    private static native void nativeDeserialize(long nativeHandle, byte[] byteData);
    //  create a new native handle with same native internal state as is one at given handle
    private static native long nativeCopy(long nativeHandle);
    //  move the result of the given result handle into the recognizer at native handle
    private static native void nativeConsumeResult(long nativeHandle, long resultHandle);
    // endregion
}
