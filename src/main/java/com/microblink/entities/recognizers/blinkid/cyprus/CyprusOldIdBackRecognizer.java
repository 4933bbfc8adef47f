/*
 * Provides a handle-based Java wrapper around a native recognizer for the back of an older ID
 * card, and every operation is a static native call that receives the handle. Loading the native
 * library in the static block comes first, so the CREATOR and the constructors can reach native
 * code. The nested Result is built from the result context that
 * Entity.nativeGetNativeResultContext returns for the recognizer's handle. Result has its own
 * parcel, serialize, copy and destroy calls, in the same shape as the outer class.
 */
package com.microblink.entities.recognizers.blinkid.cyprus;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class CyprusOldIdBackRecognizer extends Recognizer<CyprusOldIdBackRecognizer.Result> {

    public static final Parcelable.Creator<CyprusOldIdBackRecognizer> CREATOR;

    static {
        // Must run before CREATOR is assigned, because createFromParcel calls nativeConstruct
        // through o().
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator<CyprusOldIdBackRecognizer>() {
            @Override
            public final CyprusOldIdBackRecognizer createFromParcel(Parcel parcel) {
                // Each unparcelled recognizer gets a newly constructed native object; the parcel
                // is then passed to the superclass with that handle.
                return new CyprusOldIdBackRecognizer(parcel, CyprusOldIdBackRecognizer.o());
            }

            @Override
            public final CyprusOldIdBackRecognizer[] newArray(int i) {
                return new CyprusOldIdBackRecognizer[i];
            }
        };
    }

    /**
     * Forwards the handle it is given, not the field a, to nativeDestruct.
     */
    @Override
    public final void
    d(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Replaces the native state behind a with the given bytes; i produces bytes in the matching
     * form from this class's nativeSerialize.
     */
    @Override
    public final void e(byte[] serialized) {
        nativeDeserialize(a, serialized);
    }

    @Override
    public final void g(Entity r) {
        // When r is this same object nothing happens, which avoids passing a recognizer's own
        // handles to the native merge.
        if (this != r) {
            // A CyprusOldIdFrontRecognizer, or null, fails this test and throws
            // IllegalArgumentException, because only this exact class is accepted.
            if (r instanceof CyprusOldIdBackRecognizer) {
                nativeConsumeResult(a, r.b.a);
            } else {
                throw new IllegalArgumentException("Parameter type has to be CyprusOldIdBackRecognizer");
            }
        }
    }

    @Override
    public final byte[] i() {
        return nativeSerialize(a);
    }

    /**
     * Each call creates a separate native recognizer whose handle the caller must wrap; CREATOR
     * wraps it at once.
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
     * Builds the native result through m() before handing the parcel to j, so the parcel is never
     * read without a handle.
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
        return "Cyprus Old Id Back Recognizer";
    }

    /**
     * Returns a native copy through clone, typed as Entity.a_2.
     */
    @Override
    public final Entity.a_2 f_5() {
        return clone();
    }

        @Override
        public final CyprusOldIdBackRecognizer.Result clone() {
            // nativeCopy(a) yields a second native result, so the copy does not share a with the
            // original.
            return new CyprusOldIdBackRecognizer.Result(nativeCopy(a));
        }

        public Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Creates a bare native result handle for the Result CREATOR.
         */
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

        private static native String sexNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native DateResult expiresOnNativeGet(long nativeContext);
    }

    /**
     * Takes both a parcel and a fresh handle; the Result comes from that handle's result context.
     */
    public CyprusOldIdBackRecognizer(Parcel parcel, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    @Override
    public final CyprusOldIdBackRecognizer clone() {
        // The clone wraps a new handle from nativeCopy(a), so the original and the copy have
        // separate native objects.
        return new CyprusOldIdBackRecognizer(nativeCopy(a));
    }

    @Override
    public final Recognizer k_5() {
        return clone();
    }

    @Override
    public final Entity f_5() {
        return clone();
    }

    /**
     * Delegates to the handle constructor with a newly constructed native recognizer.
     */
    public CyprusOldIdBackRecognizer() {
        this(nativeConstruct());
    }

    public CyprusOldIdBackRecognizer(long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private static native void extractExpiresOnNativeSet(long nativeContext, boolean value);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean extractSexNativeGet(long nativeContext);

    private static native void nativeDestruct(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native long nativeConstruct();

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);

    /**
     * Called only from g, after the type check has passed.
     */
    private static native void nativeConsumeResult(long nativeContext, long otherContext);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean value);

    private static native boolean extractExpiresOnNativeGet(long nativeContext);

    private static native void extractSexNativeSet(long nativeContext, boolean value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);
}
