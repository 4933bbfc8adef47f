/*
 * Wraps a native recognizer for German identity cards, read over both sides, as a Java Recognizer
 * whose settings, results and images live behind long handles into the native library.
 * Construction asks the native side for a recognizer context, then wraps the result context tied
 * to that context in a Result, so the recognizer and its Result stay paired. Result declares
 * field, image and signature getters over its handle, plus serialize, copy and destruct entry
 * points. Both classes rebuild from a Parcel by first making a fresh native handle and then
 * restoring state into it, and consumeResult hands another recognizer's result to the native side.
 */
package com.microblink.entities.recognizers.blinkid.germany;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import combined.CombinedRecognizer;
import combined.CombinedResult;
import loader.NativeLibraryLoader;

/**
 * A recognizer that performs the recognition of German identity card.
 */
public final class GermanyCombinedRecognizer extends Recognizer<GermanyCombinedRecognizer.Result> implements CombinedRecognizer {
    /**
     * A result class for GermanyCombinedRecognizer recognizer.
     */
    public static final class Result extends Recognizer.Result implements CombinedResult
    {
        /**
         * Each of these static getters reads one extracted field from the native result named by
         * nativeHandle; text fields come back as String and dates as DateResult.
         */
        private static native String addressNativeGet(long nativeHandle);

        private static native String authorityNativeGet(long nativeHandle);

        private static native String canNumberNativeGet(long nativeHandle);

        private static native String colourOfEyesNativeGet(long nativeHandle);

        private static native DateResult dateOfBirthNativeGet(long nativeHandle);

        private static native DateResult dateOfExpiryNativeGet(long nativeHandle);

        private static native DateResult dateOfIssueNativeGet(long nativeHandle);

        private static native String documentNumberNativeGet(long nativeHandle);

        private static native String givenNamesNativeGet(long nativeHandle);

        private static native String heightNativeGet(long nativeHandle);

        private static native String nationalityNativeGet(long nativeHandle);

        private static native String placeOfBirthNativeGet(long nativeHandle);

        private static native String sexNativeGet(long nativeHandle);

        private static native String surnameNativeGet(long nativeHandle);

        /**
         * Whether the first side of the document has been scanned.
         */
        @Override
        public final boolean isScanningFirstSideDone() {
            // Reads from the native result on every call rather than caching in Java, so it
            // reflects whatever the native result holds at that moment.
            return scanningFirstSideDoneNativeGet(nativeResultContext);
        }
        private static native boolean scanningFirstSideDoneNativeGet(long nativeHandle);

        /**
         * Whether the data read from both sides of the document match.
         */
        @Override
        public final boolean isDocumentDataMatch() {
            // Delegates to the native result like the other accessors; no comparison of the two
            // sides happens in Java.
            return documentDataMatchNativeGet(nativeResultContext);
        }

        private static native boolean documentDataMatchNativeGet(long nativeHandle);

        /**
         * The signature version comes back as a long and the signature itself as a raw byte array.
         */
        private static native long digitalSignatureVersionNativeGet(long nativeHandle);

        private static native byte[] digitalSignatureNativeGet(long nativeHandle);

        private static native String rawMrzStringNativeGet(long nativeHandle);

        private static native boolean mrzVerifiedNativeGet(long nativeHandle);

        /**
         * Image getters return a long handle to a native image object, not pixel data; the encoded
         * variants below return byte arrays instead.
         */
        private static native long faceImageNativeGet(long nativeHandle);

        private static native long fullDocumentFrontImageNativeGet(long nativeHandle);

        private static native long fullDocumentBackImageNativeGet(long nativeHandle);

        private static native long signatureImageNativeGet(long nativeHandle);

        private static native byte[] encodedFrontFullDocumentImageNativeGet(long nativeHandle);

        private static native byte[] encodedBackFullDocumentImageNativeGet(long nativeHandle);

        private static native byte[] encodedFaceImageNativeGet(long nativeHandle);

        private static native byte[] encodedSignatureImageNativeGet(long nativeHandle);

        @Override
        public final byte[] serialize() {
            // Serializes the state held in this Result's own nativeResultContext, not the
            // recognizer's settings.
            return nativeSerialize(nativeResultContext);
        }

        @Override
        public final void deserialize(final byte[] data) {
            nativeDeserialize(nativeResultContext, data);
        }

        @Override
        public final void destruct(final long context) {
            // Acts on the handle passed in rather than on nativeResultContext, so the caller
            // decides which native result is released.
            nativeDestruct(context);
        }

        @Override
        public final GermanyCombinedRecognizer.Result clone() {
            // The new Result wraps the handle returned by nativeCopy, so the clone does not share
            // nativeResultContext with this one.
            return new Result(nativeCopy(nativeResultContext));
        }

        // region native interface
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] data);
        private static native long nativeConstruct();
        private static native long nativeCopy(long nativeContext);
        /**
         * Lets the parcel creator make an empty native result before restoring data into it.
         */
        public static long createNativeHandle() {
            return nativeConstruct();
        }
        private static native void nativeDestruct(long nativeContext);
        // endregion


        @Override
        public final Entity.EntityResult cloneEntity() {
            // The Entity API asks for an EntityResult, and the typed clone already is one.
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
            // Returns a fixed label only; none of the extracted fields appear in it.
            return "Germany Combined Recognizer";
        }

        /**
         * {@inheritDoc}
         */
        public static final Parcelable.Creator<GermanyCombinedRecognizer.Result> CREATOR = new Parcelable.Creator<GermanyCombinedRecognizer.Result>() {

            public GermanyCombinedRecognizer.Result createFromParcel(final Parcel in) {
                // The native result is created first so the Result has a handle to wrap;
                // readFromParcel then restores its state from the parcel.
                final GermanyCombinedRecognizer.Result result = new GermanyCombinedRecognizer.Result(createNativeHandle());
                result.readFromParcel(in);
                return result;
            }

            public GermanyCombinedRecognizer.Result[] newArray(final int size) {
                return new GermanyCombinedRecognizer.Result[size];
            }
        };
    }

    @Override
    public final CombinedResult getCombinedResult() {
        // Returns the Result bound to this recognizer's native context, typed as CombinedResult so
        // callers can query first-side progress and data matching.
        return result;
    }

    /**
     * Creates a new recognizer object.
     */
    public GermanyCombinedRecognizer() {
        // Allocates a new native recognizer, then routes through the long constructor so the
        // Result is bound the same way for new and wrapped contexts.
        this(nativeConstruct());
    }

    static {
        // Runs at class initialization, before any constructor or static method of this class, so
        // the native methods are linked before first use; otherwise a native call would fail with
        // UnsatisfiedLinkError.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Private native getter/setter pairs, one pair per recognizer setting, each reading or writing
     * that setting directly on the native recognizer named by nativeContext; extension factors
     * travel as a float array.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

    /**
     * Boolean pairs named extract... toggle a per-field flag in the native settings; no copy of
     * the flag is kept in Java.
     */
    private static native boolean extractCanNumberNativeGet(long nativeContext);
    private static native void extractCanNumberNativeSet(long nativeContext, boolean value);

    private static native boolean extractDocumentNumberNativeGet(long nativeContext);
    private static native void extractDocumentNumberNativeSet(long nativeContext, boolean value);

    private static native boolean extractSurnameNativeGet(long nativeContext);
    private static native void extractSurnameNativeSet(long nativeContext, boolean value);

    private static native boolean extractGivenNameNativeGet(long nativeContext);
    private static native void extractGivenNameNativeSet(long nativeContext, boolean value);

    private static native boolean extractGivenNamesNativeGet(long nativeContext);
    private static native void extractGivenNamesNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);
    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);
    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean value);

    private static native boolean extractAuthorityNativeGet(long nativeContext);
    private static native void extractAuthorityNativeSet(long nativeContext, boolean value);

    private static native boolean extractAddressNativeGet(long nativeContext);
    private static native void extractAddressNativeSet(long nativeContext, boolean value);

    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);
    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean value);

    private static native boolean extractColourOfEyesNativeGet(long nativeContext);
    private static native void extractColourOfEyesNativeSet(long nativeContext, boolean value);

    private static native boolean extractNationalityNativeGet(long nativeContext);
    private static native void extractNationalityNativeSet(long nativeContext, boolean value);

    private static native boolean extractHeightNativeGet(long nativeContext);
    private static native void extractHeightNativeSet(long nativeContext, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean signResultNativeGet(long nativeContext);
    private static native void signResultNativeSet(long nativeContext, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    /**
     * DPI settings are plain ints passed straight through; no range check happens on the Java
     * side.
     */
    private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);

    private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void returnFaceImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean value);

    private static native int faceImageDpiNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int value);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);
    private static native void returnSignatureImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);
    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean value);

    private static native int signatureImageDpiNativeGet(long nativeContext);
    private static native void signatureImageDpiNativeSet(long nativeContext, int value);

    private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void detectGlareNativeSet(long nativeContext, boolean value);

    // Recognizer-Settings related methods:

    /**
     * Deserialize the passed recognizer settings in native layer.
     */
    @Override
    public final void deserialize(final byte[] data) {
        // Writes into the recognizer's nativeContext, which is distinct from the
        // nativeResultContext that Result.deserialize targets.
        nativeDeserialize(nativeContext, data);
    }

    /**
     * Returns the serialized state of native recognizer.
     */
    @Override
    public final byte[] serialize() {
        return nativeSerialize(nativeContext);
    }

    @Override
    public final void consumeResult(final Entity otherEntity) {
        // Passing this same object does nothing; null is not this, fails instanceof and so throws
        // IllegalArgumentException like any foreign type.
        if (this != otherEntity) {  // not same instance
            if (otherEntity instanceof GermanyCombinedRecognizer) {
                final GermanyCombinedRecognizer other = (GermanyCombinedRecognizer)otherEntity;
                // The native side receives this recognizer's context together with the other
                // recognizer's result context, so the other's result is taken over at native
                // level.
                nativeConsumeResult(nativeContext, other.result.nativeResultContext);
            } else {
                throw new IllegalArgumentException("Parameter type has to be GermanyCombinedRecognizer");
            }
        }
    }

    @Override
    public final GermanyCombinedRecognizer clone() {
        // The copy gets its own native handle, and the long constructor binds a matching Result to
        // it.
        return new GermanyCombinedRecognizer(nativeCopy(nativeContext));
    }

    /**
     * Creates a recognizer around an existing native context.
     */
    public GermanyCombinedRecognizer(final long context) {
        // nativeGetNativeResultContext maps the recognizer handle to the handle of its result, so
        // the new Result wraps the result that belongs to this very context.
        super(context, new Result(nativeGetNativeResultContext(context)));
    }
	//region native interface
    private static native void nativeDeserialize(long nativeContext, byte[] data);
    private static native byte[] nativeSerialize(long nativeContext);
    private static native void nativeConsumeResult(long nativeContext, long otherNativeContext);
    private static native long nativeConstruct();
    private static native long nativeCopy(long nativeContext);
    /**
     * Lets the parcel creator allocate a native recognizer before the parcel constructor runs.
     */
    public static long createNativeHandle() {
        return nativeConstruct();
    }
    private static native void nativeDestruct(long nativeContext);
    //endregion

    @Override
    public final void destruct(final long context) {
        // Destroys the handle passed in, which need not be this object's nativeContext.
        nativeDestruct(context);
    }

    @Override
    public final Entity cloneEntity() {
        // Both clone entry points share clone(), so every copy path yields a new native handle.
        return clone();
    }

    @Override
    public final Recognizer cloneRecognizer() {
        return clone();
    }

    /**
     * Creates a recognizer around an existing native context and restores it from the parcel.
     */
    public GermanyCombinedRecognizer(final Parcel parcel, final long context) {
        // The context should be a freshly created native recognizer; the base constructor then
        // restores state from the parcel into it.
        super(context, new Result(nativeGetNativeResultContext(context)), parcel);
    }

    /**
     * {@inheritDoc}
     */
    public static final Parcelable.Creator<GermanyCombinedRecognizer> CREATOR = new Parcelable.Creator<GermanyCombinedRecognizer>() {

        public GermanyCombinedRecognizer createFromParcel(final Parcel in) {
            // Allocates the native recognizer first because the parcel constructor needs a handle
            // to restore into.
            return new GermanyCombinedRecognizer(in, createNativeHandle());
        }

        public GermanyCombinedRecognizer[] newArray(final int size) {
            return new GermanyCombinedRecognizer[size];
        }
    };
}
