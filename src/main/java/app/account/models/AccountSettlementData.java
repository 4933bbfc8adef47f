/*
 * Gson-mapped reply describing an account's settlement and credit state: ids and name, credit
 * tier, a trading-halted flag, base product amounts and net-owed figures, plus result, errorcode,
 * errormsg and detail fields for an error reply. No constructor or setter is shown, and the single
 * getter exposes the remaining net-owed amount. toString, equals and hashCode all walk the same
 * eighteen fields in declaration order, so adding a field means updating all three.
 */
package app.account.models;

public final class AccountSettlementData {

    /**
     * omsId and accountId are primitives, so a missing JSON key leaves them 0 rather than null.
     */
    @com.google.gson.annotations.SerializedName("OMSId")
    private int omsId;

    @com.google.gson.annotations.SerializedName("AccountId")
    private int accountId;

    @com.google.gson.annotations.SerializedName("AccountName")
    private String accountName;

    /**
     * creditTier is boxed, so a missing key leaves null, which toString prints as "null" and
     * equals treats as equal only to another null.
     */
    @com.google.gson.annotations.SerializedName("CreditTier")
    private Integer creditTier;

    /**
     * tradingHalted is a primitive boolean that defaults to false, so an absent key reads the same
     * as false.
     */
    @com.google.gson.annotations.SerializedName("TradingHalted")
    private boolean tradingHalted;

    @com.google.gson.annotations.SerializedName("BaseProductId")
    private Integer baseProductId;

    @com.google.gson.annotations.SerializedName("BaseProductSymbol")
    private String baseProductSymbol;

    /**
     * The amount fields are boxed Doubles; equality uses Double.equals, under which NaN equals NaN
     * and 0.0 differs from -0.0.
     */
    @com.google.gson.annotations.SerializedName("BaseProductAmountFiat")
    private Double baseProductAmountFiat;

    @com.google.gson.annotations.SerializedName("BaseProductAmountCrypto")
    private Double baseProductAmountCrypto;

    @com.google.gson.annotations.SerializedName("BaseProductNetOwedAmount")
    private Double baseProductNetOwedAmount;

    @com.google.gson.annotations.SerializedName("BaseProductNetOwedLimit")
    private Double baseProductNetOwedLimit;

    @com.google.gson.annotations.SerializedName("BaseProductNetOwedRemaining")
    private Double baseProductNetOwedRemaining;

    /**
     * The JSON key here is BaseProductNetOwedAmountFiat while the field name drops "Amount";
     * renaming the field keeps the mapping, but changing the key string breaks it.
     */
    @com.google.gson.annotations.SerializedName("BaseProductNetOwedAmountFiat")
    private Double baseProductNetOwedFiat;

    @com.google.gson.annotations.SerializedName("BaseProductNetOwedAmountCrypto")
    private Double baseProductNetOwedCrypto;

    /**
     * result, errorcode, errormsg and detail stay null unless the reply carries them, so the same
     * type can hold either a data reply or an error reply.
     */
    @com.google.gson.annotations.SerializedName("result")
    private Boolean result;

    @com.google.gson.annotations.SerializedName("errorcode")
    private Integer errorcode;

    @com.google.gson.annotations.SerializedName("errormsg")
    private String errormsg;

    @com.google.gson.annotations.SerializedName("detail")
    private String detail;

    /**
     * Returns the boxed value as stored, null when the key was absent, so callers that unbox must
     * check for null first.
     */
    public final Double getBaseProductNetOwedRemaining() {
        return baseProductNetOwedRemaining;
    }

    @Override
    public String toString() {
        // Fields are appended in declaration order with ", name=" separators, mirroring the order
        // of equals and hashCode.
        StringBuilder sb = unnamed.UiHelpers.builderOf("AccountSettlementData(omsId=");
        sb.append(this.omsId);
        sb.append(", accountId=");
        sb.append(this.accountId);
        sb.append(", accountName=");
        sb.append(this.accountName);
        sb.append(", creditTier=");
        sb.append(this.creditTier);
        sb.append(", tradingHalted=");
        sb.append(this.tradingHalted);
        sb.append(", baseProductId=");
        sb.append(this.baseProductId);
        sb.append(", baseProductSymbol=");
        sb.append(this.baseProductSymbol);
        sb.append(", baseProductAmountFiat=");
        sb.append(this.baseProductAmountFiat);
        sb.append(", baseProductAmountCrypto=");
        sb.append(this.baseProductAmountCrypto);
        sb.append(", baseProductNetOwedAmount=");
        sb.append(this.baseProductNetOwedAmount);
        sb.append(", baseProductNetOwedLimit=");
        sb.append(this.baseProductNetOwedLimit);
        sb.append(", baseProductNetOwedRemaining=");
        sb.append(this.baseProductNetOwedRemaining);
        sb.append(", baseProductNetOwedFiat=");
        sb.append(this.baseProductNetOwedFiat);
        sb.append(", baseProductNetOwedCrypto=");
        sb.append(this.baseProductNetOwedCrypto);
        sb.append(", result=");
        sb.append(this.result);
        sb.append(", errorcode=");
        sb.append(this.errorcode);
        sb.append(", errormsg=");
        sb.append(this.errormsg);
        sb.append(", detail=");
        // Unlike the other fields, detail and the closing character are passed to
        // MiscHelpers.appendChar, whose return value becomes the method's result.
        return unnamed.MiscHelpers.appendChar(sb, this.detail, ')');
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountSettlementData)) {
            return false;
        }
        AccountSettlementData accountSettlementData = (AccountSettlementData) obj;
        // Primitive fields compare with != while boxed and String fields go through Intrinsics.areEqual.
        if (this.omsId != accountSettlementData.omsId) {
            return false;
        }
        if (this.accountId != accountSettlementData.accountId) {
            return false;
        }
        // areEqual returns true when both sides are null and otherwise calls equals on the left
        // value, so a null on only one side makes the objects unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accountName, accountSettlementData.accountName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.creditTier, accountSettlementData.creditTier)) {
            return false;
        }
        // Order does not change the result, but the primitive checks come first so differing ids
        // exit before any object comparison.
        if (this.tradingHalted != accountSettlementData.tradingHalted) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.baseProductId, accountSettlementData.baseProductId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.baseProductSymbol, accountSettlementData.baseProductSymbol)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.baseProductAmountFiat, accountSettlementData.baseProductAmountFiat)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.baseProductAmountCrypto, accountSettlementData.baseProductAmountCrypto)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.baseProductNetOwedAmount, accountSettlementData.baseProductNetOwedAmount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.baseProductNetOwedLimit, accountSettlementData.baseProductNetOwedLimit)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.baseProductNetOwedRemaining, accountSettlementData.baseProductNetOwedRemaining)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.baseProductNetOwedFiat, accountSettlementData.baseProductNetOwedFiat)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.baseProductNetOwedCrypto, accountSettlementData.baseProductNetOwedCrypto)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.result, accountSettlementData.result)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.errorcode, accountSettlementData.errorcode)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.errormsg, accountSettlementData.errormsg)) {
            return false;
        }
        // Reaching this line means the first seventeen fields matched; detail alone decides the
        // result.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.detail, accountSettlementData.detail);
    }

    @Override
    public int hashCode() {
        // Each step adds a field's hash and then multiplies by 31, with int overflow wrapping
        // silently. For omsId 1 and accountId 2 this line gives (31 + 2) * 31 = 1023.
        int hash = ((this.omsId * 31) + this.accountId) * 31;
        String accountName = this.accountName;
        // A null field contributes 0 before the next multiplication, keeping hashCode consistent
        // with equals, which treats two nulls as equal.
        hash = (hash + (accountName == null ? 0 : accountName.hashCode())) * 31;
        Integer creditTier = this.creditTier;
        int creditTierHash = creditTier == null ? 0 : creditTier.hashCode();
        // tradingHalted contributes 1 or 0 rather than Boolean.hashCode's 1231 or 1237; either
        // works as long as equal objects hash alike.
        int tradingHaltedHash = this.tradingHalted ? 1 : 0;
        // Folds two steps into one: add creditTier's hash, multiply, add the halted flag, multiply
        // again, matching the field order used by equals.
        hash = (((hash + creditTierHash) * 31) + tradingHaltedHash) * 31;
        Integer baseProductId = this.baseProductId;
        hash = (hash + (baseProductId == null ? 0 : baseProductId.hashCode())) * 31;
        String baseProductSymbol = this.baseProductSymbol;
        hash = (hash + (baseProductSymbol == null ? 0 : baseProductSymbol.hashCode())) * 31;
        Double baseProductAmountFiat = this.baseProductAmountFiat;
        // Double.hashCode mixes the high and low 32 bits of the value's bit pattern, so 0.0 and
        // -0.0 hash differently, consistent with Double.equals.
        hash = (hash + (baseProductAmountFiat == null ? 0 : baseProductAmountFiat.hashCode())) * 31;
        Double baseProductAmountCrypto = this.baseProductAmountCrypto;
        hash = (hash + (baseProductAmountCrypto == null ? 0 : baseProductAmountCrypto.hashCode())) * 31;
        Double baseProductNetOwedAmount = this.baseProductNetOwedAmount;
        hash = (hash + (baseProductNetOwedAmount == null ? 0 : baseProductNetOwedAmount.hashCode())) * 31;
        Double baseProductNetOwedLimit = this.baseProductNetOwedLimit;
        hash = (hash + (baseProductNetOwedLimit == null ? 0 : baseProductNetOwedLimit.hashCode())) * 31;
        Double baseProductNetOwedRemaining = this.baseProductNetOwedRemaining;
        hash = (hash + (baseProductNetOwedRemaining == null ? 0 : baseProductNetOwedRemaining.hashCode())) * 31;
        Double baseProductNetOwedFiat = this.baseProductNetOwedFiat;
        hash = (hash + (baseProductNetOwedFiat == null ? 0 : baseProductNetOwedFiat.hashCode())) * 31;
        Double baseProductNetOwedCrypto = this.baseProductNetOwedCrypto;
        hash = (hash + (baseProductNetOwedCrypto == null ? 0 : baseProductNetOwedCrypto.hashCode())) * 31;
        Boolean result = this.result;
        hash = (hash + (result == null ? 0 : result.hashCode())) * 31;
        Integer errorcode = this.errorcode;
        hash = (hash + (errorcode == null ? 0 : errorcode.hashCode())) * 31;
        String errormsg = this.errormsg;
        hash = (hash + (errormsg == null ? 0 : errormsg.hashCode())) * 31;
        String detail = this.detail;
        // The final field is added without a trailing multiplication, so the chain ends on
        // detail's hash.
        return hash + (detail != null ? detail.hashCode() : 0);
    }
}
