/*
 * Wraps the native recognizer for the back side of a German driver's licence, pairing a Java
 * Recognizer with a Result that reads the extracted issue date, its not-specified flag and the
 * document image from native memory. Both objects are thin shells over long handles: construction
 * obtains a native recognizer context and binds a Result to the result context belonging to it.
 * Settings go through private native getter/setter pairs, while serialize, clone, consumeResult
 * and Parcel restore all hand their work to the native layer.
 */
package com.microblink.entities.recognizers.blinkid.germany;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * A recognizer that performs the recognition of the back side of a German driver's licence.
 */
public final class GermanyDlBackRecognizer extends Recognizer<GermanyDlBackRecognizer.Result> {
    /**
     * A result class for GermanyDlBackRecognizer recognizer.
     */
    public static final class Result extends Recognizer.Result
    {
        /**
         * Returns the issue date as a DateResult; a separate boolean getter reports when that date
         * is flagged as not specified.
         */
        private static native DateResult dateOfIssueB10NativeGet(long nativeHandle);

        private static native boolean dateOfIssueB10NotSpecifiedNativeGet(long nativeHandle);

        /**
         * Returns a long handle to a native image, while the encoded variant returns image bytes.
         */
        private static native long fullDocumentImageNativeGet(long nativeHandle);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeHandle);

		@Override
        public final byte[] serialize() {
            // Operates on this Result's nativeResultContext, so only result data is serialized,
            // not recognizer settings.
            return nativeSerialize(nativeResultContext);
        }

        @Override
        public final void deserialize(final byte[] data) {
            // Restores into the existing nativeResultContext instead of creating a new native
            // result.
            nativeDeserialize(nativeResultContext, data);
        }

        @Override
        public final void destruct(final long context) {
            // Releases the handle it is given, which may differ from nativeResultContext.
            nativeDestruct(context);
        }

        @Override
        public final GermanyDlBackRecognizer.Result clone() {
            // Wraps a new handle from nativeCopy, so the clone and this Result hold different
            // handles.
            return new Result(nativeCopy(nativeResultContext));
        }

        // region native interface
        private static native byte[] nativeSerialize(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] data);
        private static native long nativeConstruct();
        private static native long nativeCopy(long nativeContext);
        /**
         * Used by CREATOR to make the handle that readFromParcel then restores into.
         */
        public static long createNativeHandle() {
            return nativeConstruct();
        }
        private static native void nativeDestruct(long nativeContext);
        // endregion


        @Override
        public final Entity.EntityResult cloneEntity() {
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
            // A constant label; extracted values are not included.
            return "Germany Dl Back Recognizer";
        }

        /**
         * {@inheritDoc}
         */
        public static final Parcelable.Creator<GermanyDlBackRecognizer.Result> CREATOR = new Parcelable.Creator<GermanyDlBackRecognizer.Result>() {

            public GermanyDlBackRecognizer.Result createFromParcel(final Parcel in) {
                // Native handle first, then parcel data, since a Result cannot be built without a
                // handle.
                final GermanyDlBackRecognizer.Result result = new GermanyDlBackRecognizer.Result(createNativeHandle());
                result.readFromParcel(in);
                return result;
            }

            public GermanyDlBackRecognizer.Result[] newArray(final int size) {
                return new GermanyDlBackRecognizer.Result[size];
            }
        };
    }

    /**
     * Creates a new recognizer object.
     */
    public GermanyDlBackRecognizer() {
        // Delegates to the long constructor so the Result binding is done in one place.
        this(nativeConstruct());
    }

    /**
     * Native getter/setter pairs for the settings of the native recognizer at nativeContext:
     * extension factors as a float array, image flags as booleans, DPI as an int.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

	static {
        // Class initialization runs this before any constructor or static method of the class can
        // run, so the native library is loaded before the first native call.
        NativeLibraryLoader.ensureLoaded();
    }

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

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
        // Acts on the recognizer handle nativeContext, not on the Result's handle.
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
        // The same instance is ignored; null and other types reach the else branch and throw.
        if (this != otherEntity) {  // not same instance
            if (otherEntity instanceof GermanyDlBackRecognizer) {
                final GermanyDlBackRecognizer other = (GermanyDlBackRecognizer)otherEntity;
                // Passes this recognizer's handle and the other's result handle, letting the
                // native layer take over that result.
                nativeConsumeResult(nativeContext, other.result.nativeResultContext);
            } else {
                throw new IllegalArgumentException("Parameter type has to be GermanyDlBackRecognizer");
            }
        }
    }

    @Override
    public final GermanyDlBackRecognizer clone() {
        // The copy owns the handle returned by nativeCopy, and the long constructor binds a fresh
        // Result to it.
        return new GermanyDlBackRecognizer(nativeCopy(nativeContext));
    }

    /**
     * Creates a recognizer around an existing native context.
     */
    public GermanyDlBackRecognizer(final long context) {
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
        return nativeConstruct();
    }
    private static native void nativeDestruct(long nativeContext);
    //endregion

    @Override
    public final void destruct(final long context) {
        // Destroys whichever handle the caller passes.
        nativeDestruct(context);
    }

    @Override
    public final Entity cloneEntity() {
        return clone();
    }

    @Override
    public final Recognizer cloneRecognizer() {
        return clone();
    }

    /**
     * Creates a recognizer around an existing native context and restores it from the parcel.
     */
    public GermanyDlBackRecognizer(final Parcel parcel, final long context) {
        // Expects a freshly created context; the base class restores parcel state into it.
        super(context, new Result(nativeGetNativeResultContext(context)), parcel);
    }

    /**
     * {@inheritDoc}
     */
    public static final Parcelable.Creator<GermanyDlBackRecognizer> CREATOR = new Parcelable.Creator<GermanyDlBackRecognizer>() {

        public GermanyDlBackRecognizer createFromParcel(final Parcel in) {
            // The native recognizer is allocated before the parcel constructor runs, so there is a
            // handle to restore into.
            return new GermanyDlBackRecognizer(in, createNativeHandle());
        }

        public GermanyDlBackRecognizer[] newArray(final int size) {
            return new GermanyDlBackRecognizer[size];
        }
    };

}
