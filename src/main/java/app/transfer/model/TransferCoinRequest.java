/*
 * Request body for moving an amount of one product from one account to another. The SerializedName
 * annotations give Gson JSON keys identical to the field names. All four fields are final and set
 * once by the constructor. equals, hashCode and toString compare, fold and print them in
 * declaration order.
 */
package app.transfer.model;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

import unnamed.UiHelpers;

public final class TransferCoinRequest {

    @SerializedName("fromAccountId")
    private final int fromAccountId;

    @SerializedName("toAccountId")
    private final int toAccountId;

    @SerializedName("productId")
    private final int productId;

    /**
     * The constructor does not null-check amount, yet hashCode calls amount.hashCode().
     */
    @SerializedName("amount")
    private final BigDecimal amount;

    public TransferCoinRequest(int fromAccountId, int toAccountId, int productId, BigDecimal amount) {
        this.fromAccountId = fromAccountId;
        this.toAccountId = toAccountId;
        this.productId = productId;
        this.amount = amount;
    }

    public final String toString() {
        // The fields are appended in declaration order, with amount printed through BigDecimal's
        // string form.
        StringBuilder outline = unnamed.UiHelpers.builderOf("TransferCoinRequest(fromAccountId=");
        outline.append(this.fromAccountId);
        outline.append(", toAccountId=");
        outline.append(this.toAccountId);
        outline.append(", productId=");
        outline.append(this.productId);
        outline.append(", amount=");
        outline.append(this.amount);
        outline.append(')');
        return outline.toString();
    }

    /**
     * Identity returns true at once; otherwise every field must match. amount uses
     * BigDecimal.equals through areEqual, so 1.0 and 1.00 differ in scale and are not equal.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TransferCoinRequest)) {
                return false;
            }
            TransferCoinRequest transferCoinRequest = (TransferCoinRequest) obj;
            if (this.fromAccountId != transferCoinRequest.fromAccountId) {
                return false;
            }
            if (this.toAccountId != transferCoinRequest.toAccountId) {
                return false;
            }
            if (this.productId != transferCoinRequest.productId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.amount, transferCoinRequest.amount)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Fold over the ints, then amount: fromAccountId 1, toAccountId 2, productId 3 give
        // ((1*31+2)*31+3)*31 = 1026*31 = 31806, plus amount's hash; int overflow wraps.
        return this.amount.hashCode() + (((((this.fromAccountId * 31) + this.toAccountId) * 31) + this.productId) * 31);
    }
}
