/*
 * Holds one product transaction's figures as boxed, nullable values: ids, a name and a symbol,
 * amounts, a fee and a total, some given in BTZ. Every field starts null, and only the BTZ amount
 * and the symbol have setters. Serializable lets the whole record be written as a Java serialized
 * object.
 */
package app.model2;

import java.io.Serializable;

public final class ProductTransactionRecord implements Serializable {
    private Integer accountId;
    private Double amountInBtz;
    private Double fee;
    private Double productAmount;
    private Integer productId;
    private String productName;
    private String productSymbol;
    private Double totalAmountInBtz;

    public final Integer getAccountId() {
        return this.accountId;
    }

    public final Double getAmountInBtz() {
        return this.amountInBtz;
    }

    public final Double getFee() {
        return this.fee;
    }

    public final Double getProductAmount() {
        return this.productAmount;
    }

    public final Integer getProductId() {
        return this.productId;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getProductSymbol() {
        return this.productSymbol;
    }

    public final Double getTotalAmountInBtz() {
        return this.totalAmountInBtz;
    }

    /**
     * Accepts null, which clears the amount.
     */
    public final void setAmountInBtz(Double d) {
        this.amountInBtz = d;
    }

    public final void setProductSymbol(String productSymbol) {
        this.productSymbol = productSymbol;
    }
}
