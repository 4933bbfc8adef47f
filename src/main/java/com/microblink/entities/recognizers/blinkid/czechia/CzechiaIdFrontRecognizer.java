/*
 * Wraps a native recognizer object in Java, with a nested Result type that wraps a separate native
 * result object; by its declared getters, the result covers a single document side. Each Java
 * method that does work passes a long handle to a static native function. Objects are created by
 * nativeConstruct, cloned by nativeCopy and saved or restored by nativeSerialize and
 * nativeDeserialize, and d releases a handle with nativeDestruct. Unlike the combined recognizer,
 * it implements no combined-result interface, and its Result has no match or side-progress flags.
 */
package com.microblink.entities.recognizers.blinkid.czechia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * The recognizer's Result is built from the native result context of the recognizer's own handle,
 * linking the two native objects.
 */
public final class CzechiaIdFrontRecognizer
        extends Recognizer<CzechiaIdFrontRecognizer.Result> {
    /**
     * Set in the static block only after the native library is loaded, so unparcelling can safely
     * call o().
     */
    public static final Parcelable.Creator<CzechiaIdFrontRecognizer> CREATOR;

    public static final class Result
            extends Recognizer.Result {
        /**
         * Restoring allocates a new native result through m() first and then passes the parcel to
         * j on it; that order is kept for every restored Result.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator() {
            @Override
            public CzechiaIdFrontRecognizer.Result createFromParcel(Parcel parcel) {
                CzechiaIdFrontRecognizer.Result result = new CzechiaIdFrontRecognizer.Result(CzechiaIdFrontRecognizer.Result.m());
                result.j(parcel);
                return result;
            }

            @Override
            public CzechiaIdFrontRecognizer.Result[] newArray(int size) {
                return new CzechiaIdFrontRecognizer.Result[size];
            }
        };

        /**
         * Passes the handle to the superclass without any check of its own.
         */
        public Result(long nativeHandle) {
            super(nativeHandle);
        }

        /**
         * Getters read a single value per call from the native result named by the handle. Images
         * are declared either as encoded byte arrays or as long values.
         */
        private static native DateResult dateOfBirthNativeGet(long nativeHandle);

        private static native DateResult dateOfExpiryNativeGet(long nativeHandle);

        private static native DateResult dateOfIssueNativeGet(long nativeHandle);

        private static native String documentNumberNativeGet(long nativeHandle);

        private static native byte[] encodedFaceImageNativeGet(long nativeHandle);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeHandle);

        private static native byte[] encodedSignatureImageNativeGet(long nativeHandle);

        private static native long faceImageNativeGet(long nativeHandle);

        private static native long fullDocumentImageNativeGet(long nativeHandle);

        private static native String givenNamesNativeGet(long nativeHandle);

        /**
         * A new native result on every call; Result.CREATOR calls it once per restored object.
         */
        public static long m() {
            return nativeConstruct();
        }

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeHandle);

        private static native void nativeDeserialize(long nativeHandle, byte[] data);

        private static native void nativeDestruct(long nativeHandle);

        private static native byte[] nativeSerialize(long nativeHandle);

        private static native String placeOfBirthNativeGet(long nativeHandle);

        private static native String sexNativeGet(long nativeHandle);

        private static native long signatureImageNativeGet(long nativeHandle);

        private static native String surnameNativeGet(long nativeHandle);

        /**
         * Releases the handle it is given, which need not be this object's own.
         */
        @Override
        public final void d(long nativeHandle) {
            nativeDestruct(nativeHandle);
        }

        /**
         * Returns a new clone rather than this object.
         */
        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }

        /**
         * One nativeCopy call per clone, with the returned handle wrapped in a new Result.
         */
        @Override
        public final Result clone() {
            return new Result(nativeCopy(a));
        }

        /**
         * Output of nativeSerialize; i accepts these bytes to restore the state.
         */
        @Override
        public final byte[] e() {
            return nativeSerialize(a);
        }

        /**
         * Hands the bytes to nativeDeserialize unchanged; no format check happens in Java.
         */
        @Override
        public final void i(byte[] data) {
            nativeDeserialize(a, data);
        }

        @Override
        public final String toString() {
            return "Czechia Id Front Recognizer";
        }
    }

    static {
        // Native code must be loaded before CREATOR or any native method is used, so this call
        // comes first.
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator() {

            @Override
            public final Object createFromParcel(Parcel parcel) {
                // A fresh native recognizer from o() receives the parcelled state through the
                // three-argument constructor.
                CzechiaIdFrontRecognizer recognizer = new CzechiaIdFrontRecognizer(parcel, o());
                return recognizer;
            }

            @Override
            public final Object[] newArray(int i) {
                return new CzechiaIdFrontRecognizer[i];
            }
        };
    }

    /**
     * The settings are getter/setter pairs per option, each taking the recognizer handle as an
     * explicit argument.
     */
    private static native boolean detectGlareNativeGet(long nativeHandle);

    private static native void detectGlareNativeSet(long nativeHandle, boolean value);

    private static native boolean encodeFaceImageNativeGet(long nativeHandle);

    private static native void encodeFaceImageNativeSet(long nativeHandle, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeHandle);

    private static native void encodeFullDocumentImageNativeSet(long nativeHandle, boolean value);

    private static native boolean encodeSignatureImageNativeGet(long nativeHandle);

    private static native void encodeSignatureImageNativeSet(long nativeHandle, boolean value);

    private static native boolean extractDateOfBirthNativeGet(long nativeHandle);

    private static native void extractDateOfBirthNativeSet(long nativeHandle, boolean value);

    private static native boolean extractDateOfExpiryNativeGet(long nativeHandle);

    private static native void extractDateOfExpiryNativeSet(long nativeHandle, boolean value);

    private static native boolean extractDateOfIssueNativeGet(long nativeHandle);

    private static native void extractDateOfIssueNativeSet(long nativeHandle, boolean value);

    private static native boolean extractGivenNamesNativeGet(long nativeHandle);

    private static native void extractGivenNamesNativeSet(long nativeHandle, boolean value);

    private static native boolean extractPlaceOfBirthNativeGet(long nativeHandle);

    private static native void extractPlaceOfBirthNativeSet(long nativeHandle, boolean value);

    private static native boolean extractSexNativeGet(long nativeHandle);

    private static native void extractSexNativeSet(long nativeHandle, boolean value);

    private static native boolean extractSurnameNativeGet(long nativeHandle);

    private static native void extractSurnameNativeSet(long nativeHandle, boolean value);

    private static native int faceImageDpiNativeGet(long nativeHandle);

    private static native void faceImageDpiNativeSet(long nativeHandle, int value);

    private static native int fullDocumentImageDpiNativeGet(long nativeHandle);

    private static native void fullDocumentImageDpiNativeSet(long nativeHandle, int value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeHandle);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeHandle, float[] factors);

    private static native long nativeConstruct();

    private static native void nativeConsumeResult(long nativeHandle, long resultHandle);

    private static native long nativeCopy(long nativeHandle);

    private static native void nativeDeserialize(long nativeHandle, byte[] data);

    private static native void nativeDestruct(long nativeHandle);

    private static native byte[] nativeSerialize(long nativeHandle);

    /**
     * Constructs a new native recognizer on each call, giving every unparcelled instance its own
     * handle.
     */
    public static long o() {
        return nativeConstruct();
    }

    private static native boolean returnFaceImageNativeGet(long nativeHandle);

    private static native void returnFaceImageNativeSet(long nativeHandle, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long nativeHandle);

    private static native void returnFullDocumentImageNativeSet(long nativeHandle, boolean value);

    private static native boolean returnSignatureImageNativeGet(long nativeHandle);

    private static native void returnSignatureImageNativeSet(long nativeHandle, boolean value);

    private static native int signatureImageDpiNativeGet(long nativeHandle);

    private static native void signatureImageDpiNativeSet(long nativeHandle, int value);

    /**
     * Allocates a native recognizer and passes its handle to the handle constructor.
     */
    public CzechiaIdFrontRecognizer() {
        this(nativeConstruct());
    }

    public CzechiaIdFrontRecognizer(long nativeHandle) {
        // The Result is bound to this recognizer's result context rather than created through
        // Result.m().
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)));
    }

    public CzechiaIdFrontRecognizer(Parcel parcel, long nativeHandle) {
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)), parcel);
    }

    /**
     * The handle from nativeCopy becomes a new recognizer, which builds its own Result in the
     * handle constructor.
     */
    @Override
    public final CzechiaIdFrontRecognizer clone() {
        return new CzechiaIdFrontRecognizer(nativeCopy(a));
    }

    /**
     * k_5 and f_5 both return a new clone, never this instance.
     */
    @Override
    public final Recognizer k_5() {
        return clone();
    }

    @Override
    public final Entity f_5() {
        return clone();
    }

    @Override
    public final void d(long nativeHandle) {
        nativeDestruct(nativeHandle);
    }

    @Override
    public final void e(byte[] data) {
        nativeDeserialize(a, data);
    }

    /**
     * Merges another recognizer's result into this one. Calling it with this returns at once.
     * Calling it with a different type throws IllegalArgumentException before any native call.
     * Otherwise, this object's a and the other entity's b.a are passed to nativeConsumeResult.
     */
    @Override
    public final void g(Entity entity) {
        if (this != entity) {
            if (!(entity instanceof CzechiaIdFrontRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be CzechiaIdFrontRecognizer");
            }
            nativeConsumeResult(a, entity.b.a);
        }
    }

    /**
     * Produces the bytes that e(byte[]) hands back to nativeDeserialize.
     */
    @Override
    public final byte[] i() {
        return nativeSerialize(a);
    }
}
