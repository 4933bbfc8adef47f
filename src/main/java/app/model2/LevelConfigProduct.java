/*
 * Holds one set of per-product limits for a verification level, parsed by Gson from JSON whose
 * PascalCase keys are bound to fields by @SerializedName. Numeric and boolean fields are
 * primitives, so a missing key leaves them at 0, 0.0 or false rather than null, and a stored 0.0
 * cannot be told apart from an absent key. Only productName and the two workflow strings can be
 * null. equals and hashCode cover all eighteen fields in the same order, and Double.compare in
 * equals matches the doubleToLongBits values used for hashing.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import unnamed.MiscHelpers;
import unnamed.UiHelpers;

public final class LevelConfigProduct {
    @SerializedName("VerificationLevel")
    private int verificationLevel = 0;
    @SerializedName("OMSId")
    private int omsId = 0;
    @SerializedName("ProductId")
    private long productId = 0;
    @SerializedName("ProductName")
    private String productName = null;
    @SerializedName("AutoWithdrawThreshold")
    private double autoWithdrawThreshold = 0.0d;
    @SerializedName("DailyDepositLimit")
    private double dailyDepositLimit = 0.0d;
    @SerializedName("MonthlyDepositLimit")
    private double monthlyDepositLimit = 0.0d;
    @SerializedName("YearlyDepositLimit")
    private double yearlyDepositLimit = 0.0d;
    @SerializedName("YearlyDepositNotionalLimit")
    private double yearlyDepositNotionalLimit = 0.0d;
    @SerializedName("DailyWithdrawLimit")
    private double dailyWithdrawLimit = 0.0d;
    @SerializedName("MonthlyWithdrawLimit")
    private double monthlyWithdrawLimit = 0.0d;
    @SerializedName("YearlyWithdrawLimit")
    private double yearlyWithdrawLimit = 0.0d;
    @SerializedName("YearlyWithdrawNotionalLimit")
    private double yearlyWithdrawNotionalLimit = 0.0d;
    @SerializedName("NotionalProductId")
    private double notionalProductId = 0.0d;
    @SerializedName("OverLimitRejected")
    private boolean overLimitRejected = false;
    @SerializedName("WithdrawProcessingDelaySec")
    private long withdrawProcessingDelaySec = 0;
    @SerializedName("DepositTicketWorkflow")
    private String depositTicketWorkflow = null;
    @SerializedName("WithdrawTicketWorkflow")
    private String withdrawTicketWorkflow = null;

    @Override
    public final String toString() {
        // Appends the fields in declaration order; the last field and the closing parenthesis are
        // passed to MiscHelpers.appendAndBuild, and its result is what gets returned.
        StringBuilder m = unnamed.UiHelpers.builderOf("LevelConfigProduct(verificationLevel=");
        m.append(this.verificationLevel);
        m.append(", omsId=");
        m.append(this.omsId);
        m.append(", productId=");
        m.append(this.productId);
        m.append(", productName=");
        m.append(this.productName);
        m.append(", autoWithdrawThreshold=");
        m.append(this.autoWithdrawThreshold);
        m.append(", dailyDepositLimit=");
        m.append(this.dailyDepositLimit);
        m.append(", monthlyDepositLimit=");
        m.append(this.monthlyDepositLimit);
        m.append(", yearlyDepositLimit=");
        m.append(this.yearlyDepositLimit);
        m.append(", yearlyDepositNotionalLimit=");
        m.append(this.yearlyDepositNotionalLimit);
        m.append(", dailyWithdrawLimit=");
        m.append(this.dailyWithdrawLimit);
        m.append(", monthlyWithdrawLimit=");
        m.append(this.monthlyWithdrawLimit);
        m.append(", yearlyWithdrawLimit=");
        m.append(this.yearlyWithdrawLimit);
        m.append(", yearlyWithdrawNotionalLimit=");
        m.append(this.yearlyWithdrawNotionalLimit);
        m.append(", notionalProductId=");
        m.append(this.notionalProductId);
        m.append(", overLimitRejected=");
        m.append(this.overLimitRejected);
        m.append(", withdrawProcessingDelaySec=");
        m.append(this.withdrawProcessingDelaySec);
        m.append(", depositTicketWorkflow=");
        m.append(this.depositTicketWorkflow);
        m.append(", withdrawTicketWorkflow=");
        return unnamed.MiscHelpers.appendAndBuild(m, this.withdrawTicketWorkflow, ')');
    }

    public final double getDailyWithdrawLimit() {
        return this.dailyWithdrawLimit;
    }

    /**
     * A primitive long, so it reads 0 both for a product id of 0 and for a missing ProductId key.
     */
    public final long getProductId() {
        return this.productId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LevelConfigProduct)) {
            return false;
        }
        LevelConfigProduct levelConfigProduct = (LevelConfigProduct) other;
        // Primitive fields are compared directly with !=; the reference field productName goes
        // through the null-safe Intrinsics.areEqual.
        if (this.verificationLevel != levelConfigProduct.verificationLevel) {
            return false;
        }
        if (this.omsId != levelConfigProduct.omsId) {
            return false;
        }
        if (this.productId != levelConfigProduct.productId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productName, levelConfigProduct.productName)) {
            return false;
        }
        // Double.compare returns 0 for two NaNs and a non-zero value for 0.0 against -0.0, unlike
        // ==, so equality here matches the bit patterns hashed in hashCode. For example, a limit
        // of -0.0 on one side and 0.0 on the other makes the objects unequal.
        if (Double.compare(this.autoWithdrawThreshold, levelConfigProduct.autoWithdrawThreshold) != 0) {
            return false;
        }
        if (Double.compare(this.dailyDepositLimit, levelConfigProduct.dailyDepositLimit) != 0) {
            return false;
        }
        if (Double.compare(this.monthlyDepositLimit, levelConfigProduct.monthlyDepositLimit) != 0) {
            return false;
        }
        if (Double.compare(this.yearlyDepositLimit, levelConfigProduct.yearlyDepositLimit) != 0) {
            return false;
        }
        if (Double.compare(this.yearlyDepositNotionalLimit, levelConfigProduct.yearlyDepositNotionalLimit) != 0) {
            return false;
        }
        if (Double.compare(this.dailyWithdrawLimit, levelConfigProduct.dailyWithdrawLimit) != 0) {
            return false;
        }
        if (Double.compare(this.monthlyWithdrawLimit, levelConfigProduct.monthlyWithdrawLimit) != 0) {
            return false;
        }
        if (Double.compare(this.yearlyWithdrawLimit, levelConfigProduct.yearlyWithdrawLimit) != 0) {
            return false;
        }
        if (Double.compare(this.yearlyWithdrawNotionalLimit, levelConfigProduct.yearlyWithdrawNotionalLimit) != 0) {
            return false;
        }
        if (Double.compare(this.notionalProductId, levelConfigProduct.notionalProductId) != 0) {
            return false;
        }
        if (this.overLimitRejected != levelConfigProduct.overLimitRejected) {
            return false;
        }
        if (this.withdrawProcessingDelaySec != levelConfigProduct.withdrawProcessingDelaySec) {
            return false;
        }
        if (!Intrinsics.areEqual(this.depositTicketWorkflow, levelConfigProduct.depositTicketWorkflow)) {
            return false;
        }
        if (Intrinsics.areEqual(this.withdrawTicketWorkflow, levelConfigProduct.withdrawTicketWorkflow)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Builds the hash in the same field order as equals, multiplying by 31 between steps and
        // letting int overflow wrap; for example, verificationLevel 2 and omsId 1 give (2*31+1)*31
        // = 1953 before productId is added.
        int i = ((this.verificationLevel * 31) + this.omsId) * 31;
        long j = this.productId;
        // Folds the long into an int by xoring its halves, as Long.hashCode does: productId 5
        // gives 5, while -1 (all bits set) gives 0xFFFFFFFF xor 0xFFFFFFFF = 0.
        int i2 = (i + ((int) (j ^ (j >>> 32)))) * 31;
        String str = this.productName;
        int i3 = 0;
        int hashCode = (i2 + (str == null ? 0 : str.hashCode())) * 31;
        // Each double contributes the folded value of its raw bits, and any limit of 0.0
        // contributes 0, so an object whose numeric fields are all 0 hashes only from its strings
        // and its boolean.
        long doubleToLongBits = Double.doubleToLongBits(this.autoWithdrawThreshold);
        int i4 = (hashCode + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31;
        long doubleToLongBits2 = Double.doubleToLongBits(this.dailyDepositLimit);
        int i5 = (i4 + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31;
        long doubleToLongBits3 = Double.doubleToLongBits(this.monthlyDepositLimit);
        int i6 = (i5 + ((int) (doubleToLongBits3 ^ (doubleToLongBits3 >>> 32)))) * 31;
        long doubleToLongBits4 = Double.doubleToLongBits(this.yearlyDepositLimit);
        int i7 = (i6 + ((int) (doubleToLongBits4 ^ (doubleToLongBits4 >>> 32)))) * 31;
        long doubleToLongBits5 = Double.doubleToLongBits(this.yearlyDepositNotionalLimit);
        int i8 = (i7 + ((int) (doubleToLongBits5 ^ (doubleToLongBits5 >>> 32)))) * 31;
        long doubleToLongBits6 = Double.doubleToLongBits(this.dailyWithdrawLimit);
        int i9 = (i8 + ((int) (doubleToLongBits6 ^ (doubleToLongBits6 >>> 32)))) * 31;
        long doubleToLongBits7 = Double.doubleToLongBits(this.monthlyWithdrawLimit);
        int i10 = (i9 + ((int) (doubleToLongBits7 ^ (doubleToLongBits7 >>> 32)))) * 31;
        long doubleToLongBits8 = Double.doubleToLongBits(this.yearlyWithdrawLimit);
        int i11 = (i10 + ((int) (doubleToLongBits8 ^ (doubleToLongBits8 >>> 32)))) * 31;
        long doubleToLongBits9 = Double.doubleToLongBits(this.yearlyWithdrawNotionalLimit);
        int i12 = (i11 + ((int) (doubleToLongBits9 ^ (doubleToLongBits9 >>> 32)))) * 31;
        long doubleToLongBits10 = Double.doubleToLongBits(this.notionalProductId);
        int i13 = (i12 + ((int) (doubleToLongBits10 ^ (doubleToLongBits10 >>> 32)))) * 31;
        boolean z = this.overLimitRejected;
        if (z) {
            z = true;
        }
        // overLimitRejected adds 1 when true and 0 when false, not the 1231 or 1237 that
        // Boolean.hashCode would give; this stays within this class and still agrees with equals.
        int i14 = (i13 + (z ? 1 : 0)) * 31;
        long j2 = this.withdrawProcessingDelaySec;
        int i15 = (i14 + ((int) (j2 ^ (j2 >>> 32)))) * 31;
        String str2 = this.depositTicketWorkflow;
        // Null workflow strings count as 0, and the last one, withdrawTicketWorkflow, is added
        // without a trailing multiply.
        int hashCode2 = (i15 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.withdrawTicketWorkflow;
        if (str3 != null) {
            i3 = str3.hashCode();
        }
        return hashCode2 + i3;
    }
}
