/*
 * Wraps a native recognizer and its nested Result in Java objects by passing a long context to
 * static native methods for construction, copying, destruction, serialization and field access.
 * The no-argument constructor asks the native side for a new context, and every constructor builds
 * the Result from the context nativeGetNativeResultContext derives from the recognizer's context.
 * Each class has a CREATOR that makes a fresh native object before it uses the Parcel. clone, f_5
 * and k_5 all return objects on the context nativeCopy gives back. g merges another recognizer of
 * the same type into this one natively.
 */
package com.microblink.entities.recognizers.blinkid.morocco;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * <p>
 * Blinkid recognizer for recognizing the front side of <strong>Morocco ID</strong>.
 * </p>
 */
public final class MoroccoIdFrontRecognizer extends Recognizer<MoroccoIdFrontRecognizer.Result> {

    static {
        // Shared static setup that has to run before this class is used.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Declares no Java fields of its own; each operation forwards the inherited a, or a context
     * passed in, to the native methods declared below.
     */
    public static final class Result extends Recognizer.Result {
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // Unlike the constructor, this path makes its own native context through m instead
                // of receiving one, then calls j with the parcel on that Result.
                Result r = new Result(m());
                r.j(source);
                return r;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        public Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        public Result clone() {
            // Wraps the context nativeCopy returns for a rather than reusing a, so the copy is not
            // the Result that the recognizer constructors create.
            return new Result(nativeCopy(a));
        }

        @Override
        public void d(long nativeContext) {
            // Takes the context as a parameter instead of reading a, so the caller chooses which
            // context nativeDestruct gets.
            nativeDestruct(nativeContext);
        }

        /**
         * e and i form a pair here: e returns the bytes nativeSerialize produces for a, and i
         * hands such bytes to nativeDeserialize for a.
         */
        @Override
        public byte[] e() {
            return nativeSerialize(a);
        }

        @Override
        public void i(byte[] data) {
            nativeDeserialize(a, data);
        }

        @Override
        public Entity.a_2 f_5() {
            // Returns a clone, so the caller gets a copy typed as Entity.a_2 and never this
            // instance.
            return clone();
        }

        @Override
        public String toString() {
            // Returns a fixed label and reads no native field values.
            return "Morocco Id Front Recognizer";
        }

        /**
         * Public static entry point to nativeConstruct, which the CREATOR above uses to get a
         * context before a parcel is applied.
         */
        public static long m() {
            return nativeConstruct();
        }

        /**
         * Every native method here takes the context as its first argument.
         */
        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        /**
         * The encoded image getters return byte arrays, while the three image getters after them
         * return long values.
         */
        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native String documentNumberNativeGet(long nativeContext);

        private static native String nameNativeGet(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native String placeOfBirthNativeGet(long nativeContext);
    }

    /**
     * The result context comes from the recognizer context, so the Result is always built from the
     * same native object the recognizer wraps.
     */
    public MoroccoIdFrontRecognizer(long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Same pairing as the constructor above, with the Parcel also handed to the superclass
     * constructor.
     */
    public MoroccoIdFrontRecognizer(Parcel in, long nativeContext) {
        super(nativeContext, new Result(nativeGetNativeResultContext(nativeContext)), in);
    }

    public static final Parcelable.Creator<MoroccoIdFrontRecognizer> CREATOR = new Parcelable.Creator<MoroccoIdFrontRecognizer>() {
        @Override
        public MoroccoIdFrontRecognizer createFromParcel(Parcel source) {
            // o creates a new native recognizer first, and only then is the parcel passed to the
            // constructor along with that context.
            return new MoroccoIdFrontRecognizer(source, o());
        }

        @Override
        public MoroccoIdFrontRecognizer[] newArray(int size) {
            return new MoroccoIdFrontRecognizer[size];
        }
    };

    public MoroccoIdFrontRecognizer() {
        // The new native context goes to the single-argument constructor, which also sets up the
        // Result.
        this(nativeConstruct());
    }

    @Override
    public MoroccoIdFrontRecognizer clone() {
        // Builds a recognizer on the context nativeCopy returns, which also gives the copy a
        // Result derived from that new context.
        return new MoroccoIdFrontRecognizer(nativeCopy(a));
    }

    /**
     * In the recognizer the letters are swapped relative to Result: here i serializes a through
     * nativeSerialize and e deserializes into a.
     */
    @Override
    public byte[] i() {
        return nativeSerialize(a);
    }

    @Override
    public void e(byte[] data) {
        nativeDeserialize(a, data);
    }

    /**
     * Example: g(this) returns without any native call, and passing an Entity of another type
     * throws IllegalArgumentException.
     */
    @Override
    public void g(Entity other) {
        if (this != other) {
            if (other instanceof MoroccoIdFrontRecognizer) {
                // Passes this recognizer's a as the first context and the other's b.a as the
                // second.
                nativeConsumeResult(a, other.b.a);
            } else {
                throw new IllegalArgumentException("Parameter type has to be MoroccoIdFrontRecognizer");
            }
        }
    }

    @Override
    public void d(long nativeContext) {
        // As in Result, the context to destroy comes from the caller, not from a.
        nativeDestruct(nativeContext);
    }

    /**
     * f_5 and k_5 both return a clone and differ only in their declared return type.
     */
    @Override
    public Entity f_5() {
        return clone();
    }

    @Override
    public Recognizer k_5() {
        return clone();
    }

    /**
     * Static counterpart of the no-argument constructor's native call, used by CREATOR to get a
     * context for parcel reconstruction.
     */
    public static long o() {
        return nativeConstruct();
    }

    private static native long nativeConstruct();

    private static native long nativeCopy(long nativeContext);

    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    /**
     * Per g, the first argument is the receiving recognizer and the second belongs to the other
     * instance.
     */
    private static native void nativeConsumeResult(long nativeContextThis, long nativeContextOther);

    /**
     * Settings come in native get and set pairs that take the context first; the setters return
     * nothing.
     */
    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean returnSignatureImage);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    private static native int signatureImageDpiNativeGet(long nativeContext);

    private static native void signatureImageDpiNativeSet(long nativeContext, int signatureImageDpi);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    /**
     * The extension factors are a float array and the DPI settings are ints, while the rest of the
     * settings are booleans.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean encodeSignatureImage);

    /**
     * The extract flags share their names with the Result getters for name, surname, date of
     * birth, date of expiry, place of birth and sex.
     */
    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void extractNameNativeSet(long nativeContext, boolean extractName);

    private static native boolean extractSurnameNativeGet(long nativeContext);

    private static native void extractSurnameNativeSet(long nativeContext, boolean extractSurname);

    private static native boolean extractDateOfBirthNativeGet(long nativeContext);

    private static native void extractDateOfBirthNativeSet(long nativeContext, boolean extractDateOfBirth);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extractDateOfExpiry);

    private static native boolean extractPlaceOfBirthNativeGet(long nativeContext);

    private static native void extractPlaceOfBirthNativeSet(long nativeContext, boolean extractPlaceOfBirth);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean extractSex);
}
