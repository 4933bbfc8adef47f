/*
 * Connects Java to a native recognizer for the front of a permit. Unlike the back recognizer, it
 * also has face-image settings and name, birth and sex extraction. All state lives natively, and
 * the Java class only holds the handle and forwards it to static native methods. Construction goes
 * through nativeConstruct, or through a parcel applied to a freshly allocated native object. The
 * class's static initializer loads the library before any of these calls can run. The nested
 * Result wraps the native result context owned by the recognizer and exposes text and date
 * getters, encoded image bytes, and handles to native face and document images.
 */
package com.microblink.entities.recognizers.blinkid.brunei;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Parameterized by the nested Result so the inherited result field has this recognizer's result
 * type.
 */
public final class BruneiTemporaryResidencePermitFrontRecognizer extends Recognizer<BruneiTemporaryResidencePermitFrontRecognizer.Result>
{

	/**
	 * Settings are kept only natively: each setter writes through the handle and each getter reads
	 * back from it.
	 */
	private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] values);
    
	private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

	private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int imageDpi);
    
	private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

	/**
	 * Face-image options mirror the full-document ones: whether to return the image, whether to
	 * encode it, and its DPI.
	 */
	private static native boolean returnFaceImageNativeGet(long nativeContext);
    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

	private static native boolean encodeFaceImageNativeGet(long nativeContext);
    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

	private static native int faceImageDpiNativeGet(long nativeContext);
    private static native void faceImageDpiNativeSet(long nativeContext, int imageDpi);
    
	/**
	 * Field-extraction switches name their parameter recognizerHandle but have the same shape as
	 * the other accessors.
	 */
	private static native boolean extractDateOfBirthNativeGet(long recognizerHandle);
    private static native void extractDateOfBirthNativeSet(long recognizerHandle, boolean extractDateOfBirth);
    
	private static native boolean extractFullNameNativeGet(long recognizerHandle);
    private static native void extractFullNameNativeSet(long recognizerHandle, boolean extractFullName);
    
	private static native boolean extractPlaceOfBirthNativeGet(long recognizerHandle);
    private static native void extractPlaceOfBirthNativeSet(long recognizerHandle, boolean extractPlaceOfBirth);
    
	private static native boolean extractSexNativeGet(long recognizerHandle);
    private static native void extractSexNativeSet(long recognizerHandle, boolean extractSex);

	private static native boolean extractAddressNativeGet(long recognizerHandle);
    private static native void extractAddressNativeSet(long recognizerHandle, boolean extractAddress);
    
	private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

	/**
	 * Wraps an existing native recognizer, and its Result uses the result context fetched from
	 * that native object, so the two stay paired.
	 */
	public BruneiTemporaryResidencePermitFrontRecognizer(long nativeContext)
	{
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
	}
	
	/**
	 * Used when unparcelling: the native object is already allocated, and the superclass then
	 * applies the parcel's contents to it.
	 */
	public BruneiTemporaryResidencePermitFrontRecognizer(Parcel in, long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), in);
    }

	/**
	 * General purpose constructor for the {@link BruneiTemporaryResidencePermitFrontRecognizer}.
	 */
	public BruneiTemporaryResidencePermitFrontRecognizer()
	{
		// Default construction always creates a brand-new native recognizer.
		this(constructNative());
	}

	/**
	 * Exposed statically so callers such as CREATOR can build the native object before the Java
	 * wrapper.
	 */
	public static long constructNative()
	{
		return nativeConstruct();
	}
	
	private static native void nativeDestruct(long nativeContext);
	private static native byte[] nativeSerialize(long nativeContext);
	private static native void nativeDeserialize(long nativeContext, byte[] bytes);
	private static native long nativeCopy(long nativeContext);
	private static native void nativeConsumeResult(long nativeContext, long nativeResultContext);
	private static native long nativeConstruct();

	static {
		// Class initialization loads the native library before any static native method or CREATOR
		// use.
		NativeLibraryLoader.ensureLoaded();
	}

	public static final Parcelable.Creator<BruneiTemporaryResidencePermitFrontRecognizer> CREATOR = new Parcelable.Creator<BruneiTemporaryResidencePermitFrontRecognizer>() {
		public BruneiTemporaryResidencePermitFrontRecognizer createFromParcel(Parcel in) {
			// A new native recognizer is created for every unparcelled instance; no handle is
			// reused from the parcel.
			return new BruneiTemporaryResidencePermitFrontRecognizer(in, constructNative());
		}

		public BruneiTemporaryResidencePermitFrontRecognizer[] newArray(int size) {
			return new BruneiTemporaryResidencePermitFrontRecognizer[size];
		}
	};

	@Override
	public final void destruct(long nativeContext) {
		// Releases the native recognizer for whatever handle is passed in.
		nativeDestruct(nativeContext);
	}

	@Override
	public final void deserialize(byte[] bytes) {
		nativeDeserialize(nativeHandle, bytes);
	}

	@Override
	public final void consumeResult(Entity otherRecognizer) {
		// Self-consumption is a no-op, which avoids merging a result into itself.
		if(this == otherRecognizer) {
			return;
		}
		// Any other recognizer type, and null, is rejected here with IllegalArgumentException
		// before a native call.
		if(!(otherRecognizer instanceof BruneiTemporaryResidencePermitFrontRecognizer)) {
			throw new IllegalArgumentException("Parameter type has to be BruneiTemporaryResidencePermitFrontRecognizer");
		}
		// Hands the other recognizer's result context to the native merge on this recognizer's
		// handle.
		nativeConsumeResult(nativeHandle, otherRecognizer.result.nativeHandle);
	}

	@Override
	public final byte[] serialize() {
		return nativeSerialize(nativeHandle);
	}

	@Override
	public final BruneiTemporaryResidencePermitFrontRecognizer clone() {
		// The copy gets its own native handle and, through the long constructor, its own Result
		// wrapper.
		return new BruneiTemporaryResidencePermitFrontRecognizer(nativeCopy(nativeHandle));
	}

	@Override
	public final Entity cloneAsEntity() {
		// Widened clone forms delegate so all copies share one code path.
		return clone();
	}
	
	@Override
	public final Recognizer cloneAsRecognizer() {
		return clone();
	}

	public static final class Result extends Recognizer.Result {

		public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
			public Result createFromParcel(Parcel in) {
				// Allocates the native result first because readFromParcel writes into it.
				Result result = new Result(constructNative());
				result.readFromParcel(in);
				return result;
			}

			public Result[] newArray(int size) {
				return new Result[size];
			}
		};
		
		public Result(long nativeContext) {
			super(nativeContext);
    	}

		public static long constructNative() {
			return nativeConstruct();
		}
		
	    private static native long nativeConstruct();
		private static native void nativeDestruct(long ptr);
		private static native byte[] nativeSerialize(long nativeContext);
		private static native void nativeDeserialize(long nativeContext, byte[] serializedResult);
		private static native long nativeCopy(long nativeContext);
		
		private static native DateResult dateOfBirthNativeGet(long nativeContext);
		/**
		 * The document number has a result getter but no matching extraction switch among the
		 * recognizer's settings.
		 */
		private static native String documentNumberNativeGet(long nativeContext);
		private static native String fullNameNativeGet(long nativeContext);
		private static native byte[] encodedFaceImageNativeGet(long nativeContext);
        /**
         * Encoded images arrive as byte arrays, while the plain image getters below return handles
         * to native image objects.
         */
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
        private static native String placeOfBirthNativeGet(long nativeContext);
        private static native String sexNativeGet(long nativeContext);
        private static native String addressNativeGet(long nativeContext);
        private static native long fullDocumentImageNativeGet(long nativeContext);
	    private static native long faceImageNativeGet(long nativeContext);

		@Override
		public final void destruct(long nativeContext) {
			nativeDestruct(nativeContext);
		}

		@Override
		public final byte[] serialize() {
			return nativeSerialize(nativeHandle);
		}

		@Override
		public final void deserialize(byte[] bytes) {
			nativeDeserialize(nativeHandle, bytes);
		}

		@Override
		public final Result clone() {
			return new Result(nativeCopy(nativeHandle));
		}

		@Override
		public final Entity.EntityResult cloneAsEntityResult() {
			return clone();
		}

		@Override
		public final String toString() {
			// Returns a constant label rather than any extracted value.
			return "Brunei Temporary Residence Permit Front Recognizer";
		}
	}
}
