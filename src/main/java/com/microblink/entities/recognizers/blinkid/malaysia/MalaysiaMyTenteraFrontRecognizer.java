/*
 * Wraps a native recognizer for the front of a Malaysian MyTentera card, together with its nested
 * Result. Each Java object is tied to a long native context, and every native method here except
 * nativeConstruct takes such a context as its first argument. A recognizer comes from one of three
 * places: a fresh context, an existing context, or a Parcel through CREATOR. In each case its
 * Result is built on the result context that Entity.nativeGetNativeResultContext derives from the
 * recognizer context. Copying, serializing and destroying are each passed to a matching native
 * call, and g merges another recognizer's output into this one.
 */
package com.microblink.entities.recognizers.blinkid.malaysia;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * Recognizer for the front side of the Malaysian MyTentera card.
 */
public final class MalaysiaMyTenteraFrontRecognizer extends Recognizer<MalaysiaMyTenteraFrontRecognizer.Result> {

    // Shared static initialization, run before CREATOR is set up.
    static {
        // Calling any static method of this class first initializes it, so this load happens
        // before every native call made through MalaysiaMyTenteraFrontRecognizer itself.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * None of the recognized values is kept in a Java field; each one is read from the native
     * result context through a native getter.
     */
    public static final class Result extends Recognizer.Result {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                // The native context is created before j receives the parcel, so j always runs on
                // a Result that already has its own context.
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
         * Wraps the given context as it is, without copying it; the caller decides whether the
         * context is fresh, copied or derived from a recognizer.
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
         * Each getter below reads one field from the context passed in: text fields as String, the
         * birth date as DateResult, the face and full-document images as long handles, and their
         * encoded forms as byte arrays.
         */
        private static native String fullNameNativeGet(long nativeContext);

        private static native String armyNumberNativeGet(long nativeContext);

        private static native String nricNativeGet(long nativeContext);

        private static native DateResult birthDateNativeGet(long nativeContext);

        private static native String streetNativeGet(long nativeContext);

        private static native String cityNativeGet(long nativeContext);

        private static native String zipcodeNativeGet(long nativeContext);

        private static native String fullAddressNativeGet(long nativeContext);

        private static native String ownerStateNativeGet(long nativeContext);

        private static native String sexNativeGet(long nativeContext);

        private static native String religionNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        @Override
        public final String toString() { return "Malaysia My Tentera Front Recognizer"; }

        @Override
        public final Result clone() {
            // The copy is built on the context that nativeCopy returns, not on the current one.
            return new Result(nativeCopy(this.a));
        }

        @Override
        public final Entity.a_2 f_5() {
            // Declared as Entity.a_2, but returns the same new copy that clone() makes.
            return clone();
        }
    }

    public MalaysiaMyTenteraFrontRecognizer() {
        // Creates a new native recognizer context and hands it to the context constructor, which
        // also builds the matching Result.
        this(nativeConstruct());
    }

    public MalaysiaMyTenteraFrontRecognizer(long nativeContext) {
        // The Result wraps the result context derived from this recognizer context; it does not
        // call Result.m() for a separate one.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public MalaysiaMyTenteraFrontRecognizer(Parcel parcel, long ctx) {
        // Pairs the recognizer and result contexts in the same way, and also passes the parcel to
        // the superclass; CREATOR supplies ctx from o().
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
    /**
     * The names are swapped compared with Result: here i serializes and e deserializes.
     */
    @Override
    public final byte[] i() { return nativeSerialize(this.a); }

    private static native void nativeDeserialize(long nativeContext, byte[] bytes);
    @Override
    public final void e(byte[] bytes) { nativeDeserialize(this.a, bytes); }

    /**
     * Settings are native getter and setter pairs on the recognizer context: extension factors as
     * a float array, DPI values as int, and the extraction, glare, return and encode switches as
     * boolean.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] value);

    private static native boolean extractFullNameAndAddressNativeGet(long nativeContext);

    private static native void extractFullNameAndAddressNativeSet(long nativeContext, boolean value);

    private static native boolean extractReligionNativeGet(long nativeContext);

    private static native void extractReligionNativeSet(long nativeContext, boolean value);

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

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean value);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean value);


    @Override
    public final Entity f_5() {
        return clone();
    }

    @Override
    public final MalaysiaMyTenteraFrontRecognizer clone() {
        // Like Result.clone, the copy is built on the new context from nativeCopy.
        return new MalaysiaMyTenteraFrontRecognizer(nativeCopy(this.a));
    }

    @Override
    public final Recognizer k_5() {
        return clone();
    }

    @Override
    public final void g(Entity recognizer) {
        // Consuming its own results is skipped, so g(this) changes nothing.
        if(this == recognizer) {
            return;
        }
        // A null argument also fails this test, so g(null) throws IllegalArgumentException; a
        // MexicoVoterIdFrontRecognizer throws too, because this class is final and no subclass can
        // pass.
        if(!(recognizer instanceof MalaysiaMyTenteraFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be MalaysiaMyTenteraFrontRecognizer");
        }
        nativeConsumeResult(this.a, ((MalaysiaMyTenteraFrontRecognizer)recognizer).b.a);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MalaysiaMyTenteraFrontRecognizer> CREATOR = new Creator<MalaysiaMyTenteraFrontRecognizer>() {
        @Override
        public MalaysiaMyTenteraFrontRecognizer createFromParcel(Parcel source) {
            // A new native context is made first, then the parcel constructor builds the
            // recognizer and its Result around it.
            return new MalaysiaMyTenteraFrontRecognizer(source, o());
        }

        @Override
        public MalaysiaMyTenteraFrontRecognizer[] newArray(int size) {
            return new MalaysiaMyTenteraFrontRecognizer[size];
        }
    };

}
