/*
 * Pairs a string-to-string HashMap with a required payload string and carries both between Android
 * components as a Parcelable. writeToParcel writes the map size, then each key and value, then the
 * payload. The CREATOR reads them back in the same order into a new HashMap.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class InternalTransferData implements Parcelable {

  public static final Creator<InternalTransferData> CREATOR = new InternalTransferDataCreator();

  /**
   * Held by reference: getMap returns this same map, so changes made through it also change
   * equals, hashCode and what is parceled.
   */
  private final HashMap<String, String> map;

  private final String payload;

  public static final class InternalTransferDataCreator implements Creator<InternalTransferData> {

    @Override  // android.os.Parcelable.Creator
    public InternalTransferData createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "parcel");
      // n is the entry count written first; reading exactly n key/value pairs leaves the Parcel
      // positioned at the payload.
      int n = in.readInt();
      HashMap<String, String> hashMap = new HashMap<>(n);
      int n2 = 0;
      while (n2 != n) {
        hashMap.put(in.readString(), in.readString());
        ++n2;
      }
      return new InternalTransferData(hashMap, in.readString());
    }

    @Override  // android.os.Parcelable.Creator
    public InternalTransferData[] newArray(int size) {
      return new InternalTransferData[size];
    }
  }

  public InternalTransferData(HashMap<String, String> map, String payload) {
    // Only payload is null-checked. map is stored unchecked, but hashCode and writeToParcel call
    // methods on it, so it must be non-null.
    Intrinsics.checkNotNullParameter(payload, "payload");
    this.map = map;
    this.payload = payload;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("InternalTransferData(map=");
    sb.append(this.map);
    sb.append(", payload=");
    sb.append(this.payload);
    sb.append(')');
    return sb.toString();
  }

  public final HashMap<String, String> getMap() {
    return this.map;
  }

  public final String getPayload() {
    return this.payload;
  }

  @Override  // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override  // java.lang.Object
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof InternalTransferData)) {
      return false;
    }
    InternalTransferData than = (InternalTransferData) other;
    if (!Intrinsics.areEqual(this.map, than.map)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.payload, than.payload)) {
      return false;
    }
    return true;
  }

  @Override  // java.lang.Object
  public int hashCode() {
    // Computed as payload hash + 31 * map hash; the map's hash depends on its entries, not on
    // their iteration order.
    return this.payload.hashCode() + this.map.hashCode() * 31;
  }

  @Override  // android.os.Parcelable
  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    Map<String, String> entries = this.map;
    out.writeInt(entries.size());
    for (Map.Entry<String, String> entry : entries.entrySet()) {
      out.writeString(entry.getKey());
      out.writeString(entry.getValue());
    }
    out.writeString(this.payload);
  }
}
