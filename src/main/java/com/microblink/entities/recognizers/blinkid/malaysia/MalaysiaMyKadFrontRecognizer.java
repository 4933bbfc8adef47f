/*
 * Wraps a native recognizer, addressed by a long handle, as a Java Recognizer whose lifecycle
 * operations all delegate to static native methods. An instance starts from a fresh
 * nativeConstruct handle, from an existing handle, or from a Parcel paired with a new handle.
 * Every path builds the Result over the result context that Entity.nativeGetNativeResultContext
 * reads from that recognizer handle. Serialization, copying, freeing and result consumption pass
 * nativeHandle or a supplied context straight to native code. The nested Result wraps a native
 * result handle with the same delegation, and is rebuilt from a Parcel by allocating its handle
 * before reading into it.
 */
package com.microblink.entities.recognizers.blinkid.malaysia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Document photo front side recognizer for Malaysia mykad.
 * 
 */
public final class MalaysiaMyKadFrontRecognizer extends Recognizer<MalaysiaMyKadFrontRecognizer.Result> {

	/**
	 * Allocates a new native recognizer and returns its handle, which the default constructor and
	 * createNativeHandle both use.
	 */
	private final static native long nativeConstruct();

	private final static native void nativeDeserialize(long nativeContext, byte[] serializedData);

	private final static native void nativeDestruct(long nativeContext);

	private final static native byte[] nativeSerialize(long nativeContext);

	/**
	 * Returns a handle to a copy of the native recognizer, which clone wraps in a new Java object.
	 */
	private final static native long nativeCopy(long nativeContext);

	/**
	 * Receives this recognizer's handle and another entity's result handle, as supplied by
	 * consumeResult.
	 */
	private final static native void nativeConsumeResult(long nativeContext, long consumedNativeContext);

    /**
     * Public route to nativeConstruct, used by CREATOR so that a recognizer restored from a parcel
     * gets its own native object, passed with the parcel to the two-argument constructor.
     */
    public final static long createNativeHandle() {
        return nativeConstruct();
    }

	/**
	 * Rebuilds a recognizer from a Parcel by pairing it with a freshly allocated native handle;
	 * newArray only sizes an array whose slots start as null.
	 */
	public static final Parcelable.Creator<MalaysiaMyKadFrontRecognizer> CREATOR = new Parcelable.Creator<MalaysiaMyKadFrontRecognizer>() {
		@Override
		public MalaysiaMyKadFrontRecognizer createFromParcel(Parcel in) {
            return new MalaysiaMyKadFrontRecognizer(in, createNativeHandle());
		}

		@Override
		public MalaysiaMyKadFrontRecognizer[] newArray(int size) {
			return new MalaysiaMyKadFrontRecognizer[size];
		}
	};

    static {
        // Class initialization runs this before any constructor or static method of the class
        // executes, so the native library is loaded before the native methods here are first
        // invoked.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Each getter and setter pair, down to the religion pair, reads or writes one option of the
     * native recognizer named by nativeHandle.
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
	 * Wraps an existing handle; the Result is not allocated separately but built over the result
	 * context taken from this same handle.
	 */
	public MalaysiaMyKadFrontRecognizer(long nativeContext) {
		super(nativeContext, new MalaysiaMyKadFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
	}

	/**
	 * Called by CREATOR with a new handle; the parcel goes to the base constructor together with
	 * the Result built from that handle.
	 */
	public MalaysiaMyKadFrontRecognizer(Parcel parcel, long nativeContext){
		super(nativeContext, new MalaysiaMyKadFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
	}

	public MalaysiaMyKadFrontRecognizer() {
		this(nativeConstruct());
	}

	/**
	 * Overwrites the native recognizer's state from bytes in the format produced by serialize.
	 */
	@Override
	public void deserialize(byte[] serializedData) {
		nativeDeserialize(nativeHandle, serializedData);
	}

	/**
	 * Frees the native object at the context the caller passes, not necessarily this instance's
	 * nativeHandle.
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
	 * The long constructor gives the copy its own Result, bound to the result context of the
	 * handle nativeCopy returned.
	 */
	@Override
	public MalaysiaMyKadFrontRecognizer clone() {
		return new MalaysiaMyKadFrontRecognizer(nativeCopy(nativeHandle));
	}

	/**
	 * Pulls another recognizer's result into this one. Passing this object returns at once; null
	 * or any other type fails the instanceof test and throws IllegalArgumentException. Only the
	 * other entity's result handle, not its recognizer handle, reaches native code.
	 */
	@Override
	public final void consumeResult(Entity entityToConsume) {
		if(this == entityToConsume) {
			// same object, no need to do anything
			return;
		}
		if(!(entityToConsume instanceof MalaysiaMyKadFrontRecognizer)) {
			throw new IllegalArgumentException("Parameter type has to be MalaysiaMyKadFrontRecognizer");
		}
		nativeConsumeResult(nativeHandle, entityToConsume.result.nativeHandle);
	}

    /**
     * Both this and cloneEntity return clone(), typed for the Recognizer and Entity contracts.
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
	 * This represents result for malaysia mykad document recognition
	 */
	public static final class Result extends Recognizer.Result {

		/**
		 * Result handles are created, copied and freed through these native methods, separate from
		 * the recognizer's own.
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
		 * Allocates the native result first so the new object has a handle before readFromParcel
		 * is called on it.
		 */
		public static final Parcelable.Creator<MalaysiaMyKadFrontRecognizer.Result> CREATOR = new Parcelable.Creator<MalaysiaMyKadFrontRecognizer.Result>() {
			@Override
			public MalaysiaMyKadFrontRecognizer.Result createFromParcel(Parcel in) {
				MalaysiaMyKadFrontRecognizer.Result result = new Result(createNativeHandle());
				result.readFromParcel(in);
				return result;
			}

			@Override
			public MalaysiaMyKadFrontRecognizer.Result[] newArray(int size) {
				return new MalaysiaMyKadFrontRecognizer.Result[size];
			}
		};

		/**
		 * Field getters keyed by the result handle: text values come back as String, the birth
		 * date as DateResult, the face and full document images as long handles, and their encoded
		 * forms as byte arrays.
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
		 * Copies the native result and wraps the returned handle in a new Result.
		 */
		@Override
		public MalaysiaMyKadFrontRecognizer.Result clone() {
			return new MalaysiaMyKadFrontRecognizer.Result(nativeCopy(nativeHandle));
		}

		@Override
		public EntityResult cloneEntity() {
			return clone();
		}

		/**
		 * Returns a fixed label rather than any recognized field value.
		 */
		@Override
		public String toString() {
			return "Malaysia My Kad Front Recognizer";
		}

		/**
		 * Wraps an existing result handle without allocating one; the recognizer constructors,
		 * clone and CREATOR all go through here.
		 */
		public Result(long nativeContext) {
			super(nativeContext);
		}
	}
}
