/*
 * Exposes a native recognizer and its nested Result to Java as thin objects holding long handles.
 * Each serialize, deserialize, copy and destroy call is forwarded to a static native method. A
 * recognizer's Result wraps the handle that nativeGetNativeResultContext derives from the
 * recognizer's own handle. Parcel creators allocate an empty native object first and fill it
 * afterwards. consumeResultFrom passes another instance's result handle to native code.
 */
package com.microblink.entities.recognizers.blinkid.switzerland;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer for the back side of Switzerland identification card.
 */
public final class SwitzerlandIdBackRecognizer extends Recognizer<SwitzerlandIdBackRecognizer.Result> {

    /**
     * Recognition results for {@link SwitzerlandIdBackRecognizer}.
     */
    public static final class Result extends Recognizer.Result {

        /**
         * Keeps the given native handle in the superclass; later calls reach it as nativeContext.
         */
        public Result(long ptr) {
            super(ptr);
        }

        @Override
        public String toString() {
            // Constant label, unaffected by what was recognized.
            return "Switzerland Id Back Recognizer";
        }

        @Override
        public final void deserialize(byte[] bytes) {
            // Overwrites the native result at nativeContext with bytes, typically ones obtained
            // from serialize.
            nativeDeserialize(nativeContext, bytes);
        }

        @Override
        public final byte[] serialize() {
            // Returns the native result's state as bytes.
            return nativeSerialize(nativeContext);
        }

        @Override
        public final void destruct(long ptr) {
            // Releases whichever handle is passed in, not nativeContext.
            nativeDestruct(ptr);
        }

        @Override
        public final EntityResult copyResult() {
            // Generic copy path; it returns the same as clone.
            return clone();
        }

        @Override
        public final Result clone() {
            // Wraps the handle nativeCopy returns in a fresh Result, so the copy holds a different
            // handle than this object.
            return new Result(nativeCopy(nativeContext));
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                // The Result must have a native handle before readFromParcel fills it from the
                // parcel.
                Result result = new Result(Result.createNativeHandle());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public Result[] newArray(int i) {
                // Returns i empty slots, as Parcelable.Creator requires.
                return new Result[i];
            }
        };

        /**
         * Allocates an empty native result for CREATOR to fill.
         */
        public static long createNativeHandle() {
            return nativeConstruct();
        }

        private static native long nativeConstruct();

        private static native void nativeDestruct(long ptr);

        private static native void nativeDeserialize(long ptr, byte[] bytes);

        private static native byte[] nativeSerialize(long ptr);

        private static native long nativeCopy(long ptr);

        /**
         * Text fields come back as String and dates as DateResult; the full document image and
         * mrzResult come back as long native handles.
         */
        private static native String authorityNativeGet(long ptr);

        private static native DateResult dateOfExpiryNativeGet(long ptr);

        private static native DateResult dateOfIssueNativeGet(long ptr);

        private static native byte[] encodedFullDocumentImageNativeGet(long ptr);

        private static native long fullDocumentImageNativeGet(long ptr);

        private static native String heightNativeGet(long ptr);

        private static native long mrzResultNativeGet(long ptr);

        private static native String placeOfOriginNativeGet(long ptr);

        private static native String sexNativeGet(long ptr);
    }

    /**
     * The result handle is derived from ptr through nativeGetNativeResultContext, so this
     * recognizer's Result follows its native recognizer.
     */
    public SwitzerlandIdBackRecognizer(long ptr) {
        super(ptr, new Result(nativeGetNativeResultContext(ptr)));
    }

    /**
     * Create a new recognizer object.
     */
    public SwitzerlandIdBackRecognizer() {
        // Allocates a native recognizer, then continues in the handle constructor.
        this(nativeConstruct());
    }

    public SwitzerlandIdBackRecognizer(Parcel parcel, long ptr) {
        // Like the handle constructor, but the parcel is passed on for the superclass to restore
        // state; CREATOR provides a new handle.
        super(ptr,
                new Result(nativeGetNativeResultContext(ptr)),
                parcel);
    }

    @Override
    public final void consumeResultFrom(Entity recognizer) {
        // A recognizer consuming its own result does nothing.
        if (this != recognizer) {
            // This also throws for null, since null is never an instance of any type.
            if (!(recognizer instanceof SwitzerlandIdBackRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be SwitzerlandIdBackRecognizer");
            }
            // This recognizer is the destination; the source is the other recognizer's result
            // handle.
            nativeConsumeResult(nativeContext, recognizer.result.nativeContext);
        }
    }

    @Override
    public final void destruct(long ptr) {
        // Frees the native recognizer at the given handle.
        nativeDestruct(ptr);
    }

    @Override
    public final void deserialize(byte[] bytes) {
        // Loads recognizer state from bytes produced by serialize.
        nativeDeserialize(nativeContext, bytes);
    }

    @Override
    public final byte[] serialize() {
        return nativeSerialize(nativeContext);
    }

    @Override
    public final Recognizer copyRecognizer() {
        // copyRecognizer and copyEntity both return a clone on a new native handle.
        return clone();
    }

    @Override
    public final Entity copyEntity() {
        return clone();
    }

    @Override
    public final SwitzerlandIdBackRecognizer clone() {
        // The clone is built through the handle constructor, so its Result derives from the copied
        // handle.
        return new SwitzerlandIdBackRecognizer(nativeCopy(nativeContext));
    }

    static {
        // Loads the native library when the class initializes, ahead of any constructor's native
        // calls.
        NativeLibraryLoader.ensureLoaded();
    }

    public static final Parcelable.Creator<SwitzerlandIdBackRecognizer> CREATOR = new Parcelable.Creator<SwitzerlandIdBackRecognizer>() {
        public SwitzerlandIdBackRecognizer createFromParcel(
                Parcel parcel) {
            // A freshly allocated native recognizer receives the parcel's state.
            return new SwitzerlandIdBackRecognizer(parcel, createNativeHandle());
        }

        public SwitzerlandIdBackRecognizer[] newArray(int i) {
            return new SwitzerlandIdBackRecognizer[i];
        }
    };

    /**
     * Returns a raw handle to a new native recognizer for CREATOR.
     */
    public static long createNativeHandle() {
        return nativeConstruct();
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long ptr);

    private static native void nativeDeserialize(long ptr, byte[] bytes);

    private static native byte[] nativeSerialize(long ptr);

    private static native long nativeCopy(long ptr);

    /**
     * The parameter order is destination, then source.
     */
    private static native void nativeConsumeResult(long destPtr, long srcPtr);


    /**
     * Extraction toggles below are boolean get/set pairs keyed by a native handle.
     */
    private static native boolean extractDateOfExpiryNativeGet(long ptr);

    private static native void extractDateOfExpiryNativeSet(long ptr, boolean extractDateOfExpiry);

    private static native boolean extractDateOfIssueNativeGet(long ptr);

    private static native void extractDateOfIssueNativeSet(long ptr, boolean extractDateOfIssue);

    private static native boolean extractAuthorityNativeGet(long ptr);

    private static native void extractAuthorityNativeSet(long ptr, boolean extractIssuingAuthority);

    private static native boolean extractSexNativeGet(long ptr);

    private static native void extractSexNativeSet(long ptr, boolean extractSex);

    private static native boolean extractHeightNativeGet(long ptr);

    private static native void extractHeightNativeSet(long ptr, boolean extractHeight);

    private static native boolean extractPlaceOfOriginNativeGet(long ptr);

    private static native void extractPlaceOfOriginNativeSet(long ptr, boolean extractPlaceOfOrigin);

    private static native boolean encodeFullDocumentImageNativeGet(long ptr);

    private static native void encodeFullDocumentImageNativeSet(long ptr, boolean encodeFullDocumentImage);

    /**
     * The full document image DPI is an int option, read and set directly in native code.
     */
    private static native int fullDocumentImageDpiNativeGet(long ptr);

    private static native void fullDocumentImageDpiNativeSet(long ptr, int fullDocumentImageDpi);

    /**
     * Extension factors are exchanged as a float array.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long ptr);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long ptr, float[] extensionFactors);

    private static native boolean returnFullDocumentImageNativeGet(long ptr);

    private static native void returnFullDocumentImageNativeSet(long ptr, boolean returnFullDocumentImage);

    private static native boolean detectGlareNativeGet(long ptr);

    /**
     * The glare detection toggle is the last of the boolean options.
     */
    private static native void detectGlareNativeSet(long ptr, boolean detectGlare);
}
