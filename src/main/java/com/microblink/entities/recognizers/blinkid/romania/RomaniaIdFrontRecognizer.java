/*
 * Wraps a native document recognizer and its native result in Java, forwarding every operation to
 * static native methods keyed by a long handle. The no-argument constructor creates a native
 * recognizer, and each constructor asks Entity for that handle's result context and wraps it in a
 * Result, so the recognizer and its result refer to the same native object. Copies go through
 * nativeCopy and byte serialization through nativeSerialize and nativeDeserialize. Parcel
 * restoration goes through CREATOR, which builds a fresh native context before handing the Parcel
 * to the superclass.
 */
package com.microblink.entities.recognizers.blinkid.romania;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class RomaniaIdFrontRecognizer extends Recognizer<RomaniaIdFrontRecognizer.Result> {
  /**
   * Each getter and setter pair reads or writes one option stored on the native recognizer named
   * by handle.
   */
  private static native boolean extractFirstNameNativeGet(long handle);
  private static native void extractFirstNameNativeSet(long handle, boolean extractFirstName);
  private static native boolean extractSurnameNativeGet(long handle);
  private static native void extractSurnameNativeSet(long handle, boolean extractSurname);
  private static native boolean extractPlaceOfBirthNativeGet(long handle);
  private static native void extractPlaceOfBirthNativeSet(long handle, boolean extractPlaceOfBirth);
  private static native boolean extractAddressNativeGet(long handle);
  private static native void extractAddressNativeSet(long handle, boolean extractAddress);
  private static native boolean extractSexNativeGet(long handle);
  private static native void extractSexNativeSet(long handle, boolean extractSex);
  private static native boolean extractDateOfIssueNativeGet(long handle);
  private static native void extractDateOfIssueNativeSet(long handle, boolean extractDateOfIssue);
  private static native boolean extractDateOfExpiryNativeGet(long handle);
  private static native void extractDateOfExpiryNativeSet(long handle, boolean extractDateOfExpiry);
  private static native boolean extractIssuedByNativeGet(long handle);
  private static native void extractIssuedByNativeSet(long handle, boolean extractIssuedBy);

  private static native boolean encodeFaceImageNativeGet(long handle);
  private static native void encodeFaceImageNativeSet(long handle, boolean encodeFaceImage);
  private static native int faceImageDpiNativeGet(long handle);
  private static native void faceImageDpiNativeSet(long handle, int dpi);
  private static native boolean returnFaceImageNativeGet(long handle);
  private static native void returnFaceImageNativeSet(long handle, boolean returnFaceImage);

  private static native boolean detectGlareNativeGet(long handle);
  private static native void detectGlareNativeSet(long handle, boolean detectGlare);
  private static native boolean encodeFullDocumentImageNativeGet(long handle);
  private static native void encodeFullDocumentImageNativeSet(long handle, boolean encodeFullDocumentImage);
  /**
   * Extension factors cross the boundary as a float array, passed in and returned whole.
   */
  private static native float[] fullDocumentImageExtensionFactorsNativeGet(long handle);
  private static native void fullDocumentImageExtensionFactorsNativeSet(long handle, float[] fullDocumentImageExtensionFactors);
  private static native int fullDocumentImageDpiNativeGet(long handle);
  private static native void fullDocumentImageDpiNativeSet(long handle, int dpi);
  private static native boolean returnFullDocumentImageNativeGet(long handle);
  private static native void returnFullDocumentImageNativeSet(long handle, boolean encodeFullDocumentImage);

  /**
   * These take or return raw native handles: nativeConstruct and nativeCopy produce new ones, and
   * nativeDestruct is reached through d.
   */
  private native static long nativeConstruct();
  private native static void nativeDestruct(long nativeContext);
  private static native void nativeDeserialize(long handle, byte[] bytes);
  private static native byte[] nativeSerialize(long handle);
  private static native void nativeConsumeResult(long thisNativeHandle, long sourceNativeHandle);
  private static native long nativeCopy(long handle);

  /**
   * Creates a new native recognizer and delegates to the handle constructor, so the Result is
   * bound to that same new context.
   */
  public RomaniaIdFrontRecognizer() {
    this(RomaniaIdFrontRecognizer.nativeConstruct());
  }

  /**
   * Wraps an existing native context, building the Result from the result context Entity reports
   * for that handle so both Java objects point at one native recognizer.
   */
  public RomaniaIdFrontRecognizer(long initNativeContext) {
    super(initNativeContext, new RomaniaIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(initNativeContext)));
  }

  /**
   * Parcel path: nc must already be a live native context (CREATOR supplies one from o), and the
   * Parcel is passed on to the superclass constructor.
   */
  public RomaniaIdFrontRecognizer(Parcel in, long nc) {
    super(nc, new RomaniaIdFrontRecognizer.Result(Entity.nativeGetNativeResultContext(nc)), in);
  }

  /**
   * Frees the native recognizer for the given context.
   */
  @Override
  public void d(long nativeContext) {
    nativeDestruct(nativeContext);
  }

  /**
   * Copies another recognizer's result into this one natively. Passing this instance does nothing,
   * and any other type raises IllegalArgumentException before the native call, so
   * nativeConsumeResult only receives a handle taken from a RomaniaIdFrontRecognizer.
   */
  @Override
  public void g(Entity other) {
    if (this != other) {
      if (!(other instanceof RomaniaIdFrontRecognizer)) {
        throw new IllegalArgumentException("Parameter type has to be RomaniaIdFrontRecognizer");
      }
      nativeConsumeResult(a, other.b.a);
    }
  }

  /**
   * Serializes native state to bytes; e loads such bytes into the existing native object instead
   * of creating a new one.
   */
  @Override
  public byte[] i() {
    return nativeSerialize(a);
  }

  @Override
  public void e(byte[] bytes) {
    nativeDeserialize(a, bytes);
  }

  /**
   * Wraps the handle from nativeCopy through the handle constructor, which also builds a new
   * Result for that handle.
   */
  @Override
  public RomaniaIdFrontRecognizer clone() {
    return new RomaniaIdFrontRecognizer(nativeCopy(a));
  }

  /**
   * f_5 and k_5 both delegate to clone, so their copies also come from nativeCopy.
   */
  @Override
  public Entity f_5() {
    return this.clone();
  }

  @Override
  public Recognizer k_5() {
    return this.clone();
  }

  // static part
  public static long o() {
    // Creates a bare native recognizer handle, which CREATOR uses so each unparcelled recognizer
    // gets a context before the Parcel is read.
    return RomaniaIdFrontRecognizer.nativeConstruct();
  }

  static {
    // Runs at class initialization, which Java completes before any static native method of this
    // class can be invoked, so nativeConstruct never runs before the library is loaded.
    NativeLibraryLoader.ensureLoaded();
  }

  /**
   * Android Parcelable factory; newArray only allocates an empty typed array.
   */
  public static final Parcelable.Creator<RomaniaIdFrontRecognizer> CREATOR = new Parcelable.Creator() {
        public RomaniaIdFrontRecognizer createFromParcel(Parcel in) {
          return new RomaniaIdFrontRecognizer(in, RomaniaIdFrontRecognizer.o());
        }

        public RomaniaIdFrontRecognizer[] newArray(int size) {
          return new RomaniaIdFrontRecognizer[size];
        }
      };

  /**
   * Every extracted field, date, MRZ value and image is read on demand through a native getter
   * keyed by the handle.
   */
  public static final class Result extends Recognizer.Result {
    private static native String firstNameNativeGet(long handle);
    private static native String surnameNativeGet(long handle);
    private static native String placeOfBirthNativeGet(long handle);
    private static native String addressNativeGet(long handle);
    private static native String sexNativeGet(long handle);
    private static native String nationalityNativeGet(long handle);
    private static native String parentNameNativeGet(long handle);
    private static native String cnpNumberNativeGet(long handle);
    private static native String issuedByNativeGet(long handle);
    private static native DateResult dateOfIssueNativeGet(long handle);
    private static native DateResult dateOfExpiryNativeGet(long handle);
    private static native long mrzResultNativeGet(long handle);

    /**
     * Face and full-document images each come in two forms: a long handle to a native image, or an
     * encoded byte array.
     */
    private static native long faceImageNativeGet(long handle);
    private static native byte[] encodedFaceImageNativeGet(long handle);
    private static native long fullDocumentImageNativeGet(long handle);
    private static native byte[] encodedFullDocumentImageNativeGet(long handle);

    private native static long nativeConstruct();
    private native static void nativeDestruct(long nativeContext);
    private static native void nativeDeserialize(long handle, byte[] bytes);
    private static native byte[] nativeSerialize(long handle);
    private static native long nativeCopy(long handle);

    /**
     * The recognizer constructors pass the context obtained from
     * Entity.nativeGetNativeResultContext.
     */
    public Result(long nativeHandle) {
      super(nativeHandle);
    }

    @Override
    public void d(long nativeContext) {
      nativeDestruct(nativeContext);
    }

    /**
     * Here e serializes and i deserializes, the reverse of the recognizer's method names.
     */
    @Override
    public byte[] e() {
      return nativeSerialize(a);
    }

    @Override
    public void i(byte[] bytes) {
      nativeDeserialize(a, bytes);
    }

    /**
     * Wraps the handle returned by nativeCopy in a new Result.
     */
    @Override
    public RomaniaIdFrontRecognizer.Result clone() {
      return new RomaniaIdFrontRecognizer.Result(nativeCopy(a));
    }

    @Override
    public Entity.a_2 f_5() {
      return this.clone();
    }

    /**
     * Returns a fixed label that does not depend on the extracted data.
     */
    @Override
    public String toString() {
      return "Romania Id Front Recognizer";
    }

    public static long m() {
      return RomaniaIdFrontRecognizer.Result.nativeConstruct();
    }

    /**
     * A standalone Result is unparcelled by first building an empty native result through m and
     * then passing the Parcel to j.
     */
    public static final Parcelable.Creator<RomaniaIdFrontRecognizer.Result> CREATOR = new Parcelable.Creator() {
          public RomaniaIdFrontRecognizer.Result createFromParcel(Parcel in) {
            RomaniaIdFrontRecognizer.Result result = new RomaniaIdFrontRecognizer.Result(RomaniaIdFrontRecognizer.Result.m());
            result.j(in);
            return result;
          }

          public RomaniaIdFrontRecognizer.Result[] newArray(int size) {
            return new RomaniaIdFrontRecognizer.Result[size];
          }
        };
  }
}
