/*
 * Exposes a native recognizer for the front of an ID card to Java code: the object holds a handle
 * to native state, and each method passes it to a static native method. The native library is
 * loaded in the static block, ahead of the CREATOR assignment and any constructor call. Recognizer
 * and nested Result are created in step, the Result taking the handle that
 * Entity.nativeGetNativeResultContext returns for the recognizer's handle. Clones, parcels and
 * byte arrays each go through their own native copy, construct or serialize calls, for the
 * recognizer and for Result alike.
 */
package com.microblink.entities.recognizers.blinkid.cyprus;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;

import loader.NativeLibraryLoader;

public final class CyprusIdFrontRecognizer extends Recognizer<CyprusIdFrontRecognizer.Result> {

    /**
     * Left without an initializer so that the static block can assign it only after the native
     * library is loaded.
     */
    public static final Parcelable.Creator<CyprusIdFrontRecognizer> CREATOR;

    static {
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator<CyprusIdFrontRecognizer>() {
            @Override
            public final CyprusIdFrontRecognizer createFromParcel(Parcel parcel) {
                // o() gives the new recognizer its own native object before the parcel is handed
                // on to the superclass.
                return new CyprusIdFrontRecognizer(parcel, CyprusIdFrontRecognizer.o());
            }

            @Override
            public final CyprusIdFrontRecognizer[] newArray(int i) {
                // Only allocates an array of nulls; no native object is created here.
                return new CyprusIdFrontRecognizer[i];
            }
        };
    }

    /**
     * Frees the native object for the handle given as an argument, which need not be the field a.
     */
    @Override
    public final void
    d(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Loads the bytes into the native state behind a through the same class's nativeDeserialize,
     * so they are meant to come from i of this class.
     */
    @Override
    public final void e(byte[] serialized) {
        nativeDeserialize(a, serialized);
    }

    @Override
    public final void g(Entity r) {
        if (this != r) {
            if (r instanceof CyprusIdFrontRecognizer) {
                // Reached only for a different instance of this exact class; g(this) skips the
                // call, and other types throw.
                nativeConsumeResult(a, r.b.a);
            } else {
                throw new IllegalArgumentException("Parameter type has to be CyprusIdFrontRecognizer");
            }
        }
    }

    @Override
    public final byte[] i() {
        // Returns the native state behind a as bytes, the counterpart of e.
        return nativeSerialize(a);
    }

    public static long o() {
        return nativeConstruct();
    }

    /**
     * Follows the outer class's pattern for the result object, with each override forwarding the
     * field a or a given handle to Result's own native methods.
     */
    public static final class Result extends Recognizer.Result {

        @Override
        public final void d(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public final byte[] e() {
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] bytes) {
            nativeDeserialize(a, bytes);
        }

    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public final Result createFromParcel(Parcel parcel) {
            // m() supplies a new native result before j sees the parcel, so j always works on a
            // constructed handle.
            final Result result = new Result(m());
            result.j(parcel);
            return result;
        }

        @Override
        public final Result[] newArray(int i) {
            return new Result[i];
        }
    };

    @Override
    public final String toString() {
        // Returns a fixed label, so every Result of this class prints the same text whatever it
        // holds.
        return "Cyprus Id Front Recognizer";
    }

    @Override
    public final Entity.a_2 f_5() {
        // Never returns this instance, because clone always wraps a new handle from nativeCopy.
        return clone();
    }

        @Override
        public final CyprusIdFrontRecognizer.Result clone() {
            return new CyprusIdFrontRecognizer.Result(nativeCopy(a));
        }

        public Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Static counterpart of o() for results, called by the Result CREATOR.
         */
        public static long m() {
            return nativeConstruct();
        }

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        private static native String idNumberNativeGet(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native long nativeConstruct();

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);
    }

    public CyprusIdFrontRecognizer(Parcel parcel, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    public final CyprusIdFrontRecognizer clone() {
        // The clone holds the handle returned by nativeCopy(a), while the original keeps a.
        return new CyprusIdFrontRecognizer(nativeCopy(a));
    }

    @Override
    public final Recognizer k_5() {
        // Both k_5 and f_5 go through clone, so each call yields a new native copy.
        return clone();
    }

    @Override
    public final Entity f_5() {
        return clone();
    }

    public CyprusIdFrontRecognizer() {
        this(nativeConstruct());
    }

    public CyprusIdFrontRecognizer(long nativeContext) {
        // The Result is built from the result context of nativeContext before the superclass
        // constructor receives both.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native void nativeDestruct(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean value);

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean value);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native long nativeConstruct();

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean value);

    private static native int signatureImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);

    /**
     * Used only by g, with this recognizer's handle first.
     */
    private static native void nativeConsumeResult(long nativeContext, long otherContext);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    /**
     * Returns the handle of a copied recognizer, which clone wraps.
     */
    private static native long nativeCopy(long nativeContext);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean value);

    private static native void signatureImageDpiNativeSet(long nativeContext, int value);

    private static native void faceImageDpiNativeSet(long nativeContext, int value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native boolean returnFaceImageNativeGet(long nativeContext);
}
