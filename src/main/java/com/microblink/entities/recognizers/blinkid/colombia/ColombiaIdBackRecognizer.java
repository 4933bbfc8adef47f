/*
 * Gives Java code a handle-based wrapper over a native recognizer for the back of an identity
 * card, paired with a nested Result over a native result. Construction, copying, serialization and
 * freeing are each one native call on a long handle, and the recognizer's Result is always derived
 * from the recognizer's own handle through Entity. Parcel support creates a fresh native object
 * before the Parcel is read, and the static block loads the native library before any of these
 * calls.
 */
package com.microblink.entities.recognizers.blinkid.colombia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class ColombiaIdBackRecognizer extends Recognizer<ColombiaIdBackRecognizer.Result> {
    private static native long nativeConstruct();

    private static native long nativeCopy(long j);

    /**
     * Receives this recognizer's handle and one taken from another instance; only g calls it.
     */
    private static native void nativeConsumeResult(long j, long j2);

    private static native void nativeDestruct(long j);

    private static native void nativeDeserialize(long j, byte[] bArr);

    private static native byte[] nativeSerialize(long j);

    /**
     * The pairs below each get or set one native option, including the quiet-zone and
     * uncertain-scan flags, on the recognizer named by the handle.
     */
    private static native boolean detectGlareNativeGet(long j);

    private static native void detectGlareNativeSet(long j, boolean z);

    private static native boolean encodeFullDocumentImageNativeGet(long j);

    private static native void encodeFullDocumentImageNativeSet(long j, boolean z);

    private static native int fullDocumentImageDpiNativeGet(long j);

    private static native void fullDocumentImageDpiNativeSet(long j, int i);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long j);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long j, float[] fArr);

    private static native boolean nullQuietZoneAllowedNativeGet(long j);

    private static native void nullQuietZoneAllowedNativeSet(long j, boolean z);

    private static native boolean returnFullDocumentImageNativeGet(long j);

    private static native void returnFullDocumentImageNativeSet(long j, boolean z);

    private static native boolean scanUncertainNativeGet(long j);

    private static native void scanUncertainNativeSet(long j, boolean z);

    static {
        // Because this runs at class initialization, NativeLibraryLoader.ensureLoaded() precedes
        // every native call made from this class.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * A new native handle is created before the Parcel is handed on, so the unparcelled recognizer
     * owns a separate native object.
     */
    public static final Parcelable.Creator<ColombiaIdBackRecognizer> CREATOR = new Parcelable.Creator<ColombiaIdBackRecognizer>() {
        public final ColombiaIdBackRecognizer createFromParcel(Parcel parcel) {
            return new ColombiaIdBackRecognizer(parcel, ColombiaIdBackRecognizer.createNativeHandle());
        }

        public final ColombiaIdBackRecognizer[] newArray(int i) {
            return new ColombiaIdBackRecognizer[i];
        }
    };

    public ColombiaIdBackRecognizer() {
        this(nativeConstruct());
    }

    /**
     * Also used by clone; the Result gets the result context computed from this same handle j.
     */
    public ColombiaIdBackRecognizer(long j) {
        super(j, new Result(Entity.nativeGetNativeResultContext(j)));
    }

    public ColombiaIdBackRecognizer(Parcel parcel, long j) {
        super(j, new Result(Entity.nativeGetNativeResultContext(j)), parcel);
    }

    /**
     * Destroys the native object for the passed handle, which need not be this object's own.
     */
    public final void d(long j) {
        nativeDestruct(j);
    }

    /**
     * Three outcomes: the same object is ignored, another ColombiaIdBackRecognizer has its result
     * consumed natively, and null or any other type throws IllegalArgumentException.
     */
    public final void g(Entity entity) {
        if (this != entity) {
            if (entity instanceof ColombiaIdBackRecognizer) {
                nativeConsumeResult(this.a, ((ColombiaIdBackRecognizer) entity).b.a);
                return;
            }
            throw new IllegalArgumentException("Parameter type has to be ColombiaIdBackRecognizer");
        }
    }

    /**
     * Together with e this is the byte-array round trip of the recognizer's native state.
     */
    public final byte[] i() {
        return nativeSerialize(this.a);
    }

    public final void e(byte[] bArr) {
        nativeDeserialize(this.a, bArr);
    }

    public final Entity f_5() {
        return clone();
    }

    public final Recognizer k_5() {
        return clone();
    }

    /**
     * The clone gets its own native copy and, through the one-argument constructor, a fresh Result
     * tied to it.
     */
    public final ColombiaIdBackRecognizer clone() {
        return new ColombiaIdBackRecognizer(nativeCopy(this.a));
    }

    public static long createNativeHandle() {
        return nativeConstruct();
    }

    public static final class Result extends com.microblink.entities.recognizers.Recognizer.Result {
        /**
         * Resolves to the nested class's nativeConstruct, which shadows the outer one, so the
         * handle is for a result, not a recognizer.
         */
        public static long createNativeHandle() {
            return nativeConstruct();
        }

        /**
         * Builds the Result on a newly allocated native handle, then hands the parcel to j instead
         * of to a constructor.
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
         * Each getter reads one native result field; the birth date returns a DateResult, names
         * and codes return String, and both the encoded image and the fingerprint return byte
         * arrays.
         */
        private static native DateResult birthDateNativeGet(long j);

        private static native String bloodGroupNativeGet(long j);

        private static native byte[] encodedFullDocumentImageNativeGet(long j);

        private static native byte[] fingerprintNativeGet(long j);

        private static native String firstNameNativeGet(long j);

        private static native long fullDocumentImageNativeGet(long j);

        private static native String lastNameNativeGet(long j);

        private static native String sexNativeGet(long j);

        private static native String documentNumberNativeGet(long j);

        /**
         * Serialization here is e and restoring is i, the reverse of the outer class's naming.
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
         * The label is constant and says nothing about the scanned values.
         */
        public final String toString() {
            return "Colombian ID back side";
        }

        public final Result clone() {
            return new Result(nativeCopy(this.a));
        }
    }
}
