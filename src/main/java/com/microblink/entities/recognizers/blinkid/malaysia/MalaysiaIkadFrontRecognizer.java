/*
 * Gives Java code a handle on a native recognizer whose result exposes name, address, nationality,
 * gender, passport number, dates of birth and expiry, faculty address, sector, employer and
 * images. Every lifecycle call (construct, copy, serialize, deserialize, destruct, merge) is a
 * thin forward to a static native method that takes the long context. The recognizer and its
 * nested Result share state only through the native side: the Result's context is derived from the
 * recognizer's context at construction. Parcel creators call o() or m() to allocate a context
 * before restoring from the parcel.
 */
package com.microblink.entities.recognizers.blinkid.malaysia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class MalaysiaIkadFrontRecognizer extends Recognizer<MalaysiaIkadFrontRecognizer.Result> {
    static {
        // Executed once when this class is initialized, ahead of the native calls made by its
        // constructors, o() and clone().
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Both copy overrides, this one and k_5, return the covariant clone(), so they produce the
     * same kind of new recognizer.
     */
    @Override
    public final Entity f_5() {
        return clone();
    }

    @Override
    public final Recognizer k_5() {
        return clone();
    }

    @Override
    public final void e(byte[] bytes) {
        nativeDeserialize(a, bytes);
    }

    @Override
    public final byte[] i() {
        return nativeSerialize(a);
    }

    /**
     * A self-merge is a no-op. For another instance, that recognizer's result context, entity.b.a,
     * goes to nativeConsumeResult along with this recognizer's context; other entity types are
     * rejected.
     */
    @Override
    public final void g(Entity entity) {
        if (this != entity) {
            // The instanceof test comes before entity.b is dereferenced, so a mismatched
            // recognizer gets an IllegalArgumentException and is never passed to the native merge.
            if(entity instanceof MalaysiaIkadFrontRecognizer) {
                nativeConsumeResult(a, entity.b.a);
            } else {
                throw new IllegalArgumentException("Parameter type has to be MalaysiaIkadFrontRecognizer");
            }
        }
    }

    /**
     * The nested Result mirrors the outer lifecycle with its own private native construct, copy,
     * serialize, deserialize and destruct methods.
     */
    public static final class Result extends Recognizer.Result {
        /**
         * Receives an existing result context: from the owning recognizer, from m() during
         * unparcelling, or from nativeCopy in clone.
         */
        public Result(long nativeResultContext) {
            super(nativeResultContext);
        }

        @Override
        public final Entity.a_2 f_5() {
            return clone();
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
         * Destroys through Result.nativeDestruct; the outer recognizer's d handles the recognizer
         * context separately.
         */
        @Override
        public final void d(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        /**
         * Yields an independent Result on the copied context, with no link back to a recognizer.
         */
        @Override
        public final Result clone() {
            return new Result(nativeCopy(a));
        }

        /**
         * The label is constant, so printing a Result shows nothing about its extracted values.
         */
        @Override
        public final String toString() {
            return "Malaysia I Kad Front Recognizer";
        }

        private static native long nativeConstruct();

        /**
         * m() is the only public route to Result.nativeConstruct and is used by CREATOR to get a
         * blank context for j(source).
         */
        public static long m() {
            return nativeConstruct();
        }

        private static native void nativeDestruct(long nativeContext);
        private static native void nativeDeserialize(long nativeContext, byte[] bytes);
        private static native long nativeCopy(long nativeContext);
        private static native byte[] nativeSerialize(long nativeContext);

        /**
         * Text fields are returned as String, and date of birth and date of expiry as DateResult.
         */
        private static native String addressNativeGet (long nativeContext);

        private static native DateResult dateOfBirthNativeGet (long nativeContext);

        private static native DateResult dateOfExpiryNativeGet (long nativeContext);

        private static native String nameNativeGet (long nativeContext);

        private static native String nationalityNativeGet (long nativeContext);

        private static native String genderNativeGet (long nativeContext);

        private static native String passportNumberNativeGet (long nativeContext);

        private static native String facultyAddressNativeGet (long nativeContext);

        private static native String sectorNativeGet (long nativeContext);

        private static native String employerNativeGet (long nativeContext);

        /**
         * Face and full-document images come back as a long, and their encoded forms as a byte
         * array.
         */
        private static native long faceImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        public static final Parcelable.Creator<Result> CREATOR =
                new Parcelable.Creator<Result>() {

                    @Override
                    public Result createFromParcel(Parcel source) {
                        // Order matters: the context must exist before j(source) can restore into
                        // it, so m() runs first. The local is typed as the supertype, so the
                        // return needs a cast.
                        Entity.a_2 e = new Result(m());
                        e.j(source);
                        return (Result)e;
                    }

                    @Override
                    public Result[] newArray(int size) {
                        return new Result[size];
                    }
                };
    }

    /**
     * Creates the native recognizer context and passes it to the context constructor.
     */
    public MalaysiaIkadFrontRecognizer() {
        this(nativeConstruct());
    }

    public MalaysiaIkadFrontRecognizer(long nativeContext) {
        // The Result is obtained from the given context through
        // Entity.nativeGetNativeResultContext, so the recognizer and its result refer to the same
        // native object graph.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    /**
     * Tears down the recognizer context with the outer nativeDestruct; the Result has its own d.
     */
    @Override
    public final void d(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    private static native long nativeConstruct();
    private static native void nativeDestruct(long nativeContext);
    private static native void nativeDeserialize(long nativeContext, byte[] bytes);
    private static native void nativeConsumeResult(long nativeContext, long sourceNativeResultContext);
    private static native long nativeCopy(long nativeContext);
    private static native byte[] nativeSerialize(long nativeContext);

    /**
     * Lets the CREATOR allocate a recognizer context before calling the parcel constructor.
     */
    public static long o() {
        return nativeConstruct();
    }

    /**
     * Each native option has a getter and a setter. Booleans control glare detection, which fields
     * are extracted, and whether images are returned and encoded; DPI values are ints; extension
     * factors are a float array.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean extractNameNativeGet(long nativeContext);

    /**
     * The extraction switches cover name, address, nationality, gender, faculty address, sector,
     * employer, passport number and date of expiry.
     */
    private static native void extractNameNativeSet(long nativeContext, boolean localizedName);

    private static native boolean extractAddressNativeGet(long nativeContext);

    private static native void extractAddressNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean extractNationalityNativeGet(long nativeContext);

    private static native void extractNationalityNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean extractGenderNativeGet(long nativeContext);

    private static native void extractGenderNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean extractFacultyAddressNativeGet(long nativeContext);

    private static native void extractFacultyAddressNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean extractSectorNativeGet(long nativeContext);

    private static native void extractSectorNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean extractEmployerNativeGet(long nativeContext);

    private static native void extractEmployerNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean extractPassportNumberNativeGet(long nativeContext);

    private static native void extractPassportNumberNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean localizedAddress);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    @Override
    public final MalaysiaIkadFrontRecognizer clone() {
        // A new recognizer and a new Result are both constructed around the copied context, so the
        // clone never shares its result with the original.
        return new MalaysiaIkadFrontRecognizer(nativeCopy(a));
    }

    // parcel constructor is used in parcel creator
    public MalaysiaIkadFrontRecognizer(Parcel parcel, long nativeContext) {
        // Uses the same context-to-Result pairing as the plain constructor, and additionally
        // forwards the parcel so the superclass restores state into nativeContext.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    public static final Parcelable.Creator<MalaysiaIkadFrontRecognizer> CREATOR = new Parcelable.Creator<MalaysiaIkadFrontRecognizer>() {
        @Override
        public MalaysiaIkadFrontRecognizer createFromParcel(Parcel source) {
            // The context from o() must exist before the parcel constructor runs, because that
            // constructor restores into it rather than allocating.
            return new MalaysiaIkadFrontRecognizer(source, o());
        }

        @Override
        public MalaysiaIkadFrontRecognizer[] newArray(int size) {
            return new MalaysiaIkadFrontRecognizer[size];
        }
    };
}
