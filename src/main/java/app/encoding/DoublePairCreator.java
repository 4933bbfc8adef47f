/*
 * Parcelable creator that rebuilds a DoublePair by scanning tagged fields up to the record's end,
 * keeping field 1 as the first double and field 2 as the second.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class DoublePairCreator implements Parcelable.Creator<DoublePair> {
    @Override
    public final DoublePair createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        double first = 0.0;
        double second = 0.0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Unknown ids are
            // skipped, and absent fields stay 0.0.
            switch ((char) header) {
                case 1:
                    first = ParcelReader.readDouble(parcel, header);
                    break;
                case 2:
                    second = ParcelReader.readDouble(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.finish(parcel, end);
        return new DoublePair(first, second);
    }

    @Override
    public final DoublePair[] newArray(int size) {
        return new DoublePair[size];
    }
}
