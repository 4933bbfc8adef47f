/*
 * Provides the Java side of a native recognizer for the back of a Kuwait ID card, together with
 * its Result, with the same lifecycle as the other recognizers here. Loading the native library
 * happens in the static block before CREATOR or o() can reach native code. A recognizer and its
 * Result are tied together in the constructor by taking the Result's handle from
 * Entity.nativeGetNativeResultContext on the recognizer's handle. Cloning, result merging and
 * serialization all forward to native calls on the inherited field a.
 */
package com.microblink.entities.recognizers.blinkid.kuwait;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;

import loader.NativeLibraryLoader;

/**
 * Recognizer for the back side of the Kuwait ID card.
 */
public final class KuwaitIdBackRecognizer extends Recognizer<KuwaitIdBackRecognizer.Result> {

    /**
     * Parcel-based recreation goes through this creator, which is set inside the static
     * initializer.
     */
    public static final Parcelable.Creator<KuwaitIdBackRecognizer> CREATOR;

    static {
        // Must precede every native call in the class, including the nativeConstruct reached
        // through o() when CREATOR unparcels a recognizer.
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator() {
            public KuwaitIdBackRecognizer createFromParcel(Parcel parcel) {
                // A new native object is allocated before the parcel contents are handed to the
                // superclass constructor.
                return new KuwaitIdBackRecognizer(parcel, o());
            }

            public KuwaitIdBackRecognizer[] newArray(int size) {
                return new KuwaitIdBackRecognizer[size];
            }
        };
    }

    public KuwaitIdBackRecognizer() {
        this(o());
    }

    public KuwaitIdBackRecognizer(final long ptr) {
        // The Result shares the native object through its result context instead of getting a
        // separate allocation.
        super(ptr, new Result(Entity.nativeGetNativeResultContext(ptr)));
    }

    public KuwaitIdBackRecognizer(final Parcel parcel, final long ptr) {
        super(ptr, new Result(Entity.nativeGetNativeResultContext(ptr)), parcel);
    }

    private static native long nativeConstruct();
    private static native void nativeDestruct(long ptr);

    private static native long nativeCopy(long ptr);
    private static native void nativeConsumeResult(long ptr, long fromPtr);
    private static native byte[] nativeSerialize(long ptr);
    private static native void nativeDeserialize(long ptr, byte[] data);

    private static native boolean extractSerialNoNativeGet(final long ptr);
    private static native void extractSerialNoNativeSet(final long ptr, final boolean v);

    private static native boolean returnFullDocumentImageNativeGet(final long ptr);
    private static native void returnFullDocumentImageNativeSet(final long ptr, final boolean v);

    private static native boolean encodeFullDocumentImageNativeGet(final long ptr);
    private static native void encodeFullDocumentImageNativeSet(final long ptr, final boolean v);

    private static native int fullDocumentImageDpiNativeGet(final long ptr);
    private static native void fullDocumentImageDpiNativeSet(final long ptr, final int v);

    private static native boolean detectGlareNativeGet(final long ptr);
    private static native void detectGlareNativeSet(final long ptr, final boolean v);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(final long ptr);
    private static native void fullDocumentImageExtensionFactorsNativeSet(final long ptr, final float[] v);

    /**
     * Supplies the native handle for the no-argument constructor and for unparceling.
     */
    public static long o() {
        return nativeConstruct();
    }

    @Override
    public final void d(long ptr) {
        // Hands the given handle to nativeDestruct.
        nativeDestruct(ptr);
    }

    @Override
    public final KuwaitIdBackRecognizer clone() {
        // The clone is built from nativeCopy(a), so the original and the copy hold different
        // handles.
        return new KuwaitIdBackRecognizer(nativeCopy(a));
    }

    @Override
    public final Entity f_5() {
        // f_5 and k_5 both return clone(), differing only in their declared return type.
        return clone();
    }

    @Override
    public final Recognizer k_5() {
        return clone();
    }

    @Override
    public final void g(Entity fromInstance) {
        // Self-consumption is skipped and a foreign type throws IllegalArgumentException.
        // Otherwise nativeConsumeResult is given a and fromInstance.b.a.
        if (this != fromInstance) {
            if (fromInstance instanceof KuwaitIdBackRecognizer) {
                nativeConsumeResult(a, fromInstance.b.a);
            } else {
                throw new IllegalArgumentException("Parameter type has to be KuwaitIdBackRecognizer");
            }
        }
    }

    @Override
    public final byte[] i() {
        // Bytes from nativeSerialize(a) are the format that e later passes to nativeDeserialize.
        return nativeSerialize(a);
    }

    @Override
    public final void e(byte[] buf) {
        nativeDeserialize(a, buf);
    }

    public static final class Result extends Recognizer.Result {

        public static final Parcelable.Creator<KuwaitIdBackRecognizer.Result> CREATOR = new Parcelable.Creator() {
            public KuwaitIdBackRecognizer.Result createFromParcel(Parcel parcel) {
                // Creates a standalone native result via m() before j reads the parcel into it.
                KuwaitIdBackRecognizer.Result r = new KuwaitIdBackRecognizer.Result(m());
                r.j(parcel);
                return r;
            }

            public KuwaitIdBackRecognizer.Result[] newArray(int size) {
                return new KuwaitIdBackRecognizer.Result[size];
            }
        };

        public Result(final long ptr) {
            super(ptr);
        }

        private static native long nativeConstruct();
        private static native void nativeDestruct(long ptr);

        private static native String serialNoNativeGet(final long ptr);
        private static native byte[] encodedFullDocumentImageNativeGet(final long ptr);
        private static native long fullDocumentImageNativeGet(final long ptr);
        private static native long mrzResultNativeGet(final long ptr);

        private static native long nativeCopy(long ptr);
        private static native byte[] nativeSerialize(long ptr);
        private static native void nativeDeserialize(long ptr, byte[] data);


        @Override
        public final byte[] e() {
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] buf) { nativeDeserialize(a, buf); }

        @Override
        public final String toString() {
            // Returns a constant label, so the serial number and other fields never appear when a
            // Result is printed.
            return "Kuwait Id Back Recognizer";
        }

        public static long m() {
            return nativeConstruct();
        }

        @Override
        public final void d(long ptr) {
            nativeDestruct(ptr);
        }

        @Override
        public final Result clone() {
            // Copies at the native level and wraps the new handle in a fresh Result.
            return new Result(nativeCopy(a));
        }

        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }

    }
}
