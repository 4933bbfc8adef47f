/*
 * Wraps a recognizer for older German IDs and its nested Result around objects in a native
 * library, and runs NativeLibraryLoader.ensureLoaded when the class initializes. Constructors pair
 * a native context handle, either given or made by nativeConstruct, with a Result built from the
 * result context of that same handle. Serializing, copying, merging and destroying go through
 * static native methods keyed by handle. The Parcelable creators get a new handle first and then
 * apply the Parcel to it.
 */
package com.microblink.entities.recognizers.blinkid.germany;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;

import loader.NativeLibraryLoader;

public final class GermanyIdOldRecognizer extends Recognizer<GermanyIdOldRecognizer.Result> {

    static {
        // The static block runs before any constructor or static native call in this class can be
        // reached, so ensureLoaded has already run when the native methods are first used.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * @param nativeContext - native context
     */
    public GermanyIdOldRecognizer(long nativeContext) {
        // Builds the Result inside the super call from the result context of the same
        // nativeContext, so the pair always shares one native origin.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public GermanyIdOldRecognizer(Parcel in, long nativeContext) {
        // Passes the Parcel on to the Recognizer constructor as well; CREATOR calls this with a
        // handle from o().
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    public GermanyIdOldRecognizer() {
        this(GermanyIdOldRecognizer.nativeConstruct());
    }

    /**
     * Public route to nativeConstruct, used by CREATOR to get the handle for a recognizer rebuilt
     * from a Parcel.
     */
    public static long o() {
        return nativeConstruct();
    }

    private static native long nativeConstruct();
    private static native void nativeConsumeResult(long handle, long otherResult);
    private static native long nativeCopy(long handle);
    private static native void nativeDestruct(long handle);
    private static native void nativeDeserialize(long handle, byte[] bytes);
    private static native byte[] nativeSerialize(long handle);

    /**
     * Only one field-extraction switch, for place of birth, is declared for this recognizer; the
     * image and glare settings follow the same getter and setter pattern.
     */
    private static native boolean extractPlaceOfBirthNativeGet(long handle);
    private static native void extractPlaceOfBirthNativeSet(long handle, boolean extractPlaceOfBirth);

    private static native boolean detectGlareNativeGet(long handle);
    private static native void detectGlareNativeSet(long handle, boolean detectGlare);

    private static native boolean returnFullDocumentImageNativeGet(long handle);
    private static native void returnFullDocumentImageNativeSet(long handle, boolean returnFullDocumentImage);
    /**
     * Extension factors are passed as a float array and DPI settings as ints, with no checks in
     * these declarations.
     */
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long handle);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long handle, float[] _fullDocumentImageExtensionFactors);
    private static native int signatureImageDpiNativeGet(long handle);
    private static native void signatureImageDpiNativeSet(long handle, int _signatureImageDpi);
    private static native int faceImageDpiNativeGet(long handle);
    private static native void faceImageDpiNativeSet(long handle, int _faceImageDpi);
    private static native int fullDocumentImageDpiNativeGet(long handle);
    private static native void fullDocumentImageDpiNativeSet(long handle, int _fullDocumentImageDpi);
    private static native boolean returnFaceImageNativeGet(long handle);
    private static native void returnFaceImageNativeSet(long handle, boolean returnFaceImage);
    private static native boolean returnSignatureImageNativeGet(long handle);
    private static native void returnSignatureImageNativeSet(long handle, boolean returnSignatureImage);

    private static native boolean encodeFaceImageNativeGet(long handle);
    private static native void encodeFaceImageNativeSet(long handle, boolean encodeFaceImage);
    private static native boolean encodeSignatureImageNativeGet(long handle);
    private static native void encodeSignatureImageNativeSet(long handle, boolean encodeSignatureImage);
    private static native boolean encodeFullDocumentImageNativeGet(long handle);
    private static native void encodeFullDocumentImageNativeSet(long handle, boolean encodeFullDocumentImage);


    @Override
    public void d(long nativeHandle) {
        // Frees whichever native object the handle parameter names, not necessarily this
        // instance's own.
        nativeDestruct(nativeHandle);
    }

    @Override
    public void e(byte[] bytes) {
        // Writes the bytes into this instance's native object; i() reads them out of the same
        // handle.
        nativeDeserialize(this.a, bytes);
    }

    @Override
    public byte[] i() {
        return nativeSerialize(this.a);
    }

    @Override
    public void g(Entity other) {
        // Merging an instance into itself returns at once, before any native call.
        if(this == other) {
            return;
        }
        // Null and every other type fail the instanceof test, so both cause an
        // IllegalArgumentException.
        if(!(other instanceof GermanyIdOldRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be GermanyIdOldRecognizer");
        }
        nativeConsumeResult(this.a, other.b.a);
    }

    @Override
    public Recognizer k_5() {
        // k_5 and f_5 both return clone(), giving the same kind of copy through either base type.
        return this.clone();
    }

    @Override
    public Entity f_5() {
        return this.clone();
    }

    @Override
    public GermanyIdOldRecognizer clone() {
        // The clone is built through the single-argument constructor, so it gets its own Result
        // for the copied native context.
        return new GermanyIdOldRecognizer(nativeCopy(this.a));
    }

    /**
     * Parcelable
     */
    public static final Creator<GermanyIdOldRecognizer> CREATOR = new Creator<GermanyIdOldRecognizer>() {
        @Override
        public GermanyIdOldRecognizer createFromParcel(Parcel in) {
            // Gets a new handle from o() first, so the rebuilt recognizer does not reuse any
            // handle stored in the Parcel.
            long parcelContext = GermanyIdOldRecognizer.o();
            return new GermanyIdOldRecognizer(in, parcelContext);
        }

        @Override
        public GermanyIdOldRecognizer[] newArray(int size) {
            return new GermanyIdOldRecognizer[size];
        }
    };


    /**
     * This class represents the result of GermanyIdOldRecognizer.
     */
    public static final class Result extends Recognizer.Result {

            /**
             * @param nativeContext - native context
             */
            public Result(long nativeContext) {
                // Built by the outer constructors from the recognizer's result context, or by
                // CREATOR from a handle from m().
                super(nativeContext);
            }

            /**
             * Calls Result's own nativeConstruct, which hides the outer method of the same name.
             */
            public static long m() {
                return nativeConstruct();
            }

            private static native long nativeConstruct();
            private static native long nativeCopy(long handle);
            private static native void nativeDestruct(long handle);
            private static native void nativeDeserialize(long handle, byte[] bytes);
            private static native byte[] nativeSerialize(long handle);


            /**
             * The MRZ result comes back as a long, not as a Java object, while place of birth
             * comes back as a String.
             */
            private static native long mrzResultNativeGet(long handle);
            private static native String placeOfBirthNativeGet(long handle);

            /**
             * Images are returned as long values, while the encoded variants below are byte
             * arrays.
             */
            private static native long fullDocumentImageNativeGet(long handle);
            private static native long faceImageNativeGet(long handle);
            private static native long signatureImageNativeGet(long handle);

            private static native byte[] encodedSignatureImageNativeGet(long handle);
            private static native byte[] encodedFullDocumentImageNativeGet(long handle);
            private static native byte[] encodedFaceImageNativeGet(long handle);


            @Override
            public void d(long nativeHandle) {
                nativeDestruct(nativeHandle);
            }

            @Override
            public void i(byte[] bytes) {
                // In Result, i(byte[]) deserializes and e() serializes, the reverse of the outer
                // class's names.
                nativeDeserialize(this.a, bytes);
            }

            @Override
            public byte[] e() {
                return nativeSerialize(this.a);
            }

            @Override
            public String toString() {
                // Returns a fixed label and no field values, so logging a Result reveals nothing
                // that was recognized.
                return "Germany Id Old Recognizer";
            }

            @Override
            public Entity.a_2 f_5() {
                return this.clone();
            }

            @Override
            public Result clone() {
                // Copies only the native result and wraps the new handle, with no recognizer
                // attached.
                return new Result(nativeCopy(this.a));
            }

            /**
             * Parcelable
             */
            public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
                @Override
                public Result createFromParcel(Parcel in) {
                    // The Result is given a handle from m() before the Parcel reaches j, so j
                    // always sees an object that has a handle.
                    Result r = new Result(Result.m());
                    r.j(in);
                    return r;
                }

                @Override
                public Result[] newArray(int size) {
                    return new Result[size];
                }
            };
    }
}
