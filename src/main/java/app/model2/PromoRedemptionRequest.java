package app.model2;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

/**
 * Carries a promo code redemption: a user id, a non-null code and an optional language, serialized
 * under the keys "user_id", "promocode" and "language". It is plain data with no Parcelable
 * support. Equality and hashing use all three fields.
 */
public final class PromoRedemptionRequest {

    @SerializedName("user_id")
    private int userId;

    @SerializedName("promocode")
    private String code;

    @SerializedName("language")
    private String language;

    /**
     * Only the code is null-checked; language may be null.
     */
    public PromoRedemptionRequest(int userId, String code, String language) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.userId = userId;
        this.code = code;
        this.language = language;
    }

    public final String getCode() {
        return code;
    }

    @Override
    public final String toString() {
        // Prints the field names, not the JSON keys, so "promocode" appears as "code".
        return MiscHelpers.appendChar(MiscHelpers.newBuilder("PromoRedemptionRequest(userId=").append(userId)
                .append(", code=").append(code).append(", language="), language, ')');
    }

    @Override
    public final int hashCode() {
        // Feeds userId * 31 and the code into MiscHelpers.hashCombine, then adds the language
        // hash, or 0 when language is null.
        return (MiscHelpers.hashCombine(this.code, this.userId * 31, 31))
                + (this.language == null ? 0 : this.language.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof PromoRedemptionRequest))
            return false;
        PromoRedemptionRequest that = (PromoRedemptionRequest) other;
        // The int id is compared first, before the string fields.
        if (this.userId != that.userId)
            return false;
        if (!Intrinsics.areEqual(this.code, that.code))
            return false;
        return Intrinsics.areEqual(this.language, that.language);
    }
}
