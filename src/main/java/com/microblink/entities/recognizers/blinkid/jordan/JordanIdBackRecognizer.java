/*
 * Wraps a native recognizer for the back side of Jordanian IDs, with its native result in the
 * nested Result class. Both classes pass pointer values to static native methods for construction,
 * copying, serialization, destruction and, on the recognizer, merging results. Each recognizer
 * constructor wraps the result context of its own pointer in a new Result.
 */
package com.microblink.entities.recognizers.blinkid.jordan;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;

import loader.NativeLibraryLoader;

/**
 * Used for scanning the back side of Jordan Ids.
 */
public final class JordanIdBackRecognizer extends Recognizer<JordanIdBackRecognizer.Result> {
    /**
     * Result of Jordan ID Back Recognizer
     */
    public static final class Result extends Recognizer.Result {

        /** restores a result from a Parcel into a newly allocated native result */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            public Result createFromParcel(Parcel p) {
                // Allocates the native result with m() before handing the parcel to j, so j always
                // has an object to fill.
                Result result = new Result(m());
                result.j(p);
                return result;
            }
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /*
         * Allocates a new native result object.
         */
        public static long m() {
            return nativeConstruct();
        }

        /**
         * Wraps a pointer without allocating any native object.
         */
        public Result(long ptr) {
            super(ptr);
        }

        @Override
        public String toString() {
            // Fixed label; no scanned data appears in it.
            return "Jordan Id Back Recognizer";
        }

        @Override
        public final Result clone() {
            // Wraps the pointer nativeCopy returns, so the copy does not share a with this Result.
            return new Result(nativeCopy(a));
        }

        @Override
        public final void d(long ptr) {
            // Destroys the pointer passed in rather than always a.
            nativeDestruct(ptr);
        }

        @Override
        public final byte[] e() {
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] bytes) {
            // Fills the existing native object at a; e() above produces such bytes from the same
            // pointer.
            nativeDeserialize(a, bytes);
        }

        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }

        /**
         * Native result entry points keyed by the result pointer; the MRZ result and document
         * image come back as long values, the image also as encoded bytes.
         */
        private static native long nativeConstruct();
        private static native long nativeCopy(long ptr);
        private static native void nativeDeserialize(long ptr, byte[] bytes);
        private static native byte[] nativeSerialize(long ptr);
        private static native void nativeDestruct(long ptr);
        private static native long mrzResultNativeGet(long ptr);
        private static native String fullNameNativeGet(long ptr);
        private static native long fullDocumentImageNativeGet(long ptr);
        private static native byte[] encodedFullDocumentImageNativeGet(long ptr);
    }

    static {
        // Runs once at class initialization, before any native call of the recognizer can be
        // reached.
        NativeLibraryLoader.ensureLoaded();
    }

    public static final Parcelable.Creator<JordanIdBackRecognizer> CREATOR = new Parcelable.Creator<JordanIdBackRecognizer>() {
        public JordanIdBackRecognizer createFromParcel(Parcel p) {
            // o() allocates the native recognizer before the parcel constructor runs.
            return new JordanIdBackRecognizer(p, o());
        }
        public JordanIdBackRecognizer[] newArray(int size) {
            return new JordanIdBackRecognizer[size];
        }
    };

    /*
     * Allocates a new native recognizer object.
     */
    public static long o() {
        return nativeConstruct();
    }

    /**
     * Creates a new instance of the JordanIdBack recognizer.
     */
    public JordanIdBackRecognizer() {
        // Allocates through nativeConstruct and wires the Result through the pointer constructor,
        // as clone() does.
        this(nativeConstruct());
    }


    public JordanIdBackRecognizer(long ptr) {
        // The Result is obtained from this recognizer's pointer through
        // nativeGetNativeResultContext rather than allocated with Result.m().
        super(ptr, new Result(nativeGetNativeResultContext(ptr)));
    }

    public JordanIdBackRecognizer(Parcel p, long ptr) {
        super(ptr, new Result(nativeGetNativeResultContext(ptr)), p);
    }

    @Override
    public final Entity f_5() {
        // f_5 and k_5 both return clone(), never this instance.
        return clone();
    }

    @Override
    public final void d(long nativeObjectPtr) {
        nativeDestruct(nativeObjectPtr);
    }

    @Override
    public final void e(byte[] bytes) {
        // Deserializes into the existing recognizer at a; i() returns nativeSerialize(a).
        nativeDeserialize(a, bytes);
    }

    @Override
    public final Recognizer k_5() {
        return clone();
    }

    @Override
    public final void g(Entity other) {
        // Consuming its own result returns immediately with no native call.
        if (this == other) {return;}
        // null is not an instance of any type, so it also leads to this IllegalArgumentException.
        if (!(other instanceof JordanIdBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be JordanIdBackRecognizer");
        }
        // r1.g(r2) calls nativeConsumeResult(r1.a, r2.b.a), with this recognizer as dst.
        nativeConsumeResult(a, ((JordanIdBackRecognizer)other).b.a);
    }

    @Override
    public final byte[] i() {
        return nativeSerialize(a);
    }

    /**
     * Clone this recognizer.
     *
     * @return a recognizer with the exact same settings as this recognizer.
     */
    @Override
    public JordanIdBackRecognizer clone() {
        // The copy receives its own Result through the pointer constructor.
        return new JordanIdBackRecognizer(nativeCopy(a));
    }


    private static native long nativeConstruct();
    private static native long nativeCopy(long ptr);
    private static native void nativeConsumeResult(long dst, long src);
    private static native void nativeDeserialize(long ptr, byte[] bytes);
    private static native byte[] nativeSerialize(long ptr);
    private static native void nativeDestruct(long ptr);

    /**
     * Settings accessors keyed by the recognizer pointer: DPI as int, extension factors as a float
     * array, the rest boolean flags.
     */
    private static native boolean detectGlareNativeGet(long ptr);
    private static native void detectGlareNativeSet(long ptr, boolean value);
    private static native boolean extractFullNameNativeGet(long ptr);
    private static native void extractFullNameNativeSet(long ptr, boolean value);
    private static native boolean returnFullDocumentImageNativeGet(long ptr);
    private static native void returnFullDocumentImageNativeSet(long ptr, boolean value);
    private static native boolean encodeFullDocumentImageNativeGet(long ptr);
    private static native void encodeFullDocumentImageNativeSet(long ptr, boolean value);
    private static native int fullDocumentImageDpiNativeGet(long ptr);
    private static native void fullDocumentImageDpiNativeSet(long ptr, int value);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long ptr);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long ptr, float[] value);

}
