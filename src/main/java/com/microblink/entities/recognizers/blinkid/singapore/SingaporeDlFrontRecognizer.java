/*
 * Wraps a native recognizer and its result object for Android, with each Java object holding a
 * long context that native code created. Copying, serializing, deserializing, consuming another
 * recognizer's result and destroying are each forwarded to a static native method that takes that
 * context. A new recognizer gets its context from nativeConstruct, and its Result wraps the long
 * that Entity.nativeGetNativeResultContext returns for that context. When restoring from a Parcel,
 * CREATOR first creates a fresh context and then lets the superclass constructor read the parcel.
 */
package com.microblink.entities.recognizers.blinkid.singapore;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 *
 * RECOGNIZES SINGAPORE DRIVERS LICENSE
 *
 */
public final class SingaporeDlFrontRecognizer extends Recognizer<SingaporeDlFrontRecognizer.Result> {
    /**
     * Assigned in the static block after NativeLibraryLoader.ensureLoaded. An inline initializer
     * here would run before that block, because static initializers execute in textual order.
     */
    public static final Parcelable.Creator<SingaporeDlFrontRecognizer> CREATOR;
    static {
        // Class initialization runs once per class loader, so this call comes before any
        // constructor, any CREATOR use and every private native call in this class.
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel in) {
                // Restoring needs a fresh native context first. o() supplies it, and the
                // two-argument constructor hands the parcel on to the superclass.
                return new SingaporeDlFrontRecognizer(in, SingaporeDlFrontRecognizer.o());
            }

            @Override
            public final Object[] newArray(int size) {
                return new SingaporeDlFrontRecognizer[size];
            }
        };
    }

    //constructor
    public SingaporeDlFrontRecognizer() {
        // Allocates a new native recognizer and then takes the same path as the long constructor,
        // which also builds the Result.
        this(nativeConstruct());
    }

    @Override
    public final Entity f_5() {
        // f_5 and k_5 both delegate to clone, so each returns a new recognizer over the long from
        // nativeCopy, never this instance.
        return this.clone();
    }

    @Override
    public final Recognizer k_5() {
        return this.clone();
    }

    @Override
    public final SingaporeDlFrontRecognizer clone() {
        // nativeCopy receives the inherited field a. Its returned long becomes the new
        // recognizer's context, and the long constructor then derives the new Result from it.
        return new SingaporeDlFrontRecognizer(nativeCopy(a));
    }

    @Override
    public final void g(Entity entity) {
        // Passing this object itself does nothing. A null argument fails the instanceof test and
        // so raises IllegalArgumentException rather than NullPointerException, and so does any
        // other type.
        if (this != entity) {
            if (entity instanceof SingaporeDlFrontRecognizer) {
                // Passes native code this recognizer's a together with the a of the other entity's
                // b field.
                nativeConsumeResult(this.a, entity.b.a);
            } else {
                throw new IllegalArgumentException("Parameter type has to be SingaporeDlFrontRecognizer");
            }
        }
    }

    @Override
    public final void e(byte[] data) {
        // For the recognizer, e deserializes and i serializes. The nested Result uses these two
        // names the other way round.
        nativeDeserialize(this.a, data);
    }

    @Override
    public final byte[] i() {
        return nativeSerialize(this.a);
    }

    @Override
    public final void d(long nativeContext) {
        // Destroys the context passed in, which the caller chooses. It does not read this.a.
        nativeDestruct(nativeContext);
    }


    /**
     * Settings are declared as get/set pairs that take the context as their first argument. Being
     * static, they need no Java instance.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean setValue);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean setValue);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractBirthDateNativeGet(long nativeContext);

    private static native void extractBirthDateNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractIssueDateNativeGet(long nativeContext);

    private static native void extractIssueDateNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void extractNameNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractValidTillNativeGet(long nativeContext);

    private static native void extractValidTillNativeSet(long nativeContext, boolean setValue);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int setValue);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int setValue);

    /**
     * Extension factors cross the native boundary as a float array in both directions.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] setValue);

    /**
     * These lifecycle natives act on a single recognizer context. The exception is
     * nativeConsumeResult, which also takes a second context as its source.
     */
    private static native long nativeConstruct();

    private static native void nativeConsumeResult(long nativeContext, long resultContext);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean setValue);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean setValue);




    public SingaporeDlFrontRecognizer(long nativeContext) {
        // Every constructor path ends here or in the parcel constructor, so a recognizer is never
        // built without its Result.
        super(nativeContext, new SingaporeDlFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public SingaporeDlFrontRecognizer(Parcel parcel, long nativeContext) {
        // Same as the long constructor, but the superclass also receives the parcel. CREATOR
        // reaches this with a context from o().
        super(nativeContext, new SingaporeDlFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    // creates a new native recognizer context
    public static long o() {
        return nativeConstruct();
    }

    /**
     * Inside Result, unqualified calls such as nativeConstruct, nativeCopy and nativeSerialize
     * resolve to Result's own private natives. Java hides the outer class's methods with those
     * names here.
     */
    public static final class Result extends Recognizer.Result {
        public static final Parcelable.Creator<SingaporeDlFrontRecognizer.Result> CREATOR = new Parcelable.Creator() {
            @Override
            public final SingaporeDlFrontRecognizer.Result createFromParcel(Parcel in) {
                // The object is created over a new context from m() first, and only then is the
                // parcel passed to j.
                SingaporeDlFrontRecognizer.Result result =
                        new SingaporeDlFrontRecognizer.Result(Result.m());
                result.j(in);
                return result;
            }

            @Override
            public final SingaporeDlFrontRecognizer.Result[] newArray(int size) {
                return new SingaporeDlFrontRecognizer.Result[size];
            }
        };

        public Result(long nativeContext) {
            super(nativeContext);
        }

        // creates a new native result context
        public static long m() {
            return nativeConstruct();
        }

        @Override
        public final Entity.a_2 f_5() {
            return this.clone();
        }

        @Override
        public final SingaporeDlFrontRecognizer.Result clone() {
            // Copies through Result's nativeCopy, not the recognizer's, so the clone wraps a new
            // result context.
            return new SingaporeDlFrontRecognizer.Result(nativeCopy(a));
        }

        @Override
        public final String toString() {
            // Returns a fixed label that does not change with any recognized data.
            return "Singapore Dl Front Recognizer";
        }

        @Override
        public final byte[] e() {
            // Serializes with Result's own native, under the name e that the recognizer uses for
            // deserializing.
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] in) {
            nativeDeserialize(this.a, in);
        }

        @Override
        public final void d(long nativeContext) {
            // Releases whichever context the caller passes.
            nativeDestruct(nativeContext);
        }



        /**
         * Field getters return dates as DateResult, text as String and encoded images as byte
         * arrays. The face and full-document images come back as a long.
         */
        private static native DateResult birthDateNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native DateResult issueDateNativeGet(long nativeContext);

        private static native String licenceNumberNativeGet(long nativeContext);

        private static native String nameNativeGet(long nativeContext);

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native DateResult validTillNativeGet(long nativeContext);
    }
}
