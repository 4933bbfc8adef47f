/*
 * Gson-mapped payload with a destination type and value taken from the JSON keys DestinationType
 * and DestinationValue. The no-argument constructor sets an empty type and a null value as the
 * starting state. Only the value has a getter. equals and hashCode handle null in either field.
 */
package app.wallet;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class NotificationPayload {

    @SerializedName("DestinationType")
    private final String destinationType;
    @SerializedName("DestinationValue")
    private final String destinationValue;

    public NotificationPayload() {
        // The type starts empty rather than null, but equals and hashCode still accept null in
        // case deserialization writes one.
        destinationType = "";
        destinationValue = null;
    }

    public String toString() {
        StringBuilder builder = unnamed.UiHelpers.builderOf("NotificationPayload(destinationType=");
        builder.append(this.destinationType);
        builder.append(", destinationValue=");
        return unnamed.MiscHelpers.appendAndBuild(builder, this.destinationValue, ')');
    }

    public final String getDestinationValue() {
        return this.destinationValue;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationPayload)) {
            return false;
        }
        NotificationPayload notificationPayload = (NotificationPayload) obj;
        if (!Intrinsics.areEqual(this.destinationType, notificationPayload.destinationType)) {
            return false;
        }
        // areEqual is null-safe, so two payloads that both have null values compare equal.
        return Intrinsics.areEqual(this.destinationValue, notificationPayload.destinationValue);
    }

    public int hashCode() {
        String type = this.destinationType;
        // A null type hashes as 0. With both fields null the result is 0*31 = 0; a type hashing to
        // 7 with a null value gives 217.
        int hashCode = type == null ? 0 : type.hashCode();
        String value = this.destinationValue;
        return value != null ? value.hashCode() + (hashCode * 31) : hashCode * 31;
    }
}
