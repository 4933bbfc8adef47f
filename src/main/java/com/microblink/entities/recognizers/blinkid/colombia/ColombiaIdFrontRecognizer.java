/*
 * Exposes a native recognizer for the front of an identity card to Java through a long handle,
 * with a nested Result wrapping a native result handle. Every constructor path ends with the
 * superclass receiving a handle plus a Result created from that handle's result context, so the
 * two are made in step. Cloning, serialization, destruction and result transfer are delegated to
 * native code, while the Java side only selects which handle to use. The static block loads the
 * native library before any native call.
 */
package com.microblink.entities.recognizers.blinkid.colombia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;

import loader.NativeLibraryLoader;

public final class ColombiaIdFrontRecognizer extends Recognizer<ColombiaIdFrontRecognizer.Result> {
    private static native long nativeConstruct();

    private static native long nativeCopy(long j);

    private static native void nativeConsumeResult(long j, long j2);

    private static native void nativeDestruct(long j);

    private static native void nativeDeserialize(long j, byte[] bArr);

    private static native byte[] nativeSerialize(long j);

    /**
     * The native pairs that follow read or change one option each, among them face, full-document
     * and signature image flags and their int resolutions.
     */
    private static native boolean detectGlareNativeGet(long j);

    private static native void detectGlareNativeSet(long j, boolean z);

    private static native boolean encodeFaceImageNativeGet(long j);

    private static native void encodeFaceImageNativeSet(long j, boolean z);

    private static native boolean encodeFullDocumentImageNativeGet(long j);

    private static native void encodeFullDocumentImageNativeSet(long j, boolean z);

    private static native boolean encodeSignatureImageNativeGet(long j);

    private static native void encodeSignatureImageNativeSet(long j, boolean z);

    private static native boolean extractFirstNameNativeGet(long j);

    private static native void extractFirstNameNativeSet(long j, boolean z);

    private static native boolean extractLastNameNativeGet(long j);

    private static native void extractLastNameNativeSet(long j, boolean z);

    private static native int faceImageDpiNativeGet(long j);

    private static native void faceImageDpiNativeSet(long j, int i);

    private static native int fullDocumentImageDpiNativeGet(long j);

    private static native void fullDocumentImageDpiNativeSet(long j, int i);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long j);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long j, float[] fArr);

    private static native boolean returnFaceImageNativeGet(long j);

    private static native void returnFaceImageNativeSet(long j, boolean z);

    private static native boolean returnFullDocumentImageNativeGet(long j);

    private static native void returnFullDocumentImageNativeSet(long j, boolean z);

    private static native boolean returnSignatureImageNativeGet(long j);

    private static native void returnSignatureImageNativeSet(long j, boolean z);

    private static native int signatureImageDpiNativeGet(long j);

    private static native void signatureImageDpiNativeSet(long j, int i);

    static {
        // Static initialization guarantees NativeLibraryLoader.ensureLoaded() runs before any native
        // method here is invoked.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * A fresh native recognizer is made before the Parcel is passed on, so the rebuilt object
     * never shares the writer's native state.
     */
    public static final Parcelable.Creator<ColombiaIdFrontRecognizer> CREATOR = new Parcelable.Creator<ColombiaIdFrontRecognizer>() {
        public final ColombiaIdFrontRecognizer createFromParcel(Parcel parcel) {
            return new ColombiaIdFrontRecognizer(parcel, ColombiaIdFrontRecognizer.createNativeHandle());
        }

        public final ColombiaIdFrontRecognizer[] newArray(int i) {
            return new ColombiaIdFrontRecognizer[i];
        }
    };

    /**
     * Allocates the native recognizer first and wraps it through the one-argument constructor.
     */
    public ColombiaIdFrontRecognizer() {
        this(nativeConstruct());
    }

    /**
     * The Result is created from the result context of this same handle, keeping the pair bound to
     * one native object.
     */
    public ColombiaIdFrontRecognizer(long j) {
        super(j, new Result(Entity.nativeGetNativeResultContext(j)));
    }

    public ColombiaIdFrontRecognizer(Parcel parcel, long j) {
        super(j, new Result(Entity.nativeGetNativeResultContext(j)), parcel);
    }

    /**
     * Frees the native object named by the argument; the caller chooses the handle.
     */
    public final void d(long j) {
        nativeDestruct(j);
    }

    /**
     * Passing this object does nothing; another ColombiaIdFrontRecognizer triggers
     * nativeConsumeResult; null or any other Entity type throws IllegalArgumentException.
     */
    public final void g(Entity entity) {
        if (this != entity) {
            if (entity instanceof ColombiaIdFrontRecognizer) {
                nativeConsumeResult(this.a, ((ColombiaIdFrontRecognizer) entity).b.a);
                return;
            }
            throw new IllegalArgumentException("Parameter type has to be ColombiaIdFrontRecognizer");
        }
    }

    /**
     * Recognizer state is serialized here, and e restores bytes into the native object.
     */
    public final byte[] i() {
        return nativeSerialize(this.a);
    }

    public final void e(byte[] bArr) {
        nativeDeserialize(this.a, bArr);
    }

    /**
     * Both return clone, so a copy made through either supertype is a full native duplicate.
     */
    public final Entity f_5() {
        return clone();
    }

    public final Recognizer k_5() {
        return clone();
    }

    /**
     * A native copy is made first, and the one-argument constructor then gives it a new Result.
     */
    public final ColombiaIdFrontRecognizer clone() {
        return new ColombiaIdFrontRecognizer(nativeCopy(this.a));
    }

    public static long createNativeHandle() {
        return nativeConstruct();
    }

    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result {
        /**
         * Calls Result's own nativeConstruct, which hides the outer method of the same name, so a
         * native result is allocated.
         */
        public static long createNativeHandle() {
            return nativeConstruct();
        }

        /**
         * The parcel is not given to a constructor; a Result is created on a new native handle and
         * the parcel is then passed to j.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            public final Result createFromParcel(Parcel parcel) {
                Result result = new Result(Result.createNativeHandle());
                result.j(parcel);
                return result;
            }

            public final Result[] newArray(int i) {
                return new Result[i];
            }
        };

        private static native long nativeConstruct();

        private static native long nativeCopy(long j);

        private static native void nativeDestruct(long j);

        private static native void nativeDeserialize(long j, byte[] bArr);

        private static native byte[] nativeSerialize(long j);

        /**
         * Three encoded images come back as byte arrays and three images as long values; the name
         * and number getters return String.
         */
        private static native byte[] encodedFaceImageNativeGet(long j);

        private static native byte[] encodedFullDocumentImageNativeGet(long j);

        private static native byte[] encodedSignatureImageNativeGet(long j);

        private static native long faceImageNativeGet(long j);

        private static native long fullDocumentImageNativeGet(long j);

        private static native long signatureImageNativeGet(long j);

        private static native String firstNameNativeGet(long j);

        private static native String lastNameNativeGet(long j);

        private static native String documentNumberNativeGet(long j);

        /**
         * For Result, e serializes and i deserializes, the reverse of the outer class.
         */
        public final byte[] e() {
            return nativeSerialize(this.a);
        }

        public final void i(byte[] bArr) {
            nativeDeserialize(this.a, bArr);
        }

        public Result(long j) {
            super(j);
        }

        public final void d(long j) {
            nativeDestruct(j);
        }

        public final Entity.a_2 f_5() {
            return clone();
        }

        /**
         * A fixed label, the same for every Result whatever was scanned.
         */
        public final String toString() {
            return "Colombian ID front side";
        }

        public final Result clone() {
            return new Result(nativeCopy(this.a));
        }
    }
}
