/*
 * Rebuilds a ParcelInfo from an Android Parcel by reading tagged fields up to the end position
 * returned by the object header check, then calling ensureAtEnd before constructing the result.
 */
package app.message;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = parcels.ParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep 0, and when an id appears twice the later value wins.
        int first = 0;
        long fifth = 0;
        int second = 0;
        int third = 0;
        int fourth = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                // A header whose low 16 bits are 3 fills third, whatever its upper bits hold; ids
                // other than 1 to 5 are skipped.
                case 1:
                    first = parcels.ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    second = parcels.ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    third = parcels.ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    fourth = parcels.ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    fifth = parcels.ParcelReader.readLong(parcel, header);
                    break;
                default:
                    parcels.ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        parcels.ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelInfo(first, second, third, fourth, fifth);
    }

    @Override
    public final Object[] newArray(int size) {
        // Elements start as null, as in any new reference array.
        return new ParcelInfo[size];
    }
}
