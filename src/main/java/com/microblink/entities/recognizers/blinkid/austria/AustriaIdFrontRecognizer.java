/*
 * Wraps a natively implemented ID-front recognizer and its result as Java objects that each hold a
 * long handle to native memory. Copying, serializing settings or results, merging results and
 * freeing are each forwarded to a static native method that takes that handle. The recognizer
 * builds its Result from the native result context that Entity reports for the recognizer's own
 * handle. Both classes are Parcelable: unparceling first allocates a fresh native handle and then
 * applies the parcel data to it.
 */
package com.microblink.entities.recognizers.blinkid.austria;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class AustriaIdFrontRecognizer extends Recognizer<AustriaIdFrontRecognizer.Result> {
    public static final Parcelable.Creator<AustriaIdFrontRecognizer> CREATOR;

    static {
        // Must run before any native method of this class is used
        NativeLibraryLoader.ensureLoaded();
        // Unparceling allocates a new native recognizer through createNativeHandle. It then passes
        // that handle, together with the parcel, to the (Parcel, long) constructor.
        CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                return new AustriaIdFrontRecognizer(parcel, AustriaIdFrontRecognizer.createNativeHandle());
            }

            @Override
            public final Object[] newArray(int size) {
                return new AustriaIdFrontRecognizer[size];
            }
        };
    }

    /**
     * Creates a brand-new native recognizer. The handle returned by nativeConstruct belongs to
     * this instance, and destroyNative releases it.
     */
    public AustriaIdFrontRecognizer() {
        this(nativeConstruct());
    }

    /**
     * Wraps an existing native handle. The Result is created from the result context of this same
     * handle, so the result is tied to this recognizer's native object.
     */
    public AustriaIdFrontRecognizer(long nativeHandle) {
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)));
    }

    public AustriaIdFrontRecognizer(Parcel parcel, long nativeHandle) {
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)), parcel);
    }

    /**
     * Delegates to clone. The copy is therefore a separate native object made by nativeCopy, not a
     * second wrapper around this handle.
     */
    @Override
    public final Entity copyEntity() {
        return clone();
    }

    /**
     * Same as copyEntity: returns an independent clone rather than sharing this handle.
     */
    @Override
    public final Recognizer copyRecognizer() {
        return clone();
    }

    /**
     * Replaces the native settings from a byte array, in the form that serializeSettings produces.
     */
    @Override
    public final void deserializeSettings(byte[] data) {
        nativeDeserialize(this.nativeHandle, data);
    }

    /**
     * Merges another recognizer's result into this one on the native side. Passing this same
     * object does nothing, and any other type throws IllegalArgumentException. The other entity's
     * result handle is passed, not its recognizer handle.
     */
    @Override
    public final void consumeResultFrom(Entity entity) {
        if (this != entity) {
            if (entity instanceof AustriaIdFrontRecognizer) {
                nativeConsumeResult(this.nativeHandle, entity.result.nativeHandle);
                return;
            }
            throw new IllegalArgumentException("Parameter type has to be AustriaIdFrontRecognizer");
        }
    }

    @Override
    public final byte[] serializeSettings() {
        return nativeSerialize(this.nativeHandle);
    }

    /**
     * nativeCopy duplicates the native state. The long constructor then gives the copy its own
     * Result, built from the new handle.
     */
    @Override
    public final AustriaIdFrontRecognizer clone() {
        return new AustriaIdFrontRecognizer(nativeCopy(this.nativeHandle));
    }

    /**
     * Allocates a native recognizer without wrapping it. The Parcelable CREATOR calls this before
     * constructing from a parcel.
     */
    public static long createNativeHandle() {
        return nativeConstruct();
    }

    /**
     * Frees the given native handle. After this call, the handle must not be passed to any other
     * native method.
     */
    @Override
    public final void destroyNative(long handle) {
        nativeDestruct(handle);
    }

    private static native long nativeConstruct();

    private static native void nativeConsumeResult(long handle, long resultHandle);

    private static native long nativeCopy(long handle);

    private static native void nativeDeserialize(long handle, byte[] data);

    private static native void nativeDestruct(long handle);

    private static native byte[] nativeSerialize(long handle);

    /**
     * Each getter and setter pair below reads or writes one option on the native recognizer
     * identified by handle.
     */
    private static native boolean detectGlareNativeGet(long handle);

    private static native void detectGlareNativeSet(long handle, boolean value);

    private static native boolean encodeFaceImageNativeGet(long handle);

    private static native void encodeFaceImageNativeSet(long handle, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long handle);

    private static native void encodeFullDocumentImageNativeSet(long handle, boolean value);

    private static native boolean encodeSignatureImageNativeGet(long handle);

    private static native void encodeSignatureImageNativeSet(long handle, boolean value);

    private static native boolean extractDateOfBirthNativeGet(long handle);

    private static native void extractDateOfBirthNativeSet(long handle, boolean value);

    private static native boolean extractGivenNameNativeGet(long handle);

    private static native void extractGivenNameNativeSet(long handle, boolean value);

    private static native boolean extractSexNativeGet(long handle);

    private static native void extractSexNativeSet(long handle, boolean value);

    private static native boolean extractSurnameNativeGet(long handle);

    private static native void extractSurnameNativeSet(long handle, boolean value);

    private static native int faceImageDpiNativeGet(long handle);

    private static native void faceImageDpiNativeSet(long handle, int value);

    private static native int fullDocumentImageDpiNativeGet(long handle);

    private static native void fullDocumentImageDpiNativeSet(long handle, int value);

    /**
     * Extension factors cross into native code as a plain float array.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long handle);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long handle, float[] factors);

    private static native boolean returnFaceImageNativeGet(long handle);

    private static native void returnFaceImageNativeSet(long handle, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long handle);

    private static native void returnFullDocumentImageNativeSet(long handle, boolean value);

    private static native boolean returnSignatureImageNativeGet(long handle);

    private static native void returnSignatureImageNativeSet(long handle, boolean value);

    private static native int signatureImageDpiNativeGet(long handle);

    private static native void signatureImageDpiNativeSet(long handle, int value);

    /**
     * Holds the outcome of recognition behind a native result handle, with its fields read through
     * native getters.
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result {
        /**
         * Unlike the recognizer's CREATOR, this one wraps a newly allocated native result first.
         * It then calls readFromParcel on that result to restore the parceled data.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Entity.EntityResult result = new Result(Result.createNativeHandle());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public final Object[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public final void destroyNativeResult(long handle) {
            nativeDestruct(handle);
        }

        @Override
        public final Entity.EntityResult copyResult() {
            return clone();
        }

        public Result(long nativeHandle) {
            super(nativeHandle);
        }

        public static long createNativeHandle() {
            return nativeConstruct();
        }

        /**
         * Returns a fixed label that contains none of the recognized field values.
         */
        @Override
        public final String toString() {
            return "Austria Id Front Recognizer";
        }

        private static native long nativeConstruct();

        private static native long nativeCopy(long handle);

        private static native void nativeDeserialize(long handle, byte[] data);

        private static native void nativeDestruct(long handle);

        private static native byte[] nativeSerialize(long handle);

        /**
         * Text fields come back as String and the date of birth as DateResult. Encoded images come
         * back as byte arrays, while the plain image getters return long values.
         */
        private static native String documentNumberNativeGet(long handle);

        private static native byte[] encodedFaceImageNativeGet(long handle);

        private static native byte[] encodedFullDocumentImageNativeGet(long handle);

        private static native byte[] encodedSignatureImageNativeGet(long handle);

        private static native DateResult dateOfBirthNativeGet(long handle);

        private static native long faceImageNativeGet(long handle);

        private static native long fullDocumentImageNativeGet(long handle);

        private static native String givenNameNativeGet(long handle);

        private static native String sexNativeGet(long handle);

        private static native long signatureImageNativeGet(long handle);

        private static native String surnameNativeGet(long handle);

        /**
         * The returned Result owns a new handle from nativeCopy, separate from this one.
         */
        @Override
        public final Result clone() {
            return new Result(nativeCopy(this.nativeHandle));
        }

        /**
         * Overwrites this result's native state from bytes in the form that serializeResult
         * produces.
         */
        @Override
        public final void deserializeResult(byte[] data) {
            nativeDeserialize(this.nativeHandle, data);
        }

        /**
         * Returns the native result state as bytes, which deserializeResult can apply to another
         * Result.
         */
        @Override
        public final byte[] serializeResult() {
            return nativeSerialize(this.nativeHandle);
        }
    }
}
