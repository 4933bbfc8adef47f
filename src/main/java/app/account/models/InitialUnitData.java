package app.account.models;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/**
 * All four fields are final and null at declaration, and nothing in this class writes them
 * afterwards. initialUnits is typed Object, so callers of getInitialUnits must check its runtime
 * type.
 */
public final class InitialUnitData {
    @SerializedName("initial_units")
    private final Object initialUnits = null;
    @SerializedName("status_msg")
    private final String statusMessage = null;
    @SerializedName("status_code")
    private final String statusCode = null;
    @SerializedName("status_name")
    private final String statusName = null;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InitialUnitData(statusCode=");
        sb.append(this.statusCode);
        sb.append(", statusName=");
        sb.append(this.statusName);
        sb.append(", statusMessage=");
        sb.append(this.statusMessage);
        sb.append(", initialUnits=");
        sb.append(this.initialUnits);
        sb.append(')');
        return sb.toString();
    }

    public final Object getInitialUnits() {
        return this.initialUnits;
    }

    public final String getStatusCode() {
        return this.statusCode;
    }

    /**
     * statusName and statusMessage have no getters but still take part in equality.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialUnitData)) {
            return false;
        }
        InitialUnitData initialUnitData = (InitialUnitData) obj;
        return Intrinsics.areEqual(this.statusCode, initialUnitData.statusCode) && Intrinsics.areEqual(this.statusName, initialUnitData.statusName) && Intrinsics.areEqual(this.statusMessage, initialUnitData.statusMessage) && Intrinsics.areEqual(this.initialUnits, initialUnitData.initialUnits);
    }

    /**
     * Folds statusCode, statusName, statusMessage and initialUnits with 31. With all of them null
     * the result is 0.
     */
    @Override
    public final int hashCode() {
        String str = this.statusCode;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.statusName;
        int iHashCode = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.statusMessage;
        int iHashCode2 = (iHashCode + (str3 != null ? str3.hashCode() : 0)) * 31;
        Object obj = this.initialUnits;
        return iHashCode2 + (obj != null ? obj.hashCode() : 0);
    }
}
