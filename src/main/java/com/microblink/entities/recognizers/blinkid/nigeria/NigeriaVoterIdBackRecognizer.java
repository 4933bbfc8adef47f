/*
 * Wraps a native recognizer for the back of a Nigeria voter ID in a Java object that holds a
 * native handle, and forwards construction, copying, serialization, result merging and destruction
 * to static native methods keyed by that handle. The static initializer loads the native library
 * so those calls can link. Each recognizer builds a nested Result from the result context that the
 * native side exposes for the same handle. Parcel restoration allocates a new native object before
 * the parceled state is read into it.
 */
package com.microblink.entities.recognizers.blinkid.nigeria;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

/**
 * The class representing Nigeria Voter ID back recognizer.
 */
public final class NigeriaVoterIdBackRecognizer extends Recognizer<NigeriaVoterIdBackRecognizer.Result> {


    /**
     * Construct the recognizer object
     */
    public NigeriaVoterIdBackRecognizer() {
        // Allocates a new native recognizer; the handle-taking constructor then pairs it with its
        // Result.
        this(nativeConstruct());
    }

    /**
     * Deserialize the recognizer from byte array
     *
     * @param data byte array of data to deserialize recognizer from
     */
    @Override
    public void deserialize( byte[] data) {
        // Replaces the native recognizer state behind this handle with the given bytes, typically
        // ones produced by serialize.
        nativeDeserialize(this.nativeContext, data);
    }

    /**
     * Passing this object returns at once. A different type, or null since instanceof rejects it,
     * raises IllegalArgumentException before any native call.
     */
    @Override
    public void consumeResult(Entity result) {
        if (this == result) {
            return;
        }
        if (!(result instanceof NigeriaVoterIdBackRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be NigeriaVoterIdBackRecognizer");
        }
        // Hands the other recognizer's native result context to this recognizer's native side,
        // which performs the merge.
        nativeConsumeResult(this.nativeContext, result.entityResult.nativeResultContext);
    }

    /**
     * Serialize recognizer to byte array
     *
     * @return byte array representation of recognizer
     */
    @Override
    public byte[] serialize() {
        return nativeSerialize(this.nativeContext);
    }

    /**
     * Settings are stored natively and reached only through these handle-keyed setter and getter
     * pairs.
     */
    private static native void returnFullDocumentImageNativeSet( long handle,  boolean returnFullDocumentImage );

    private static native boolean returnFullDocumentImageNativeGet( long handle );

    private static native void encodeFullDocumentImageNativeSet( long handle,  boolean encodeFullDocumentImage );

    private static native boolean encodeFullDocumentImageNativeGet( long handle );

    private static native void fullDocumentImageDpiNativeSet( long handle,  int fullDocumentImageDpi );

    private static native int fullDocumentImageDpiNativeGet( long handle );

    private static native void detectGlareNativeSet( long handle,  boolean detectGlare );

    private static native boolean detectGlareNativeGet( long handle );

    private static native void fullDocumentImageExtensionFactorsNativeSet( long handle,  float[] fullDocumentImageExtensionFactors );

    private static native float[] fullDocumentImageExtensionFactorsNativeGet( long handle );

    private static native void nativeDestruct( long handle );
    private static native void nativeDeserialize( long handle, byte[] array );
    private static native long nativeCopy( long handle );
    private static native byte[] nativeSerialize( long handle );
    private static native void nativeConsumeResult( long handle, long resultHandle );

    private static native long nativeConstruct();

    /// internal

    @Override
    public void destruct(long handle) {
        // Releases the native recognizer behind the given handle; the handle is invalid
        // afterwards.
        nativeDestruct(handle);
    }

    @Override
    public Entity copyEntity() {
        return clone();
    }

    @Override
    public Recognizer copyRecognizer() {
        return clone();
    }

    @Override
    public NigeriaVoterIdBackRecognizer clone() {
        // Copies the native recognizer and wraps the new handle, which also yields a separate
        // Result, so the two objects share no native state.
        return new NigeriaVoterIdBackRecognizer(nativeCopy(nativeContext));
    }

    static {
        // Loads the native library when the class initializes, before any native method can run.
        NativeLibraryLoader.ensureLoaded();
    }

    public NigeriaVoterIdBackRecognizer(long nativeHandle) {
        // The Result is bound to the result context of this same native handle.
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)));
    }

    public NigeriaVoterIdBackRecognizer(final Parcel in, final long nativeHandle) {
        // Also passes the parcel to the superclass constructor to restore the parceled state onto
        // the fresh handle.
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)), in);
    }

    public static final Parcelable.Creator<NigeriaVoterIdBackRecognizer> CREATOR =
            new Parcelable.Creator<NigeriaVoterIdBackRecognizer>() {
                @Override
                public NigeriaVoterIdBackRecognizer createFromParcel(Parcel source) {
                    // Creates the native object first so the parcel constructor has a live handle
                    // to restore into.
                    return new NigeriaVoterIdBackRecognizer(source, createNativeHandle());
                }

                @Override
                public NigeriaVoterIdBackRecognizer[] newArray(int size) {
                    return new NigeriaVoterIdBackRecognizer[size];
                }
            };

    public static long createNativeHandle() {
        return nativeConstruct();
    }


    /**
     * Result of this recognizer, backed by a native result context; every field is fetched through
     * a handle-keyed native getter.
     */
    public static final class Result extends Recognizer.Result {

        public Result(long nativeHandle) {
            super(nativeHandle);
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(final Parcel source) {
                // Uses Result's own createNativeHandle, which calls the nested nativeConstruct, so
                // this allocates a native result context rather than a recognizer.
                final Result result = new Result(createNativeHandle());
                // Must follow allocation, since reading from the parcel fills the native result
                // just created.
                result.readFromParcel(source);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public byte[] serialize() {
            return nativeSerialize(this.nativeResultContext);
        }

        @Override
        public void deserialize(byte[] data) {
            nativeDeserialize(this.nativeResultContext, data);
        }

        public static long createNativeHandle() {
            return nativeConstruct();
        }

        /**
         * Field getters return strings, a DateResult for the birth date, and the full document
         * image either as encoded bytes or as a long handle.
         */
        private static native String rawBarcodeDataNativeGet( long handle );

        private static native String surnameNativeGet( long handle );

        private static native String firstNameNativeGet( long handle );

        private static native String sexNativeGet( long handle );

        private static native DateResult dateOfBirthNativeGet( long handle );

        private static native String addressNativeGet( long handle );

        private static native byte[] encodedFullDocumentImageNativeGet( long handle );

        private static native long fullDocumentImageNativeGet( long handle );

        @Override
        public void destruct(long handle) {
            nativeDestruct(handle);
        }

        @Override
        public Entity.EntityResult copyEntity() {
            return clone();
        }

        @Override
        public Result clone() {
            // nativeCopy gives the clone its own native result, so each object can be destroyed
            // without affecting the other.
            return new Result(nativeCopy(nativeResultContext));
        }

        @Override
        public String toString() {
            // Returns a fixed label and not the extracted data.
            return "Nigeria Voter Id Back Recognizer";
        }

        private static native void nativeDestruct( long handle );
        private static native void nativeDeserialize( long handle, byte[] array );
        private static native byte[] nativeSerialize( long handle );
        private static native long nativeCopy( long handle );

        private static native long nativeConstruct();
    }
}
