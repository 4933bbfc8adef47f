/*
 * Connects the native recognizer for the front of a Belgian ID card, and its native result, to the
 * Java Recognizer API. Each Java object is a thin holder of a long native handle. Serialization,
 * copying, destruction and result merging all go straight to static native methods keyed by that
 * handle. The recognizer constructors derive the Result from the native result context of the
 * recognizer handle. Parcel creators allocate an empty native object before restoring the parcel
 * into it. Its native setting accessors cover face-image and full-document-image options plus
 * glare detection.
 */
package com.microblink.entities.recognizers.blinkid.belgium;

import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;

import loader.NativeLibraryLoader;

/**
 * Recognizer for scanning the front side of Belgium ID cards.
 */
public final class BelgiumIdFrontRecognizer extends Recognizer<BelgiumIdFrontRecognizer.Result> {

    static {
        // Ensures the native library is loaded at class initialisation, ahead of any native call
        // from constructors or static helpers.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Result of {@link BelgiumIdFrontRecognizer}
     */
    public static final class Result extends Recognizer.Result {

        /**
         * No native allocation happens here. The handle must come from construct, nativeCopy or
         * the owning recognizer's result context.
         */
        public Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public byte[] serialize() {
            // Returns the native byte encoding, which deserialize accepts back.
            return nativeSerialize(nativeContext);
        }

        @Override
        public void deserialize(byte[] array) {
            // Decodes into the existing handle, so this object keeps its identity and handle.
            nativeDeserialize(nativeContext, array);
        }

        @Override
        public BelgiumIdFrontRecognizer.Result clone() {
            // The clone holds the handle nativeCopy returns, so it is released separately from
            // this one.
            return new BelgiumIdFrontRecognizer.Result(nativeCopy(nativeContext));
        }

        @Override
        public Entity.EntityResult copyResult() {
            // Returns the typed clone as a generic EntityResult.
            return clone();
        }

        @Override
        public void destruct(long nativeContext) {
            // Frees the argument handle, which the caller chooses, rather than the nativeContext
            // field.
            nativeDestruct(nativeContext);
        }

        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] array);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Creates an empty native result and is reached through construct.
         */
        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native String cardNumberNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        @Override
        public String toString() {
            // Returns a constant label with no scanned data.
            return "Belgium Id Front Recognizer";
        }

        /**
         * Recreates a front-side result from a Parcel, for passing results between Android
         * components.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(android.os.Parcel in) {
                // Allocating first is required because the Result constructor never creates a
                // native object itself.
                long nativeContext = construct();
                Result result = new Result(nativeContext);
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                // Every slot starts null.
                return new Result[size];
            }
        };

        public static long construct() {
            // Exposes the private nativeConstruct to the creator above.
            return Result.nativeConstruct();
        }
    }

    /**
     * Create new BelgiumIdFrontRecognizer
     */
    public BelgiumIdFrontRecognizer() {
        // Allocates a native recognizer and delegates, so both constructors pair handle and result
        // the same way.
        this(nativeConstruct());
    }

    public BelgiumIdFrontRecognizer(long nativeContext) {
        // The wrapped result context comes from this recognizer handle, so the result field always
        // reads this recognizer's own output.
        super(nativeContext, new BelgiumIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public BelgiumIdFrontRecognizer(android.os.Parcel in, long nativeContext) {
        // Same pairing as the handle constructor, with the parcel also passed to the superclass.
        // The caller must supply a freshly allocated handle, as CREATOR does.
        super(nativeContext, new BelgiumIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] array);

    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * Receives this recognizer's handle and another recognizer's result handle, and is used only
     * by consumeResult.
     */
    private static native void nativeConsumeResult(long nativeContext, long recResult);

    private static native long nativeCopy(long nativeContext);

    /**
     * Native getter and setter pairs for the recognizer's image, dpi, extension-factor and glare
     * settings. Each takes the recognizer handle as its first argument.
     */
    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    @Override
    public void deserialize(byte[] array) {
        // Loads state produced by serialize back into the current native recognizer.
        nativeDeserialize(nativeContext, array);
    }

    @Override
    public void consumeResult(Entity recognizer) {
        // Passing this recognizer to itself changes nothing.
        if (recognizer != this) {
            // A null or differently typed argument fails this check and leads to
            // IllegalArgumentException.
            if (recognizer instanceof BelgiumIdFrontRecognizer) {
                // Hands native code the other recognizer's result context, not its recognizer
                // handle.
                nativeConsumeResult(nativeContext, recognizer.result.nativeContext);
            } else {
                throw new IllegalArgumentException("Parameter type has to be BelgiumIdFrontRecognizer");
            }
        }
    }

    @Override
    public byte[] serialize() {
        return nativeSerialize(nativeContext);
    }

    @Override
    public void destruct(long handle) {
        // Releases whatever handle is passed in, which may not be nativeContext.
        nativeDestruct(handle);
    }

    @Override
    public BelgiumIdFrontRecognizer clone() {
        // The copy owns the handle from nativeCopy and gets a matching Result through the handle
        // constructor.
        return new BelgiumIdFrontRecognizer(nativeCopy(nativeContext));
    }

    @Override
    public Entity copyEntity() {
        // Both generic copy methods route through clone.
        return clone();
    }

    @Override
    public Recognizer copyRecognizer() {
        return clone();
    }

    public static long constructNativeHandle() {
        // Public wrapper over nativeConstruct, used by the parcel creator.
        return nativeConstruct();
    }

    /**
     * Rebuilds a front-side recognizer from a Parcel. A native handle is allocated before the
     * parcel constructor runs.
     */
    public static final Parcelable.Creator<BelgiumIdFrontRecognizer> CREATOR = new Parcelable.Creator<BelgiumIdFrontRecognizer>() {
        @Override
        public BelgiumIdFrontRecognizer createFromParcel(android.os.Parcel in) {
            long nativeContext = BelgiumIdFrontRecognizer.constructNativeHandle();
            return new BelgiumIdFrontRecognizer(in, nativeContext);
        }

        @Override
        public BelgiumIdFrontRecognizer[] newArray(int size) {
            return new BelgiumIdFrontRecognizer[size];
        }
    };
}
