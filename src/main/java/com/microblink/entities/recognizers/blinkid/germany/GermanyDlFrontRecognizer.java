/*
 * Wraps the native recognizer for the front side of a German driver's licence as a Java Recognizer
 * with a Result exposing names, dates, licence details and face, signature and full-document
 * images read from native memory. The recognizer holds a long nativeContext and its Result holds a
 * nativeResultContext obtained from it at construction, tying the two together. Settings live only
 * on the native side and are reached through private getter/setter pairs. Serialization, cloning,
 * result consumption and Parcel restore each allocate or copy native handles first and then
 * delegate to native code.
 */
package com.microblink.entities.recognizers.blinkid.germany;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * A recognizer that performs the recognition of the front side of a German driver's licence.
 */
public final class GermanyDlFrontRecognizer extends Recognizer<GermanyDlFrontRecognizer.Result> {
    /**
     * A result class for GermanyDlFrontRecognizer recognizer.
     */
    public static final class Result extends Recognizer.Result
    {
        /**
         * Dates come back as DateResult objects and text fields as String, each read from the
         * native result named by nativeHandle.
         */
        private static native DateResult dateOfBirthNativeGet(long nativeHandle);

        private static native DateResult dateOfExpiryNativeGet(long nativeHandle);

        private static native DateResult dateOfIssueNativeGet(long nativeHandle);

        private static native String firstNameNativeGet(long nativeHandle);

        private static native String lastNameNativeGet(long nativeHandle);

        private static native String licenceCategoriesNativeGet(long nativeHandle);

        private static native String issuingAuthorityNativeGet(long nativeHandle);

        private static native String licenceNumberNativeGet(long nativeHandle);

        private static native String placeOfBirthNativeGet(long nativeHandle);

        /**
         * Face, full-document and signature images are returned as long native image handles; the
         * encoded getters below return bytes instead.
         */
        private static native long faceImageNativeGet(long nativeHandle);

        private static native long fullDocumentImageNativeGet(long nativeHandle);

        private static native long signatureImageNativeGet(long nativeHandle);

		private static native byte[] encodedFaceImageNativeGet(long nativeHandle);

		private static native byte[] encodedSignatureImageNativeGet(long nativeHandle);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeHandle);

		@Override
        public final byte[] serialize() {
            // Serializes result state from nativeResultContext only; recognizer settings are
            // serialized by the outer class.
            return nativeSerialize(nativeResultContext);
        }

        @Override
        public final void deserialize(final byte[] data) {
            // Deserializes into the existing nativeResultContext rather than building a new
            // Result.
            nativeDeserialize(nativeResultContext, data);
        }

        @Override
        public final void destruct(final long context) {
            // Frees the handle given as argument, so the caller picks which native result goes.
            nativeDestruct(context);
        }

        @Override
        public final GermanyDlFrontRecognizer.Result clone() {
            // The clone wraps the handle returned by nativeCopy, not this Result's
            // nativeResultContext.
            return new Result(nativeCopy(nativeResultContext));
        }

        // region native interface
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] data);
        private static native long nativeConstruct();
        private static native long nativeCopy(long nativeContext);
        /**
         * The parcel creation path needs a blank native result before anything can be restored.
         */
        public static long createNativeHandle() {
            return nativeConstruct();
        }
        private static native void nativeDestruct(long nativeContext);
        // endregion


        @Override
        public final Entity.EntityResult cloneEntity() {
            // Returns the typed clone through the Entity API, which expects an EntityResult.
            return clone();
        }

		/**
         * Creates a result object based on a native context.
         */
        public Result(final long context) {
            super(context);
        }

        /**
         * {@inheritDoc}
         */
        public final String toString() {
            // A fixed label; it does not include any extracted field.
            return "Germany Dl Front Recognizer";
        }

        /**
         * {@inheritDoc}
         */
        public static final Parcelable.Creator<GermanyDlFrontRecognizer.Result> CREATOR = new Parcelable.Creator<GermanyDlFrontRecognizer.Result>() {

            public GermanyDlFrontRecognizer.Result createFromParcel(final Parcel in) {
                // Create then restore: the constructor needs an existing handle, and
                // readFromParcel fills the object afterwards.
                final GermanyDlFrontRecognizer.Result result = new GermanyDlFrontRecognizer.Result(createNativeHandle());
                result.readFromParcel(in);
                return result;
            }

            public GermanyDlFrontRecognizer.Result[] newArray(final int size) {
                return new GermanyDlFrontRecognizer.Result[size];
            }
        };
    }

    /**
     * Creates a new recognizer object.
     */
    public GermanyDlFrontRecognizer() {
        // A new native recognizer is created and then bound through the long constructor.
        this(nativeConstruct());
    }

    /**
     * Extension factors travel as a float array between Java and the native settings.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

	static {
        // Loads the native library at class initialization, ahead of any constructor or static
        // native call in this class.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Boolean pairs toggling per-field extraction flags in the native settings; nothing is stored
     * in Java.
     */
    private static native boolean extractDateOfBirthNativeGet(long nativeContext);
    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);
    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean value);

    private static native boolean extractFirstNameNativeGet(long nativeContext);
    private static native void extractFirstNameNativeSet(long nativeContext, boolean value);

    private static native boolean extractLastNameNativeGet(long nativeContext);
    private static native void extractLastNameNativeSet(long nativeContext, boolean value);

    private static native boolean extractLicenceCategoriesNativeGet(long nativeContext);
    private static native void extractLicenceCategoriesNativeSet(long nativeContext, boolean value);

    private static native boolean extractIssuingAuthorityNativeGet(long nativeContext);
    private static native void extractIssuingAuthorityNativeSet(long nativeContext, boolean value);

    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);
    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);
    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean value);

    /**
     * Image return flags; the encode and DPI pairs below configure the same three images.
     */
    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void returnFaceImageNativeSet(long nativeContext, boolean value);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);
    private static native void returnSignatureImageNativeSet(long nativeContext, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);
    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean value);

    /**
     * DPI values pass through as ints with no Java-side range check.
     */
    private static native int signatureImageDpiNativeGet(long nativeContext);
    private static native void signatureImageDpiNativeSet(long nativeContext, int value);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean value);

    private static native int faceImageDpiNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);

    private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void detectGlareNativeSet(long nativeContext, boolean value);

    // Recognizer-Settings related methods:

    /**
     * Deserialize the passed recognizer settings in native layer.
     */
    @Override
    public final void deserialize(final byte[] data) {
        // Writes settings into the recognizer's nativeContext, separate from the result handle.
        nativeDeserialize(nativeContext, data);
    }

    /**
     * Returns the serialized state of native recognizer.
     */
    @Override
    public final byte[] serialize() {
        // Serializes the recognizer state behind nativeContext, not the Result's data.
        return nativeSerialize(nativeContext);
    }

	@Override
	public final void consumeResult(final Entity otherEntity) {
        // Passing this same object is a no-op; null and any other type throw
        // IllegalArgumentException.
        if (this != otherEntity) {  // not same instance
            if (otherEntity instanceof GermanyDlFrontRecognizer) {
                final GermanyDlFrontRecognizer other = (GermanyDlFrontRecognizer)otherEntity;
                // Hands the native side this recognizer's context plus the other's result context
                // so the other's result is taken over natively.
                nativeConsumeResult(nativeContext, other.result.nativeResultContext);
            } else {
                throw new IllegalArgumentException("Parameter type has to be GermanyDlFrontRecognizer");
            }
        }
    }

    @Override
    public final GermanyDlFrontRecognizer clone() {
        // Returns a recognizer over the handle from nativeCopy, with its own bound Result.
        return new GermanyDlFrontRecognizer(nativeCopy(nativeContext));
    }

    /**
     * Creates a recognizer around an existing native context.
     */
    public GermanyDlFrontRecognizer(final long context) {
        // Binds a Result to the result context owned by the given recognizer context.
        super(context, new Result(nativeGetNativeResultContext(context)));
    }
	
    //region native interface
    private static native void nativeDeserialize(long nativeContext, byte[] data);
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeConsumeResult(long nativeContext, long otherNativeContext);
    private static native long nativeConstruct();
    private static native long nativeCopy(long nativeContext);
    public static long createNativeHandle() {
        // Used by CREATOR to allocate a native recognizer before parcel restore.
        return nativeConstruct();
    }
    private static native void nativeDestruct(long nativeContext);
    //endregion

    @Override
    public final void destruct(final long context) {
        // Destroys the handle passed as argument, not necessarily nativeContext.
        nativeDestruct(context);
    }

    @Override
    public final Entity cloneEntity() {
        return clone();
    }

    @Override
    public final Recognizer cloneRecognizer() {
        // Both clone entry points share clone(), so each returns a recognizer over a new handle.
        return clone();
    }

    /**
     * Creates a recognizer around an existing native context and restores it from the parcel.
     */
    public GermanyDlFrontRecognizer(final Parcel parcel, final long context) {
        // Expects a freshly created context; the base constructor restores parcel state into it.
        super(context, new Result(nativeGetNativeResultContext(context)), parcel);
    }

    /**
     * {@inheritDoc}
     */
    public static final Parcelable.Creator<GermanyDlFrontRecognizer> CREATOR = new Parcelable.Creator<GermanyDlFrontRecognizer>() {

        public GermanyDlFrontRecognizer createFromParcel(final Parcel in) {
            // Allocates the native recognizer first so the parcel constructor has a handle to
            // restore into.
            return new GermanyDlFrontRecognizer(in, createNativeHandle());
        }

        public GermanyDlFrontRecognizer[] newArray(final int size) {
            return new GermanyDlFrontRecognizer[size];
        }
    };

}
