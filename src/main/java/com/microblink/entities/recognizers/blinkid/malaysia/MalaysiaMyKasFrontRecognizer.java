/*
 * Exposes a native document recognizer through the Recognizer base class, keeping only a long
 * handle in Java and sending every lifecycle call to static native methods. Construction starts
 * from nativeConstruct, from a given handle, or from a Parcel plus a handle that CREATOR
 * allocates; in each case the Result is created over the result context read from that recognizer
 * handle. Serialize, deserialize, copy, destruct and consumeResult forward nativeHandle or the
 * passed context to native code. The nested Result holds its own native handle, mirrors that
 * delegation, and adds an expiry date getter beside the personal data, address and image getters.
 */
package com.microblink.entities.recognizers.blinkid.malaysia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Document photo front side recognizer for Malaysia mykas.
 * 
 */
public final class MalaysiaMyKasFrontRecognizer extends Recognizer<MalaysiaMyKasFrontRecognizer.Result> {

	/**
	 * Creates a native recognizer and returns the handle that the default constructor and
	 * createNativeHandle wrap.
	 */
	private final static native long nativeConstruct();

	private final static native void nativeDeserialize(long nativeContext, byte[] serializedData);

	private final static native void nativeDestruct(long nativeContext);

	private final static native byte[] nativeSerialize(long nativeContext);

	/**
	 * Produces a handle to a duplicate native recognizer, which clone wraps in a new Java
	 * instance.
	 */
	private final static native long nativeCopy(long nativeContext);

	/**
	 * Takes this recognizer's handle and the result handle of the entity given to consumeResult.
	 */
	private final static native void nativeConsumeResult(long nativeContext, long consumedNativeContext);

    /**
     * Exposed wrapper over nativeConstruct so CREATOR can supply a fresh native object to the
     * parcel constructor.
     */
    public final static long createNativeHandle() {
        return nativeConstruct();
    }

	/**
	 * Each recognizer read from a Parcel gets a newly allocated native handle; newArray returns an
	 * array of null slots of the requested size.
	 */
	public static final Parcelable.Creator<MalaysiaMyKasFrontRecognizer> CREATOR = new Parcelable.Creator<MalaysiaMyKasFrontRecognizer>() {
		@Override
		public MalaysiaMyKasFrontRecognizer createFromParcel(Parcel in) {
            return new MalaysiaMyKasFrontRecognizer(in, createNativeHandle());
		}

		@Override
		public MalaysiaMyKasFrontRecognizer[] newArray(int size) {
			return new MalaysiaMyKasFrontRecognizer[size];
		}
	};

    static {
        // Runs during class initialization, before any constructor or static method here, so the
        // native library is in place before these native methods are called.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Getter and setter pairs through the religion option, each reading or writing one option on
     * the native recognizer identified by nativeHandle.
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
	 * Binds to an existing handle and builds the Result over the result context obtained from that
	 * same handle instead of allocating a separate result.
	 */
	public MalaysiaMyKasFrontRecognizer(long nativeContext) {
		super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
	}

	/**
	 * Reached from CREATOR with a new handle; the parcel travels to the base constructor along
	 * with the Result made from that handle.
	 */
	public MalaysiaMyKasFrontRecognizer(Parcel parcel, long nativeContext){
		super(nativeContext, new MalaysiaMyKasFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
	}

	public MalaysiaMyKasFrontRecognizer() {
		this(nativeConstruct());
	}

	/**
	 * Restores native state from bytes in the layout that serialize returns.
	 */
	@Override
	public void deserialize(byte[] serializedData) {
		nativeDeserialize(nativeHandle, serializedData);
	}

	/**
	 * Releases the native object at whichever context the caller supplies.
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
	 * The copy goes through the long constructor, so it gets a Result over the result context of
	 * nativeCopy's handle.
	 */
	@Override
	public MalaysiaMyKasFrontRecognizer clone() {
		return new MalaysiaMyKasFrontRecognizer(nativeCopy(nativeHandle));
	}

	/**
	 * Merges another recognizer's result into this one. Passing this object is a no-op; null or a
	 * different type fails the instanceof test and raises IllegalArgumentException. The other
	 * entity's result handle is what gets passed, not its recognizer handle.
	 */
	@Override
	public final void consumeResult(Entity entityToConsume) {
		if(this == entityToConsume) {
			// same object, no need to do anything
			return;
		}
		if(!(entityToConsume instanceof MalaysiaMyKasFrontRecognizer)) {
			throw new IllegalArgumentException("Parameter type has to be MalaysiaMyKasFrontRecognizer");
		}
		nativeConsumeResult(nativeHandle, entityToConsume.result.nativeHandle);
	}

    /**
     * cloneRecognizer and cloneEntity both delegate to clone(), returning the types those
     * contracts declare.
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
	 * This represents result for malaysia mykas document recognition
	 */
	public static final class Result extends Recognizer.Result {

		/**
		 * Result handles have their own create, copy, serialize and free calls, independent of the
		 * recognizer's.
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
		 * The native result is allocated before readFromParcel runs, so the new object already
		 * holds a handle when the parcel is read.
		 */
		public static final Parcelable.Creator<MalaysiaMyKasFrontRecognizer.Result> CREATOR = new Parcelable.Creator<MalaysiaMyKasFrontRecognizer.Result>() {
			@Override
			public MalaysiaMyKasFrontRecognizer.Result createFromParcel(Parcel in) {
				MalaysiaMyKasFrontRecognizer.Result result = new MalaysiaMyKasFrontRecognizer.Result(createNativeHandle());
				result.readFromParcel(in);
				return result;
			}

			@Override
			public MalaysiaMyKasFrontRecognizer.Result[] newArray(int size) {
				return new MalaysiaMyKasFrontRecognizer.Result[size];
			}
		};

		/**
		 * Field getters keyed by the result handle: strings for text, DateResult for birth and
		 * expiry dates, long handles for the face and full document images, and byte arrays for
		 * their encoded forms.
		 */
		private static native String nricNativeGet(long nativeContext);

		private static native String fullAddressNativeGet(long nativeContext);

		private static native String streetNativeGet(long nativeContext);

		private static native String zipcodeNativeGet(long nativeContext);

		private static native String cityNativeGet(long nativeContext);

		private static native String ownerStateNativeGet(long nativeContext);

		private static native DateResult birthDateNativeGet(long nativeContext);

		private static native DateResult dateOfExpiryNativeGet(long nativeContext);

		private static native String sexNativeGet(long nativeContext);

		private static native String religionNativeGet(long nativeContext);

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
		 * Duplicates the native result and wraps the new handle.
		 */
		@Override
		public MalaysiaMyKasFrontRecognizer.Result clone() {
			return new MalaysiaMyKasFrontRecognizer.Result(nativeCopy(nativeHandle));
		}

		@Override
		public EntityResult cloneEntity() {
			return clone();
		}

		/**
		 * Returns a constant label rather than anything recognized.
		 */
		@Override
		public String toString() {
			return "Malaysia My Kas Front Recognizer";
		}

		/**
		 * Takes ownership of a given handle without allocating; used by the recognizer
		 * constructors, clone and CREATOR.
		 */
		public Result(long nativeContext) {
			super(nativeContext);
		}
	}
}
