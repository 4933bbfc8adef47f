/*
 * Wraps a native recognizer and its native result in Java objects that each hold a long handle,
 * forwarding every operation to static native methods keyed by that handle. Each constructor ends
 * in the superclass constructor with a handle and a nested Result built from the result context
 * Entity reports for that handle, so a recognizer and its Result are always created together.
 * Copying, serializing, restoring, freeing and result transfer all run natively, and the Java code
 * only chooses which handle to pass.
 */
package com.microblink.entities.recognizers.blinkid.colombia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class ColombiaDlFrontRecognizer extends Recognizer<ColombiaDlFrontRecognizer.Result> {
    private static native long nativeConstruct();

    private static native long nativeCopy(long j);

    /**
     * Takes this recognizer's handle and a handle reached through another recognizer of the same
     * class; g is its only caller.
     */
    private static native void nativeConsumeResult(long j, long j2);

    private static native void nativeDestruct(long j);

    private static native void nativeDeserialize(long j, byte[] bArr);

    private static native byte[] nativeSerialize(long j);

    /**
     * Each getter and setter pair from here on reads or writes one option of the native recognizer
     * named by the handle, as a boolean, an int or a float array.
     */
    private static native boolean detectGlareNativeGet(long j);

    private static native void detectGlareNativeSet(long j, boolean z);

    private static native boolean encodeFaceImageNativeGet(long j);

    private static native void encodeFaceImageNativeSet(long j, boolean z);

    private static native boolean encodeFullDocumentImageNativeGet(long j);

    private static native void encodeFullDocumentImageNativeSet(long j, boolean z);

    private static native boolean extractDateOfBirthNativeGet(long j);

    private static native void extractDateOfBirthNativeSet(long j, boolean z);

    private static native boolean extractDriverRestrictionsNativeGet(long j);

    private static native void extractDriverRestrictionsNativeSet(long j, boolean z);

    private static native boolean extractIssuingAgencyNativeGet(long j);

    private static native void extractIssuingAgencyNativeSet(long j, boolean z);

    private static native boolean extractNameNativeGet(long j);

    private static native void extractNameNativeSet(long j, boolean z);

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

    static {
        // A static initializer runs before any static method of this class, so
        // NativeLibraryLoader.ensureLoaded() always runs before the first native call made from here.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Unparcelling allocates a new native recognizer first and passes it with the Parcel to the
     * three-argument constructor, so the rebuilt object gets its own native object.
     */
    public static final Parcelable.Creator<ColombiaDlFrontRecognizer> CREATOR = new Parcelable.Creator<ColombiaDlFrontRecognizer>() {
        public final ColombiaDlFrontRecognizer createFromParcel(Parcel parcel) {
            return new ColombiaDlFrontRecognizer(parcel, ColombiaDlFrontRecognizer.createNativeHandle());
        }

        public final ColombiaDlFrontRecognizer[] newArray(int i) {
            return new ColombiaDlFrontRecognizer[i];
        }
    };

    public ColombiaDlFrontRecognizer() {
        this(nativeConstruct());
    }

    /**
     * The Result is bound to the result context derived from this same handle, so the recognizer
     * and its Result belong to one native object.
     */
    public ColombiaDlFrontRecognizer(long j) {
        super(j, new Result(Entity.nativeGetNativeResultContext(j)));
    }

    public ColombiaDlFrontRecognizer(Parcel parcel, long j) {
        super(j, new Result(Entity.nativeGetNativeResultContext(j)), parcel);
    }

    /**
     * Frees the native object named by the argument, not by a field, so the caller decides which
     * handle is freed.
     */
    public final void d(long j) {
        nativeDestruct(j);
    }

    /**
     * Worked cases: g(this) returns with no native call; another ColombiaDlFrontRecognizer reaches
     * nativeConsumeResult; g(null) or any other Entity throws IllegalArgumentException, since
     * instanceof is false for null.
     */
    public final void g(Entity entity) {
        if (this != entity) {
            if (entity instanceof ColombiaDlFrontRecognizer) {
                nativeConsumeResult(this.a, ((ColombiaDlFrontRecognizer) entity).b.a);
                return;
            }
            throw new IllegalArgumentException("Parameter type has to be ColombiaDlFrontRecognizer");
        }
    }

    /**
     * State leaves as bytes here and is loaded back through e on the same native object.
     */
    public final byte[] i() {
        return nativeSerialize(this.a);
    }

    public final void e(byte[] bArr) {
        nativeDeserialize(this.a, bArr);
    }

    /**
     * Both bridge overrides return clone, so callers typed as Entity or Recognizer still get a
     * native copy.
     */
    public final Entity f_5() {
        return clone();
    }

    public final Recognizer k_5() {
        return clone();
    }

    /**
     * Copies natively first, then wraps the copy through the one-argument constructor, which also
     * builds a new Result for it.
     */
    public final ColombiaDlFrontRecognizer clone() {
        return new ColombiaDlFrontRecognizer(nativeCopy(this.a));
    }

    public static long createNativeHandle() {
        return nativeConstruct();
    }

    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result {
        /**
         * Inside Result this name resolves to Result's own nativeConstruct, which hides the outer
         * one, so it allocates a native result rather than a recognizer.
         */
        public static long createNativeHandle() {
            return nativeConstruct();
        }

        /**
         * Unlike the recognizer's CREATOR, no Parcel reaches a constructor: a Result is built on a
         * new native handle and the parcel is then passed to j.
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
         * These getters read one field each from the native result: dates as DateResult, text as
         * String, encoded images as byte arrays and images as long values.
         */
        private static native DateResult dateOfBirthNativeGet(long j);

        private static native DateResult dateOfIssueNativeGet(long j);

        private static native String driverRestrictionsNativeGet(long j);

        private static native byte[] encodedFaceImageNativeGet(long j);

        private static native byte[] encodedFullDocumentImageNativeGet(long j);

        private static native long faceImageNativeGet(long j);

        private static native long fullDocumentImageNativeGet(long j);

        private static native String issuingAgencyNativeGet(long j);

        private static native String licenceNumberNativeGet(long j);

        private static native String nameNativeGet(long j);

        /**
         * The names are swapped relative to the recognizer: here e serializes and i deserializes.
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
         * Returns a fixed label that does not depend on what was recognized.
         */
        public final String toString() {
            return "Colombia Dl Front Recognizer";
        }

        public final Result clone() {
            return new Result(nativeCopy(this.a));
        }
    }
}
