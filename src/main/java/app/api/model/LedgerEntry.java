/*
 * Models one ledger row as Gson reads it from JSON, with amounts kept as strings and the timestamp
 * as a BigDecimal. toFullyProcessedEntry does the conversion: it picks the debit or credit amount
 * by side, parses it, and truncates the timestamp to a long. It then hands both, with the type, to
 * a new AccountDeposit whose status text is "FullyProcessed". equals, hashCode and toString walk
 * the same twelve fields in the same order, so two entries that compare equal always hash alike.
 * The string constants name values that side and type may hold in the JSON.
 */
package app.api.model;

import app.account.model.AccountDeposit;
import com.google.gson.annotations.SerializedName;
import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class LedgerEntry {

    public static final String FC_CRYPTO_TOP_REFUND = "freedomcard_crypto_topup_refund";
    public static final String FC_CRYPTO_TOP_REQUEST = "freedomcard_crypto_topup_request";
    /**
     * toFullyProcessedEntry tests only for "out": any other side, including "in" or null, takes
     * the credit branch.
     */
    public static final String SIDE_IN = "in";
    public static final String SIDE_OUT = "out";
    public static final String TYPE_CREDIT = "credit";
    public static final String TYPE_DEBIT = "debit";
    public static final String TYPE_DUST_CONVERSION = "dust_conversion";
    public static final String TYPE_FREEDOM_CARD_REFUND = "freedomcard_topup_refund";
    public static final String TYPE_FREEDOM_CARD_REQUEST = "freedomcard_topup_request";
    public static final String TYPE_FREEDOM_CARD_REWARD = "freedomcard_reward";
    public static final String TYPE_FREEDOM_WALLET_TRANSFER = "freedomwallet_transfer";
    public static final String TYPE_FUTURE_TO_SPOT = "cbi_future_to_spot";
    public static final String TYPE_INTERNAL_TRANSFER = "internal_transfer";
    public static final String TYPE_NA = "n/a";
    public static final String TYPE_OTHER = "other";
    public static final String TYPE_PROMOTION = "promotion";
    public static final String TYPE_REFERRALS = "referral";
    public static final String TYPE_REWARDS = "reward";
    public static final String TYPE_SPOT_TO_FUTURE = "cbi_spot_to_future";
    public static final LedgerEntryCompanion Companion = new LedgerEntryCompanion();

    /**
     * Gson fills each field from the JSON key named in its annotation, and a key missing from the
     * JSON leaves the field null. The methods below all handle null: they skip the parse, use 0,
     * or print "null".
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("meta")
    private String meta;
    /**
     * Debit and credit amounts are decimal strings. toFullyProcessedEntry parses the one the side
     * selects with new BigDecimal, which throws NumberFormatException for text that is not a
     * number.
     */
    @SerializedName("debit_amount")
    private String debitAmount;
    @SerializedName("comment")
    private String comments;
    /**
     * BigDecimal.equals is scale-sensitive, so timestamps of 5.0 and 5.00 make two otherwise
     * identical entries unequal.
     */
    @SerializedName("time_stamp")
    private BigDecimal timestamp;
    @SerializedName("display")
    private Boolean display;
    @SerializedName("type")
    private String type;
    @SerializedName("meta_obj")
    private LedgerMeta metaObj;
    @SerializedName("account_id")
    private Integer accountId;
    @SerializedName("product_id")
    private Integer productId;
    @SerializedName("credit_amount")
    private String creditAmount;
    @SerializedName("side")
    private String side;

    /**
     * Builds an AccountDeposit from four values: the fixed status "FullyProcessed", this entry's
     * type unchanged, the timestamp as a Long and the chosen amount. Every remaining constructor
     * argument is null, and a missing amount string yields a null amount rather than zero.
     */
    public final AccountDeposit toFullyProcessedEntry() {
        BigDecimal entryAmount;
        // Outgoing entries carry the debit amount, all others the credit amount
        if (Intrinsics.areEqual(this.side, SIDE_OUT)) {
            String debitAmount = this.debitAmount;
            if (debitAmount != null) {
                // Example: side "out" with debit_amount "12.50" gives BigDecimal 12.50, and
                // credit_amount is ignored even when present.
                entryAmount = new BigDecimal(debitAmount);
            } else {
                entryAmount = null;
            }
        } else {
            String creditAmount = this.creditAmount;
            if (creditAmount != null) {
                entryAmount = new BigDecimal(creditAmount);
            } else {
                entryAmount = null;
            }
        }
        String type = this.type;
        BigDecimal timestamp = this.timestamp;
        long time;
        if (timestamp != null) {
            // longValue drops any fraction, so a timestamp of 1234.9 becomes 1234. A value beyond
            // the long range keeps only its low 64 bits.
            time = timestamp.longValue();
        } else {
            // A missing timestamp becomes 0, so the deposit always receives a non-null time.
            time = 0;
        }
        return new AccountDeposit("FullyProcessed", type, Long.valueOf(time), entryAmount, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Prints all twelve fields in the order equals compares them, with null fields shown as
     * "null".
     */
    public final String toString() {
        StringBuilder sb;
        sb = new StringBuilder("LedgerEntry(accountId=");
        sb.append(this.accountId);
        sb.append(", creditAmount=");
        sb.append(this.creditAmount);
        sb.append(", debitAmount=");
        sb.append(this.debitAmount);
        sb.append(", productId=");
        sb.append(this.productId);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", comments=");
        sb.append(this.comments);
        sb.append(", meta=");
        sb.append(this.meta);
        sb.append(", metaObj=");
        sb.append(this.metaObj);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", side=");
        sb.append(this.side);
        sb.append(", display=");
        sb.append(this.display);
        sb.append(')');
        return sb.toString();
    }

    public final String getComments() {
        return this.comments;
    }

    public final String getCreditAmount() {
        return this.creditAmount;
    }

    public final String getDebitAmount() {
        return this.debitAmount;
    }

    public final Boolean getDisplay() {
        return this.display;
    }

    public final String getMeta() {
        return this.meta;
    }

    /**
     * Intrinsics.areEqual is a null-safe equals, so two null fields match and a null never matches
     * a non-null value.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LedgerEntry)) {
            return false;
        }
        LedgerEntry ledgerEntry = (LedgerEntry) obj;
        if (!Intrinsics.areEqual(this.accountId, ledgerEntry.accountId) || !Intrinsics.areEqual(this.creditAmount, ledgerEntry.creditAmount) || !Intrinsics.areEqual(this.debitAmount, ledgerEntry.debitAmount) || !Intrinsics.areEqual(this.productId, ledgerEntry.productId) || !Intrinsics.areEqual(this.timestamp, ledgerEntry.timestamp) || !Intrinsics.areEqual(this.comments, ledgerEntry.comments) || !Intrinsics.areEqual(this.meta, ledgerEntry.meta) || !Intrinsics.areEqual(this.metaObj, ledgerEntry.metaObj) || !Intrinsics.areEqual(this.type, ledgerEntry.type) || !Intrinsics.areEqual(this.amount, ledgerEntry.amount) || !Intrinsics.areEqual(this.side, ledgerEntry.side) || !Intrinsics.areEqual(this.display, ledgerEntry.display)) {
            return false;
        }
        return true;
    }

    public final LedgerMeta getMetaObj() {
        return this.metaObj;
    }

    public final Integer getProductId() {
        return this.productId;
    }

    public final String getSide() {
        return this.side;
    }

    /**
     * Folds the fields in equals order, multiplying by 31 at each step, with a null field counting
     * as 0. Example: with only accountId = 1 set, the result is 31 to the eleventh power, wrapped
     * to int. With only display = TRUE it is 1231, the hash of Boolean.TRUE.
     */
    public final int hashCode() {
        int hash;
        Integer accountId = this.accountId;
        if (accountId == null) {
            hash = 0;
        } else {
            hash = accountId.hashCode();
        }
        int result = hash * 31;
        String creditAmount = this.creditAmount;
        if (creditAmount == null) {
            hash = 0;
        } else {
            hash = creditAmount.hashCode();
        }
        result = (result + hash) * 31;
        String debitAmount = this.debitAmount;
        if (debitAmount == null) {
            hash = 0;
        } else {
            hash = debitAmount.hashCode();
        }
        result = (result + hash) * 31;
        Integer productId = this.productId;
        if (productId == null) {
            hash = 0;
        } else {
            hash = productId.hashCode();
        }
        result = (result + hash) * 31;
        BigDecimal timestamp = this.timestamp;
        if (timestamp == null) {
            hash = 0;
        } else {
            hash = timestamp.hashCode();
        }
        result = (result + hash) * 31;
        String comments = this.comments;
        if (comments == null) {
            hash = 0;
        } else {
            hash = comments.hashCode();
        }
        result = (result + hash) * 31;
        String meta = this.meta;
        if (meta == null) {
            hash = 0;
        } else {
            hash = meta.hashCode();
        }
        result = (result + hash) * 31;
        LedgerMeta metaObj = this.metaObj;
        if (metaObj == null) {
            hash = 0;
        } else {
            hash = metaObj.hashCode();
        }
        result = (result + hash) * 31;
        String type = this.type;
        if (type == null) {
            hash = 0;
        } else {
            hash = type.hashCode();
        }
        result = (result + hash) * 31;
        String amount = this.amount;
        if (amount == null) {
            hash = 0;
        } else {
            hash = amount.hashCode();
        }
        result = (result + hash) * 31;
        String side = this.side;
        if (side == null) {
            hash = 0;
        } else {
            hash = side.hashCode();
        }
        result = (result + hash) * 31;
        Boolean display = this.display;
        if (display != null) {
            hash = display.hashCode();
        } else {
            hash = 0;
        }
        return result + hash;
    }

    public final BigDecimal getTimestamp() {
        return this.timestamp;
    }

    public final String getType() {
        return this.type;
    }

    public static final class LedgerEntryCompanion {
    }
}
