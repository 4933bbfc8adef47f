/*
 * Holds a request made of a method name, a list of string parameters and a numeric id, mapped by
 * Gson to the keys method, params and id. It parcels these as a string, a string list and a long,
 * and createFromParcel reads them back in that same order.
 */
package model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

data class FuturesStream(
    @SerializedName("method")
    val method: String,
    @SerializedName("params")
    val parameters: List<String>,
    @SerializedName("id")
    val id: Long
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(method)
            writeStringList(parameters)
            writeLong(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up for Parcelable types.
     */
    companion object CREATOR : Parcelable.Creator<FuturesStream> {
        override fun createFromParcel(parcel: Parcel): FuturesStream {
            return FuturesStream(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<FuturesStream?> {
            return arrayOfNulls(size)
        }
    }
}
