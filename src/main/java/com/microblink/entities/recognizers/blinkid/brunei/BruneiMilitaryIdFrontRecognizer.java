/*
 * Wraps a native recognizer that is reached through a long handle. Static native methods
 * construct, copy, serialize, deserialize and destruct it, and the nested Result wraps a second
 * native object obtained from the recognizer through Entity.nativeGetNativeResultContext. Every
 * construction path ends in one of the two handle constructors, so each recognizer instance gets a
 * Result object of its own. The static block runs NativeLibraryLoader.ensureLoaded before CREATOR
 * is assigned, so the library is loaded before any native method declared directly in this class
 * can run.
 */
package com.microblink.entities.recognizers.blinkid.brunei;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class BruneiMilitaryIdFrontRecognizer extends Recognizer<BruneiMilitaryIdFrontRecognizer.Result> {
    public static final Parcelable.Creator<BruneiMilitaryIdFrontRecognizer> CREATOR;

    static {
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator<BruneiMilitaryIdFrontRecognizer>() {
            public final BruneiMilitaryIdFrontRecognizer createFromParcel(Parcel source) {
                // Parcel restoration first allocates a fresh native recognizer through o(), then
                // passes both that handle and the Parcel to the Parcel constructor.
                return new BruneiMilitaryIdFrontRecognizer(source, BruneiMilitaryIdFrontRecognizer.o());
            }

            public final BruneiMilitaryIdFrontRecognizer[] newArray(int size) {
                return new BruneiMilitaryIdFrontRecognizer[size];
            }
        };
    }

    public BruneiMilitaryIdFrontRecognizer() {
        // Allocates a new native recognizer and delegates to the handle constructor, so the Result
        // is attached the same way as for copies.
        this(nativeConstruct());
    }

    @Override
    public final void e(byte[] bytes) {
        // Replaces the native state behind this.a with the given bytes; i() is the counterpart
        // that returns nativeSerialize output for the same handle.
        nativeDeserialize(this.a, bytes);
    }

    @Override
    public final void g(Entity entity) {
        // Passing this recognizer itself does nothing, so it never consumes its own result.
        if (this != entity) {
            if (entity instanceof BruneiMilitaryIdFrontRecognizer) {
                // Only another instance of this same class gets here; its entity.b.a value is
                // passed to nativeConsumeResult along with this recognizer's handle.
                nativeConsumeResult(this.a, entity.b.a);
            } else {
                // Any other Entity type lands here, and so does null, because instanceof is false
                // for null while this != null is true.
                throw new IllegalArgumentException("Parameter type has to be BruneiMilitaryIdFrontRecognizer");
            }
        }
    }

    @Override
    public final byte[] i() {
        return nativeSerialize(this.a);
    }

    @Override
    public final BruneiMilitaryIdFrontRecognizer clone() {
        // Copies the native object with nativeCopy and wraps the new handle through the handle
        // constructor, so the clone gets a new Result instead of sharing this one.
        return new BruneiMilitaryIdFrontRecognizer(nativeCopy(this.a));
    }

    public BruneiMilitaryIdFrontRecognizer(long nativeHandle) {
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)));
    }

    public BruneiMilitaryIdFrontRecognizer(Parcel source, long nativeHandle) {
        // Used by CREATOR after o() has produced the handle; the Parcel is forwarded to the
        // superclass together with the new Result.
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)), source);
    }

    private static native boolean detectGlareNativeGet(long handle);

    private static native void detectGlareNativeSet(long handle, boolean value);

    private static native boolean encodeFaceImageNativeGet(long handle);

    private static native void encodeFaceImageNativeSet(long handle, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long handle);

    private static native void encodeFullDocumentImageNativeSet(long handle, boolean value);

    private static native boolean extractFullNameNativeGet(long handle);

    private static native void extractFullNameNativeSet(long handle, boolean value);

    private static native boolean extractRankNativeGet(long handle);

    private static native void extractRankNativeSet(long handle, boolean value);

    private static native int faceImageDpiNativeGet(long handle);

    private static native void faceImageDpiNativeSet(long handle, int value);

    private static native int fullDocumentImageDpiNativeGet(long handle);

    private static native void fullDocumentImageDpiNativeSet(long handle, int value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long handle);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long handle, float[] factors);

    private static native long nativeConstruct();

    private static native void nativeConsumeResult(long handle, long resultHandle);

    private static native long nativeCopy(long handle);

    private static native void nativeDeserialize(long handle, byte[] bytes);

    private static native void nativeDestruct(long handle);

    private static native byte[] nativeSerialize(long handle);

    public static long o() {
        // Public entry to the private nativeConstruct, used by CREATOR to get a handle before the
        // Parcel constructor runs.
        return BruneiMilitaryIdFrontRecognizer.nativeConstruct();
    }

    private static native boolean returnFaceImageNativeGet(long handle);

    private static native void returnFaceImageNativeSet(long handle, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long handle);

    private static native void returnFullDocumentImageNativeSet(long handle, boolean value);

    @Override
    public final void d(long nativeHandle) {
        // Destroys the native object for the handle passed in, which need not be this.a, so the
        // caller decides which handle is released.
        BruneiMilitaryIdFrontRecognizer.nativeDestruct(nativeHandle);
    }

    @Override
    public final Entity f_5() {
        // Both f_5 and k_5 return clone(), typed here as Entity and below as Recognizer, so each
        // yields an instance backed by nativeCopy.
        return this.clone();
    }

    @Override
    public final Recognizer k_5() {
        return this.clone();
    }

    /**
     * Holds the recognizer's output in a native object; its private getters for name, rank, date
     * of birth and face or document images all read through the handle.
     */
    public static final class Result
    extends Recognizer.Result {
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {

            @Override
            public final Result createFromParcel(Parcel source) {
                // Unlike Results made by the recognizer constructors, a Result built from a Parcel
                // gets a new native object from m() and is then passed to j(source).
                Result result = new Result(Result.m());
                result.j(source);
                return result;
            }

            @Override
            public final Result[] newArray(int size) {
                return new Result[size];
            }
        };

        public Result(long nativeHandle) {
            super(nativeHandle);
        }

        private static native DateResult dateOfBirthNativeGet(long handle);

        private static native byte[] encodedFaceImageNativeGet(long handle);

        private static native byte[] encodedFullDocumentImageNativeGet(long handle);

        private static native long faceImageNativeGet(long handle);

        private static native long fullDocumentImageNativeGet(long handle);

        private static native String fullNameNativeGet(long handle);

        public static long m() {
            return Result.nativeConstruct();
        }

        private static native long nativeConstruct();

        private static native long nativeCopy(long handle);

        private static native void nativeDeserialize(long handle, byte[] bytes);

        private static native void nativeDestruct(long handle);

        private static native byte[] nativeSerialize(long handle);

        private static native String rankNativeGet(long handle);

        @Override
        public final void d(long nativeHandle) {
            Result.nativeDestruct(nativeHandle);
        }

        @Override
        public final Entity.a_2 f_5() {
            return this.clone();
        }

        @Override
        public final byte[] e() {
            return Result.nativeSerialize(this.a);
        }

        @Override
        public final void i(byte[] bytes) {
            Result.nativeDeserialize(this.a, bytes);
        }

        @Override
        public final Result clone() {
            // The copy gets the handle returned by nativeCopy rather than reusing this.a.
            return new Result(Result.nativeCopy(this.a));
        }

        @Override
        public final String toString() {
            // Returns a fixed label that contains no extracted field values.
            return "Brunei Military Id Front Recognizer";
        }
    }

}
