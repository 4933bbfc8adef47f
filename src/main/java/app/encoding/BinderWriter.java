/*
 * Writes an interface's underlying binder into a Parcel as a strong binder reference.
 */
package app.encoding;

import android.os.IInterface;
import android.os.Parcel;

public final class BinderWriter {
    static {
        BinderWriter.class.getClassLoader();
    }

    public static void writeBinder(Parcel parcel, IInterface iBinder) {
        parcel.writeStrongBinder(iBinder.asBinder());
    }
}
