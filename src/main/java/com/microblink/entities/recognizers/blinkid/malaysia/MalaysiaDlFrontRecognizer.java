/*
 * Wraps a natively implemented recognizer so Java code can create, copy, serialize, parcel and
 * merge it. Every operation forwards to a static native method keyed by a long context. A
 * recognizer and its nested Result are built together: the Result's context is fetched from the
 * recognizer's context through Entity.nativeGetNativeResultContext, so the two stay paired.
 * Cloning and both parcel creators first obtain a native context and then wrap it in new Java
 * objects. Teardown goes through each class's own d, which calls its matching nativeDestruct.
 */
package com.microblink.entities.recognizers.blinkid.malaysia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class MalaysiaDlFrontRecognizer extends Recognizer<MalaysiaDlFrontRecognizer.Result> {
    static {
        // Runs in the static initializer, so the library load happens when this class is
        // initialized, before any of its constructors or o() can reach a native method.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Both this and k_5 below delegate to the covariant clone(), so either copy path yields a new
     * recognizer built on the context returned by nativeCopy.
     */
    @Override
    public final Entity f_5() {
        return clone();
    }

    @Override
    public final Recognizer k_5() {
        return clone();
    }

    @Override
    public final void e(byte[] bytes) {
        nativeDeserialize(a, bytes);
    }

    @Override
    public final byte[] i() {
        return nativeSerialize(a);
    }

    /**
     * Merging a recognizer with itself does nothing. Any other entity must be the same recognizer
     * type, and its result context, entity.b.a, is handed to nativeConsumeResult together with
     * this recognizer's context.
     */
    @Override
    public final void g(Entity entity) {
        if (this != entity) {
            // The type is checked before entity.b is read, so a recognizer of another kind fails
            // with a clear IllegalArgumentException and its result context never reaches the
            // native call.
            if(entity instanceof MalaysiaDlFrontRecognizer) {
                nativeConsumeResult(a, entity.b.a);
            } else {
                throw new IllegalArgumentException("Parameter type has to be MalaysiaDlFrontRecognizer");
            }
        }
    }

    /**
     * Result has its own set of static native entry points for construction, copying,
     * serialization and teardown, separate from those of the outer recognizer class.
     */
    public static final class Result extends Recognizer.Result {
        /**
         * The context comes from a recognizer through Entity.nativeGetNativeResultContext, or is
         * made fresh by m() in the parcel creator, or by nativeCopy in clone.
         */
        public Result(long nativeResultContext) {
            super(nativeResultContext);
        }

        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }

        @Override
        public final byte[] e() {
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] bytes) {
            nativeDeserialize(a, bytes);
        }

        /**
         * Uses Result.nativeDestruct, not the outer class's, because a result context is destroyed
         * through its own native entry point.
         */
        @Override
        public final void d(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        /**
         * The copy is built on the context returned by nativeCopy and is not attached to any
         * recognizer.
         */
        @Override
        public final Result clone() {
            return new Result(nativeCopy(a));
        }

        /**
         * Returns a fixed label and does not read any field values from the native result.
         */
        @Override
        public final String toString() {
            return "Malaysia Dl Front Recognizer";
        }

        private static native long nativeConstruct();

        /**
         * Exposes the private nativeConstruct so the parcel creator can allocate an empty result
         * context before filling it.
         */
        public static long m() {
            return nativeConstruct();
        }

        private static native void nativeDestruct(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] bytes);
        private static native long nativeCopy(long nativeContext);
        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Field getters: the text fields come back as String, and the two validity dates come back
         * as DateResult.
         */
        private static native String identityNumberNativeGet (long nativeContext);

        private static native DateResult validFromNativeGet (long nativeContext);

        private static native DateResult validUntilNativeGet (long nativeContext);

        private static native String nameNativeGet (long nativeContext);

        private static native String nationalityNativeGet (long nativeContext);

        private static native String dlClassNativeGet (long nativeContext);

        private static native String fullAddressNativeGet (long nativeContext);

        private static native String zipcodeNativeGet (long nativeContext);

        private static native String cityNativeGet (long nativeContext);

        private static native String streetNativeGet (long nativeContext);

        private static native String ownerStateNativeGet (long nativeContext);

        /**
         * The image getters return a long, while the encoded variants return a byte array.
         */
        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        public static final Parcelable.Creator<Result> CREATOR =
                new Parcelable.Creator<Result>() {

                    @Override
                    public Result createFromParcel(Parcel source) {
                        // Allocates a fresh context through m() first and then lets j(source) fill
                        // it from the parcel. The cast back is valid because e was created as a
                        // Result.
                        Entity.a_2 e = new Result(m());
                        e.j(source);
                        return (Result)e;
                    }

                    @Override
                    public Result[] newArray(int size) {
                        return new Result[size];
                    }
                };
    }

    /**
     * Allocates a new native recognizer context and delegates to the context constructor, which
     * pairs it with its Result.
     */
    public MalaysiaDlFrontRecognizer() {
        this(nativeConstruct());
    }

    public MalaysiaDlFrontRecognizer(long nativeContext) {
        // The Result wraps the result context taken from this recognizer's own context, and both
        // are passed to super together.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Override
    public final void d(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    private static native long nativeConstruct();
    private static native void nativeDestruct(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] bytes);
    private static native void nativeConsumeResult(long nativeContext, long sourceNativeResultContext);
    private static native long nativeCopy(long nativeContext);
    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * Public access to nativeConstruct for the parcel creator, which needs a context before the
     * parcel constructor runs.
     */
    public static long o() {
        return nativeConstruct();
    }

    /**
     * Option accessors come in get/set pairs on the native context: booleans for glare detection,
     * field extraction and image return or encoding, ints for DPI, and a float array for extension
     * factors.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void extractNameNativeSet(long nativeContext, boolean localizedName);

    private static native boolean extractAddressNativeGet(long nativeContext);

    private static native void extractAddressNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean extractNationalityNativeGet(long nativeContext);

    private static native void extractNationalityNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean extractClassNativeGet(long nativeContext);

    private static native void extractClassNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean extractValidFromNativeGet(long nativeContext);

    private static native void extractValidFromNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean extractValidUntilNativeGet(long nativeContext);

    private static native void extractValidUntilNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    @Override
    public final MalaysiaDlFrontRecognizer clone() {
        // Both the recognizer and its Result are rebuilt around the copied context, so the clone's
        // Result is the one tied to that copy.
        return new MalaysiaDlFrontRecognizer(nativeCopy(a));
    }

    // parcel constructor is used in parcel creator
    public MalaysiaDlFrontRecognizer(Parcel parcel, long nativeContext) {
        // Pairs the context and its Result in the same way as the context constructor, and also
        // passes the parcel so the superclass can restore state into that context.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    public static final Parcelable.Creator<MalaysiaDlFrontRecognizer> CREATOR = new Parcelable.Creator<MalaysiaDlFrontRecognizer>() {
        @Override
        public MalaysiaDlFrontRecognizer createFromParcel(Parcel source) {
            // o() allocates the context first, because the parcel constructor restores into an
            // existing context rather than creating one.
            return new MalaysiaDlFrontRecognizer(source, o());
        }

        @Override
        public MalaysiaDlFrontRecognizer[] newArray(int size) {
            return new MalaysiaDlFrontRecognizer[size];
        }
    };

}
