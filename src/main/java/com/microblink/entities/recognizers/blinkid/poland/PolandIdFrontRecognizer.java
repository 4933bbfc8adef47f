/*
 * Wraps a native recognizer for the front of a Polish ID card, which can return a face image, a
 * full document image, names, sex and date of birth. Construction, copying, serialization,
 * destruction and merging go through static native methods that take a long handle. The recognizer
 * and its nested Result each have their own native object and their own native methods. The
 * constructors look up the native result belonging to a recognizer handle and wrap it in a Result
 * before passing both to the Recognizer superclass. The static block loads the native library at
 * class initialization, and that must come before any native call.
 */
package com.microblink.entities.recognizers.blinkid.poland;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * A recognizer for Polish ID front side.
 */
public final class PolandIdFrontRecognizer extends Recognizer<PolandIdFrontRecognizer.Result> {
    /**
     * Returns native handle.
     * @return native handle.
     */
    private static native long nativeConstruct();

    /**
     * Consumes the result of another native recognizer.
     */
    private static native void nativeConsumeResult(long nativeContext, long nativeDest);

    /**
     * Destroys native context.
     */
    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] saved);

    private static native long nativeCopy(long nativeContext);

    static {
        // Loads the native library before any native method is used.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Creates a fresh native recognizer through o() first, then passes it with the parcel to the
     * three-argument constructor.
     */
    public static final Parcelable.Creator<PolandIdFrontRecognizer> CREATOR = new Parcelable.Creator<PolandIdFrontRecognizer>() {
        @Override
        public PolandIdFrontRecognizer createFromParcel(Parcel in) {
            return new PolandIdFrontRecognizer(in, o());
        }

        @Override
        public PolandIdFrontRecognizer[] newArray(int size) {
            return new PolandIdFrontRecognizer[size];
        }
    };

    /**
     * Creates and returns native recognizer object that can be used for creating
     * recognizer instances.
     *
     * @return native recognizer object
     */
    public static long o() {
        // Returns a new native recognizer handle on every call, so callers that call it twice get
        // two distinct native objects.
        return nativeConstruct();
    }

    /**
     * Construct recognizer from native handle.
     *
     * @param nativeContext native context
     */
    public PolandIdFrontRecognizer(long nativeContext) {
        // The Result handle comes from looking up this recognizer's own native result, so the
        // Result and the recognizer refer to linked native state rather than two independent
        // objects.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Construct recognizer object. In Java, native recognizer is created automatically.
     */
    public PolandIdFrontRecognizer() {
        // Delegates to the handle constructor with a newly created native recognizer.
        this(o());
    }

    /**
     * Constructs entity from parcel. This constructor is used by the {@code CREATOR} field.
     *
     * @param in source parcel
     * @param nativeContext native context
     */
    public PolandIdFrontRecognizer(Parcel in, long nativeContext) {
        // Same lookup of the native result as the handle constructor, with the parcel also handed
        // to the superclass.
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), in);
    }

    /**
     * Contains immutable result acquired from {@link PolandIdFrontRecognizer}.
     */
    public static final class Result extends Recognizer.Result {
        /**
         * Returns native handle.
         */
        public static long m() {
            // Makes a standalone native result, used by the Result parcel creator.
            // Recognizer-owned results come from the lookup in the recognizer constructors
            // instead.
            return nativeConstruct();
        }

        public Result(long nativeContext) {
            super(nativeContext);
        }

        private static native long nativeConstruct();

        private static native void nativeDestruct(long nativeContext);

        /**
         * Images come back from native code as a long handle or as encoded bytes, while text
         * fields arrive as String and the birth date as a DateResult built on the native side.
         * Each getter takes the result handle, not the recognizer handle.
         */
        private static native long faceImageNativeGet(long resultNativeContext);

        private static native byte[] encodedFaceImageNativeGet(long resultNativeContext);

        private static native String givenNamesNativeGet(long resultNativeContext);

        private static native String parentsGivenNamesNativeGet(long resultNativeContext);

        private static native String surnameNativeGet(long resultNativeContext);

        private static native String familyNameNativeGet(long resultNativeContext);

        private static native String sexNativeGet(long resultNativeContext);

        private static native DateResult dateOfBirthNativeGet(long resultNativeContext);

        private static native long fullDocumentImageNativeGet(long resultNativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long resultNativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] saved);

        private static native long nativeCopy(long nativeContext);

        @Override
        public final void d(long nativeContext) {
            // Uses the Result's own nativeDestruct, declared separately from the recognizer's
            // method of the same name.
            nativeDestruct(nativeContext);
        }

        /**
         * Returns string representation of the {@link PolandIdFrontRecognizer.Result} object.
         *
         * @return string representation of {@link PolandIdFrontRecognizer.Result} object.
         */
        @Override
        public final String toString() {
            // Returns a fixed label and includes no recognized field values.
            return "Poland Id Front Recognizer";
        }

        @Override
        public final byte[] e() {
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] saved) {
            nativeDeserialize(a, saved);
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // A new native result is made before the parcel data is applied, so the restored
                // Result does not share native state with any recognizer.
                Result entity = new Result(m());
                entity.j(in);
                return entity;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public final Result clone() {
            // Duplicates the native result through nativeCopy and wraps the returned handle in a
            // new Result.
            return new Result(nativeCopy(a));
        }

        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }
    }

    /**
     * Configuration is kept on the native recognizer, and each option is a set/get pair that takes
     * the recognizer handle. Image options come in three kinds: whether to return the image, its
     * DPI and whether to encode it.
     */
    private static native void returnFaceImageNativeSet(long nativeContext, boolean value);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int value);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    /**
     * The extension factors travel as a float array.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean value);

    private static native boolean detectGlareNativeGet(long nativeContext);

    /**
     * Toggles for which text and date fields the native recognizer extracts, one pair per field
     * that the Result can return.
     */
    private static native void extractGivenNamesNativeSet(long nativeContext, boolean value);

    private static native boolean extractGivenNamesNativeGet(long nativeContext);

    private static native void extractParentsGivenNamesNativeSet(long nativeContext, boolean value);

    private static native boolean extractParentsGivenNamesNativeGet(long nativeContext);

    private static native void extractSurnameNativeSet(long nativeContext, boolean value);

    private static native boolean extractSurnameNativeGet(long nativeContext);

    private static native void extractFamilyNameNativeSet(long nativeContext, boolean value);

    private static native boolean extractFamilyNameNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean value);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean value);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    @Override
    public final void d(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    public final PolandIdFrontRecognizer clone() {
        // Goes through the handle constructor, so the clone's Result is looked up from the copied
        // native recognizer rather than shared with this one.
        return new PolandIdFrontRecognizer(nativeCopy(a));
    }

    @Override
    public final Entity f_5() {
        return clone();
    }

    @Override
    public final Recognizer k_5() {
        return clone();
    }

    @Override
    public final void e(byte[] saved) {
        // Applies the saved bytes to the existing native object in place.
        nativeDeserialize(a, saved);
    }

    @Override
    public final void g(Entity obj) {
        PolandIdFrontRecognizer other = null;
        // Merging with itself does nothing. Any other type, including null, fails the instanceof
        // check and throws IllegalArgumentException before any native call.
        if (this == obj) {
            return;
        } else if (!(obj instanceof PolandIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be PolandIdFrontRecognizer");
        } else {
            other = (PolandIdFrontRecognizer) obj;
        }
        // Passes this object's a together with the a of the other recognizer's b to
        // nativeConsumeResult.
        nativeConsumeResult(a, other.b.a);
    }

    @Override
    public final byte[] i() {
        // Serializes the native recognizer into the byte form that e reads back.
        return nativeSerialize(a);
    }
}
