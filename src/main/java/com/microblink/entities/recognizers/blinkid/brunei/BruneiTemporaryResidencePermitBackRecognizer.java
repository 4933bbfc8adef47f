/*
 * Connects Java to a native recognizer for the back of a permit. The recognizer keeps no Java
 * fields: every shown setting and result value is reached through a static native method keyed by
 * a long handle. A recognizer is created either from nativeConstruct or from a parcel plus a
 * freshly built native object. The static initializer loads the native library first, so these
 * calls never run against an unloaded library. Copying, serialization, destruction and result
 * merging are each a single native call on the handle, and the nested Result wraps the result
 * context that the native recognizer exposes.
 */
package com.microblink.entities.recognizers.blinkid.brunei;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * The type argument ties the inherited result to the nested Result class below.
 */
public final class BruneiTemporaryResidencePermitBackRecognizer extends Recognizer<BruneiTemporaryResidencePermitBackRecognizer.Result>
{

	/**
	 * Each get/set pair reads or writes the native recognizer behind the passed handle; no Java
	 * field mirrors these values.
	 */
	private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] values);
    
	private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);
    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

	private static native int fullDocumentImageDpiNativeGet(long nativeContext);
    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int imageDpi);
    
	private static native boolean returnFullDocumentImageNativeGet(long nativeContext);
    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);
    
	private static native boolean extractDateOfIssueNativeGet(long recognizerHandle);
    private static native void extractDateOfIssueNativeSet(long recognizerHandle, boolean extractDateOfIssue);
    
	private static native boolean extractAddressNativeGet(long recognizerHandle);
    private static native void extractAddressNativeSet(long recognizerHandle, boolean extractAddress);
    
	private static native boolean extractPassportNumberNativeGet(long recognizerHandle);
    private static native void extractPassportNumberNativeSet(long recognizerHandle, boolean extractPassportNumber);
    
	private static native boolean detectGlareNativeGet(long nativeContext);
    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

	/**
	 * Adopts an existing native recognizer and builds the Result around the result context taken
	 * from that same native object.
	 */
	public BruneiTemporaryResidencePermitBackRecognizer(long nativeContext)
	{
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
	}
	
	/**
	 * Parcel path: the caller supplies a freshly constructed native object, and the superclass
	 * restores state from the parcel into it.
	 */
	public BruneiTemporaryResidencePermitBackRecognizer(Parcel in, long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), in);
    }

	/**
	 * General purpose constructor for the {@link BruneiTemporaryResidencePermitBackRecognizer}.
	 */
	public BruneiTemporaryResidencePermitBackRecognizer()
	{
		// Allocates a new native recognizer and hands its handle to the adopting constructor.
		this(constructNative());
	}

	/**
	 * Public so the parcel creator can allocate a native recognizer before any Java wrapper
	 * exists.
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
		// Runs at class initialization, before CREATOR or any constructor can reach a native
		// method.
		NativeLibraryLoader.ensureLoaded();
	}

	/**
	 * Unparcelling always allocates a new native recognizer first, then fills it from the parcel
	 * through the two-argument constructor.
	 */
	public static final Parcelable.Creator<BruneiTemporaryResidencePermitBackRecognizer> CREATOR = new Parcelable.Creator<BruneiTemporaryResidencePermitBackRecognizer>() {
		public BruneiTemporaryResidencePermitBackRecognizer createFromParcel(Parcel in) {
			return new BruneiTemporaryResidencePermitBackRecognizer(in, constructNative());
		}

		public BruneiTemporaryResidencePermitBackRecognizer[] newArray(int size) {
			return new BruneiTemporaryResidencePermitBackRecognizer[size];
		}
	};

	@Override
	public final void destruct(long nativeContext) {
		// Takes the handle as an argument rather than reading nativeHandle.
		nativeDestruct(nativeContext);
	}

	@Override
	public final void deserialize(byte[] bytes) {
		nativeDeserialize(nativeHandle, bytes);
	}

	@Override
	public final void consumeResult(Entity otherRecognizer) {
		// Merging a recognizer's result into itself is skipped, so no native call is made.
		if(this == otherRecognizer) {
			return;
		}
		// A null argument also fails this instanceof test and gets the IllegalArgumentException.
		if(!(otherRecognizer instanceof BruneiTemporaryResidencePermitBackRecognizer)) {
			throw new IllegalArgumentException("Parameter type has to be BruneiTemporaryResidencePermitBackRecognizer");
		}
		// The native merge receives the other recognizer's result handle, not its recognizer
		// handle.
		nativeConsumeResult(nativeHandle, otherRecognizer.result.nativeHandle);
	}

	@Override
	public final byte[] serialize() {
		return nativeSerialize(nativeHandle);
	}

	@Override
	public final BruneiTemporaryResidencePermitBackRecognizer clone() {
		// nativeCopy yields a new handle, and the long constructor then fetches that copy's own
		// result context.
		return new BruneiTemporaryResidencePermitBackRecognizer(nativeCopy(nativeHandle));
	}

	@Override
	public final Entity cloneAsEntity() {
		// Both widened clone variants delegate here, so every copy path goes through nativeCopy.
		return clone();
	}
	
	@Override
	public final Recognizer cloneAsRecognizer() {
		return clone();
	}

	public static final class Result extends Recognizer.Result {

		public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
			public Result createFromParcel(Parcel in) {
				// A standalone native result must exist before readFromParcel has somewhere to
				// write.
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
		
		private static native String passportNumberNativeGet(long nativeContext);
		private static native DateResult dateOfIssueNativeGet(long nativeContext);
		private static native String addressNativeGet(long nativeContext);
		/**
		 * Images come back as encoded bytes or as a long handle to a native image object, never as
		 * Java pixel data.
		 */
		private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);
	    private static native long fullDocumentImageNativeGet(long nativeContext);
	    /**
	     * The MRZ result is likewise returned as a native handle, not a Java object.
	     */
	    private static native long mrzResultNativeGet(long nativeContext);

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
			// Fixed label; it reports no extracted values.
			return "Brunei Temporary Residence Permit Back Recognizer";
		}
	}
}
