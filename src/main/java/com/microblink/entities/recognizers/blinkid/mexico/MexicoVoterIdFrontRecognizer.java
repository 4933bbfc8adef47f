/*
 * Wraps a native recognizer for the front of a Mexican voter ID, together with its nested Result,
 * which gives access to name, address, CURP, elector key, birth date, sex and face, signature and
 * full-document images. Every Java object is tied to a long native context, and every native
 * method except nativeConstruct takes one as its first argument. A recognizer's Result always
 * wraps the result context that Entity.nativeGetNativeResultContext derives from the recognizer
 * context, whether the recognizer was built fresh, from an existing context or from a Parcel.
 * Copying, serialization and destruction go through matching native calls, and g takes in the
 * results of another recognizer of the same class.
 */
package com.microblink.entities.recognizers.blinkid.mexico;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer for the front side of Mexican Voter IDs.
 */
public final class MexicoVoterIdFrontRecognizer extends Recognizer<MexicoVoterIdFrontRecognizer.Result> {

    // Shared static initialization, run before CREATOR is set up.
    static {
        // Initializing this class runs the load, so it happens before any static native method of
        // MexicoVoterIdFrontRecognizer can be called.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * Holds no recognized values in Java; each field and image is fetched from its native context
     * by the getters below.
     */
    public static final class Result extends Recognizer.Result {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // The Result gets a fresh native context from m() before j sees the parcel, so j
                // never runs on a Result without a context.
                Result result = new Result(m());
                result.j(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Takes ownership of nothing new; the context is used exactly as passed, whether fresh,
         * copied or derived from a recognizer.
         */
        public Result(long nativeContext) { super(nativeContext); }

        private static native long nativeConstruct();
        public static long m() { return nativeConstruct(); }
        @Override
        public final void d(long nativeContext) { nativeDestruct(nativeContext); }
        private static native void nativeDestruct(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);
        @Override
        public final byte[] e() { return nativeSerialize(this.a); }

        private static native void nativeDeserialize(long nativeContext, byte[] bytes);
        @Override
        public final void i(byte[] bytes) { nativeDeserialize(this.a, bytes); }

        /**
         * Each getter takes a result context; strings cover name, address, CURP, elector key and
         * sex, the birth date comes back as DateResult, the three images as long handles, and
         * their encoded versions as byte arrays.
         */
        private static native String fullNameNativeGet(long nativeContext);

        private static native String addressNativeGet(long nativeContext);

        private static native String curpNativeGet(long nativeContext);

        private static native String electorKeyNativeGet(long nativeContext);

        private static native DateResult dateOfBirthNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long signatureImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedSignatureImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        @Override
        public final String toString() { return "Mexico Voter Id Front Recognizer"; }

        @Override
        public final Result clone() {
            // Wraps the context produced by nativeCopy in a new Result, leaving this Result on its
            // own context.
            return new Result(nativeCopy(this.a));
        }

        @Override
        public final Entity.a_2 f_5() {
            // The return type is Entity.a_2, but the object is the same one that clone() creates.
            return clone();
        }
    }

    public MexicoVoterIdFrontRecognizer() {
        // Makes a native recognizer context and delegates, so the Result is built from that same
        // context.
        this(nativeConstruct());
    }

    public MexicoVoterIdFrontRecognizer(long nativeContext) {
        // The Result is tied to the result context derived from nativeContext, not to one made by
        // Result.m().
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public MexicoVoterIdFrontRecognizer(Parcel parcel, long ctx) {
        // Builds the recognizer and result pair as above and also gives the parcel to the
        // superclass; CREATOR passes ctx from o().
        super(ctx, new Result(Entity.nativeGetNativeResultContext(ctx)), parcel);
    }

    private static native long nativeConstruct();
    public static long o() { return nativeConstruct(); }
    @Override
    public final void d(long nativeContext) { nativeDestruct(nativeContext); }
    private static native void nativeDestruct(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeConsumeResult(long nativeContext, long nativeContextOfResultToConsume);

    private static native byte[] nativeSerialize(long nativeContext);
    @Override
    public final byte[] i() { return nativeSerialize(this.a); }

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);
    @Override
    public final void e(byte[] bytes) { nativeDeserialize(this.a, bytes); }

    /**
     * Options come as native getter and setter pairs on the recognizer context: a float array for
     * extension factors, an int for each DPI, and booleans for the extract, glare, return and
     * encode switches.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

    /**
     * Three extract switches here, for full name, address and CURP, versus two in the MyTentera
     * recognizer.
     */
    private static native boolean extractFullNameNativeGet(long nativeContext);

    private static native void extractFullNameNativeSet(long nativeContext, boolean value);

    private static native boolean extractAddressNativeGet(long nativeContext);

    private static native void extractAddressNativeSet(long nativeContext, boolean value);

    private static native boolean extractCurpNativeGet(long nativeContext);

    private static native void extractCurpNativeSet(long nativeContext, boolean value);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean value);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int value);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean value);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int value);

    /**
     * The signature image has its own return, DPI and encode settings, alongside those for the
     * face and full document.
     */
    private static native boolean returnSignatureImageNativeGet(long nativeContext);

    private static native void returnSignatureImageNativeSet(long nativeContext, boolean value);

    private static native int signatureImageDpiNativeGet(long nativeContext);

    private static native void signatureImageDpiNativeSet(long nativeContext, int value);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeSignatureImageNativeGet(long nativeContext);

    private static native void encodeSignatureImageNativeSet(long nativeContext, boolean value);


    @Override
    public final Entity f_5() {
        return clone();
    }

    @Override
    public final MexicoVoterIdFrontRecognizer clone() {
        // The new recognizer is built on the context that nativeCopy returns, and its Result is
        // derived from that context.
        return new MexicoVoterIdFrontRecognizer(nativeCopy(this.a));
    }

    @Override
    public final Recognizer k_5() {
        // Returns the same copy as clone(), typed as Recognizer.
        return clone();
    }

    @Override
    public final void g(Entity recognizer) {
        // Passing this returns at once, so a recognizer never consumes its own results.
        if(this == recognizer) {
            return;
        }
        // Because null is never an instance and the class is final, g(null) or g with any other
        // recognizer type, such as MalaysiaMyTenteraFrontRecognizer, throws
        // IllegalArgumentException.
        if(!(recognizer instanceof MexicoVoterIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be MexicoVoterIdFrontRecognizer");
        }
        nativeConsumeResult(this.a, ((MexicoVoterIdFrontRecognizer)recognizer).b.a);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MexicoVoterIdFrontRecognizer> CREATOR = new Creator<MexicoVoterIdFrontRecognizer>() {
        @Override
        public MexicoVoterIdFrontRecognizer createFromParcel(Parcel source) {
            // Calls o() for a new native context before the parcel constructor, so every
            // recognizer read from a Parcel starts on a context of its own.
            return new MexicoVoterIdFrontRecognizer(source, o());
        }

        @Override
        public MexicoVoterIdFrontRecognizer[] newArray(int size) {
            return new MexicoVoterIdFrontRecognizer[size];
        }
    };

}
