/*
 * Wraps a native recognizer object and its nested Result object in Java, with each holding a long
 * handle that is passed to static native methods. A recognizer gets its handle in one of three
 * ways: a fresh one from nativeConstruct, a copied one in clone, or a fresh one paired with a
 * Parcel through CREATOR. Each constructor then builds a Result from
 * Entity.nativeGetNativeResultContext on that same handle. Serialization, deserialization,
 * copying, destruction and merging another recognizer's result are delegated to native code. The
 * static initializer loads the native library when the class is initialized, before these calls
 * can run.
 */
package com.microblink.entities.recognizers.blinkid.unitedArabEmirates;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;

import loader.NativeLibraryLoader;

/**
 * The type argument binds the generic recognizer base to the nested Result, and every constructor
 * shown passes a new Result of this type to super.
 */
public final class UnitedArabEmiratesIdFrontRecognizer extends Recognizer<UnitedArabEmiratesIdFrontRecognizer.Result> {

    // must run before any native call of this class
    static {
        NativeLibraryLoader.ensureLoaded();
    }

    @NonNull
    public static final Parcelable.Creator<UnitedArabEmiratesIdFrontRecognizer> CREATOR = new Parcelable.Creator<UnitedArabEmiratesIdFrontRecognizer>() {
        @Override
        public UnitedArabEmiratesIdFrontRecognizer createFromParcel(Parcel parcel) {
            return new UnitedArabEmiratesIdFrontRecognizer(parcel, createNativeHandle());
        }

        @Override
        public UnitedArabEmiratesIdFrontRecognizer[] newArray(int size) {
            return new UnitedArabEmiratesIdFrontRecognizer[size];
        }
    };

    public UnitedArabEmiratesIdFrontRecognizer() {
        // Allocates a new native recognizer and delegates to the long constructor so that the
        // Result is bound to the same handle.
        this(nativeConstruct());
    }

    private static native long nativeConstruct();
    private static native void nativeDestruct(long obj);
    private static native void nativeConsumeResult(long nativeHandle, long sourceHandle);
    private static native byte[] nativeSerialize(long nativeHandle);
    private static native void nativeDeserialize(long nativeHandle, byte[] data);
    private static native long nativeCopy(long nativeHandle);
    private static native void returnFaceImageNativeSet(long nativeHandle, boolean returnFaceImage);
    private static native boolean returnFaceImageNativeGet(long nativeHandle);
    private static native void faceImageDpiNativeSet(long nativeHandle, int returnFaceImageDpi);
    private static native int faceImageDpiNativeGet(long nativeHandle);
    private static native void encodeFaceImageNativeSet(long nativeHandle, boolean encodeFaceImage);
    private static native boolean encodeFaceImageNativeGet(long nativeHandle);
    private static native void fullDocumentImageDpiNativeSet(long nativeHandle, int fullDocumentImageDpi);
    private static native int fullDocumentImageDpiNativeGet(long nativeHandle);
    private static native void returnFullDocumentImageNativeSet(long nativeHandle, boolean returnFullDocumentImage);
    private static native boolean returnFullDocumentImageNativeGet(long nativeHandle);
    private static native void encodeFullDocumentImageNativeSet(long nativeHandle, boolean encodeFullDocumentImage);
    private static native boolean encodeFullDocumentImageNativeGet(long nativeHandle);
    private static native void extractNameNativeSet(long nativeHandle, boolean extract);
    private static native boolean extractNameNativeGet(long nativeHandle);
    private static native void extractNationalityNativeSet(long nativeHandle, boolean extract);
    private static native boolean extractNationalityNativeGet(long nativeHandle);
    private static native boolean detectGlareNativeGet(long nativeHandle);
    private static native void detectGlareNativeSet(long nativeHandle, boolean detect);
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeHandle, float[] fullDocumentImageExtensionFactors);
    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeHandle);

    @Nullable
    @Override
    public byte[] i() {
        // Returns the bytes produced by nativeSerialize for field a; e below is the inverse,
        // passing such bytes back to nativeDeserialize.
        return nativeSerialize(a);
    }

    @Override
    public void e(@Nullable byte[] member) {
        nativeDeserialize(a, member);
    }

    @Override
    public void g(@Nullable Entity member) {
        // Merging an instance with itself returns immediately, before the type check runs.
        if (this == member) {
            return;
        }
        // A null argument also fails this instanceof test, so null raises IllegalArgumentException
        // and is never passed to native code.
        if (!(member instanceof UnitedArabEmiratesIdFrontRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be UnitedArabEmiratesIdFrontRecognizer");
        }
        UnitedArabEmiratesIdFrontRecognizer object = (UnitedArabEmiratesIdFrontRecognizer) member;
        // Hands this instance's a and the other recognizer's b.a to nativeConsumeResult; the
        // argument is only read here and is not stored in a Java field.
        nativeConsumeResult(a, object.b.a);
    }

    @Nullable
    @Override
    public UnitedArabEmiratesIdFrontRecognizer clone() {
        // The copied handle is wrapped by the long constructor, which also builds a new Result
        // from the copy's result context.
        long nativeHandle = nativeCopy(a);
        return new UnitedArabEmiratesIdFrontRecognizer(nativeHandle);
    }

    /**
     * Constructor that wraps given native handle and creates necessary result object.
     * It is used internally by the default constructor and clone().
     * @param nativeHandle - initialized native handle
     */
    public UnitedArabEmiratesIdFrontRecognizer(long nativeHandle) {
        // The Result is created from the result context of this same handle inside the super call,
        // so the handle must already be initialized before this constructor runs.
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)));
    }

    public UnitedArabEmiratesIdFrontRecognizer(Parcel parcel, long nativeHandle) {
        super(nativeHandle, new Result(Entity.nativeGetNativeResultContext(nativeHandle)), parcel);
    }

    @Override
    public void d(long nativeHandle) {
        // Destroys whichever handle the caller passes in; the method does not read field a itself.
        nativeDestruct(nativeHandle);
    }

    @Override
    public Entity f_5() {
        // Both f_5 and k_5 return clone(), so each call produces a new wrapper around a native
        // copy rather than returning this.
        return clone();
    }

    @Override
    public Recognizer k_5() {
        return clone();
    }

    /**
     * Public so that CREATOR can allocate before calling the Parcel constructor; each call creates
     * a separate native recognizer.
     */
    public static long createNativeHandle() {
        return UnitedArabEmiratesIdFrontRecognizer.nativeConstruct();
    }

    /**
     * <p>Result of the {@link UnitedArabEmiratesIdFrontRecognizer}.
     */
    public static final class Result extends Recognizer.Result {

        /**
         * Allocates with Result's own nativeConstruct rather than the recognizer's, then calls j
         * on the new result to read the parcel contents.
         */
        public static final Parcelable.Creator<UnitedArabEmiratesIdFrontRecognizer.Result> CREATOR = new Parcelable.Creator<UnitedArabEmiratesIdFrontRecognizer.Result>() {
            @Override
            public Result createFromParcel(Parcel parcel) {
                UnitedArabEmiratesIdFrontRecognizer.Result result = new UnitedArabEmiratesIdFrontRecognizer.Result(createNativeHandle());
                result.j(parcel);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        private static native long nativeConstruct();
        private static native void nativeDestruct(long obj);
        private static native byte[] nativeSerialize(long nativeHandle);
        private static native void nativeDeserialize(long nativeHandle, byte[] data);
        private static native long nativeCopy(long nativeHandle);
        private static native long faceImageNativeGet(long nativeHandle);
        private static native String idNumberNativeGet(long nativeHandle);
        private static native String nameNativeGet(long nativeHandle);
        private static native String nationalityNativeGet(long nativeHandle);
        private static native byte[] encodedFullDocumentImageNativeGet(long nativeHandle);
        private static native long fullDocumentImageNativeGet(long nativeHandle);
        private static native byte[] encodedFaceImageNativeGet(long nativeHandle);

        @Override
        public void i(@Nullable byte[] member) {
            // The roles of i and e are swapped relative to the outer class: here i deserializes
            // and e serializes.
            nativeDeserialize(a, member);
        }

        @Override
        public byte[] e() {
            return nativeSerialize(a);
        }

        @Override
        public void d(long nativeHandle) {
            // As in the recognizer, the handle to destroy comes from the caller, not from field a.
            nativeDestruct(nativeHandle);
        }

        @Nullable
        @Override
        public Entity.a_2 f_5() {
            // Narrowed to Entity.a_2, but the object returned is the same copy that clone()
            // produces.
            return clone();
        }

        /**
         * This method will create duplicate of the native handle and will return new instance of result
         * object based on duplicated native handle.
         * @return Duplicated result object.
         */
        @Override
        @Nullable
        public UnitedArabEmiratesIdFrontRecognizer.Result clone() {
            // nativeCopy supplies the handle for the new Result, so the copy is wrapped by a
            // separate Java object.
            return new Result(nativeCopy(a));
        }

        /**
         * Constructor that wraps a native result object associated with {@link UnitedArabEmiratesIdFrontRecognizer}.
         * It is used internally by {@link UnitedArabEmiratesIdFrontRecognizer}, {@link #CREATOR} and {@link #clone()}
         * @param nativeHandle - Native handle associated with {@link UnitedArabEmiratesIdFrontRecognizer}.
         */
        public Result(long nativeHandle) {
            // Only passes the handle to super; no native allocation happens in this constructor.
            super(nativeHandle);
        }

        public static long createNativeHandle() {
            // Calls Result.nativeConstruct, which differs from the recognizer's
            // createNativeHandle; CREATOR above relies on this one.
            return UnitedArabEmiratesIdFrontRecognizer.Result.nativeConstruct();
        }

        /**
         * Returns name of the {@link UnitedArabEmiratesIdFrontRecognizer} side associated with this result.
         */
        @NonNull
        @Override
        public String toString() {
            // Returns a fixed label regardless of the native result's content.
            return "United Arab Emirates ID front side";
        }
    }
}
