/*
 * Wraps a native recognizer for the front of a Jordan ID card and its result, so that both can be
 * created, copied, merged, serialized and sent through Android Parcels. The native library is
 * loaded in the static block before any native method can run. Each constructor path either
 * receives a native handle or obtains one from o(). It then builds a Result over the result
 * context that Entity.nativeGetNativeResultContext returns for that same handle. Copying, merging
 * and byte serialization are each a thin call into the matching native function, passing the
 * inherited field a.
 */
package com.microblink.entities.recognizers.blinkid.jordan;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer for the front side of the Jordan ID card.
 */
public final class JordanIdFrontRecognizer extends Recognizer<JordanIdFrontRecognizer.Result> {

    /**
     * Android uses this to rebuild a recognizer from a Parcel, and it is assigned only inside the
     * static block below.
     */
    public static final Parcelable.Creator<JordanIdFrontRecognizer> CREATOR;

    static {
        // Runs once at class initialization, before CREATOR is assigned and before o() or any
        // other native method can be called.
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator() {
            public JordanIdFrontRecognizer createFromParcel(Parcel parcel) {
                // Each unparceled recognizer gets a freshly constructed native object from o(),
                // and the parcel is then passed to the superclass constructor together with that
                // handle.
                return new JordanIdFrontRecognizer(parcel, o());
            }

            public JordanIdFrontRecognizer[] newArray(int size) {
                return new JordanIdFrontRecognizer[size];
            }
        };
    }

    public JordanIdFrontRecognizer() {
        // With no handle given, a new native object is allocated through o().
        this(o());
    }

    public JordanIdFrontRecognizer(final long ptr) {
        // The Result is built over the result context derived from the same handle, so the
        // recognizer and its Result refer to one native object rather than two separately
        // allocated ones.
        super(ptr, new Result(Entity.nativeGetNativeResultContext(ptr)));
    }

    public JordanIdFrontRecognizer(final Parcel parcel, final long ptr) {
        // Same wiring as the handle-only constructor, with the parcel also passed up to the
        // superclass.
        super(ptr, new Result(Entity.nativeGetNativeResultContext(ptr)), parcel);
    }

    private static native long nativeConstruct();
    private static native void nativeDestruct(long ptr);

    private static native long nativeCopy(long ptr);
    private static native void nativeConsumeResult(long ptr, long fromPtr);
    private static native byte[] nativeSerialize(long ptr);
    private static native void nativeDeserialize(long ptr, byte[] data);

    private static native boolean extractNameNativeGet(final long ptr);
    private static native void extractNameNativeSet(final long ptr, final boolean v);

    private static native boolean extractSexNativeGet(final long ptr);
    private static native void extractSexNativeSet(final long ptr, final boolean v);

    private static native boolean extractDateOfBirthNativeGet(final long ptr);
    private static native void extractDateOfBirthNativeSet(final long ptr, final boolean v);

    private static native boolean returnFullDocumentImageNativeGet(final long ptr);
    private static native void returnFullDocumentImageNativeSet(final long ptr, final boolean v);

    private static native boolean encodeFullDocumentImageNativeGet(final long ptr);
    private static native void encodeFullDocumentImageNativeSet(final long ptr, final boolean v);

    private static native boolean returnFaceImageNativeGet(final long ptr);
    private static native void returnFaceImageNativeSet(final long ptr, final boolean v);

    private static native boolean encodeFaceImageNativeGet(final long ptr);
    private static native void encodeFaceImageNativeSet(final long ptr, final boolean v);

    private static native int faceImageDpiNativeGet(final long ptr);
    private static native void faceImageDpiNativeSet(final long ptr, final int v);

    private static native int fullDocumentImageDpiNativeGet(final long ptr);
    private static native void fullDocumentImageDpiNativeSet(final long ptr, final int v);

    private static native boolean detectGlareNativeGet(final long ptr);
    private static native void detectGlareNativeSet(final long ptr, final boolean v);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(final long ptr);
    private static native void fullDocumentImageExtensionFactorsNativeSet(final long ptr, final float[] v);

    /**
     * Returns a new handle from nativeConstruct; the no-argument constructor and the recognizer
     * CREATOR both obtain their handles here.
     */
    public static long o() {
        return nativeConstruct();
    }

    @Override
    public final void d(long ptr) {
        // Passes the given handle to nativeDestruct and does not touch any Java-side state.
        nativeDestruct(ptr);
    }

    @Override
    public final JordanIdFrontRecognizer clone() {
        // The copy is constructed over the handle returned by nativeCopy(a), so it gets its own
        // Result built from that new handle's context.
        return new JordanIdFrontRecognizer(nativeCopy(a));
    }

    @Override
    public final Entity f_5() {
        // Both covariant overrides, this one and k_5, simply return clone().
        return clone();
    }

    @Override
    public final Recognizer k_5() {
        return clone();
    }

    @Override
    public final void g(Entity fromInstance) {
        // Passing this same instance does nothing, and any type other than JordanIdFrontRecognizer
        // throws IllegalArgumentException. For a matching type, nativeConsumeResult receives a
        // together with fromInstance.b.a.
        if (this != fromInstance) {
            if (fromInstance instanceof JordanIdFrontRecognizer) {
                nativeConsumeResult(a, fromInstance.b.a);
            } else {
                throw new IllegalArgumentException("Parameter type has to be JordanIdFrontRecognizer");
            }
        }
    }

    @Override
    public final byte[] i() {
        // i and e form a round trip: the bytes from nativeSerialize(a) can be passed back to e,
        // which hands them to nativeDeserialize(a, buf).
        return nativeSerialize(a);
    }

    @Override
    public final void e(byte[] buf) {
        nativeDeserialize(a, buf);
    }

    public static final class Result extends Recognizer.Result {

        public static final Parcelable.Creator<JordanIdFrontRecognizer.Result> CREATOR = new Parcelable.Creator() {
            public JordanIdFrontRecognizer.Result createFromParcel(Parcel parcel) {
                // A Result is unparceled by allocating a fresh native result through m() and then
                // passing the parcel to j.
                JordanIdFrontRecognizer.Result r = new JordanIdFrontRecognizer.Result(m());
                r.j(parcel);
                return r;
            }

            public JordanIdFrontRecognizer.Result[] newArray(int size) {
                return new JordanIdFrontRecognizer.Result[size];
            }
        };

        public Result(final long ptr) {
            super(ptr);
        }

        private static native long nativeConstruct();
        private static native void nativeDestruct(long ptr);

        private static native String nameNativeGet(final long ptr);
        private static native String sexNativeGet(final long ptr);
        private static native DateResult dateOfBirthNativeGet(final long ptr);
        private static native String nationalNumberNativeGet(final long ptr);
        private static native byte[] encodedFaceImageNativeGet(final long ptr);
        private static native long faceImageNativeGet(final long ptr);
        private static native long fullDocumentImageNativeGet(final long ptr);
        private static native byte[] encodedFullDocumentImageNativeGet(final long ptr);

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
            // Returns a fixed label, so printing a Result never shows the recognized name, sex or
            // date of birth.
            return "Jordan Id Front Recognizer";
        }

        public static long m() {
            // Obtains a standalone native result handle, which the Result CREATOR uses when no
            // recognizer owns the result.
            return nativeConstruct();
        }

        @Override
        public final void d(long ptr) {
            nativeDestruct(ptr);
        }

        @Override
        public final Result clone() {
            // Builds a new Result over the handle from nativeCopy(a) rather than sharing this
            // one's handle.
            return new Result(nativeCopy(a));
        }

        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }
    }
}
