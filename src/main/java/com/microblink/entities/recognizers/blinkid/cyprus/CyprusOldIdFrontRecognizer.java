/*
 * Wraps a native recognizer for the front of an older ID card, keeping its state behind a long
 * handle and sending each operation to a static native method with that handle. The static block
 * loads the native library before the CREATOR is assigned. A recognizer is made either from a new
 * handle or from a parcel plus a new handle, and its Result always comes from the result context
 * of that handle. Cloning, serialization and g each hand the handle to a matching native call,
 * with g accepting only another instance of this same class.
 */
package com.microblink.entities.recognizers.blinkid.cyprus;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;

import loader.NativeLibraryLoader;

public final class CyprusOldIdFrontRecognizer extends Recognizer<CyprusOldIdFrontRecognizer.Result> {

    /**
     * Assigned in the static block, after the library load that its createFromParcel depends on.
     */
    public static final Parcelable.Creator<CyprusOldIdFrontRecognizer> CREATOR;

    static {
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator<CyprusOldIdFrontRecognizer>() {
            @Override
            public final CyprusOldIdFrontRecognizer createFromParcel(Parcel parcel) {
                // A new native recognizer is constructed through o() and handed to the superclass
                // along with the parcel.
                return new CyprusOldIdFrontRecognizer(parcel, CyprusOldIdFrontRecognizer.o());
            }

            @Override
            public final CyprusOldIdFrontRecognizer[] newArray(int i) {
                // Allocates only the array; its slots stay null until CREATOR fills them.
                return new CyprusOldIdFrontRecognizer[i];
            }
        };
    }

    /**
     * Destroys the native recognizer for the passed handle through nativeDestruct; the field a is
     * not read here.
     */
    @Override
    public final void
    d(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Writes the serialized bytes into the native state behind a, the inverse direction of i.
     */
    @Override
    public final void e(byte[] serialized) {
        nativeDeserialize(a, serialized);
    }

    @Override
    public final void g(Entity r) {
        // An identity check comes first, so handing the recognizer to itself is a no-op rather
        // than a native call.
        if (this != r) {
            // A failing check throws IllegalArgumentException for every other type and for null;
            // for example, a CyprusOldIdBackRecognizer is rejected even though it is in the same
            // package.
            if (r instanceof CyprusOldIdFrontRecognizer) {
                // Hands this recognizer's a and the value reached through the other instance's b
                // to nativeConsumeResult.
                nativeConsumeResult(a, r.b.a);
            } else {
                throw new IllegalArgumentException("Parameter type has to be CyprusOldIdFrontRecognizer");
            }
        }
    }

    @Override
    public final byte[] i() {
        // Produces the byte form of the native state behind a that e takes back.
        return nativeSerialize(a);
    }

    /**
     * Returns an unwrapped handle to a new native recognizer; CREATOR passes it straight to the
     * parcel constructor.
     */
    public static long o() {
        return nativeConstruct();
    }

    /**
     * Holds the recognizer's output behind its own native handle, and each override passes the
     * field a or a given handle to Result's native methods.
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
            // Replaces the native result state behind a with the given bytes.
            nativeDeserialize(a, bytes);
        }

    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public final Result createFromParcel(Parcel parcel) {
            // Constructs the native result through m() before j receives the parcel, so the handle
            // exists when the parcel is read.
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
        // A fixed label, so all Results of this class print identically.
        return "Cyprus Old Id Front Recognizer";
    }

    @Override
    public final Entity.a_2 f_5() {
        return clone();
    }

        @Override
        public final CyprusOldIdFrontRecognizer.Result clone() {
            // Wraps the handle returned by nativeCopy(a) in a new Result instead of reusing a.
            return new CyprusOldIdFrontRecognizer.Result(nativeCopy(a));
        }

        public Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Each call returns a new native result handle; only the Result CREATOR uses it.
         */
        public static long m() {
            return nativeConstruct();
        }

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native String idNumberNativeGet(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native long nativeConstruct();

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);

        private static native String documentNumberNativeGet(long nativeContext);

        private static native String surnameNativeGet(long nativeContext);

        private static native String nameNativeGet(long nativeContext);
    }

    public CyprusOldIdFrontRecognizer(Parcel parcel, long nativeContext) {
        // Differs from the handle constructor only in passing the parcel to the superclass.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    public final CyprusOldIdFrontRecognizer clone() {
        // The copy owns the handle nativeCopy(a) returns, so destroying one object leaves the
        // other's handle untouched.
        return new CyprusOldIdFrontRecognizer(nativeCopy(a));
    }

    @Override
    public final Recognizer k_5() {
        // Delegates to clone, so the caller receives a new recognizer backed by a copied native
        // object.
        return clone();
    }

    @Override
    public final Entity f_5() {
        return clone();
    }

    public CyprusOldIdFrontRecognizer() {
        // The handle from nativeConstruct goes to the handle constructor, which derives the Result
        // from it.
        this(nativeConstruct());
    }

    public CyprusOldIdFrontRecognizer(long nativeContext) {
        // Entity.nativeGetNativeResultContext is called with the recognizer's handle before super
        // runs, so the Result exists when the superclass constructor receives it.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native void nativeDestruct(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean value);

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native long nativeConstruct();

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean value);

    private static native void extractDocumentNumberNativeSet(long nativeContext, boolean value);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);

    /**
     * Receives this recognizer's handle first and the other instance's value second, as g passes
     * them.
     */
    private static native void nativeConsumeResult(long nativeContext, long otherContext);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native boolean extractDocumentNumberNativeGet(long nativeContext);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    /**
     * Returns the handle of a copied native recognizer, which clone wraps.
     */
    private static native long nativeCopy(long nativeContext);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean value);

    private static native void faceImageDpiNativeSet(long nativeContext, int value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void extractSurnameNativeSet(long nativeContext, boolean value);

    private static native boolean extractNameNativeGet(long nativeContext);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native boolean extractSurnameNativeGet(long nativeContext);

    private static native void extractNameNativeSet(long nativeContext, boolean value);
}
