/*
 * Wraps a native employee-ID recognizer and its native result in Java, with each call forwarded to
 * a static native method that takes a long handle. Every constructor wraps the result context
 * Entity reports for the recognizer handle, tying the Java Result to the same native recognizer.
 * Cloning uses nativeCopy, byte serialization uses nativeSerialize and nativeDeserialize, and
 * CREATOR restores from a Parcel by first allocating a native context through o.
 */
package com.microblink.entities.recognizers.blinkid.singapore;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class SingaporeChangiEmployeeIdRecognizer extends Recognizer<SingaporeChangiEmployeeIdRecognizer.Result> {
  /**
   * Each getter and setter pair reads or writes one option held by the native recognizer named by
   * handle.
   */
  private static native boolean extractNameNativeGet(long handle);
  private static native void extractNameNativeSet(long handle, boolean extractName);
  private static native boolean extractCompanyNameNativeGet(long handle);
  private static native void extractCompanyNameNativeSet(long handle, boolean extractCompanyName);
  private static native boolean extractDateOfExpiryNativeGet(long handle);
  private static native void extractDateOfExpiryNativeSet(long handle, boolean extractDateOfExpiry);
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
   * Extension factors are exchanged as a whole float array.
   */
  private static native float[] fullDocumentImageExtensionFactorsNativeGet(long handle);
  private static native void fullDocumentImageExtensionFactorsNativeSet(long handle, float[] fullDocumentImageExtensionFactors);
  private static native int fullDocumentImageDpiNativeGet(long handle);
  private static native void fullDocumentImageDpiNativeSet(long handle, int dpi);
  private static native boolean returnFullDocumentImageNativeGet(long handle);
  private static native void returnFullDocumentImageNativeSet(long handle, boolean encodeFullDocumentImage);

  /**
   * nativeConstruct and nativeCopy return new native handles; nativeDestruct is reached through d.
   */
  private native static long nativeConstruct();
  private native static void nativeDestruct(long nativeContext);
  private static native void nativeDeserialize(long handle, byte[] bytes);
  private static native byte[] nativeSerialize(long handle);
  private static native void nativeConsumeResult(long thisNativeHandle, long sourceNativeHandle);
  private static native long nativeCopy(long handle);

  /**
   * Allocates a native recognizer and passes its handle to the handle constructor.
   */
  public SingaporeChangiEmployeeIdRecognizer() {
    this(SingaporeChangiEmployeeIdRecognizer.nativeConstruct());
  }

  /**
   * Builds the Result from Entity's result context for the same handle, so recognizer and result
   * share one native object.
   */
  public SingaporeChangiEmployeeIdRecognizer(long initNativeContext) {
    super(initNativeContext, new SingaporeChangiEmployeeIdRecognizer.Result(Entity.nativeGetNativeResultContext(initNativeContext)));
  }

  /**
   * nc must already be a live context, as CREATOR supplies from o, before the superclass reads the
   * Parcel.
   */
  public SingaporeChangiEmployeeIdRecognizer(Parcel in, long nc) {
    super(nc, new SingaporeChangiEmployeeIdRecognizer.Result(Entity.nativeGetNativeResultContext(nc)), in);
  }

  /**
   * Releases the native recognizer for the given context.
   */
  @Override
  public void d(long nativeContext) {
    nativeDestruct(nativeContext);
  }

  /**
   * Consumes another recognizer's result natively. Passing this instance does nothing, and a
   * different type throws IllegalArgumentException before the native call, so only handles from a
   * SingaporeChangiEmployeeIdRecognizer reach nativeConsumeResult.
   */
  @Override
  public void g(Entity other) {
    if (this != other) {
      if (!(other instanceof SingaporeChangiEmployeeIdRecognizer)) {
        throw new IllegalArgumentException("Parameter type has to be SingaporeChangiEmployeeIdRecognizer");
      }
      nativeConsumeResult(a, other.b.a);
    }
  }

  /**
   * Serializes native state; e loads bytes back into the existing native object.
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
   * The handle constructor gives the copied native handle its own new Result.
   */
  @Override
  public SingaporeChangiEmployeeIdRecognizer clone() {
    return new SingaporeChangiEmployeeIdRecognizer(nativeCopy(a));
  }

  /**
   * f_5 and k_5 both return clone.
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
    // Supplies the native context that CREATOR passes to the Parcel constructor.
    return SingaporeChangiEmployeeIdRecognizer.nativeConstruct();
  }

  static {
    // Class initialization runs before any static native method here can be called, so the library
    // is loaded before nativeConstruct runs.
    NativeLibraryLoader.ensureLoaded();
  }

  /**
   * newArray only allocates an empty typed array.
   */
  public static final Parcelable.Creator<SingaporeChangiEmployeeIdRecognizer> CREATOR = new Parcelable.Creator() {
        public SingaporeChangiEmployeeIdRecognizer createFromParcel(Parcel in) {
          return new SingaporeChangiEmployeeIdRecognizer(in, SingaporeChangiEmployeeIdRecognizer.o());
        }

        public SingaporeChangiEmployeeIdRecognizer[] newArray(int size) {
          return new SingaporeChangiEmployeeIdRecognizer[size];
        }
      };

  /**
   * Name, company name, document number, expiry date and images are each read on demand through
   * native getters keyed by the handle.
   */
  public static final class Result extends Recognizer.Result {
    private static native String nameNativeGet(long handle);
    private static native String companyNameNativeGet(long handle);
    private static native String documentNumberNativeGet(long handle);
    private static native DateResult dateOfExpiryNativeGet(long handle);

    /**
     * Each image comes either as a native image handle or as encoded bytes.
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

    public Result(long nativeHandle) {
      super(nativeHandle);
    }

    @Override
    public void d(long nativeContext) {
      nativeDestruct(nativeContext);
    }

    /**
     * e serializes and i deserializes into the existing handle, the reverse of the recognizer's
     * method names.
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
    public SingaporeChangiEmployeeIdRecognizer.Result clone() {
      return new SingaporeChangiEmployeeIdRecognizer.Result(nativeCopy(a));
    }

    @Override
    public Entity.a_2 f_5() {
      return this.clone();
    }

    /**
     * Returns a fixed label, independent of the extracted data.
     */
    @Override
    public String toString() {
      return "Singapore Changi Employee Id Recognizer";
    }

    public static long m() {
      return SingaporeChangiEmployeeIdRecognizer.Result.nativeConstruct();
    }

    /**
     * Builds an empty native result through m, then passes the Parcel to j to fill it.
     */
    public static final Parcelable.Creator<SingaporeChangiEmployeeIdRecognizer.Result> CREATOR = new Parcelable.Creator() {
          public SingaporeChangiEmployeeIdRecognizer.Result createFromParcel(Parcel in) {
            SingaporeChangiEmployeeIdRecognizer.Result result = new SingaporeChangiEmployeeIdRecognizer.Result(SingaporeChangiEmployeeIdRecognizer.Result.m());
            result.j(in);
            return result;
          }

          public SingaporeChangiEmployeeIdRecognizer.Result[] newArray(int size) {
            return new SingaporeChangiEmployeeIdRecognizer.Result[size];
          }
        };
  }
}
