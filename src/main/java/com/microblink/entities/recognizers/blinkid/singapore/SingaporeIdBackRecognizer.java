/*
 * Wraps a native back-side recognizer and its result for Android, keeping the Java side to thin
 * forwarding over long contexts. Construction obtains a recognizer context from nativeConstruct
 * and builds the Result over Entity.nativeGetNativeResultContext of that context. Cloning,
 * serialization, result consumption and destruction each call a static native with the relevant
 * context. Parcel restoration creates the context before reading the parcel, and the static
 * initializer calls NativeLibraryLoader.ensureLoaded ahead of all of this.
 */
package com.microblink.entities.recognizers.blinkid.singapore;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.results.date.DateResult;

import loader.NativeLibraryLoader;

public final class SingaporeIdBackRecognizer extends Recognizer<SingaporeIdBackRecognizer.Result> {
    /**
     * Left unassigned here so that the static block can set it after the loader call. Static
     * initializers run top to bottom.
     */
    public static final Parcelable.Creator<SingaporeIdBackRecognizer> CREATOR;
    static {
        // Executes once during class initialization, which completes before any constructor or
        // private native method of this class can run.
        NativeLibraryLoader.ensureLoaded();
        CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel in) {
                // The fresh context from o() must exist before the superclass reads the parcel, so
                // it is created first and passed alongside.
                return new SingaporeIdBackRecognizer(in, SingaporeIdBackRecognizer.o());
            }

            @Override
            public final Object[] newArray(int size) {
                return new SingaporeIdBackRecognizer[size];
            }
        };
    }

    //constructor
    public SingaporeIdBackRecognizer() {
        // The new native context flows into the long constructor, which also creates the Result.
        this(nativeConstruct());
    }

    @Override
    public final Entity f_5() {
        // f_5 and k_5 are the same operation under two inherited signatures. Both return a new
        // object from clone.
        return this.clone();
    }

    @Override
    public final Recognizer k_5() {
        return this.clone();
    }

    @Override
    public final SingaporeIdBackRecognizer clone() {
        // The long that nativeCopy returns for a becomes the clone's context. The long constructor
        // then gives the clone its own Result.
        return new SingaporeIdBackRecognizer(nativeCopy(a));
    }

    @Override
    public final void g(Entity entity) {
        // Identity is checked first, so consuming from itself is a no-op. Null and other types
        // reach the else branch, because instanceof is false for null.
        if (this != entity) {
            if (entity instanceof SingaporeIdBackRecognizer) {
                // Native code gets this.a as the target and the other entity's b.a as the source.
                nativeConsumeResult(this.a, entity.b.a);
            } else {
                throw new IllegalArgumentException("Parameter type has to be SingaporeIdBackRecognizer");
            }
        }
    }

    @Override
    public final void e(byte[] data) {
        // Deserializing is e here but i in Result. Check the class before swapping calls.
        nativeDeserialize(this.a, data);
    }

    @Override
    public final byte[] i() {
        // Serializes the recognizer context a. Result's i does the opposite.
        return nativeSerialize(this.a);
    }

    @Override
    public final void d(long nativeContext) {
        // Acts on the argument, not on this.a, so the caller decides which context is destroyed.
        nativeDestruct(nativeContext);
    }

    /**
     * Settings come in get/set pairs keyed by the context. This side has no face-image settings,
     * only full-document ones.
     */
    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean setValue);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractAddressChangeDateNativeGet(long nativeContext);

    private static native void extractAddressChangeDateNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractAddressNativeGet(long nativeContext);

    private static native void extractAddressNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractBloodGroupNativeGet(long nativeContext);

    private static native void extractBloodGroupNativeSet(long nativeContext, boolean setValue);

    private static native boolean extractDateOfIssueNativeGet(long nativeContext);

    private static native void extractDateOfIssueNativeSet(long nativeContext, boolean setValue);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int setValue);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    /**
     * Extension factors are passed as a float array.
     */
    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] setValue);

    /**
     * Lifecycle natives: construct, copy, serialize, deserialize and destroy one context.
     * nativeConsumeResult additionally reads a second context.
     */
    private static native long nativeConstruct();

    private static native void nativeConsumeResult(long nativeContext, long resultContext);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native void nativeDestruct(long nativeContext);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean setValue);

    public SingaporeIdBackRecognizer(long nativeContext) {
        // The Result's context is derived from nativeContext, not created separately, so the two
        // are built together on every constructor path.
        super(nativeContext, new SingaporeIdBackRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    public SingaporeIdBackRecognizer(Parcel parcel, long nativeContext) {
        // Adds the parcel to the superclass call. CREATOR is the shown caller and supplies a
        // context from o().
        super(nativeContext, new SingaporeIdBackRecognizer.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    // creates a new native recognizer context
    public static long o() {
        return nativeConstruct();
    }


    /**
     * Result declares natives with the same names as the outer class. Unqualified calls inside it
     * therefore reach Result's versions, because the outer ones are hidden.
     */
    public static final class Result extends Recognizer.Result {
        public static final Parcelable.Creator<SingaporeIdBackRecognizer.Result> CREATOR = new Parcelable.Creator() {
            @Override
            public final SingaporeIdBackRecognizer.Result createFromParcel(Parcel in) {
                // Builds on a new result context from m(), then hands the parcel to j before
                // returning.
                SingaporeIdBackRecognizer.Result result =
                        new SingaporeIdBackRecognizer.Result(Result.m());
                result.j(in);
                return result;
            }

            @Override
            public final SingaporeIdBackRecognizer.Result[] newArray(int size) {
                return new SingaporeIdBackRecognizer.Result[size];
            }
        };

        public Result(long nativeContext) {
            super(nativeContext);
        }

        // creates a new native result context
        public static long m() {
            return nativeConstruct();
        }


        @Override
        public final Entity.a_2 f_5() {
            return this.clone();
        }

        @Override
        public final SingaporeIdBackRecognizer.Result clone() {
            // Copying uses Result's nativeCopy, and the copy gets the returned long as its
            // context.
            return new SingaporeIdBackRecognizer.Result(nativeCopy(a));
        }

        @Override
        public final String toString() {
            // A fixed label that does not depend on recognized content.
            return "Singapore Id Back Recognizer";
        }

        @Override
        public final byte[] e() {
            // Here e serializes, the reverse of the recognizer's e.
            return nativeSerialize(a);
        }

        @Override
        public final void i(byte[] in) {
            // Deserializes into this result's a.
            nativeDeserialize(this.a, in);
        }

        @Override
        public final void d(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        /**
         * Field getters return dates as DateResult and text as String. The full-document image
         * comes back both as encoded bytes and as a long.
         */
        private static native DateResult addressChangeDateNativeGet(long nativeContext);

        private static native String addressNativeGet(long nativeContext);

        private static native String bloodGroupNativeGet(long nativeContext);

        private static native String cardNumberNativeGet(long nativeContext);

        private static native DateResult dateOfIssueNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native long nativeConstruct();

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native void nativeDestruct(long nativeContext);

        private static native byte[] nativeSerialize(long nativeContext);
    }
}
