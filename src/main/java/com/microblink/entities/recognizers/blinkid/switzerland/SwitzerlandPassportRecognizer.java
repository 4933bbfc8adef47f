/*
 * Wraps a native Swiss passport recognizer and its result so that the Java side can create, copy,
 * serialize, parcel and merge them. Each instance holds a long handle, nativeContext, to a native
 * object, and each shown operation passes that handle to a static native method. The static block
 * must load the native library before any of those methods run. A recognizer's Result is not
 * allocated on its own: it wraps the result context fetched from the recognizer's native object
 * through Entity.nativeGetNativeResultContext. Both Parcelable creators first allocate a fresh
 * native handle and then fill it from the parcel.
 */
package com.microblink.entities.recognizers.blinkid.switzerland;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * The recognizer's behaviour lives in the native object behind nativeContext, and the Java methods
 * only forward that handle.
 */
public final class SwitzerlandPassportRecognizer extends Recognizer<SwitzerlandPassportRecognizer.Result> {
    /**
     * Releases the native object named by the handle argument. That parameter shadows the
     * nativeContext field, so the method acts on whatever handle the caller passes.
     */
    @Override
    public final void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Overwrites this recognizer's native settings from bytes, which are the counterpart of what
     * serialize returns.
     */
    @Override
    public final void deserialize(byte[] bytes) {
        nativeDeserialize(nativeContext, bytes);
    }

    /**
     * Merges another recognizer's result into this one's native object. Passing the same instance
     * does nothing, and an entity of any other class throws IllegalArgumentException before native
     * code is reached. Only the other entity's result handle is sent, not its recognizer handle.
     */
    @Override
    public final void consumeResultFrom(Entity entity) {
        if (this != entity) {
            if (!(entity instanceof SwitzerlandPassportRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be SwitzerlandPassportRecognizer");
            }
            nativeConsumeResult(nativeContext, entity.result.nativeContext);
        }
    }

    /**
     * Returns the native state as a byte array that deserialize accepts.
     */
    @Override
    public final byte[] serialize() {
        return nativeSerialize(nativeContext);
    }

    /**
     * Builds a copy in two steps: nativeCopy yields a new handle, and the handle constructor then
     * binds a Result to that copy's own result context.
     */
    @Override
    public final SwitzerlandPassportRecognizer clone() {
        return new SwitzerlandPassportRecognizer(nativeCopy(nativeContext));
    }

    /**
     * Both generic copy paths delegate to clone, so every copy made through them goes through
     * nativeCopy.
     */
    @Override
    public final Entity copyEntity() {
        return clone();
    }

    @Override
    public final Recognizer copyRecognizer() {
        return clone();
    }

    // The native library has to be loaded before any native method is used.
    static {
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Allocates a new native recognizer and delegates to the handle constructor.
     */
    public SwitzerlandPassportRecognizer() {
        this(nativeConstruct());
    }

    /**
     * Wraps an existing handle and builds a Result around the result context obtained from that
     * same native recognizer.
     */
    public SwitzerlandPassportRecognizer(long nativeContext) {
        super(nativeContext, new SwitzerlandPassportRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Used when unparcelling. It takes a handle that is already allocated and hands the parcel to
     * the superclass constructor together with the bound Result.
     */
    public SwitzerlandPassportRecognizer(Parcel source, long nativeContext) {
        super(nativeContext, new SwitzerlandPassportRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), source);
    }

    /**
     * Allocates a native recognizer. CREATOR calls this before the parcel constructor runs.
     */
    public static long createRecognizerHandle() {
        return nativeConstruct();
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    private static native void nativeConsumeResult(long apiNativeContext, long back);

    private static native long nativeCopy(final long context);

    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * Each Get/Set pair reads or writes one setting on the native recognizer named by the handle,
     * for example whether a face image is returned and at what DPI.
     */
    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean value);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int value);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean value);

    private static native boolean extractHeightNativeGet(long nativeContext);

    private static native void extractHeightNativeSet(long nativeContext, boolean value);

    private static native boolean extractGivenNameNativeGet(long nativeContext);

    private static native void extractGivenNameNativeSet(long nativeContext, boolean value);

    private static native boolean extractSurnameNativeGet(long nativeContext);

    private static native void extractSurnameNativeSet(long nativeContext, boolean value);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean value);

    private static native boolean extractPassportNumberNativeGet(long nativeContext);

    private static native void extractPassportNumberNativeSet(long nativeContext, boolean value);

    private static native boolean extractAuthorityNativeGet(long nativeContext);

    private static native void extractAuthorityNativeSet(long nativeContext, boolean value);

    private static native boolean extractPlaceOfOriginNativeGet(long nativeContext);

    private static native void extractPlaceOfOriginNativeSet(long nativeContext, boolean value);

    /**
     * Rebuilds a recognizer from a parcel by allocating a fresh native handle first and then
     * running the parcel constructor on it. newArray only sizes the array, so its slots start as
     * null.
     */
    public static final Parcelable.Creator<SwitzerlandPassportRecognizer> CREATOR =  new Parcelable.Creator<SwitzerlandPassportRecognizer>() {
        @Override
        public SwitzerlandPassportRecognizer createFromParcel(Parcel source) {
            return new SwitzerlandPassportRecognizer(source, SwitzerlandPassportRecognizer.createRecognizerHandle());
        }

        @Override
        public SwitzerlandPassportRecognizer[] newArray(int size) {
            return new SwitzerlandPassportRecognizer[size];
        }
    };

    /**
     * These pairs cover the full-document image, its DPI and encoding, glare detection and the
     * image extension factors, which cross the boundary as a float array.
     */
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

    /**
     * The result is also backed only by a native handle. Its getters return strings, DateResult
     * values and, for images and the MRZ result, long values rather than objects.
     */
    public static final class Result extends Recognizer.Result {

        static {
            // CREATOR is a blank final that is assigned once here. It allocates an empty native
            // result, fills it with readFromParcel, and casts it back from the EntityResult type
            // it was held as.
            CREATOR = new Parcelable.Creator<SwitzerlandPassportRecognizer.Result>() {

                @Override
                public Result createFromParcel(Parcel source) {
                    Entity.EntityResult result = new SwitzerlandPassportRecognizer.Result(Result.createResultHandle());
                    result.readFromParcel(source);
                    return (SwitzerlandPassportRecognizer.Result)result;
                }

                @Override
                public SwitzerlandPassportRecognizer.Result[] newArray(int size) {
                    return new SwitzerlandPassportRecognizer.Result[size];
                }
            };
        }

        /**
         * Frees the native result named by the handle argument, which shadows the field.
         */
        @Override
        public final void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public final void deserialize(byte[] bytes) {
            nativeDeserialize(nativeContext, bytes);
        }

        /**
         * Wraps the handle that nativeCopy returns; copyResult below delegates here.
         */
        @Override
        public final SwitzerlandPassportRecognizer.Result clone() {
            return new SwitzerlandPassportRecognizer.Result(nativeCopy(nativeContext));
        }

        @Override
        public final byte[] serialize() {
            return nativeSerialize(nativeContext);
        }

        @Override
        public final Entity.EntityResult copyResult() {
            return clone();
        }

        /**
         * Wraps an existing native result handle, supplied either by the recognizer's constructors
         * or by CREATOR.
         */
        public Result(long context) {
            super(context);
        }

        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);

        private static native long nativeCopy(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Each field getter calls into native code with the result handle, so values are read from
         * the native result at call time.
         */
        private static native String surnameNativeGet(long nativeContext);

        private static native String givenNameNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native String authorityNativeGet(long nativeContext);

        private static native String placeOfOriginNativeGet(long nativeContext);

        private static native String heightNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native String passportNumberNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long mrzResultNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        public static final Parcelable.Creator<Result> CREATOR;

        /**
         * Allocates a standalone native result for CREATOR to fill from a parcel.
         */
        public static long createResultHandle() {
            return nativeConstruct();
        }

        /**
         * Returns a fixed label only, so no recognized field values appear in it.
         */
        @Override
        public String toString() {
            return "Switzerland Passport Recognizer";
        }
    }
}
