/*
 * Wraps the native recognizer for the back side of a United Arab Emirates identity card, along
 * with its Result, behind long native handles. Construction, copying, serialization, result
 * merging and parcelling all forward a handle to static native methods. The static initializer
 * loads the native library first and only then assigns CREATOR, so loading precedes any
 * construction driven by a parcel. The recognizer's settings cover only the full-document image
 * and glare detection, and its result exposes only the document image, its encoded bytes and an
 * MRZ result.
 */
package com.microblink.entities.recognizers.blinkid.unitedArabEmirates;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;

import loader.NativeLibraryLoader;

public final class UnitedArabEmiratesIdBackRecognizer extends Recognizer<UnitedArabEmiratesIdBackRecognizer.Result> {

    /**
     * This blank final is assigned in the static block, after the library is loaded.
     */
    public static final Parcelable.Creator<UnitedArabEmiratesIdBackRecognizer> CREATOR;
    /**
     * Frees the native object named by the handle argument, which shadows the nativeContext field.
     */
    @Override
    public final void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    public final void deserialize(byte[] bytes) {
        nativeDeserialize(nativeContext, bytes);
    }

    /**
     * Calling this with itself does nothing, and any other class throws IllegalArgumentException.
     * Only the other entity's result handle reaches native code.
     */
    @Override
    public final void consumeResult(Entity entity) {
        if (this != entity) {
            if (!(entity instanceof UnitedArabEmiratesIdBackRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be UnitedArabEmiratesIdBackRecognizer");
            }
            nativeConsumeResult(nativeContext, entity.result.nativeContext);
        }
    }

    @Override
    public final byte[] serialize() {
        return nativeSerialize(nativeContext);
    }

    /**
     * nativeCopy returns a new handle, and the handle constructor binds a Result to that copy's
     * result context. copyEntity and copyRecognizer both return this clone.
     */
    @Override
    public final UnitedArabEmiratesIdBackRecognizer clone() {
        return new UnitedArabEmiratesIdBackRecognizer(nativeCopy(nativeContext));
    }

    @Override
    public final Entity copyEntity() {
        return clone();
    }

    @Override
    public final Recognizer copyRecognizer() {
        return clone();
    }

    // The native library has to be loaded before any native method is used.
    static {
        NativeLibraryLoader.ensureLoaded();
        // The creator first allocates a native recognizer, then the parcel constructor fills it.
        // newArray leaves every slot null.
        CREATOR = new Parcelable.Creator<UnitedArabEmiratesIdBackRecognizer>() {
            @Override
            public UnitedArabEmiratesIdBackRecognizer createFromParcel(Parcel source) {
                return new UnitedArabEmiratesIdBackRecognizer(source, UnitedArabEmiratesIdBackRecognizer.createRecognizerHandle());
            }

            @Override
            public UnitedArabEmiratesIdBackRecognizer[] newArray(int size) {
                return new UnitedArabEmiratesIdBackRecognizer[size];
            }
        };
    }

    /**
     * Allocates a native recognizer and delegates to the handle constructor.
     */
    public UnitedArabEmiratesIdBackRecognizer() {
        this(nativeConstruct());
    }

    /**
     * The Result wraps the result context obtained from this native recognizer rather than a
     * separately allocated one.
     */
    public UnitedArabEmiratesIdBackRecognizer(long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public UnitedArabEmiratesIdBackRecognizer(Parcel source, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), source);
    }

    public static long createRecognizerHandle() {
        return nativeConstruct();
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    private static native void nativeConsumeResult(long apiNativeContext, long back);

    private static native long nativeCopy(final long context);

    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * These Get/Set pairs read or write the full-document image flag, its DPI and encoding, glare
     * detection and the image extension factors, each addressed by the recognizer handle.
     */
    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

    /**
     * A result backed by a native handle. Its getters yield the full-document image and MRZ result
     * as long values, and the encoded image as bytes.
     */
    public static final class Result extends Recognizer.Result {

        public static final Parcelable.Creator<Result> CREATOR;

        static {
            // Allocates an empty native result, fills it from the parcel, then casts it back from
            // EntityResult.
            CREATOR = new Parcelable.Creator<UnitedArabEmiratesIdBackRecognizer.Result>() {

                @Override
                public Result createFromParcel(Parcel source) {
                    Entity.EntityResult result = new UnitedArabEmiratesIdBackRecognizer.Result(Result.createResultHandle());
                    result.readFromParcel(source);
                    return (UnitedArabEmiratesIdBackRecognizer.Result)result;
                }

                @Override
                public UnitedArabEmiratesIdBackRecognizer.Result[] newArray(int size) {
                    return new UnitedArabEmiratesIdBackRecognizer.Result[size];
                }
            };
        }

        @Override
        public final void destruct(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public final void deserialize(byte[] bytes) {
            nativeDeserialize(nativeContext, bytes);
        }

        /**
         * Wraps the handle from nativeCopy; copyResult delegates here.
         */
        @Override
        public final UnitedArabEmiratesIdBackRecognizer.Result clone() {
            return new UnitedArabEmiratesIdBackRecognizer.Result(nativeCopy(nativeContext));
        }

        @Override
        public final byte[] serialize() {
            return nativeSerialize(nativeContext);
        }

        @Override
        public final Entity.EntityResult copyResult() {
            return clone();
        }

        public Result(long context) {
            super(context);
        }

        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);

        private static native long nativeCopy(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long mrzResultNativeGet(long nativeContext);

        /**
         * Allocates a standalone native result for CREATOR to fill.
         */
        public static long createResultHandle() {
            return nativeConstruct();
        }

        /**
         * Returns a fixed label with no field values.
         */
        @Override
        public String toString() {
            return "United Arab Emirates ID back side";
        }
    }
}
