/*
 * Immutable result with value equality: equals and hashCode both cover isSuccess, message and
 * productList, so two results built from equal fields compare equal and hash alike.
 */
package app.torvelio;

import java.util.ArrayList;

import app.account.model.Product;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder for the product list that refreshTorveLioProducts publishes, with isSuccess and
 * message describing the outcome.
 */
public final class RefreshTorveLioProductResult {
    public final boolean isSuccess;
    public final String message;
    /**
     * Stored by reference, not copied; refreshTorveLioProducts passes the same list object that it
     * also makes the active product list.
     */
    public final ArrayList<Product> productList;

    public RefreshTorveLioProductResult(boolean isSuccess, String message, ArrayList<Product> productList) {
        this.isSuccess = isSuccess;
        this.message = message;
        this.productList = productList;
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((isSuccess ? 1 : 0) * 31 + message hash) * 31 + list hash, so a
        // successful result starts from 31 before the message hash is added.
        int result = (isSuccess ? 1 : 0) * 31;
        result = (message.hashCode() + result) * 31;
        return productList.hashCode() + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RefreshTorveLioProductResult(isSuccess=");
        sb.append(isSuccess);
        sb.append(", message=");
        sb.append(message);
        sb.append(", productList=");
        sb.append(productList);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefreshTorveLioProductResult)) {
            return false;
        }
        RefreshTorveLioProductResult refreshTorveLioProductResult = (RefreshTorveLioProductResult) other;
        if (isSuccess != refreshTorveLioProductResult.isSuccess) {
            return false;
        }
        // Intrinsics.areEqual accepts null on either side, so two results with null messages count
        // as equal here.
        if (!Intrinsics.areEqual(message, refreshTorveLioProductResult.message)) {
            return false;
        }
        return Intrinsics.areEqual(productList, refreshTorveLioProductResult.productList);
    }
}
