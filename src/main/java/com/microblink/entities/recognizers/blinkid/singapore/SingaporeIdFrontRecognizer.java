/*
 * Wraps a native front-side recognizer and its result, with Java objects holding long contexts and
 * static natives doing the work. A no-argument recognizer starts from nativeConstruct, and its
 * Result is built over the long that Entity.nativeGetNativeResultContext returns for it. Cloning
 * copies the native context, and g forwards another recognizer's result into this one after type
 * checks. Serialization, deserialization and destruction go straight to natives. Restoring from a
 * Parcel creates a context through o() before the superclass reads the parcel, and class
 * initialization calls NativeLibraryLoader.ensureLoaded first.
 */
package com.microblink.entities.recognizers.blinkid.singapore;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class SingaporeIdFrontRecognizer extends Recognizer<SingaporeIdFrontRecognizer.Result> {
    /**
     * Set inside the static block so that it is assigned only after the loader call. An inline
     * initializer would run earlier in textual order.
     */
    public static final Parcelable.Creator<SingaporeIdFrontRecognizer> CREATOR;
    static {
        // Runs once when the class initializes, which is before any instance or CREATOR call can
        // reach a private native here.
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel in) {
                // A new native context from o() has to exist before the parcel is read. The
                // two-argument constructor receives both.
                return new SingaporeIdFrontRecognizer(in, SingaporeIdFrontRecognizer.o());
            }

            @Override
            public final Object[] newArray(int size) {
                return new SingaporeIdFrontRecognizer[size];
            }
        };
    }

    //constructor
    public SingaporeIdFrontRecognizer() {
        // nativeConstruct gives the context, and the long constructor then builds the Result from
        // it.
        this(nativeConstruct());
    }

    @Override
    public final Entity f_5() {
        // Both f_5 and k_5 return clone(), so callers of either get a fresh recognizer, not this.
        return this.clone();
    }

    @Override
    public final Recognizer k_5() {
        return this.clone();
    }

    @Override
    public final SingaporeIdFrontRecognizer clone() {
        // Wraps the long that nativeCopy returns for a. The long constructor derives the clone's
        // Result from that long.
        return new SingaporeIdFrontRecognizer(nativeCopy(a));
    }

    @Override
    public final void g(Entity entity) {
        // Self-consumption is skipped. A null argument makes instanceof false and ends in
        // IllegalArgumentException, as does any other entity type.
        if (this != entity) {
            if (entity instanceof SingaporeIdFrontRecognizer) {
                // Forwards this.a and the other entity's b.a to native code, in that order.
                nativeConsumeResult(this.a, entity.b.a);
            } else {
                throw new IllegalArgumentException("Parameter type has to be SingaporeIdFrontRecognizer");
            }
        }
    }

    @Override
    public final void e(byte[] data) {
        // For the recognizer, e deserializes and i serializes. Result reverses these names.
        nativeDeserialize(this.a, data);
    }

    @Override
    public final byte[] i() {
        // Returns the bytes that nativeSerialize produces for this.a.
        return nativeSerialize(this.a);
    }

    @Override
    public final void d(long nativeContext) {
        // Releases the context passed as the argument, which may differ from this.a.
        nativeDestruct(nativeContext);
    }


    /**
     * Setting accessors come in get/set pairs that take the context explicitly. This side has
     * face-image settings as well as full-document ones.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean setValue);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean setValue);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractCountryOfBirthNativeGet(long nativeContext);

    private static native void extractCountryOfBirthNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void extractNameNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractRaceNativeGet(long nativeContext);

    private static native void extractRaceNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean setValue);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int setValue);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int setValue);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    /**
     * Extension factors are exchanged as a float array.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] setValue);

    /**
     * Lifecycle natives for one recognizer context. nativeConsumeResult is the only one taking a
     * second context.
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

    public SingaporeIdFrontRecognizer(long nativeContext) {
        // Creates the Result from the context that Entity.nativeGetNativeResultContext returns for
        // nativeContext, so no recognizer exists without its Result.
        super(nativeContext, new SingaporeIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public SingaporeIdFrontRecognizer(Parcel parcel, long nativeContext) {
        // Same as above, plus the parcel for the superclass. CREATOR calls this with a context
        // from o().
        super(nativeContext, new SingaporeIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    // creates a new native recognizer context
    public static long o() {
        return nativeConstruct();
    }


    /**
     * Natives declared in Result hide the outer ones of the same name. Unqualified calls such as
     * nativeConstruct or nativeDestruct inside this class therefore reach Result's versions.
     */
    public static final class Result extends Recognizer.Result {
        public static final Parcelable.Creator<SingaporeIdFrontRecognizer.Result> CREATOR = new Parcelable.Creator() {
            @Override
            public final SingaporeIdFrontRecognizer.Result createFromParcel(Parcel in) {
                // A new result context comes from m() first. Only after that is the parcel passed
                // to j.
                SingaporeIdFrontRecognizer.Result result =
                        new SingaporeIdFrontRecognizer.Result(Result.m());
                result.j(in);
                return result;
            }

            @Override
            public final SingaporeIdFrontRecognizer.Result[] newArray(int size) {
                return new SingaporeIdFrontRecognizer.Result[size];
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
            // Delegates to clone, whose Result type the override's Entity.a_2 return type accepts.
            return this.clone();
        }

        @Override
        public final SingaporeIdFrontRecognizer.Result clone() {
            // Uses Result's nativeCopy, and the returned long becomes the copy's context.
            return new SingaporeIdFrontRecognizer.Result(nativeCopy(a));
        }

        @Override
        public final String toString() {
            // A constant label that is unrelated to the recognized fields.
            return "Singapore Id Front Recognizer";
        }

        @Override
        public final byte[] e() {
            // Serializes this result, whereas the recognizer's e deserializes.
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] in) {
            // Deserializes into this.a, mirroring the recognizer's e rather than its i.
            nativeDeserialize(this.a, in);
        }

        @Override
        public final void d(long nativeContext) {
            // Destroys the context the caller supplies.
            nativeDestruct(nativeContext);
        }



        /**
         * Text fields come back as String and the birth date as DateResult. Encoded images are
         * byte arrays, and the face and full-document images are returned as a long.
         */
        private static native String countryOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native String identityCardNumberNativeGet(long nativeContext);

        private static native String nameNativeGet(long nativeContext);

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * These two text getters complete the field set. Like the others, they take the context
         * explicitly.
         */
        private static native String raceNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);
    }
}
