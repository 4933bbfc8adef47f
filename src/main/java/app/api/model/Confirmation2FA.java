/*
 * Request body that carries a two-factor code and payload, with the type key fixed at "Google"
 * because no constructor or setter changes it. Equality and hashing cover all three fields, so the
 * fixed type still takes part.
 */
package app.api.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class Confirmation2FA {
    /**
     * Initialized here rather than in the constructor, so every instance sends this value under
     * "TFAType".
     */
    @SerializedName("TFAType")
    private String type = "Google";
    @SerializedName("TFaCode")
    private String code = null;
    @SerializedName("Payload")
    private String payload = null;

    public Confirmation2FA(String code, String payload) {
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final int hashCode() {
        // Starts from type's hash times 31, which cannot fail because type is never reassigned;
        // code is folded in through UiHelpers.hashCombine, and a null payload adds 0.
        return (this.payload == null ? 0 : this.payload.hashCode()) + UiHelpers.hashCombine(this.code, this.type.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilderWith("Confirmation2FA(type=").append(this.type).append(", code=").append(this.code).append(", payload="), this.payload, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Confirmation2FA)) {
            return false;
        }
        Confirmation2FA confirmation2FA = (Confirmation2FA) obj;
        if (!Intrinsics.areEqual(this.type, confirmation2FA.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, confirmation2FA.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payload, confirmation2FA.payload)) {
            return false;
        }
        return true;
    }
}
