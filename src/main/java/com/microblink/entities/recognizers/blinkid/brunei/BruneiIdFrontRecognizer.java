package com.microblink.entities.recognizers.blinkid.brunei;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer for scanning Brunei ID front side.
 *
 * @see com.microblink.entities.recognizers.Recognizer
 * @see Result
 */
public final class BruneiIdFrontRecognizer extends Recognizer<BruneiIdFrontRecognizer.Result> {
    
    static {
        // This runs during class initialization, so NativeLibraryLoader.ensureLoaded() has completed
        // before any constructor or static native method of this class is reached.
        NativeLibraryLoader.ensureLoaded();
    }
    
    /**
     * Front-side result backed by a native object. Field getters, serialization and copying all
     * read through nativeContext, which must remain valid for the life of this wrapper.
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result {

        /** Creator used for unmarshalling the result from a parcel */
        public static final Parcelable.Creator<BruneiIdFrontRecognizer.Result> CREATOR = new Parcelable.Creator<BruneiIdFrontRecognizer.Result>() {
            @Override
            public BruneiIdFrontRecognizer.Result createFromParcel(Parcel src) {
                // The native result must exist before readFromParcel, because reading fills an
                // allocated object rather than creating one.
                BruneiIdFrontRecognizer.Result r = new BruneiIdFrontRecognizer.Result(BruneiIdFrontRecognizer.Result.createNativeHandle());
                r.readFromParcel(src);
                return r;
            }

            @Override
            public BruneiIdFrontRecognizer.Result[] newArray(int size) {
                // The returned array has the requested length, and all its entries are null.
                return new BruneiIdFrontRecognizer.Result[size];
            }
        };

        /** Creates a new object */
        public Result(long ptr) {
            // Takes the handle as given and allocates nothing.
            super(ptr);
        }

        /** Creates native object */
        public static long createNativeHandle() {
            return nativeConstruct();
        }

        @Override
        public final void destruct(long ptr) {
            // Releases the native object at ptr. Any further call through that handle is invalid.
            nativeDestruct(ptr);
        }
        
        @Override
        public final byte[] serialize() {
            return nativeSerialize(nativeContext);
        }

        @Override
        public final void deserialize(byte[] data) {
            // Replaces the contents of the current native result; no new handle is produced.
            nativeDeserialize(nativeContext, data);
        }

        @Override
        public final String toString() {
            // A constant label that carries none of the scanned values.
            return "Brunei Id Front Recognizer";
        }
       
        @Override
        public final Result clone() {
            // The clone gets its own native result from nativeCopy, so disposing one does not free
            // the other.
            long clonedPtr = nativeCopy(nativeContext);
            return new Result(clonedPtr);
        }

        /** Clones the result */
        @Override
        public final com.microblink.entities.Entity.EntityResult cloneResult() {
            return clone();
        }

        private static native DateResult dateOfBirthNativeGet(long ptr);

        private static native String documentNumberNativeGet(long ptr);

        private static native byte[] encodedFaceImageNativeGet(long ptr);

        private static native byte[] encodedFullDocumentImageNativeGet(long ptr);

        /**
         * Returns a native handle to the face image. The encoded form comes separately from
         * encodedFaceImageNativeGet.
         */
        private static native long faceImageNativeGet(long ptr);

        /**
         * Also a native handle; the encoded form comes from encodedFullDocumentImageNativeGet.
         */
        private static native long fullDocumentImageNativeGet(long ptr);

        private static native String fullNameNativeGet(long ptr);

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

        private static native String placeOfBirthNativeGet(long ptr);

        private static native String sexNativeGet(long ptr);

    }
    
    
    public BruneiIdFrontRecognizer() {
        // This is the only constructor here that allocates a native recognizer. Both others wrap a
        // handle they are given.
        this(nativeConstruct());
    }
    
    /** Creates native object */
    public static long createNativeHandle() {
        return nativeConstruct();
    }
    
    /** Creates recognizer object with given native handle. Does not create underlying native object.*/
    public BruneiIdFrontRecognizer(long ptr) {
        // No separate native result is created. The Result wraps the result context that belongs
        // to the native recognizer at ptr.
        super(ptr, new BruneiIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(ptr)));
    }
    
    /**
     * Creates recognizer object with given native handle and restores it from the parcel.
     * @param src
     *  Source 
     */
    public BruneiIdFrontRecognizer(Parcel src, long ptr) {
        // Wraps as above, then the base class restores from src into that native object. Callers
        // pass a newly created handle, as CREATOR does.
        super(ptr, new BruneiIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(ptr)), src);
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
    public final BruneiIdFrontRecognizer clone() {
        long clonedPtr = nativeCopy(nativeContext);
        // Wrapping the copied handle goes through the long constructor, so nothing is allocated
        // twice.
        return new BruneiIdFrontRecognizer(clonedPtr);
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
        // Each call returns a distinct native copy through clone().
        return clone();
    }

    
    @Override
    public final Recognizer cloneRecognizer() {
        return clone();
    }
    
    /** Consumes the result of another recognizer of the same type */
    @Override
    public final void consumeResult(Entity other) {
        // Passing itself would make target and source the same context, so it returns without
        // merging.
        if (this == other) {
            return;
        }
        
        // instanceof is false for null, so a null argument ends in IllegalArgumentException.
        if (other instanceof BruneiIdFrontRecognizer) {
            // Uses the other recognizer's result context as the source, not its recognizer handle.
            nativeConsumeResult(nativeContext, other.result.nativeContext);
        } else {
            throw new IllegalArgumentException("Parameter type has to be BruneiIdFrontRecognizer");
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

    /** Set whether full name should be extracted */
    private static native void extractFullNameNativeSet(long ptr, boolean value);
    
    /** Get whether full name should be extracted */
    private static native boolean extractFullNameNativeGet(long ptr);
    
    /** Set whether date of birth should be extracted */
    private static native void extractDateOfBirthNativeSet(long ptr, boolean value);
    
    /** Get whether date of birth should be extracted */
    private static native boolean extractDateOfBirthNativeGet(long ptr);

    /** Set whether sex should be extracted */
    private static native void extractSexNativeSet(long ptr, boolean value);

    /** Get whether sex should be extracted */
    private static native boolean extractSexNativeGet(long ptr);

    /** Set whether place of birth should be extracted */
    private static native void extractPlaceOfBirthNativeSet(long ptr, boolean value);

    /** Get whether place of birth should be extracted */
    private static native boolean extractPlaceOfBirthNativeGet(long ptr);

    /** Set whether full image should be returned */
    private static native void returnFullDocumentImageNativeSet(long ptr, boolean value);
    
    /** Get whether full image should be returned */
    private static native boolean returnFullDocumentImageNativeGet(long ptr);

    /** Set whether face image should be returned */
    private static native void returnFaceImageNativeSet(long ptr, boolean value);

    /** Get whether face image should be returned */
    private static native boolean returnFaceImageNativeGet(long ptr);
        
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

    /** Set face image dpi */
    private static native void faceImageDpiNativeSet(long ptr, int value);
    
    /** Get face image dpi */
    private static native int faceImageDpiNativeGet(long ptr);

    /** Set whether to encode face image on result */
    private static native void encodeFaceImageNativeSet(long ptr, boolean value);

    /** Get whether face image should be encoded on result */
    private static native boolean encodeFaceImageNativeGet(long ptr);

    /** Set whether recognizer will detect glare */
    private static native void detectGlareNativeSet(long ptr, boolean value);

    /** Get whether recognizer will detect glare */
    private static native boolean detectGlareNativeGet(long ptr);
    
    /** Creator used for unmarshalling entity from a parcel */
    public static final Parcelable.Creator<BruneiIdFrontRecognizer> CREATOR = new Parcelable.Creator<BruneiIdFrontRecognizer>() {
        @Override
        public BruneiIdFrontRecognizer createFromParcel(Parcel src) {
            // The handle is allocated before construction because the parcel constructor restores
            // state into an existing native object.
            return new BruneiIdFrontRecognizer(src, BruneiIdFrontRecognizer.createNativeHandle());
        }

        @Override
        public BruneiIdFrontRecognizer[] newArray(int size) {
            return new BruneiIdFrontRecognizer[size];
        }
    };
}
