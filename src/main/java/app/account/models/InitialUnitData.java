/*
 * Models a status block, made of a code, a name and a message, together with an initialUnits value
 * of unfixed shape, each read from its snake_case JSON key. Equality and hashing cover all four
 * fields in the order toString prints them.
 */
package app.account.models;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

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

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialUnitData)) {
            return false;
        }
        InitialUnitData initialUnitData = (InitialUnitData) obj;
        // Compares the fields in toString order, with null-safe equality; initialUnits is compared
        // with whatever equals its runtime type provides.
        return Intrinsics.areEqual(this.statusCode, initialUnitData.statusCode) && Intrinsics.areEqual(this.statusName, initialUnitData.statusName) && Intrinsics.areEqual(this.statusMessage, initialUnitData.statusMessage) && Intrinsics.areEqual(this.initialUnits, initialUnitData.initialUnits);
    }

    @Override
    public final int hashCode() {
        String statusCode = this.statusCode;
        // Same 31-based fold as the other models. A null statusCode with all else null gives 0.
        int hashCode = (statusCode != null ? statusCode.hashCode() : 0) * 31;
        String statusName = this.statusName;
        int iHashCode = (hashCode + (statusName != null ? statusName.hashCode() : 0)) * 31;
        String statusMessage = this.statusMessage;
        int iHashCode2 = (iHashCode + (statusMessage != null ? statusMessage.hashCode() : 0)) * 31;
        Object initialUnits = this.initialUnits;
        return iHashCode2 + (initialUnits != null ? initialUnits.hashCode() : 0);
    }
}
