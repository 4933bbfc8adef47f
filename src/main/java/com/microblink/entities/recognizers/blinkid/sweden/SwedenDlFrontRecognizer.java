package com.microblink.entities.recognizers.blinkid.sweden;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer that is able to perform scan of front side of Swedish driver's licence
 */
public final class SwedenDlFrontRecognizer extends Recognizer<SwedenDlFrontRecognizer.Result> { static { NativeLibraryLoader.ensureLoaded(); }


    /**
     * Result for Sweden Dl Front Recognizer
     */
    public static final class Result extends Recognizer.Result {

        public Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public final String toString() {
            return "Sweden Dl Front Recognizer";
        }

        /**
         * Creates a copy of this result object which has the same internal state.
         *
         * @return a deep copy of this result object.
         */
        @Override
        public final SwedenDlFrontRecognizer.Result clone() {
            // The native copy yields a new handle, so the clone and this result are backed by
            // separate native instances.
            long nativeHandle = Result.nativeCopy(this.nativeHandle);
            return new SwedenDlFrontRecognizer.Result(nativeHandle);
        }

        @Override
        public final Entity.EntityResult cloneAsResult() {
            // Delegates to clone(), so the copy has its own native result.
            return clone();
        }

        /**
         * Serializes this result into a byte array.
         * @return byte array representing this result.
         */
        @Override
        public final byte[] serialize() {
            return nativeSerialize(nativeHandle);
        }

        /**
         * Updates this result to mirror the state of the result <code>bytes</code> object
         * represents.
         * @param bytes byte array to deserialize
         */
        @Override
        public final void deserialize(final byte[] bytes) {
            // Overwrites the state behind the existing handle in place; no new native instance is
            // created.
            nativeDeserialize(nativeHandle, bytes);
        }

        /**
         * This method is responsible for creating native result instance.
         * @return
         *   handle to the native recognizer result instance.
         */
        public static long newNativeHandle() {
            // Same native constructor used by CREATOR before the parcel is read.
            return Result.nativeConstruct();
        }

        /**
         * This method is responsible for disposing native result resources.
         * @param nativeHandle
         *   pointer to the native result structure
         */
        @Override
        public final void destruct(long nativeHandle) {
            // Releases the native result behind the given handle; the handle must not be used
            // afterwards.
            Result.nativeDestruct(nativeHandle);
        }

        /**
         * All result accessors take the raw native handle; the Java object only carries that
         * handle.
         */
        private native static long nativeConstruct();
        private native static long nativeCopy(long nativeHandle);
        private native static void nativeDestruct(long nativeHandle);
        private native static byte[] nativeSerialize(long nativeHandle);
        private native static void nativeDeserialize(long nativeHandle, byte[] bytes);
        private native static long signatureImageNativeGet(long nativeHandle);
        private native static byte[] encodedSignatureImageNativeGet(long nativeHandle);
        private native static long faceImageNativeGet(long nativeHandle);
        private native static byte[] encodedFaceImageNativeGet(long nativeHandle);
        private native static long fullDocumentImageNativeGet(long nativeHandle);
        private native static byte[] encodedFullDocumentImageNativeGet(long nativeHandle);
        private native static String licenceCategoriesNativeGet(long nativeHandle);
        private native static String licenceNumberNativeGet(long nativeHandle);
        private native static String issuingAgencyNativeGet(long nativeHandle);
        private native static String referenceNumberNativeGet(long nativeHandle);
        private native static DateResult dateOfIssueNativeGet(long nativeHandle);
        private native static DateResult dateOfExpiryNativeGet(long nativeHandle);
        private native static String nameNativeGet(long nativeHandle);
        private native static String surnameNativeGet(long nativeHandle);
        private native static DateResult dateOfBirthNativeGet(long nativeHandle);

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(final Parcel in) {
                // A fresh native result is created first, so readFromParcel has an instance to
                // fill. A result created here is separate from any recognizer's result context.
                final Result result = new Result(Result.newNativeHandle());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(final int size) {
                // Elements start as null; CREATOR fills them through createFromParcel.
                return new Result[size];
            }
        };
    }

    /**
     * Creates a new SwedenDlFrontRecognizer object.
     */
    public SwedenDlFrontRecognizer() {
        // Every recognizer built this way owns a newly constructed native instance.
        this(nativeConstruct());
    }

    /**
     * Creates SwedenDlFrontRecognizer object wrapping the given native recognizer.
     *
     * @param nativeHandle handle to the native recognizer instance
     */
    public SwedenDlFrontRecognizer(final long nativeHandle) {
        // The Result wraps the native result context obtained from this recognizer's handle, not a
        // separately constructed result, so it reflects what this recognizer produces.
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)));
    }

    /**
     * This method is responsible for creating native recognizer instance.
     *
     * @return handle to the native recognizer instance.
     */
    public static long newNativeHandle() {
        // Same native constructor as the no-argument constructor, exposed so callers such as
        // CREATOR can obtain a handle first.
        return SwedenDlFrontRecognizer.nativeConstruct();
    }

    /**
     * This method is responsible for disposing native recognizer resources.
     *
     * @param nativeHandle pointer to the native recognizer structure
     */
    @Override
    public final void destruct(final long nativeHandle) {
        // Releases the native recognizer behind the given handle; the handle must not be used
        // afterwards.
        SwedenDlFrontRecognizer.nativeDestruct(nativeHandle);
    }

    /**
     * Tells the recognizer to consume the result from the other recognizer. If the other recognizer is of incompatible type, an <code>IllegalArgumentException</code> will be thrown. This method can be used to clone a recognizer by consuming the result of the recognizer being cloned.
     * @param otherEntity entity to get the result data from
     */
    @Override
    public final void consumeResult(final Entity otherEntity) {
        // Consuming its own result is a no-op, so the type check and native copy are skipped. A
        // null argument fails the instanceof test and throws IllegalArgumentException.
        if (this != otherEntity) {
            if (!(otherEntity instanceof SwedenDlFrontRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be SwedenDlFrontRecognizer");
            }
            // The second argument is the other recognizer's result handle, not its recognizer
            // handle, so only result data is transferred.
            nativeConsumeResult(nativeHandle, otherEntity.result.nativeHandle);
        }
    }

    /**
     * Enables deep clone operation on SwedenDlFrontRecognizer object.
     * @return exact replica of the current SwedenDlFrontRecognizer object
     */
    @Override
    public final SwedenDlFrontRecognizer clone() {
        // The native recognizer is copied first, and the clone's Result is then taken from the
        // copy's own result context, not shared with this one.
        long newNativeHandle = nativeCopy(nativeHandle);
        return new SwedenDlFrontRecognizer(newNativeHandle);
    }
    /**
     * Serializes this recognizer into a byte array.
     * @return byte array representing this recognizer.
     */
    @Override
    public final byte[] serialize() {
        return nativeSerialize(nativeHandle);
    }

    /**
     * Updates this recognizer to mirror the state of the recognizer <code>bytes</code> object
     * represents.
     * @param bytes byte array to deserialize
     */
    @Override
    public final void deserialize(final byte[] bytes) {
        // Overwrites the state behind the existing handle in place; no new native instance is
        // created.
        nativeDeserialize(nativeHandle, bytes);
    }

    @Override
    public final Entity cloneAsEntity() {
        // Delegates to clone(), so the copy has its own native recognizer.
        return clone();
    }

    @Override
    public final Recognizer cloneAsRecognizer() {
        // Delegates to clone(), so the copy has its own native recognizer.
        return clone();
    }

    /**
     * These bind to the library loaded in the class's static initializer, which runs before any of
     * them can be called.
     */
    private native static long nativeConstruct();
    private native static long nativeCopy(long nativeHandle);
    private native static void nativeDestruct(long nativeHandle);
    private native static void nativeConsumeResult(long swedenDlFrontRecognizer1handle, long swedenDlFrontRecognizer2handle);
    private native static byte[] nativeSerialize(long nativeHandle);
    private native static void nativeDeserialize(long nativeHandle, byte[] bytes);
    private native static void detectGlareNativeSet(long nativeHandle, boolean detectGlare);
    private native static boolean detectGlareNativeGet(long nativeHandle);
    private native static void extractDateOfBirthNativeSet(long nativeHandle, boolean extractDob);
    private native static boolean extractDateOfBirthNativeGet(long nativeHandle);
    private native static void extractDateOfExpiryNativeSet(long nativeHandle, boolean extractDoe);
    private native static boolean extractDateOfExpiryNativeGet(long nativeHandle);
    private native static void extractDateOfIssueNativeSet(long nativeHandle, boolean extractDoi);
    private native static boolean extractDateOfIssueNativeGet(long nativeHandle);
    private native static void extractIssuingAgencyNativeSet(long nativeHandle, boolean extractIssuer);
    private native static boolean extractIssuingAgencyNativeGet(long nativeHandle);
    private native static void extractLicenceCategoriesNativeSet(long nativeHandle, boolean extractLicenceCategories);
    private native static boolean extractLicenceCategoriesNativeGet(long nativeHandle);
    private native static void extractNameNativeSet(long nativeHandle, boolean extractName);
    private native static boolean extractNameNativeGet(long nativeHandle);
    private native static void extractReferenceNumberNativeSet(long nativeHandle, boolean extractRefNum);
    private native static boolean extractReferenceNumberNativeGet(long nativeHandle);
    private native static void extractSurnameNativeSet(long nativeHandle, boolean extractSurname);
    private native static boolean extractSurnameNativeGet(long nativeHandle);
    private native static void encodeSignatureImageNativeSet(long nativeHandle, boolean encodeSignatureImage);
    private native static boolean encodeSignatureImageNativeGet(long nativeHandle);
    private native static void signatureImageDpiNativeSet(long nativeHandle, int signatureImageDpi);
    private native static int signatureImageDpiNativeGet(long nativeHandle);
    private native static void returnSignatureImageNativeSet(long nativeHandle, boolean returnSignatureImage);
    private native static boolean returnSignatureImageNativeGet(long nativeHandle);
    private native static void encodeFaceImageNativeSet(long nativeHandle, boolean encodeFaceImage);
    private native static boolean encodeFaceImageNativeGet(long nativeHandle);
    private native static void faceImageDpiNativeSet(long nativeHandle, int faceImageDpi);
    private native static int faceImageDpiNativeGet(long nativeHandle);
    private native static void returnFaceImageNativeSet(long nativeHandle, boolean returnFaceImage);
    private native static boolean returnFaceImageNativeGet(long nativeHandle);
    private native static void encodeFullDocumentImageNativeSet(long nativeHandle, boolean encodeFullDocumentImage);
    private native static boolean encodeFullDocumentImageNativeGet(long nativeHandle);
    private native static void fullDocumentImageDpiNativeSet(long nativeHandle, int fullDocumentImageDpi);
    private native static int fullDocumentImageDpiNativeGet(long nativeHandle);
    private native static void fullDocumentImageExtensionFactorsNativeSet(long nativeHandle, float[] fullDocumentImageExtensionFactors);
    private native static float[] fullDocumentImageExtensionFactorsNativeGet(long nativeHandle);
    private native static void returnFullDocumentImageNativeSet(long nativeHandle, boolean returnFullDocumentImage);
    private native static boolean returnFullDocumentImageNativeGet(long nativeHandle);

    public static final Parcelable.Creator<SwedenDlFrontRecognizer> CREATOR = new Parcelable.Creator<SwedenDlFrontRecognizer>() {
        @Override
        public SwedenDlFrontRecognizer createFromParcel(final Parcel in) {
            // A new native recognizer is created before the parcel is read, so the restored state
            // has an instance to be written into.
            return new SwedenDlFrontRecognizer(in, SwedenDlFrontRecognizer.newNativeHandle());
        }

        @Override
        public SwedenDlFrontRecognizer[] newArray(final int size) {
            // Elements start as null; CREATOR fills them through createFromParcel.
            return new SwedenDlFrontRecognizer[size];
        }
    };

    /**
     * Internal- Creates SwedenDlFrontRecognizer object by reading the &quot;state&quot; from the <code>receivedParcel</code>. Invoked from the <code>CREATOR</code> instance.
     * @param receivedParcel the parcel containing the &quot;state&quot; data
     * @param recognizerNativeHandle native handle to the recognizer object
     */
    public SwedenDlFrontRecognizer(final Parcel receivedParcel, long recognizerNativeHandle) {
        // Same wiring as the handle constructor, but the superclass also restores state from the
        // parcel into the freshly created native recognizer.
        super(recognizerNativeHandle, new Result(Entity.nativeGetNativeResultContext(recognizerNativeHandle)), receivedParcel);
    }
}
