/*
 * Immutable request body holding an application id, installation id, user id and token, which Gson
 * writes under the underscore-style keys given in SerializedName. The device type is not a
 * parameter: the constructor fixes it, so every instance carries the same value. equals and
 * hashCode both cover all five fields.
 */
package app.account.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/*
 * This class is used specifically to send the required data to the backend.
 */

public final class RegisterFirebaseTokenRequest {

    /**
     * The SerializedName keys, not the Java names, decide the JSON keys, so renaming a field
     * leaves the serialized body unchanged.
     */
    @SerializedName("Application_Id")
    private final int applicationId;

    @SerializedName("Installation_Id")
    private final String installationId;

    @SerializedName("User_Id")
    private final int userId;

    @SerializedName("Token")
    private final String token;

    @SerializedName("Device_Type")
    private final String deviceType;

    public RegisterFirebaseTokenRequest(int applicationId, String installationId, int userId, String token) {
        this.applicationId = applicationId;
        this.installationId = installationId;
        this.userId = userId;
        this.token = token;
        this.deviceType = "android"; // Constant for Android devices
    }

    @Override
    public int hashCode() {

        // The seed is applicationId itself, and each later field is added after the total is
        // multiplied by 31. installationId, token and deviceType are dereferenced without a null
        // check, so a null installationId or token passed to the constructor makes this throw
        // NullPointerException.
        int result = this.applicationId;
        result = result * 31 + this.installationId.hashCode();
        result = result * 31 + Integer.hashCode(this.userId);
        result = result * 31 + this.token.hashCode();
        result = result * 31 + this.deviceType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "RegisterFirebaseTokenRequest(applicationId=" + this.applicationId +
                ", installationId=" + this.installationId +
                ", userId=" + this.userId +
                ", token=" + this.token +
                ", deviceType=" + this.deviceType + ')';
    }

    /**
     * Strings are compared with a null-safe check and ints with !=, stopping at the first
     * difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof RegisterFirebaseTokenRequest)) {
            return false;
        } else {
            RegisterFirebaseTokenRequest other = (RegisterFirebaseTokenRequest) o;
            if (this.applicationId != other.applicationId) {
                return false;
            } else if (!Intrinsics.areEqual(this.installationId, other.installationId)) {
                return false;
            } else if (this.userId != other.userId) {
                return false;
            } else if (!Intrinsics.areEqual(this.token, other.token)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.deviceType, other.deviceType);
            }
        }
    }


}
