/*
 * Wraps a native recognizer for both sides of a Belgian ID card, and its native result, behind the
 * Java Recognizer API. Each Java object holds only a long native handle and forwards
 * serialization, copying, destruction and result merging to static native methods. The static
 * block loads the native library before any of those methods can run. A recognizer's Result is
 * built from the result context the native side reports for that recognizer's handle. Both parcel
 * creators allocate a fresh native handle first and then restore state from the parcel into it.
 */
package com.microblink.entities.recognizers.blinkid.belgium;

import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import combined.CombinedRecognizer;
import combined.CombinedResult;
import loader.NativeLibraryLoader;

/**
 * Recognizer for scanning both front and back side of Belgium ID cards.
 */
public final class BelgiumCombinedRecognizer extends Recognizer<BelgiumCombinedRecognizer.Result> implements CombinedRecognizer {

    static {
        // Runs once, when the class is first initialised. Calling a static helper such as
        // constructNativeHandle also triggers it, so the native methods are always linked before
        // first use.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Result of {@link BelgiumCombinedRecognizer}
     */
    public static final class Result extends Recognizer.Result implements CombinedResult {

        /**
         * Only hands the handle to the superclass and never allocates native memory. Callers must
         * pass a handle from construct, nativeCopy or a recognizer's result context.
         */
        public Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Check whether the data extracted from both sides of the document match.
         *
         * @return True if the data of both sides match, false otherwise.
         */
        @Override
        public boolean isDocumentDataMatch() {
            // Read from native state on every call, with no Java-side cache, so the value follows
            // whatever the native result currently holds.
            return documentDataMatchNativeGet(nativeContext);
        }

        /**
         * Check if scanning of the first side of the document is done.
         *
         * @return True if scanning first side of document is done, false otherwise.
         */
        @Override
        public boolean isScanningFirstSideDone() {
            // Also read live from the native handle, like isDocumentDataMatch.
            return scanningFirstSideDoneNativeGet(nativeContext);
        }

        @Override
        public byte[] serialize() {
            // Returns the native byte form of this result. deserialize accepts the same bytes
            // back.
            return nativeSerialize(nativeContext);
        }

        @Override
        public void deserialize(byte[] array) {
            // Overwrites the state behind the current handle in place, so this Java object keeps
            // its handle and identity.
            nativeDeserialize(nativeContext, array);
        }

        @Override
        public BelgiumCombinedRecognizer.Result clone() {
            // The clone wraps the handle returned by nativeCopy, not this object's handle, so the
            // two results do not share a wrapper.
            return new BelgiumCombinedRecognizer.Result(nativeCopy(nativeContext));
        }

        @Override
        public Entity.EntityResult copyResult() {
            // Exposes the typed clone through the generic EntityResult type.
            return clone();
        }

        @Override
        public void destruct(long nativeContext) {
            // Frees the handle given as the argument, which need not be this object's own
            // nativeContext. The caller chooses which handle is released.
            nativeDestruct(nativeContext);
        }

        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] array);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Allocates a blank native result. It is reached only through construct.
         */
        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native boolean scanningFirstSideDoneNativeGet(long nativeContext);

        private static native String firstNameNativeGet(long nativeContext);

        private static native String lastNameNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native String nationalityNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native String cardNumberNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native String issuedByNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] digitalSignatureNativeGet(long nativeContext);

        private static native long digitalSignatureVersionNativeGet(long nativeContext);

        private static native long fullDocumentFrontImageNativeGet(long nativeContext);

        private static native long fullDocumentBackImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedFrontFullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedBackFullDocumentImageNativeGet(long nativeContext);

        private static native boolean mrzVerifiedNativeGet(long nativeContext);

        private static native boolean documentDataMatchNativeGet(long nativeContext);

        @Override
        public String toString() {
            // A fixed label: scanned fields are not included.
            return "Belgium Combined Recognizer";
        }

        /**
         * Lets a result cross Android component boundaries in a Parcel by rebuilding a native
         * result on the receiving side.
         */
        public static final Parcelable.Creator<BelgiumCombinedRecognizer.Result> CREATOR = new Parcelable.Creator<BelgiumCombinedRecognizer.Result>() {
            @Override
            public BelgiumCombinedRecognizer.Result createFromParcel(android.os.Parcel in) {
                // The handle is created before the Result because the Result constructor only
                // wraps a handle and never allocates one.
                long nativeContext = construct();
                BelgiumCombinedRecognizer.Result result = new BelgiumCombinedRecognizer.Result(nativeContext);
                result.readFromParcel(in);
                return result;
            }

            @Override
            public BelgiumCombinedRecognizer.Result[] newArray(int size) {
                // Only sizes the array, so every slot stays null until the caller fills it.
                return new BelgiumCombinedRecognizer.Result[size];
            }
        };

        /**
         * Public entry point to the private nativeConstruct. The parcel creator above uses it.
         */
        public static long construct() {
            return BelgiumCombinedRecognizer.Result.nativeConstruct();
        }
    }

    /**
     * Create new BelgiumCombinedRecognizer
     */
    public BelgiumCombinedRecognizer() {
        // Allocates a new native recognizer and delegates to the handle constructor, so both paths
        // pair the handle with its result the same way.
        this(nativeConstruct());
    }

    public BelgiumCombinedRecognizer(long nativeContext) {
        // Asks the native side for the result context tied to this recognizer handle and wraps it.
        // The result field therefore reads this recognizer's own output.
        super(nativeContext, new BelgiumCombinedRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public BelgiumCombinedRecognizer(android.os.Parcel in, long nativeContext) {
        // Pairs the handle with its result as the handle constructor does, and also passes the
        // parcel to the superclass. The handle must already be allocated, as the CREATOR below
        // does.
        super(nativeContext, new BelgiumCombinedRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] array);

    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * Takes this recognizer's handle plus another recognizer's result handle. consumeResult is its
     * only caller here.
     */
    private static native void nativeConsumeResult(long nativeContext, long recResult);

    private static native long nativeCopy(long nativeContext);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean signResultNativeGet(long nativeContext);

    private static native void signResultNativeSet(long nativeContext, boolean signResult);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    @Override
    public CombinedResult getCombinedResult() {
        // Returns the same Result instance created in the constructor, typed as CombinedResult.
        return result;
    }

    @Override
    public void deserialize(byte[] array) {
        // Restores recognizer state into the existing handle from bytes produced by serialize.
        nativeDeserialize(nativeContext, array);
    }

    @Override
    public void consumeResult(Entity recognizer) {
        // Passing this recognizer to itself does nothing, so the native call never receives its
        // own result handle.
        if (recognizer != this) {
            // Any other type throws. This includes null, because instanceof is false for null.
            if (recognizer instanceof BelgiumCombinedRecognizer) {
                // Passes the other recognizer's result context rather than its recognizer handle.
                nativeConsumeResult(nativeContext, recognizer.result.nativeContext);
            } else {
                throw new IllegalArgumentException("Parameter type has to be BelgiumCombinedRecognizer");
            }
        }
    }

    @Override
    public byte[] serialize() {
        return nativeSerialize(nativeContext);
    }

    @Override
    public void destruct(long handle) {
        // Frees whatever handle it receives, which may differ from nativeContext.
        nativeDestruct(handle);
    }

    @Override
    public BelgiumCombinedRecognizer clone() {
        // The copy gets its own native handle from nativeCopy. Through the handle constructor, it
        // also gets its own Result wrapper bound to that handle's result context.
        return new BelgiumCombinedRecognizer(nativeCopy(nativeContext));
    }

    @Override
    public Entity copyEntity() {
        // Both generic copy methods go through clone, so every copy takes the same path.
        return clone();
    }

    @Override
    public Recognizer copyRecognizer() {
        return clone();
    }

    public static long constructNativeHandle() {
        // Public wrapper over the private nativeConstruct. The parcel creator uses it.
        return nativeConstruct();
    }

    /**
     * Rebuilds a recognizer from a Parcel. A blank native handle is allocated first, and the
     * parcel-reading constructor then fills in around it.
     */
    public static final Parcelable.Creator<BelgiumCombinedRecognizer> CREATOR = new Parcelable.Creator<BelgiumCombinedRecognizer>() {
        @Override
        public BelgiumCombinedRecognizer createFromParcel(android.os.Parcel in) {
            long nativeContext = BelgiumCombinedRecognizer.constructNativeHandle();
            return new BelgiumCombinedRecognizer(in, nativeContext);
        }

        @Override
        public BelgiumCombinedRecognizer[] newArray(int size) {
            return new BelgiumCombinedRecognizer[size];
        }
    };
}
