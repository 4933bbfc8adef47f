/*
 * Describes a staking product: name, code, product id and name, public and active flags, provider,
 * a creation time held as a string and an update time held as a Date. Gson fills it from JSON.
 * writeToParcel flattens the nine values in a fixed order, and StakingProductAttributesCreator
 * reads them back in that order into the constructor. The constructor rejects null for every
 * reference argument. Equality, hashing and the text form cover all nine fields.
 */
package app.staking;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class StakingProductAttributes implements Parcelable {
	public static final Parcelable.Creator<StakingProductAttributes> CREATOR = new StakingProductAttributesCreator();
    @SerializedName("name")
    private String name = "";
    @SerializedName("code")
    private String code = null;
    @SerializedName("productId")
    private int productId = 0;
    @SerializedName("productName")
    private String productName = "";
    @SerializedName("isPublic")
    private boolean isPublic = false;
    @SerializedName("isActive")
    private boolean isActive = false;
    @SerializedName("provider")
    private String provider = "";
    @SerializedName("createdAt")
    private String createdAt = "";
    /**
     * Unlike createdAt, this is a java.util.Date, so Gson must convert the JSON value into a Date
     * and the parcel carries it as a serialized object.
     */
    @SerializedName("updatedAt")
    private Date updatedAt = null;
    public StakingProductAttributes(String name, String code, int productId, String productName, boolean isPublic, boolean isActive, String provider, String createdAt, Date updatedAt) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(productName, "productName");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.name = name;
        this.code = code;
        this.productId = productId;
        this.productName = productName;
        this.isPublic = isPublic;
        this.isActive = isActive;
        this.provider = provider;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public final int hashCode() {
        // Booleans add 1 or 0. Two attributes differing only in isActive get hashes that differ by
        // 31 cubed, 29791, because three more fields are folded in after it.
        int hash = name.hashCode();
        hash = hash * 31 + code.hashCode();
        hash = hash * 31 + productId;
        hash = hash * 31 + productName.hashCode();
        hash = hash * 31 + (isPublic ? 1 : 0);
        hash = hash * 31 + (isActive ? 1 : 0);
        hash = hash * 31 + provider.hashCode();
        hash = hash * 31 + createdAt.hashCode();
        return hash * 31 + updatedAt.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("StakingProductAttributes(name=").append(name).append(", code=").append(code)
                .append(", productId=").append(productId).append(", productName=").append(productName)
                .append(", isPublic=").append(isPublic).append(", isActive=").append(isActive).append(", provider=")
                .append(provider).append(", createdAt=").append(createdAt).append(", updatedAt=").append(updatedAt)
                .append(')').toString();
    }

    public final String getName() {
        return this.name;
    }
    public final int getProductId() {
        return this.productId;
    }
    public final boolean isActive() {
        return this.isActive;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StakingProductAttributes)) {
            return false;
        }
        StakingProductAttributes other = (StakingProductAttributes) o;
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(code, other.code)) {
            return false;
        }
        if (productId != other.productId) {
            return false;
        }
        if (!Intrinsics.areEqual(productName, other.productName)) {
            return false;
        }
        if (isPublic != other.isPublic) {
            return false;
        }
        if (isActive != other.isActive) {
            return false;
        }
        if (!Intrinsics.areEqual(provider, other.provider)) {
            return false;
        }
        if (!Intrinsics.areEqual(createdAt, other.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(updatedAt, other.updatedAt)) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order is the parcel format: string, string, int, string, int, int, string,
        // string, serializable. Any change here must be mirrored in the creator's argument order.
        out.writeString(this.name);
        out.writeString(this.code);
        out.writeInt(this.productId);
        out.writeString(this.productName);
        // Each flag travels as an int, 1 for true and 0 for false.
        out.writeInt(this.isPublic ? 1 : 0);
        out.writeInt(this.isActive ? 1 : 0);
        out.writeString(this.provider);
        out.writeString(this.createdAt);
        // The Date goes through Java serialization and comes back as a plain Object that the
        // creator casts.
        out.writeSerializable(this.updatedAt);
    }

    public static final class StakingProductAttributesCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so each read takes the next value in the
            // write order, and any nonzero int becomes true. A null string read back makes the
            // constructor's null check throw.
            return new StakingProductAttributes(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readString(), (Date) parcel.readSerializable());
        }
        @Override
        public Object[] newArray(int size) {
            return new StakingProductAttributes[size];
        }
    }
}
