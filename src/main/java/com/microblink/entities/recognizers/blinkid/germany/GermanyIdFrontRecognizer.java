/*
 * Wraps a recognizer for the front of a German ID and its nested Result around objects in a native
 * library, and runs NativeLibraryLoader.ensureLoaded when the class initializes. Each constructor
 * takes a native context handle, or gets one from nativeConstruct. It pairs that handle with a
 * Result built from the context that Entity.nativeGetNativeResultContext returns for the same
 * handle. Copying, serializing, merging and destroying are each passed to a static native method
 * that takes a handle as its first argument. Both Parcelable creators first get a handle from a
 * construct call and only then apply the Parcel to the new object.
 */
package com.microblink.entities.recognizers.blinkid.germany;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class GermanyIdFrontRecognizer extends Recognizer<GermanyIdFrontRecognizer.Result> {

    static {
        // The static block runs when the class is initialized, before any constructor or static
        // native call in this class, so whatever ensureLoaded sets up is in place before the first
        // native method is used.
        NativeLibraryLoader.ensureLoaded();
    }

    /**
     * @param nativeContext - native context
     */
    public GermanyIdFrontRecognizer(long nativeContext) {
        // The Result is created inside the super call from the result context derived from this
        // same nativeContext, so each recognizer starts with a Result tied to its own native
        // object.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public GermanyIdFrontRecognizer(Parcel in, long nativeContext) {
        // This builds the same recognizer and Result pair as the single-argument constructor, but
        // it also hands the Parcel to the Recognizer constructor. CREATOR calls it with a handle
        // from o(), so the Parcel is applied to a handle made for this instance and not to one
        // read from the Parcel.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    public GermanyIdFrontRecognizer() {
        // The default constructor gets a handle from nativeConstruct and delegates to the handle
        // constructor.
        this(GermanyIdFrontRecognizer.nativeConstruct());
    }

    /**
     * Makes the private nativeConstruct public; CREATOR.createFromParcel calls it to get the
     * handle for the recognizer it rebuilds.
     */
    public static long o() {
        return nativeConstruct();
    }

    /**
     * Every native method here takes the handle as its first argument; the Java code only passes
     * the long through and never reads or changes it.
     */
    private static native long nativeConstruct();
    private static native void nativeConsumeResult(long handle, long otherResult);
    private static native long nativeCopy(long handle);
    private static native void nativeDestruct(long handle);
    private static native void nativeDeserialize(long handle, byte[] bytes);
    private static native byte[] nativeSerialize(long handle);

    /**
     * These are getter and setter pairs for boolean switches held by the native recognizer, each
     * addressed by handle.
     */
    private static native boolean extractGivenNamesNativeGet(long handle);
    private static native void extractGivenNamesNativeSet(long handle, boolean extractGivenNames);
    private static native boolean extractSurnameNativeGet(long handle);
    private static native void extractSurnameNativeSet(long handle, boolean extractSurname);
    private static native boolean extractCanNumberNativeGet(long handle);
    private static native void extractCanNumberNativeSet(long handle, boolean extractCanNumber);
    private static native boolean extractDateOfExpiryNativeGet(long handle);
    private static native void extractDateOfExpiryNativeSet(long handle, boolean extractDateOfExpiry);
    private static native boolean extractDocumentNumberNativeGet(long handle);
    private static native void extractDocumentNumberNativeSet(long handle, boolean extractDocumentNumber);
    private static native boolean extractPlaceOfBirthNativeGet(long handle);
    private static native void extractPlaceOfBirthNativeSet(long handle, boolean extractPlaceOfBirth);
    private static native boolean extractNationalityNativeGet(long handle);
    private static native void extractNationalityNativeSet(long handle, boolean extractNationality);

    private static native boolean detectGlareNativeGet(long handle);
    private static native void detectGlareNativeSet(long handle, boolean detectGlare);

    private static native boolean returnFullDocumentImageNativeGet(long handle);
    private static native void returnFullDocumentImageNativeSet(long handle, boolean returnFullDocumentImage);
    /**
     * Extension factors are passed as a float array and DPI settings as ints. These declarations
     * add no range checks, so any check on the values would have to happen on the native side.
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
        // Frees the native object for the handle passed in, through nativeDestruct. The handle is
        // a parameter and is not read from this instance, so the caller picks which object is
        // freed.
        nativeDestruct(nativeHandle);
    }

    @Override
    public void e(byte[] bytes) {
        // Counterpart of i(), which reads bytes from the same handle through nativeSerialize; here
        // the given bytes are written back to it through nativeDeserialize.
        nativeDeserialize(this.a, bytes);
    }

    @Override
    public byte[] i() {
        return nativeSerialize(this.a);
    }

    @Override
    public void g(Entity other) {
        // Merging an instance into itself does nothing: the method returns before the native call,
        // so one object is never both source and target.
        if(this == other) {
            return;
        }
        // A null argument also fails the instanceof test, so g(null) throws
        // IllegalArgumentException, not NullPointerException, and so does any other Entity
        // subtype.
        if(!(other instanceof GermanyIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be GermanyIdFrontRecognizer");
        }
        nativeConsumeResult(this.a, other.b.a);
    }

    @Override
    public Recognizer k_5() {
        // Both k_5 and f_5 return clone(), so callers reach the same copy whichever base type they
        // hold.
        return this.clone();
    }

    @Override
    public Entity f_5() {
        return this.clone();
    }

    @Override
    public GermanyIdFrontRecognizer clone() {
        // The copy goes through the single-argument constructor, so the clone gets a new Result
        // paired with the copied native context and does not share this instance's Result object.
        return new GermanyIdFrontRecognizer(nativeCopy(this.a));
    }

    /**
     * Parcelable
     */
    public static final Creator<GermanyIdFrontRecognizer> CREATOR = new Creator<GermanyIdFrontRecognizer>() {
        @Override
        public GermanyIdFrontRecognizer createFromParcel(Parcel in) {
            // The handle comes from o() before the Parcel is read, and the two-argument
            // constructor then takes both.
            long parcelContext = GermanyIdFrontRecognizer.o();
            return new GermanyIdFrontRecognizer(in, parcelContext);
        }

        @Override
        public GermanyIdFrontRecognizer[] newArray(int size) {
            return new GermanyIdFrontRecognizer[size];
        }
    };


    /**
     * This class represents the result of GermanyIdFrontRecognizer.
     */
    public static final class Result extends Recognizer.Result {

            /**
             * @param nativeContext - native context
             */
            public Result(long nativeContext) {
                // The outer recognizer's constructors build this from the recognizer's result
                // context, while CREATOR builds it from a handle returned by m().
                super(nativeContext);
            }

            /**
             * Calls Result's own nativeConstruct, which hides the outer class's method of the same
             * name, so the handle returned is a result handle and not a recognizer handle.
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
             * Text fields come back as String and dates as DateResult objects made on the native
             * side. Unlike the recognizer settings, these have getters only.
             */
            private static native String givenNamesNativeGet(long handle);
            private static native String surnameNativeGet(long handle);
            private static native String canNumberNativeGet(long handle);
            private static native String documentNumberNativeGet(long handle);
            private static native DateResult dateOfBirthNativeGet(long handle);
            private static native DateResult dateOfExpiryNativeGet(long handle);
            private static native String placeOfBirthNativeGet(long handle);
            private static native String nationalityNativeGet(long handle);

            /**
             * Images come back as long values, not Java objects, while the encoded images below
             * come back as byte arrays.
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
                // In Result the single-letter names are the other way round from the outer class:
                // here i(byte[]) deserializes and e() serializes.
                nativeDeserialize(this.a, bytes);
            }

            @Override
            public byte[] e() {
                return nativeSerialize(this.a);
            }

            @Override
            public String toString() {
                // Returns a fixed label with none of the recognized fields, so logging a Result
                // shows no extracted values.
                return "Germany Id Front Recognizer";
            }

            @Override
            public Entity.a_2 f_5() {
                return this.clone();
            }

            @Override
            public Result clone() {
                // Copies only the native result and wraps the new handle; no recognizer is made or
                // attached.
                return new Result(nativeCopy(this.a));
            }

            /**
             * Parcelable
             */
            public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
                @Override
                public Result createFromParcel(Parcel in) {
                    // The Result gets its handle from m() before the Parcel is passed to j, so j
                    // always works on an object that already has a native handle.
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
