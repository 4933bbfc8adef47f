package com.microblink.entities.recognizers.blinkid.brunei;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer for scanning Brunei ID back side.
 *
 * @see com.microblink.entities.recognizers.Recognizer
 * @see Result
 */
public final class BruneiIdBackRecognizer extends Recognizer<BruneiIdBackRecognizer.Result> {
    
    static {
        // This static block runs when the class is initialized. NativeLibraryLoader.ensureLoaded()
        // has therefore finished before any constructor or static native method here can be
        // called.
        NativeLibraryLoader.ensureLoaded();
    }
    
    /**
     * Wraps a native result object. Every getter, serialization and copy call goes through
     * nativeContext, so that handle must stay valid while this object is used.
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result {

        /** Creator used for unmarshalling the result from a parcel */
        public static final Parcelable.Creator<BruneiIdBackRecognizer.Result> CREATOR = new Parcelable.Creator<BruneiIdBackRecognizer.Result>() {
            @Override
            public BruneiIdBackRecognizer.Result createFromParcel(Parcel src) {
                // A new native result is allocated first because readFromParcel fills an existing
                // native object and does not create one.
                BruneiIdBackRecognizer.Result r = new BruneiIdBackRecognizer.Result(BruneiIdBackRecognizer.Result.createNativeHandle());
                r.readFromParcel(src);
                return r;
            }

            @Override
            public BruneiIdBackRecognizer.Result[] newArray(int size) {
                // As the Parcelable.Creator contract requires, every slot of the returned array is
                // null.
                return new BruneiIdBackRecognizer.Result[size];
            }
        };

        /** Creates a new object */
        public Result(long ptr) {
            // Does not allocate anything; the given handle is wrapped as it is.
            super(ptr);
        }

        /** Creates native object */
        public static long createNativeHandle() {
            return nativeConstruct();
        }

        @Override
        public final void destruct(long ptr) {
            // Disposes the native object behind ptr. The handle must not be used after this.
            nativeDestruct(ptr);
        }
        
        @Override
        public final byte[] serialize() {
            return nativeSerialize(nativeContext);
        }

        @Override
        public final void deserialize(byte[] data) {
            // Overwrites the state of the current native result in place instead of creating a new
            // one.
            nativeDeserialize(nativeContext, data);
        }

        @Override
        public final String toString() {
            // Returns a fixed label; no extracted field appears in it.
            return "Brunei Id Back Recognizer";
        }
       
        @Override
        public final Result clone() {
            // nativeCopy gives a separate native result, so the clone and the original hold
            // different handles.
            long clonedPtr = nativeCopy(nativeContext);
            return new Result(clonedPtr);
        }

        /** Clones the result */
        @Override
        public final com.microblink.entities.Entity.EntityResult cloneResult() {
            return clone();
        }

        private static native String addressNativeGet(long ptr);

        private static native DateResult dateOfIssueNativeGet(long ptr);

        private static native byte[] encodedFullDocumentImageNativeGet(long ptr);

        /**
         * Returns a native handle to the image, not a Java object. The encoded bytes come from
         * encodedFullDocumentImageNativeGet instead.
         */
        private static native long fullDocumentImageNativeGet(long ptr);

        /**
         * This also returns a native handle, not a Java result object.
         */
        private static native long mrzResultNativeGet(long ptr);

        /** Native method for creating result object */
        private static native long nativeConstruct();

        /** Native method for making a copy */
        private static native long nativeCopy(long ptr);

        /** Native method for initializing the result with the specified data */
        private static native void nativeDeserialize(long ptr, byte[] data);

        /** Native method for disposing underlying native object */
        private static native void nativeDestruct(long ptr);

        /** Native method for serializing the result */
        private static native byte[] nativeSerialize(long ptr);

        private static native String raceNativeGet(long ptr);

    }
    
    
    public BruneiIdBackRecognizer() {
        // Only this constructor allocates a new native recognizer. The long constructor wraps a
        // handle that already exists.
        this(nativeConstruct());
    }
    
    /** Creates native object */
    public static long createNativeHandle() {
        return nativeConstruct();
    }
    
    /** Creates recognizer object with given native handle. Does not create underlying native object.*/
    public BruneiIdBackRecognizer(long ptr) {
        // The result is not allocated separately. It wraps the result context owned by the native
        // recognizer at ptr.
        super(ptr, new BruneiIdBackRecognizer.Result(Entity.nativeGetNativeResultContext(ptr)));
    }
    
    /**
     * Creates recognizer object with given native handle and restores it from the parcel.
     * @param src
     *  Source 
     */
    public BruneiIdBackRecognizer(Parcel src, long ptr) {
        // Same wrapping as above, after which the base class restores state from src. ptr should
        // be a new handle, as CREATOR passes.
        super(ptr, new BruneiIdBackRecognizer.Result(Entity.nativeGetNativeResultContext(ptr)), src);
    }

    @Override
    public final void destruct(long ptr) {
        nativeDestruct(ptr);
    }
    
    /** Returns serialization data of this object. */
    @Override
    public final byte[] serialize() {
        return nativeSerialize(nativeContext);
    }

    /** Sets the state of this object to the data found in the data array. */
    @Override
    public final void deserialize(byte[] data) {
        nativeDeserialize(nativeContext, data);
    }
    
    /**
     * Clones the recognizer.
     */
    @Override
    public final BruneiIdBackRecognizer clone() {
        long clonedPtr = nativeCopy(nativeContext);
        // Uses the wrapping constructor, so the copied handle is not allocated a second time.
        return new BruneiIdBackRecognizer(clonedPtr);
    }

    /**
     * Clones the object.
     * Method is used by Entities Framework. 
     *
     * @return
     *  Cloned object
     */
    @Override
    public final Entity cloneEntity() {
        // Delegates to clone(), so every call gives its own native copy.
        return clone();
    }

    
    @Override
    public final Recognizer cloneRecognizer() {
        return clone();
    }
    
    /** Consumes the result of another recognizer of the same type */
    @Override
    public final void consumeResult(Entity other) {
        // Consuming its own result would pass one context as both target and source, so this case
        // does nothing.
        if (this == other) {
            return;
        }
        
        // A null argument also fails this check, so it raises IllegalArgumentException rather than
        // NullPointerException.
        if (other instanceof com.microblink.entities.recognizers.blinkid.brunei.BruneiIdBackRecognizer) {
            // The source passed is the other recognizer's result context, not its recognizer
            // context.
            nativeConsumeResult(nativeContext, other.result.nativeContext);
        } else {
            throw new IllegalArgumentException("Parameter type has to be BruneiIdBackRecognizer");
        }
    }
    
    /** Native method for disposing underlying native object */
    private static native void nativeDestruct(long ptr);
    
    /** Native method for creating recognizer object */
    private static native long nativeConstruct();
    
    /** Native method for serializing the recognizer */
    private static native byte[] nativeSerialize(long ptr);
    
    /** Native method for initializing the recognizer with the specified data */
    private static native void nativeDeserialize(long ptr, byte[] data);
    
    /** Native method for making a copy */
    private static native long nativeCopy(long ptr);
    
    /** Native method for consuming result from another entity */
    private static native void nativeConsumeResult(long ptrTo, long ptrFrom);

    /** Set whether address should be extracted */
    private static native void extractAddressNativeSet(long ptr, boolean value);
    
    /** Get whether address should be extracted */
    private static native boolean extractAddressNativeGet(long ptr);

    /** Set whether date of issue should be extracted */
    private static native void extractDateOfIssueNativeSet(long ptr, boolean value);

    /** Get whether date of issue should be extracted */
    private static native boolean extractDateOfIssueNativeGet(long ptr);

    /** Set whether Race should be extracted */
    private static native void extractRaceNativeSet(long ptr, boolean value);
    
    /** Get whether Race should be extracted */
    private static native boolean extractRaceNativeGet(long ptr);
    
    /** Set whether full image should be returned */
    private static native void returnFullDocumentImageNativeSet(long ptr, boolean value);

    /** Get whether full image should be returned */
    private static native boolean returnFullDocumentImageNativeGet(long ptr);

    /** Set whether full image should be encoded on result */
    private static native void encodeFullDocumentImageNativeSet(long ptr, boolean value);

    /** Get whether full image should be encoded on result */
    private static native boolean encodeFullDocumentImageNativeGet(long ptr);

    /** Set full image dpi */
    private static native void fullDocumentImageDpiNativeSet(long ptr, int value);

    /** Get full image dpi */
    private static native int fullDocumentImageDpiNativeGet(long ptr);

    /** Sets how many times will be full document image higher resolution */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long ptr, float[] value);

    /** Gets how many times will be full document image higher resolution */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long ptr);

    /** Set whether glare detection should be performed */
    private static native void detectGlareNativeSet(long ptr, boolean value);

    /** Get whether glare detection should be performed */
    private static native boolean detectGlareNativeGet(long ptr);
    
    /** Creator used for unmarshalling entity from a parcel */
    public static final Parcelable.Creator<BruneiIdBackRecognizer> CREATOR = new Parcelable.Creator<BruneiIdBackRecognizer>() {
        @Override
        public BruneiIdBackRecognizer createFromParcel(Parcel src) {
            // The native handle is created before the constructor runs because the constructor
            // restores into an existing object.
            return new BruneiIdBackRecognizer(src, BruneiIdBackRecognizer.createNativeHandle());
        }

        @Override
        public BruneiIdBackRecognizer[] newArray(int size) {
            return new BruneiIdBackRecognizer[size];
        }
    };
}
