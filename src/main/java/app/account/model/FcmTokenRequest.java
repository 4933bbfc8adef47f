/*
 * Builds a request body that Gson serializes under snake_case keys, pairing a device id and a
 * token with an optional user id. All fields are final and deviceType is always set to "android",
 * so an instance never changes after construction. Equality and hashing cover all four fields.
 */
package app.account.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class FcmTokenRequest {
   @SerializedName("device_id")
   private final String deviceId;
   @SerializedName("device_type")
   private final String deviceType;
   @SerializedName("token")
   private final String token;
   @SerializedName("user_id")
   private final Integer userId;

   /**
    * The caller can't choose the device type. hashCode calls hashCode on deviceId and token
    * directly, so those two must be non-null.
    */
   public FcmTokenRequest(String deviceId, String token, Integer userId) {
      this.deviceId = deviceId;
      this.deviceType = "android";
      this.token = token;
      this.userId = userId;
   }

   @Override
   public int hashCode() {
      int deviceIdHash = this.deviceId.hashCode();
      int deviceTypeHash = this.deviceType.hashCode();
      int tokenHash = this.token.hashCode();
      Integer userId = this.userId;
      // Only userId is null-checked. A null user id adds 0 to the hash.
      int userIdHash = userId == null ? 0 : userId.hashCode();
      return ((deviceIdHash * 31 + deviceTypeHash) * 31 + tokenHash) * 31 + userIdHash;
   }

   @Override
   public String toString() {
      return "FCMTokenRequest(deviceId=" + this.deviceId + ", deviceType=" + this.deviceType + ", token=" + this.token + ", userId=" + this.userId + ')';
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FcmTokenRequest)) {
         return false;
      } else {
         FcmTokenRequest request = (FcmTokenRequest)other;
         if (!Intrinsics.areEqual(this.deviceId, request.deviceId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.deviceType, request.deviceType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.token, request.token)) {
            return false;
         } else {
            // deviceType is the same constant in every instance, so in practice equality depends
            // on the other three fields.
            return Intrinsics.areEqual(this.userId, request.userId);
         }
      }
   }
}
