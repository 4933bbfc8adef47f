/*
 * Presents a native document recognizer as a Recognizer that stores only a long handle and
 * forwards each lifecycle operation to static native methods. An instance comes from
 * nativeConstruct, from a supplied handle, or from a Parcel joined with a handle that CREATOR
 * allocates; each route builds the Result over the result context read from the recognizer handle.
 * Serialization, copying, freeing and consumeResult hand nativeHandle or the given context
 * straight to native code. The nested Result owns a separate native handle with matching
 * delegation and adds a country code getter beside the personal data, address and image getters.
 */
package com.microblink.entities.recognizers.blinkid.malaysia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Document photo front side recognizer for Malaysia mypr.
 * 
 */
public final class MalaysiaMyPrFrontRecognizer extends Recognizer<MalaysiaMyPrFrontRecognizer.Result> {

	/**
	 * Makes a native recognizer and returns its handle for the default constructor and
	 * createNativeHandle.
	 */
	private final static native long nativeConstruct();

	private final static native void nativeDeserialize(long nativeContext, byte[] serializedData);

	private final static native void nativeDestruct(long nativeContext);

	private final static native byte[] nativeSerialize(long nativeContext);

	/**
	 * Yields a handle to a native duplicate, which clone wraps in a new Java object.
	 */
	private final static native long nativeCopy(long nativeContext);

	/**
	 * Called with this recognizer's handle and the result handle of the entity passed to
	 * consumeResult.
	 */
	private final static native void nativeConsumeResult(long nativeContext, long consumedNativeContext);

    /**
     * Public form of nativeConstruct, letting CREATOR give each restored recognizer its own native
     * object before calling the parcel constructor.
     */
    public final static long createNativeHandle() {
        return nativeConstruct();
    }

	/**
	 * Rebuilds from a Parcel with a newly allocated native handle; newArray only creates an array
	 * whose elements start as null.
	 */
	public static final Parcelable.Creator<MalaysiaMyPrFrontRecognizer> CREATOR = new Parcelable.Creator<MalaysiaMyPrFrontRecognizer>() {
		@Override
		public MalaysiaMyPrFrontRecognizer createFromParcel(Parcel in) {
            return new MalaysiaMyPrFrontRecognizer(in, createNativeHandle());
		}

		@Override
		public MalaysiaMyPrFrontRecognizer[] newArray(int size) {
			return new MalaysiaMyPrFrontRecognizer[size];
		}
	};

    static {
        // Executes during class initialization, which finishes before any constructor or static
        // method of this class runs, so the native library is loaded before these native methods
        // are invoked.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Getter and setter pairs, through the religion option, each reading or writing one setting on
     * the native recognizer that nativeHandle points to.
     */
    private static native int faceImageDpiNativeGet(long nativeHandle);

	private static native void faceImageDpiNativeSet(long nativeHandle, int value);

	private static native int fullDocumentImageDpiNativeGet(long nativeHandle);

	private static native void fullDocumentImageDpiNativeSet(long nativeHandle, int value);

	private static native boolean encodeFaceImageNativeGet(long nativeHandle);

	private static native void encodeFaceImageNativeSet(long nativeHandle, boolean value);

	private static native boolean returnFaceImageNativeGet(long nativeHandle);

	private static native void returnFaceImageNativeSet(long nativeHandle, boolean value);

	private static native boolean encodeFullDocumentImageNativeGet(long nativeHandle);

	private static native void encodeFullDocumentImageNativeSet(long nativeHandle, boolean value);

	private static native boolean returnFullDocumentImageNativeGet(long nativeHandle);

	private static native void returnFullDocumentImageNativeSet(long nativeHandle, boolean value);

	private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeHandle);

	private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeHandle, float[] value);

	private static native boolean detectGlareNativeGet(long nativeHandle);

	private static native void detectGlareNativeSet(long nativeHandle, boolean value);

	private static native boolean extractFullNameAndAddressNativeGet(long nativeHandle);

	private static native void extractFullNameAndAddressNativeSet(long nativeHandle, boolean value);

	private static native boolean extractSexNativeGet(long nativeHandle);

	private static native void extractSexNativeSet(long nativeHandle, boolean value);

	private static native boolean extractReligionNativeGet(long nativeHandle);

	private static native void extractReligionNativeSet(long nativeHandle, boolean value);

	/**
	 * Adopts an existing handle and derives the Result from that handle's result context rather
	 * than allocating a separate native result.
	 */
	public MalaysiaMyPrFrontRecognizer(long nativeContext) {
		super(nativeContext, new MalaysiaMyPrFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
	}

	/**
	 * Used by CREATOR with a fresh handle; the parcel is handed to the base constructor along with
	 * the Result built from that handle.
	 */
	public MalaysiaMyPrFrontRecognizer(Parcel parcel, long nativeContext){
		super(nativeContext, new MalaysiaMyPrFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
	}

	public MalaysiaMyPrFrontRecognizer() {
		this(nativeConstruct());
	}

	/**
	 * Reloads native state from bytes shaped like the output of serialize.
	 */
	@Override
	public void deserialize(byte[] serializedData) {
		nativeDeserialize(nativeHandle, serializedData);
	}

	/**
	 * Frees the native object at the context given by the caller, not necessarily nativeHandle.
	 */
	@Override
	public void destruct(long nativeContext) {
		nativeDestruct(nativeContext);
	}

	@Override
	public byte[] serialize() {
		return nativeSerialize(nativeHandle);
	}

	/**
	 * Wraps nativeCopy's handle through the long constructor, so the copy gets its own Result
	 * bound to the new handle's result context.
	 */
	@Override
	public MalaysiaMyPrFrontRecognizer clone() {
		return new MalaysiaMyPrFrontRecognizer(nativeCopy(nativeHandle));
	}

	/**
	 * Takes over another recognizer's result. Passing this object returns immediately; null or
	 * another type fails the instanceof test and throws IllegalArgumentException. Native code
	 * receives the other entity's result handle, not its recognizer handle.
	 */
	@Override
	public final void consumeResult(Entity entityToConsume) {
		if(this == entityToConsume) {
			// same object, no need to do anything
			return;
		}
		if(!(entityToConsume instanceof MalaysiaMyPrFrontRecognizer)) {
			throw new IllegalArgumentException("Parameter type has to be MalaysiaMyPrFrontRecognizer");
		}
		nativeConsumeResult(nativeHandle, entityToConsume.result.nativeHandle);
	}

    /**
     * cloneRecognizer and cloneEntity both return clone(), typed to match the Recognizer and
     * Entity signatures.
     */
    @Override
    public Recognizer cloneRecognizer() {
        return clone();
    }

    @Override
    public Entity cloneEntity() {
        return clone();
    }

    /**
	 * This represents result for Malaysia MyPR recognition
	 */
	public static final class Result extends Recognizer.Result {

		/**
		 * Result handles are created, duplicated, serialized and freed by these calls, apart from
		 * the recognizer's native methods.
		 */
		private final static native long nativeConstruct();

		private final static native void nativeDeserialize(long nativeContext, byte[] serializedData);

		private final static native void nativeDestruct(long nativeContext);

		private final static native byte[] nativeSerialize(long nativeContext);

		private final static native long nativeCopy(long nativeContext);

		public final static long createNativeHandle() {
			return nativeConstruct();
		}

		/**
		 * Creates the native result before calling readFromParcel, so the object already owns a
		 * handle when the parcel is read.
		 */
		public static final Parcelable.Creator<MalaysiaMyPrFrontRecognizer.Result> CREATOR = new Parcelable.Creator<MalaysiaMyPrFrontRecognizer.Result>() {
			@Override
			public MalaysiaMyPrFrontRecognizer.Result createFromParcel(Parcel in) {
				MalaysiaMyPrFrontRecognizer.Result result = new MalaysiaMyPrFrontRecognizer.Result(createNativeHandle());
				result.readFromParcel(in);
				return result;
			}

			@Override
			public MalaysiaMyPrFrontRecognizer.Result[] newArray(int size) {
				return new MalaysiaMyPrFrontRecognizer.Result[size];
			}
		};

		/**
		 * Field getters keyed by the result handle: strings for text fields including the country
		 * code, DateResult for the birth date, long handles for the face and full document images,
		 * and byte arrays for their encoded versions.
		 */
		private static native String nricNativeGet(long nativeContext);

		private static native String fullAddressNativeGet(long nativeContext);

		private static native String streetNativeGet(long nativeContext);

		private static native String zipcodeNativeGet(long nativeContext);

		private static native String cityNativeGet(long nativeContext);

		private static native String ownerStateNativeGet(long nativeContext);

		private static native DateResult birthDateNativeGet(long nativeContext);

		private static native String sexNativeGet(long nativeContext);

		private static native String religionNativeGet(long nativeContext);

		private static native String countryCodeNativeGet(long nativeContext);

		private static native String fullNameNativeGet(long nativeContext);

		private static native long faceImageNativeGet(long nativeContext);

		private static native long fullDocumentImageNativeGet(long nativeContext);

		private static native byte[] encodedFaceImageNativeGet(long nativeContext);

		private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

		@Override
		public void destruct(long nativeContext) {
			nativeDestruct(nativeContext);
		}

		@Override
		public byte[] serialize() {
			return nativeSerialize(nativeHandle);
		}

		@Override
		public void deserialize(byte[] serializedData) {
			nativeDeserialize(nativeHandle, serializedData);
		}

		/**
		 * Duplicates the native result and wraps the returned handle.
		 */
		@Override
		public MalaysiaMyPrFrontRecognizer.Result clone() {
			return new MalaysiaMyPrFrontRecognizer.Result(nativeCopy(nativeHandle));
		}

		@Override
		public EntityResult cloneEntity() {
			return clone();
		}

		/**
		 * Returns a fixed label rather than any recognized field.
		 */
		@Override
		public String toString() {
			return "Malaysia My Pr Front Recognizer";
		}

		/**
		 * Wraps a given result handle without allocating; the recognizer constructors, clone and
		 * CREATOR all construct through here.
		 */
		public Result(long nativeContext) {
			super(nativeContext);
		}
	}
}
