/*
 * Binds the native recognizer for the back of a Belgian ID card, and its native result, to the
 * Java Recognizer API. Every Java object keeps a long native handle and forwards byte
 * serialization, copying, destruction and result merging to static native methods. The
 * recognizer's Result wraps the result context the native side reports for the recognizer handle.
 * Parcel creators allocate a blank native object before reading the parcel into it. Unlike the
 * combined recognizer, neither class here implements the combined-result interface.
 */
package com.microblink.entities.recognizers.blinkid.belgium;

import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;

import loader.NativeLibraryLoader;

/**
 * Recognizer for scanning the back side of Belgium ID cards.
 */
public final class BelgiumIdBackRecognizer extends Recognizer<BelgiumIdBackRecognizer.Result> {

    static {
        // Loads the native library when the class initialises, before any constructor or static
        // helper can call a native method.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Result of {@link BelgiumIdBackRecognizer}
     */
    public static final class Result extends Recognizer.Result {

        /**
         * Stores the handle only. The native result must already exist, created by construct,
         * nativeCopy or the owning recognizer.
         */
        public Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public byte[] serialize() {
            // Produces the bytes that deserialize later reads back.
            return nativeSerialize(nativeContext);
        }

        @Override
        public void deserialize(byte[] array) {
            // Writes the decoded state into the current handle instead of replacing it.
            nativeDeserialize(nativeContext, array);
        }

        @Override
        public BelgiumIdBackRecognizer.Result clone() {
            // Wraps the handle returned by nativeCopy, so destroying the clone's handle leaves
            // this object's handle alone.
            return new BelgiumIdBackRecognizer.Result(nativeCopy(nativeContext));
        }

        @Override
        public Entity.EntityResult copyResult() {
            // Returns the typed clone as a generic EntityResult.
            return clone();
        }

        @Override
        public void destruct(long nativeContext) {
            // Releases the handle passed as the argument, not necessarily this object's field.
            nativeDestruct(nativeContext);
        }

        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] array);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Allocates an empty native result and is reached only through construct.
         */
        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native long mrzResultNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        @Override
        public String toString() {
            // Constant label: it never includes scanned data.
            return "Belgium Id Back Recognizer";
        }

        /**
         * Recreates a back-side result from a Parcel on the receiving side.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(android.os.Parcel in) {
                // The handle must exist before the Result is built, because the constructor only
                // wraps handles.
                long nativeContext = construct();
                Result result = new Result(nativeContext);
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                // Returns an array with every slot null.
                return new Result[size];
            }
        };

        public static long construct() {
            // Public route to the private nativeConstruct, used by the creator above.
            return Result.nativeConstruct();
        }
    }

    /**
     * Create a new BelgiumIdBackRecognizer
     */
    public BelgiumIdBackRecognizer() {
        // Allocates a native recognizer, then pairs it with its result in the handle constructor.
        this(nativeConstruct());
    }

    public BelgiumIdBackRecognizer(long nativeContext) {
        // The result is looked up from the recognizer handle, so the recognizer and its result
        // field stay tied to the same native recognizer.
        super(nativeContext, new BelgiumIdBackRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public BelgiumIdBackRecognizer(android.os.Parcel in, long nativeContext) {
        // Also gives the parcel to the superclass. The handle passed in must be freshly allocated,
        // as CREATOR does.
        super(nativeContext, new BelgiumIdBackRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] array);

    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * Called only from consumeResult, with this handle and another recognizer's result handle.
     */
    private static native void nativeConsumeResult(long nativeContext, long recResult);

    private static native long nativeCopy(long nativeContext);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    @Override
    public void deserialize(byte[] array) {
        // Restores state into the existing native recognizer from bytes made by serialize.
        nativeDeserialize(nativeContext, array);
    }

    @Override
    public void consumeResult(Entity recognizer) {
        // Consuming its own result is a no-op.
        if (recognizer != this) {
            // A null argument fails this check and throws, as does any other recognizer type.
            if (recognizer instanceof BelgiumIdBackRecognizer) {
                // Only the other recognizer's result context crosses to native code, not its
                // recognizer handle.
                nativeConsumeResult(nativeContext, recognizer.result.nativeContext);
            } else {
                throw new IllegalArgumentException("Parameter type has to be BelgiumIdBackRecognizer");
            }
        }
    }

    @Override
    public byte[] serialize() {
        return nativeSerialize(nativeContext);
    }

    @Override
    public void destruct(long handle) {
        // Frees the given handle, which can differ from nativeContext.
        nativeDestruct(handle);
    }

    @Override
    public BelgiumIdBackRecognizer clone() {
        // The clone owns the handle from nativeCopy and builds its own Result wrapper through the
        // handle constructor.
        return new BelgiumIdBackRecognizer(nativeCopy(nativeContext));
    }

    @Override
    public Entity copyEntity() {
        // Both generic copy methods delegate to clone.
        return clone();
    }

    @Override
    public Recognizer copyRecognizer() {
        return clone();
    }

    public static long constructNativeHandle() {
        // Public wrapper over nativeConstruct, called by the parcel creator.
        return nativeConstruct();
    }

    /**
     * Rebuilds a back-side recognizer from a Parcel by allocating a handle first, then reading the
     * parcel through the parcel constructor.
     */
    public static final Parcelable.Creator<BelgiumIdBackRecognizer> CREATOR = new Parcelable.Creator<BelgiumIdBackRecognizer>() {
        @Override
        public BelgiumIdBackRecognizer createFromParcel(android.os.Parcel in) {
            long nativeContext = BelgiumIdBackRecognizer.constructNativeHandle();
            return new BelgiumIdBackRecognizer(in, nativeContext);
        }

        @Override
        public BelgiumIdBackRecognizer[] newArray(int size) {
            return new BelgiumIdBackRecognizer[size];
        }
    };
}
