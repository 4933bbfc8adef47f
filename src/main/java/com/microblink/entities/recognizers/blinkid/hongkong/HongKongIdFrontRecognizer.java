/*
 * Wraps a native Hong Kong ID front recognizer in the Recognizer base class, with the same
 * lifecycle as the other recognizers: a native handle from nativeConstruct or nativeCopy, paired
 * in every constructor with a Result over that handle's result context. Serialization, result
 * consumption, copying and destruction are single native calls on field a. The nested Result owns
 * a separate native object whose natives hide the outer ones, and the two Parcelable creators each
 * build a fresh native handle before reading the parcel.
 */
package com.microblink.entities.recognizers.blinkid.hongkong;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Hong Kong ID Front Recognizer
 */
public final class HongKongIdFrontRecognizer extends Recognizer<HongKongIdFrontRecognizer.Result> {

    // runs before any native method of this class is used
    static {
        NativeLibraryLoader.ensureLoaded();
    }

    public static final Parcelable.Creator<HongKongIdFrontRecognizer> CREATOR = new Parcelable.Creator<HongKongIdFrontRecognizer>() {
        @Override
        public HongKongIdFrontRecognizer createFromParcel(Parcel source) {
            // The parcel is handed on together with a newly constructed handle, so the restored
            // recognizer never reuses the handle of the one that was parcelled.
            return new HongKongIdFrontRecognizer(source, createNativeHandle());
        }

        @Override
        public HongKongIdFrontRecognizer[] newArray(int size) {
            // Returns an array of the given size in which every slot is null, as Parcelable
            // requires.
            return new HongKongIdFrontRecognizer[size];
        }
    };

    /**
     * Exposes the private nativeConstruct so the CREATOR can get a handle; the handle only gains a
     * Result once it is passed to a constructor.
     */
    public static long createNativeHandle() {
        return nativeConstruct();
    }

    public HongKongIdFrontRecognizer() {
        // Chains to the handle constructor with a new native recognizer.
        this(nativeConstruct());
    }

    public HongKongIdFrontRecognizer(long handle) {
        // Binds the Result to the context nativeGetNativeResultContext reports for this handle, so
        // the result lives in this recognizer's native object rather than in one made by
        // Result.nativeConstruct.
        super(handle, new Result(nativeGetNativeResultContext(handle)));
    }

    public HongKongIdFrontRecognizer(Parcel parcel, long handle) {
        // The CREATOR's constructor; it pairs the handle and Result as above and also gives the
        // parcel to the superclass.
        super(handle, new Result(nativeGetNativeResultContext(handle)), parcel);
    }

    @Override
    public byte[] i() {
        // i yields nativeSerialize's bytes for field a, and e below hands a byte array to
        // nativeDeserialize.
        return nativeSerialize(a);
    }

    @Override
    public void e(byte[] serialized) {
        nativeDeserialize(a, serialized);
    }

    @Override
    public void g(Entity entity) {
        // Consuming from itself is a no-op that makes no native call.
        if (this == entity) { return; }
        // A null argument fails this test too, so g(null) throws IllegalArgumentException; so does
        // a GermanyPassportRecognizer, before anything native runs.
        if (!(entity instanceof HongKongIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be HongKongIdFrontRecognizer");
        }
        // Only a distinct HongKongIdFrontRecognizer gets here, and its b.a becomes the
        // consumeFromContext source.
        nativeConsumeResult(a, entity.b.a);
    }

    /**
     * Creates a deep copy of the HongKongIdFrontRecognizer
     *
     * @return new HongKongIdFrontRecognizer, which is exact copy of current recognizer
     */
    public HongKongIdFrontRecognizer clone() {
        // Bypasses Object.clone: the nativeCopy handle goes through the handle constructor, which
        // attaches a fresh Result, so the copy shares no state with this instance on the Java
        // side.
        return new HongKongIdFrontRecognizer(nativeCopy(a));
    }

    @Override
    public Entity f_5() {
        // f_5 here and k_5 below both delegate to clone(), so either one yields an independent
        // recognizer.
        return clone();
    }

    @Override
    public Recognizer k_5() {
        return clone();
    }

    @Override
    public void d(long nativeContext) {
        // Destroys the context given as the argument, not necessarily field a.
        nativeDestruct(nativeContext);
    }

    private static native long nativeConstruct();
    private static native void nativeDestruct(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] state);
    private static native byte[] nativeSerialize(long nativeContext);
    private static native long nativeCopy(long nativeContext);
    private static native void nativeConsumeResult(long nativeContext, long consumeFromContext);
    private static native void returnFullDocumentImageNativeSet(long ctx, boolean enabled);
    private static native boolean returnFullDocumentImageNativeGet(long ctx);
    private static native void returnFaceImageNativeSet(long ctx, boolean enabled);
    private static native boolean returnFaceImageNativeGet(long ctx);
    private static native void encodeFullDocumentImageNativeSet(long ctx, boolean enabled);
    private static native boolean encodeFullDocumentImageNativeGet(long ctx);
    private static native void encodeFaceImageNativeSet(long ctx, boolean enabled);
    private static native boolean encodeFaceImageNativeGet(long ctx);
    private static native void fullDocumentImageDpiNativeSet(long ctx, int dpi);
    private static native int fullDocumentImageDpiNativeGet(long ctx);
    private static native void faceImageDpiNativeSet(long ctx, int dpi);
    private static native int faceImageDpiNativeGet(long ctx);
    private static native void detectGlareNativeSet(long ctx, boolean detectGlare);
    private static native boolean detectGlareNativeGet(long ctx);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long ctx, float[] factors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long ctx);
    private static native void extractDateOfBirthNativeSet(long ctx, boolean enabled);
    private static native boolean extractDateOfBirthNativeGet(long ctx);
    private static native void extractFullNameNativeSet(long ctx, boolean enabled);
    private static native boolean extractFullNameNativeGet(long ctx);
    private static native void extractSexNativeSet(long ctx, boolean enabled);
    private static native boolean extractSexNativeGet(long ctx);
    private static native void extractResidentialStatusNativeSet(long ctx, boolean enabled);
    private static native boolean extractResidentialStatusNativeGet(long ctx);
    private static native void extractCommercialCodeNativeSet(long ctx, boolean enabled);
    private static native boolean extractCommercialCodeNativeGet(long ctx);
    private static native void extractDateOfIssueNativeSet(long ctx, boolean enabled);
    private static native boolean extractDateOfIssueNativeGet(long ctx);

    /**
     * Result declares its own natives for construction, destruction, serialization and copying;
     * inside Result these hide the outer methods of the same names.
     */
    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // A standalone Result is made on Result's own new handle, and only afterwards does
                // j get the parcel; the recognizer's CREATOR instead passes the parcel to a
                // constructor.
                Result r = new Result(createNativeHandle());
                r.j(source);
                return r;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        public static long createNativeHandle() {
            // Resolves to Result.nativeConstruct, which hides the recognizer's nativeConstruct.
            return nativeConstruct();
        }

        /**
         * Wraps whichever handle it receives: a recognizer's result context, a createNativeHandle
         * handle or a nativeCopy handle.
         */
        public Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public void d(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public byte[] e() {
            // The roles are swapped relative to the outer class: in Result, e serializes and i
            // deserializes.
            return nativeSerialize(a);
        }

        @Override
        public void i(byte[] serialized) {
            nativeDeserialize(a, serialized);
        }

        @Override
        public Entity.a_2 f_5() {
            // Returns clone() typed as Entity.a_2 to satisfy the override.
            return clone();
        }

        public String toString() {
            // A constant label; none of the recognized values are included.
            return "Hong Kong Id Front Recognizer";
        }

        private static native long nativeConstruct();
        private static native void nativeDestruct(long ctx);
        private static native byte[] nativeSerialize(long ctx);
        private static native void nativeDeserialize(long ctx, byte[] state);
        private static native String documentNumberNativeGet(long ctx);
        private static native DateResult dateOfBirthNativeGet(long ctx);
        private static native String fullNameNativeGet(long ctx);
        private static native String sexNativeGet(long ctx);
        private static native String residentialStatusNativeGet(long ctx);
        private static native String commercialCodeNativeGet(long ctx);
        private static native DateResult dateOfIssueNativeGet(long ctx);
        private static native long fullDocumentImageNativeGet(long ctx);
        private static native long faceImageNativeGet(long ctx);
        private static native byte[] encodedFullDocumentImageNativeGet(long ctx);
        private static native byte[] encodedFaceImageNativeGet(long ctx);
        private static native long nativeCopy(long ctx);

        public Result clone() {
            // Copies through Result's nativeCopy, so the new Result is not attached to any
            // recognizer.
            return new Result(nativeCopy(a));
        }

    }

}
