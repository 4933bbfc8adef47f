/*
 * Wraps a native recognizer for one side of a document, together with its result, for creating,
 * copying, parcelling, serializing and merging from Java. A recognizer starts from a long from
 * nativeConstruct, from nativeCopy in clone, or from newNativeRecognizer when CREATOR reads a
 * Parcel. Its Result is bound to the long that nativeGetNativeResultContext returns for that
 * value. The native settings cover full-document image DPI, address, administrative unit and
 * issue-date extraction, image return and encoding, glare detection and extension factors.
 */
package com.microblink.entities.recognizers.blinkid.slovenia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Back-Side scanning recognizer for Slovenia ID card. This recognizer can be used to scan only
 * back side of Slovenian ID cards. It returns administrative unit and address from the document
 * and MRZ result.
 */
public final class SloveniaIdBackRecognizer extends Recognizer<SloveniaIdBackRecognizer.Result> {

    static {
        // Runs once at class initialization, so the loader is called before any constructor or
        // native method here runs.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * The CREATOR path: the parcel goes to the superclass constructor and the Result is bound to
     * the result context of ptr.
     */
    public SloveniaIdBackRecognizer(Parcel parcel, long ptr) {
        super(ptr, new Result(nativeGetNativeResultContext(ptr)), parcel);
    }

    /**
     * The no-argument constructor and clone both end here, passing a freshly obtained long.
     */
    public SloveniaIdBackRecognizer(long ptr) {
        super(ptr, new Result(Entity.nativeGetNativeResultContext(ptr)));
    }

    /**
     * Creates a new SloveniaIdBackRecognizer
     */
    public SloveniaIdBackRecognizer() {
        this(nativeConstruct());
    }

    @Override
    public final SloveniaIdBackRecognizer clone() {
        // Goes through nativeCopy and the long constructor, so the copy gets its own Result
        // object.
        return new SloveniaIdBackRecognizer(nativeCopy(a));
    }

    public static long newNativeRecognizer() {
        return nativeConstruct();
    }

    @Override
    public final void g(Entity e) {
        // Merging with itself does nothing and skips the native call.
        if (this != e) {
            // A different entity type raises IllegalArgumentException before the cast below.
            if (!(e instanceof SloveniaIdBackRecognizer)) {
                throw new IllegalArgumentException("Parameter type has to be SloveniaIdBackRecognizer");
            }
            // Uses the a of e's Result, not of e, alongside this recognizer's a.
            nativeConsumeResult(a, ((Result) e.b).a);
        }
    }

    @Override
    public final void e(byte[] bytes) {
        // Bytes go to nativeDeserialize unchecked; i produces the matching form.
        nativeDeserialize(a, bytes);
    }

    @Override
    public final byte[] i() {
        return nativeSerialize(a);
    }

    @Override
    public final void d(long ptr) {
        // Frees the long passed in, not a, so the caller picks the target.
        nativeDestruct(ptr);
    }

    @Override
    public final Recognizer k_5() {
        // k_5 and f_5 each return a new clone, so repeated calls never return the same object.
        return clone();
    }

    @Override
    public final Entity f_5() {
        return clone();
    }

    private static native long nativeConstruct();

    private static native long nativeCopy(long ptr);

    private static native void nativeDeserialize(long ptr, byte[] array);

    private static native byte[] nativeSerialize(long ptr);

    private static native void nativeConsumeResult(long ptr, long subRecognizerPtr);

    private static native void nativeDestruct(long ptr);

    /**
     * Settings are native get/set pairs on the same long: an int DPI, booleans, and a float array
     * for extension factors.
     */
    private static native void fullDocumentImageDpiNativeSet(long ptr, int value);

    private static native int fullDocumentImageDpiNativeGet(long ptr);

    private static native void extractAddressNativeSet(long ptr, boolean value);

    private static native boolean extractAddressNativeGet(long ptr);

    private static native void extractAdministrativeUnitNativeSet(long ptr, boolean value);

    private static native boolean extractAdministrativeUnitNativeGet(long ptr);

    private static native void extractDateOfIssueNativeSet(long ptr, boolean value);

    private static native boolean extractDateOfIssueNativeGet(long ptr);

    private static native void returnFullDocumentImageNativeSet(long ptr, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long ptr);

    private static native void encodeFullDocumentImageNativeSet(long ptr, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long ptr);

    private static native void detectGlareNativeSet(long ptr, boolean value);

    private static native boolean detectGlareNativeGet(long ptr);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long ptr, float[] array);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long ptr);

    /**
     * Creates the native object first, then hands it and the parcel to the parcel constructor.
     */
    public static final Parcelable.Creator<SloveniaIdBackRecognizer> CREATOR = new Parcelable.Creator<SloveniaIdBackRecognizer>() {
        @Override
        public SloveniaIdBackRecognizer createFromParcel(Parcel in) {
            return new SloveniaIdBackRecognizer(in, newNativeRecognizer());
        }

        @Override
        public SloveniaIdBackRecognizer[] newArray(int size) {
            // An array of nulls of the given size.
            return new SloveniaIdBackRecognizer[size];
        }
    };

    /**
     * Result of {@link SloveniaIdBackRecognizer}
     */
    public static final class Result extends Recognizer.Result {

        public Result(long ptr) {
            super(ptr);
        }

        public static long newNativeResult() {
            return nativeConstruct();
        }

        @Override
        public final String toString() {
            // A fixed label, whatever was scanned.
            return "Slovenia Id Back Recognizer";
        }

        @Override
        public final byte[] e() {
            // Here e serializes and i deserializes, the reverse of the recognizer's e and i.
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] bytes) {
            nativeDeserialize(a, bytes);
        }

        @Override
        public final void d(long ptr) {
            // Frees the given long rather than a.
            nativeDestruct(ptr);
        }

        @Override
        public final Entity.a_2 f_5() {
            return clone();
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                // A native result exists before the parcel reaches the inherited j.
                Result r = new Result(newNativeResult());
                r.j(in);
                return r;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public final Result clone() {
            // Wraps the long from nativeCopy, not a.
            return new Result(nativeCopy(a));
        }

        private static native void nativeDestruct(long ptr);

        private static native long nativeConstruct();

        private static native long nativeCopy(long ptr);

        private static native void nativeDeserialize(long ptr, byte[] data);

        private static native byte[] nativeSerialize(long ptr);

        /**
         * Field readers: strings, a DateResult, and longs for the MRZ result and the full-document
         * image, plus a byte[] for the encoded image.
         */
        private static native String administrativeUnitNativeGet(long ptr);

        private static native String addressNativeGet(long ptr);

        private static native DateResult dateOfIssueNativeGet(long ptr);

        private static native long mrzResultNativeGet(long ptr);

        private static native long fullDocumentImageNativeGet(long ptr);

        private static native byte[] encodedFullDocumentImageNativeGet(long ptr);

    }

}
