/*
 * Wraps a native recognizer object in Java, with a nested Result type that wraps a separate native
 * result object; the declarations show a result carrying front and back document images and a
 * first-side-done flag. Each Java method that does work hands a long handle to a static native
 * function. Objects are created through nativeConstruct, cloned through nativeCopy and saved or
 * restored through the nativeSerialize/nativeDeserialize pair, and d releases a handle through
 * nativeDestruct. The static initializer loads the native library before CREATOR is built. The
 * recognizer also exposes its result through the combined-result interface.
 */
package com.microblink.entities.recognizers.blinkid.czechia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer and Result hold separate native handles; the recognizer's Result is built from
 * Entity.nativeGetNativeResultContext of the recognizer's own handle.
 */
public final class CzechiaCombinedRecognizer extends Recognizer<CzechiaCombinedRecognizer.Result> implements combined.CombinedRecognizer {
    /**
     * Assigned only inside the static block, after NativeLibraryLoader.ensureLoaded, so
     * createFromParcel cannot reach o() before native code is available.
     */
    public static final Parcelable.Creator<CzechiaCombinedRecognizer> CREATOR;

    public static final class Result
            extends Recognizer.Result
            implements combined.CombinedResult {
        /**
         * Restoring takes two steps in a fixed order: construct a fresh native result through m(),
         * then pass the parcel to j on the new object. A parcel is never turned into a Result
         * without first allocating a native object.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator() {
            @Override
            public CzechiaCombinedRecognizer.Result createFromParcel(Parcel parcel) {
                CzechiaCombinedRecognizer.Result result = new CzechiaCombinedRecognizer.Result(CzechiaCombinedRecognizer.Result.m());
                result.j(parcel);
                return result;
            }

            @Override
            public CzechiaCombinedRecognizer.Result[] newArray(int size) {
                return new CzechiaCombinedRecognizer.Result[size];
            }
        };

        /**
         * The handle goes straight to the superclass with no check here, so a zero or reused
         * handle is passed on unchanged.
         */
        public Result(long nativeHandle) {
            super(nativeHandle);
        }

        /**
         * Each getter reads one value per call from the native result named by the handle; nothing
         * is cached on the Java side. By declared type, image fields come back either as encoded
         * byte arrays or as long values.
         */
        private static native String authorityNativeGet(long nativeHandle);

        private static native DateResult dateOfBirthNativeGet(long nativeHandle);

        private static native DateResult dateOfExpiryNativeGet(long nativeHandle);

        private static native DateResult dateOfIssueNativeGet(long nativeHandle);

        private static native byte[] digitalSignatureNativeGet(long nativeHandle);

        private static native long digitalSignatureVersionNativeGet(long nativeHandle);

        private static native boolean documentDataMatchNativeGet(long nativeHandle);

        private static native String documentNumberNativeGet(long nativeHandle);

        private static native byte[] encodedBackFullDocumentImageNativeGet(long nativeHandle);

        private static native byte[] encodedFaceImageNativeGet(long nativeHandle);

        private static native byte[] encodedFrontFullDocumentImageNativeGet(long nativeHandle);

        private static native byte[] encodedSignatureImageNativeGet(long nativeHandle);

        private static native long faceImageNativeGet(long nativeHandle);

        private static native long fullDocumentBackImageNativeGet(long nativeHandle);

        private static native long fullDocumentFrontImageNativeGet(long nativeHandle);

        private static native String givenNamesNativeGet(long nativeHandle);

        /**
         * Every call constructs a new native result, so repeated calls give distinct handles;
         * Result.CREATOR depends on this for each parcel it restores.
         */
        public static long m() {
            return nativeConstruct();
        }

        private static native boolean mrzVerifiedNativeGet(long nativeHandle);

        private static native String nationalityNativeGet(long nativeHandle);

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeHandle);

        private static native void nativeDeserialize(long nativeHandle, byte[] data);

        private static native void nativeDestruct(long nativeHandle);

        private static native byte[] nativeSerialize(long nativeHandle);

        private static native String permanentStayNativeGet(long nativeHandle);

        private static native String personalNumberNativeGet(long nativeHandle);

        private static native String placeOfBirthNativeGet(long nativeHandle);

        private static native boolean scanningFirstSideDoneNativeGet(long nativeHandle);

        private static native String sexNativeGet(long nativeHandle);

        private static native long signatureImageNativeGet(long nativeHandle);

        private static native String surnameNativeGet(long nativeHandle);

        /**
         * Destroys the handle passed in, not necessarily this object's own handle; the caller
         * chooses which one to release.
         */
        @Override
        public final void d(long nativeHandle) {
            nativeDestruct(nativeHandle);
        }

        /**
         * Returns a new Result from clone() rather than this instance.
         */
        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }

        /**
         * Each call makes one nativeCopy call and wraps the returned handle in a new Result built
         * through the one-argument constructor.
         */
        @Override
        public final Result clone() {
            return new Result(nativeCopy(a));
        }

        /**
         * Produces the bytes that i later accepts; the format is whatever nativeSerialize emits,
         * and no Java code reads into it.
         */
        @Override
        public final byte[] e() {
            return nativeSerialize(a);
        }

        /**
         * Hands the bytes unchanged to nativeDeserialize; input that nativeSerialize did not
         * produce is not checked here.
         */
        @Override
        public final void i(byte[] data) {
            nativeDeserialize(a, data);
        }

        /**
         * Queried from native code on every call, so the answer can change as scanning proceeds.
         */
        @Override
        public final boolean isDocumentDataMatch() {
            return documentDataMatchNativeGet(a);
        }

        @Override
        public final boolean isScanningFirstSideDone() {
            return scanningFirstSideDoneNativeGet(a);
        }

        /**
         * A fixed label; no field values appear in it.
         */
        @Override
        public final String toString() {
            return "Czechia Combined Recognizer";
        }
    }

    static {
        // Must run before any native method in this class or in Result is called, and before
        // CREATOR is assigned below.
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator() {

            @Override
            public final Object createFromParcel(Parcel parcel) {
                // Builds a new native recognizer through o() and passes the parcel to the
                // three-argument constructor. The Result that constructor creates is tied to that
                // new handle.
                CzechiaCombinedRecognizer recognizer = new CzechiaCombinedRecognizer(parcel, o());
                return recognizer;
            }

            @Override
            public final Object[] newArray(int i) {
                return new CzechiaCombinedRecognizer[i];
            }
        };
    }

    /**
     * The settings accessors come in pairs, a getter and a setter for the same option, each taking
     * the recognizer handle explicitly because the methods are static.
     */
    private static native boolean detectGlareNativeGet(long nativeHandle);

    private static native void detectGlareNativeSet(long nativeHandle, boolean value);

    private static native boolean encodeFaceImageNativeGet(long nativeHandle);

    private static native void encodeFaceImageNativeSet(long nativeHandle, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeHandle);

    private static native void encodeFullDocumentImageNativeSet(long nativeHandle, boolean value);

    private static native boolean encodeSignatureImageNativeGet(long nativeHandle);

    private static native void encodeSignatureImageNativeSet(long nativeHandle, boolean value);

    private static native boolean extractAuthorityNativeGet(long nativeHandle);

    private static native void extractAuthorityNativeSet(long nativeHandle, boolean value);

    private static native boolean extractDateOfBirthNativeGet(long nativeHandle);

    private static native void extractDateOfBirthNativeSet(long nativeHandle, boolean value);

    private static native boolean extractDateOfExpiryNativeGet(long nativeHandle);

    private static native void extractDateOfExpiryNativeSet(long nativeHandle, boolean value);

    private static native boolean extractDateOfIssueNativeGet(long nativeHandle);

    private static native void extractDateOfIssueNativeSet(long nativeHandle, boolean value);

    private static native boolean extractGivenNamesNativeGet(long nativeHandle);

    private static native void extractGivenNamesNativeSet(long nativeHandle, boolean value);

    private static native boolean extractPermanentStayNativeGet(long nativeHandle);

    private static native void extractPermanentStayNativeSet(long nativeHandle, boolean value);

    private static native boolean extractPersonalNumberNativeGet(long nativeHandle);

    private static native void extractPersonalNumberNativeSet(long nativeHandle, boolean value);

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
     * Each call constructs a new native recognizer; CREATOR uses it so that every unparcelled
     * recognizer gets its own handle.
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

    private static native boolean signResultNativeGet(long nativeHandle);

    private static native void signResultNativeSet(long nativeHandle, boolean value);

    private static native int signatureImageDpiNativeGet(long nativeHandle);

    private static native void signatureImageDpiNativeSet(long nativeHandle, int value);

    /**
     * Delegates to the handle constructor with a freshly constructed native recognizer.
     */
    public CzechiaCombinedRecognizer() {
        this(nativeConstruct());
    }

    public CzechiaCombinedRecognizer(long nativeHandle) {
        // The Result comes from the recognizer's result context rather than from Result.m(), so it
        // is not built as a standalone native result.
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)));
    }

    public CzechiaCombinedRecognizer(Parcel parcel, long nativeHandle) {
        // Same pairing of recognizer and result as the two-argument constructor, with the parcel
        // also passed to the superclass.
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)), parcel);
    }

    @Override
    public final CzechiaCombinedRecognizer clone() {
        // Wraps the handle returned by nativeCopy in a new recognizer, which then gets its own
        // Result through the handle constructor.
        return new CzechiaCombinedRecognizer(nativeCopy(a));
    }

    /**
     * Both this method and f_5 below return a new clone, never this instance.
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
     * Merges another recognizer's result into this one. Passing this is a no-op. Passing another
     * type, for example a CzechiaIdFrontRecognizer, throws IllegalArgumentException before any
     * native call. Otherwise, this object's a and the other entity's b.a go to
     * nativeConsumeResult.
     */
    @Override
    public final void g(Entity entity) {
        if (this != entity) {
            if (!(entity instanceof CzechiaCombinedRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be CzechiaCombinedRecognizer");
            }
            nativeConsumeResult(a, entity.b.a);
        }
    }

    /**
     * Counterpart of e(byte[]): the bytes produced here are what nativeDeserialize expects.
     */
    @Override
    public final byte[] i() {
        return nativeSerialize(a);
    }

    /**
     * Returns b as it is, without copying, so every call yields the same object.
     */
    @Override
    public final combined.CombinedResult getCombinedResult() {
        return b;
    }
}
