/*
 * Holds one account provider entry that Gson reads from JSON, where each @SerializedName key such
 * as product_id is mapped onto a field, and it can also travel through Java serialization. Every
 * JSON-backed field is a nullable wrapper that stays null when its key is absent, so callers of
 * the getters must handle null. The exception is fee, a primitive double that starts at 0.0 and
 * that the shown code changes only through setFee. equals, hashCode and toString all cover the
 * same twelve fields, so equal instances always hash alike.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import com.google.gson.annotations.SerializedName;
import unnamed.UiHelpers;

public final class AccountProvider implements Serializable {
    @SerializedName("product_id")
    private Integer productId = null;
    @SerializedName("account_provider_id")
    private Integer id = null;
    @SerializedName("display_name")
    private String name = null;
    @SerializedName("network")
    private String network = null;
    @SerializedName("template_type")
    private String templateType = null;
    @SerializedName("withdraw_min")
    private Double withdrawMinimum = null;
    @SerializedName("deposit_min")
    private Double depositMinimum = null;
    @SerializedName("deposit_enable")
    private Boolean isDepositEnabled = null;
    @SerializedName("withdraw_enable")
    private Boolean isWithdrawalEnabled = null;
    @SerializedName("destination_tag")
    private Boolean hasDestinationTag = null;
    @SerializedName("destination_product_id")
    private Integer destinationProductId = null;
    private double fee = 0.0d;

    @Override
    public final String toString() {
        // Fields are appended in declaration order; a null wrapper is printed by
        // StringBuilder.append as the text null, while fee always prints as a number, for example
        // fee=0.0.
        StringBuilder m = UiHelpers.newBuilderWith("AccountProvider(productId=");
        m.append(this.productId);
        m.append(", id=");
        m.append(this.id);
        m.append(", name=");
        m.append(this.name);
        m.append(", network=");
        m.append(this.network);
        m.append(", templateType=");
        m.append(this.templateType);
        m.append(", withdrawMinimum=");
        m.append(this.withdrawMinimum);
        m.append(", depositMinimum=");
        m.append(this.depositMinimum);
        m.append(", isDepositEnabled=");
        m.append(this.isDepositEnabled);
        m.append(", isWithdrawalEnabled=");
        m.append(this.isWithdrawalEnabled);
        m.append(", hasDestinationTag=");
        m.append(this.hasDestinationTag);
        m.append(", destinationProductId=");
        m.append(this.destinationProductId);
        m.append(", fee=");
        m.append(this.fee);
        m.append(')');
        return m.toString();
    }

    public final Double getDepositMinimum() {
        return this.depositMinimum;
    }

    public final Integer getDestinationProductId() {
        return this.destinationProductId;
    }

    public final double getFee() {
        return this.fee;
    }

    public final Boolean getHasDestinationTag() {
        return this.hasDestinationTag;
    }

    public final Integer getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountProvider)) {
            return false;
        }
        // Intrinsics.areEqual is a null-safe equals: two nulls match, and null against a value
        // does not, so an unset field only equals another unset field. Double fields go through
        // Double.equals, which treats NaN as equal to NaN but 0.0 as different from -0.0.
        AccountProvider accountProvider = (AccountProvider) other;
        if (!Intrinsics.areEqual(this.productId, accountProvider.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, accountProvider.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, accountProvider.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.network, accountProvider.network)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.templateType, accountProvider.templateType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.withdrawMinimum, accountProvider.withdrawMinimum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.depositMinimum, accountProvider.depositMinimum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isDepositEnabled, accountProvider.isDepositEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isWithdrawalEnabled, accountProvider.isWithdrawalEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hasDestinationTag, accountProvider.hasDestinationTag)) {
            return false;
        }
        // fee is primitive, so Double.compare is used instead; it agrees with Double.equals on NaN
        // and signed zero, which keeps equals consistent with the bit-based hash of fee below.
        if (Intrinsics.areEqual(this.destinationProductId, accountProvider.destinationProductId) && Double.compare(this.fee, accountProvider.fee) == 0) {
            return true;
        }
        return false;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNetwork() {
        return this.network;
    }

    public final String getTemplateType() {
        return this.templateType;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the fields in the same order as equals, with 0 for each null;
        // int overflow simply wraps. Worked case: with every wrapper null and fee 0.0, each step
        // adds 0 and doubleToLongBits(0.0) is 0, so the result is 0.
        Integer num = this.productId;
        int i = 0;
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.id;
        int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str = this.name;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.network;
        int hashCode4 = (hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.templateType;
        int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Double d = this.withdrawMinimum;
        int hashCode6 = (hashCode5 + (d == null ? 0 : d.hashCode())) * 31;
        Double d2 = this.depositMinimum;
        int hashCode7 = (hashCode6 + (d2 == null ? 0 : d2.hashCode())) * 31;
        Boolean bool = this.isDepositEnabled;
        int hashCode8 = (hashCode7 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.isWithdrawalEnabled;
        int hashCode9 = (hashCode8 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Boolean bool3 = this.hasDestinationTag;
        int hashCode10 = (hashCode9 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        Integer num3 = this.destinationProductId;
        if (num3 != null) {
            i = num3.hashCode();
        }
        // Folds the 64-bit pattern of fee into an int by xoring its high and low halves, as
        // Double.hashCode does; fee 1.0 has bits 0x3FF0000000000000, which fold to 0x3FF00000
        // (1072693248).
        long doubleToLongBits = Double.doubleToLongBits(this.fee);
        return ((hashCode10 + i) * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
    }

    public final Double getWithdrawMinimum() {
        return this.withdrawMinimum;
    }

    public final Boolean getIsDepositEnabled() {
        return this.isDepositEnabled;
    }

    public final Boolean getIsWithdrawalEnabled() {
        return this.isWithdrawalEnabled;
    }

    /**
     * fee feeds equals and hashCode, so changing it while the instance is a key in a HashMap or
     * HashSet changes its hash, and later lookups there will miss it.
     */
    public final void setFee(double d) {
        this.fee = d;
    }
}
