/*
 * Wraps a native recognizer for the back of an ID card in a Java object that keeps its state
 * behind a long handle, and each operation forwards that handle to a static native method. The
 * static block loads the native library before CREATOR or any constructor can reach native code.
 * Each constructor builds the nested Result from the value Entity.nativeGetNativeResultContext
 * returns for the recognizer's handle, so the recognizer and its result are created together.
 * Serialization pairs i with e, cloning copies native state through nativeCopy, and g hands
 * another instance of this same class to nativeConsumeResult.
 */
package com.microblink.entities.recognizers.blinkid.cyprus;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;

import loader.NativeLibraryLoader;

public final class CyprusIdBackRecognizer extends Recognizer<CyprusIdBackRecognizer.Result> {

    public static final Parcelable.Creator<CyprusIdBackRecognizer> CREATOR;

    static {
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator<CyprusIdBackRecognizer>() {
            @Override
            public final CyprusIdBackRecognizer createFromParcel(Parcel parcel) {
                // A fresh native recognizer is made through o() first, so the superclass
                // constructor receives an existing handle together with the parcel.
                return new CyprusIdBackRecognizer(parcel, CyprusIdBackRecognizer.o());
            }

            @Override
            public final CyprusIdBackRecognizer[] newArray(int i) {
                return new CyprusIdBackRecognizer[i];
            }
        };
    }

    @Override
    public final void
    d(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    public final void e(byte[] serialized) {
        nativeDeserialize(a, serialized);
    }

    @Override
    public final void g(Entity r) {
        // Passing the recognizer itself is skipped, so g(this) returns without any native call.
        if (this != r) {
            // Any other type ends in IllegalArgumentException, and so does null, because null
            // instanceof is false; passing a CyprusIdFrontRecognizer throws.
            if (r instanceof CyprusIdBackRecognizer) {
                nativeConsumeResult(a, r.b.a);
            } else {
                throw new IllegalArgumentException("Parameter type has to be CyprusIdBackRecognizer");
            }
        }
    }

    @Override
    public final byte[] i() {
        return nativeSerialize(a);
    }

    /**
     * Returns a raw handle to a newly constructed native recognizer without wrapping it; CREATOR
     * uses it to feed the parcel constructor.
     */
    public static long o() {
        return nativeConstruct();
    }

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
            nativeDeserialize(a, bytes);
        }

    /**
     * The order matters: m() constructs the native result first, and only then is the parcel
     * passed to j for that result.
     */
    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public final Result createFromParcel(Parcel parcel) {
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
        return "Cyprus Id Back Recognizer";
    }

    @Override
    public final Entity.a_2 f_5() {
        return clone();
    }

        @Override
        public final CyprusIdBackRecognizer.Result clone() {
            // Wraps the new handle from nativeCopy(a) rather than sharing a with the original, so
            // the copy is a separate object on both sides.
            return new CyprusIdBackRecognizer.Result(nativeCopy(a));
        }

        public Result(long nativeContext) {
            super(nativeContext);
        }

        public static long m() {
            return nativeConstruct();
        }

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native void nativeDestruct(long nativeContext);

        private static native long nativeConstruct();

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);

        private static native long mrzResultNativeGet(long nativeContext);
    }

    public CyprusIdBackRecognizer(Parcel parcel, long nativeContext) {
        // Same as the handle constructor except that the parcel also goes to the superclass.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    public final CyprusIdBackRecognizer clone() {
        return new CyprusIdBackRecognizer(nativeCopy(a));
    }

    @Override
    public final Recognizer k_5() {
        return clone();
    }

    @Override
    public final Entity f_5() {
        return clone();
    }

    public CyprusIdBackRecognizer() {
        // Delegates with a handle from nativeConstruct, so a default instance starts from whatever
        // state the native side sets up.
        this(nativeConstruct());
    }

    public CyprusIdBackRecognizer(long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native long nativeConstruct();

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);

    /**
     * The first argument is this recognizer's handle and the second comes from the other instance,
     * matching the call order in g.
     */
    private static native void nativeConsumeResult(long nativeContext, long otherContext);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
}
