/*
 * Wraps a native recognizer through a long handle. Static native calls create, copy, serialize and
 * free it, and a nested Result wraps a native object taken from
 * Entity.nativeGetNativeResultContext on that handle. The no-argument constructor, clone() and
 * CREATOR each end in one of the two handle constructors, so each instance gets its own Result
 * object. NativeLibraryLoader.ensureLoaded runs in the static block ahead of the CREATOR
 * assignment, so it runs before any native method declared directly in this class. Result follows
 * the same lifecycle pattern with its own natives.
 */
package com.microblink.entities.recognizers.blinkid.brunei;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class BruneiResidencePermitBackRecognizer extends Recognizer<BruneiResidencePermitBackRecognizer.Result> {
    public static final Parcelable.Creator<BruneiResidencePermitBackRecognizer> CREATOR;

    static {
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator<BruneiResidencePermitBackRecognizer>() {
            public final BruneiResidencePermitBackRecognizer createFromParcel(Parcel source) {
                // A Parcel is turned into a recognizer by first creating a native object through
                // o() and then giving that handle and the Parcel to the Parcel constructor.
                return new BruneiResidencePermitBackRecognizer(source, BruneiResidencePermitBackRecognizer.o());
            }

            public final BruneiResidencePermitBackRecognizer[] newArray(int size) {
                return new BruneiResidencePermitBackRecognizer[size];
            }
        };
    }

    public BruneiResidencePermitBackRecognizer() {
        // Creates the native object and reuses the handle constructor, so the Result is wired up
        // exactly as in clone().
        this(nativeConstruct());
    }

    @Override
    public final void e(byte[] bytes) {
        // Loads the given bytes into the native object behind this.a; i() returns bytes from
        // nativeSerialize for the same handle.
        nativeDeserialize(this.a, bytes);
    }

    @Override
    public final void g(Entity entity) {
        // Passing this recognizer itself is ignored, so it never consumes its own result.
        if (this != entity) {
            if (entity instanceof BruneiResidencePermitBackRecognizer) {
                // Only another instance of this class reaches this call, which hands its
                // entity.b.a value and this.a to nativeConsumeResult.
                nativeConsumeResult(this.a, entity.b.a);
            } else {
                // Reached for any other Entity type and for null, since instanceof yields false
                // for null.
                throw new IllegalArgumentException("Parameter type has to be BruneiResidencePermitBackRecognizer");
            }
        }
    }

    @Override
    public final byte[] i() {
        return nativeSerialize(this.a);
    }

    @Override
    public final BruneiResidencePermitBackRecognizer clone() {
        // The clone wraps a nativeCopy handle through the handle constructor and so receives a new
        // Result rather than sharing this one's.
        return new BruneiResidencePermitBackRecognizer(nativeCopy(this.a));
    }

    public BruneiResidencePermitBackRecognizer(long nativeHandle) {
        // The Result is built from the native result context of this recognizer's handle, not from
        // Result.nativeConstruct.
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)));
    }

    public BruneiResidencePermitBackRecognizer(Parcel source, long nativeHandle) {
        // CREATOR calls this after obtaining the handle from o(); the Parcel goes to the
        // superclass along with the new Result.
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)), source);
    }

    private static native boolean detectGlareNativeGet(long handle);

    private static native void detectGlareNativeSet(long handle, boolean value);

    private static native boolean encodeFullDocumentImageNativeGet(long handle);

    private static native void encodeFullDocumentImageNativeSet(long handle, boolean value);

    private static native boolean extractAddressNativeGet(long handle);

    private static native void extractAddressNativeSet(long handle, boolean value);

    private static native boolean extractDateOfIssueNativeGet(long handle);

    private static native void extractDateOfIssueNativeSet(long handle, boolean value);

    private static native boolean extractRaceNativeGet(long handle);

    private static native void extractRaceNativeSet(long handle, boolean value);

    private static native int fullDocumentImageDpiNativeGet(long handle);

    private static native void fullDocumentImageDpiNativeSet(long handle, int value);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long handle);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long handle, float[] factors);

    private static native long nativeConstruct();

    private static native void nativeConsumeResult(long handle, long resultHandle);

    private static native long nativeCopy(long handle);

    private static native void nativeDeserialize(long handle, byte[] bytes);

    private static native void nativeDestruct(long handle);

    private static native byte[] nativeSerialize(long handle);

    public static long o() {
        // Exposes the private nativeConstruct so that CREATOR can allocate a handle before the
        // Parcel constructor runs.
        return BruneiResidencePermitBackRecognizer.nativeConstruct();
    }

    private static native boolean returnFullDocumentImageNativeGet(long handle);

    private static native void returnFullDocumentImageNativeSet(long handle, boolean value);

    @Override
    public final void d(long nativeHandle) {
        // Frees whichever native handle is passed in, which need not be this.a.
        BruneiResidencePermitBackRecognizer.nativeDestruct(nativeHandle);
    }

    @Override
    public final Entity f_5() {
        // f_5 and k_5 both return clone(), typed as Entity and as Recognizer, so either one gives
        // a copy backed by nativeCopy.
        return this.clone();
    }

    @Override
    public final Recognizer k_5() {
        return this.clone();
    }

    /**
     * Holds recognition output in a native object; the private getters for address, race, date of
     * issue, MRZ result and document images each take its handle.
     */
    public static final class Result
    extends Recognizer.Result {
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {

            @Override
            public final Result createFromParcel(Parcel source) {
                // A Result read from a Parcel gets a new native object from m() and is then passed
                // to j(source), unlike Results created by the recognizer constructors.
                Result result = new Result(Result.m());
                result.j(source);
                return result;
            }

            @Override
            public final Result[] newArray(int size) {
                return new Result[size];
            }
        };

        public Result(long nativeHandle) {
            super(nativeHandle);
        }

        private static native String addressNativeGet(long handle);

        private static native DateResult dateOfIssueNativeGet(long handle);

        private static native byte[] encodedFullDocumentImageNativeGet(long handle);

        private static native long fullDocumentImageNativeGet(long handle);

        public static long m() {
            return Result.nativeConstruct();
        }

        private static native long mrzResultNativeGet(long handle);

        private static native long nativeConstruct();

        private static native long nativeCopy(long handle);

        private static native void nativeDeserialize(long handle, byte[] bytes);

        private static native void nativeDestruct(long handle);

        private static native byte[] nativeSerialize(long handle);

        private static native String raceNativeGet(long handle);

        @Override
        public final void d(long nativeHandle) {
            Result.nativeDestruct(nativeHandle);
        }

        @Override
        public final Entity.a_2 f_5() {
            return this.clone();
        }

        @Override
        public final byte[] e() {
            return Result.nativeSerialize(this.a);
        }

        @Override
        public final void i(byte[] bytes) {
            Result.nativeDeserialize(this.a, bytes);
        }

        @Override
        public final Result clone() {
            // The copy is backed by the handle from nativeCopy rather than by this.a.
            return new Result(Result.nativeCopy(this.a));
        }

        @Override
        public final String toString() {
            // Returns a fixed label that includes none of the extracted values.
            return "Brunei Residence Permit Back Recognizer";
        }
    }

}
