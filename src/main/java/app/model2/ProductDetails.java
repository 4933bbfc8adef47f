/*
 * Holds product fields that Gson reads from "id", "symbol", "full_name" and "account_providers".
 * The class declares no constructor, so every field starts null until it is filled from JSON. Only
 * the id and the provider list have getters. symbol and fullName are used only by equals, hashCode
 * and toString, which all take the fields in the order id, symbol, fullName, accountProviders.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProductDetails {
    @SerializedName("account_providers")
    private List<AccountProvider> accountProviders = null;
    @SerializedName("full_name")
    private String fullName = null;
    @SerializedName("id")
    private Integer id = null;
    @SerializedName("symbol")
    private String symbol = null;

    public final List<AccountProvider> getAccountProviders() {
        return accountProviders;
    }

    public final Integer getId() {
        return id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductDetails)) {
            return false;
        }
        ProductDetails productDetails = (ProductDetails) other;
        if (!Intrinsics.areEqual(this.id, productDetails.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, productDetails.symbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullName, productDetails.fullName)) {
            return false;
        }
        // The provider lists are compared through List.equals, so they must hold equal elements in
        // the same order.
        return Intrinsics.areEqual(this.accountProviders, productDetails.accountProviders);
    }

    @Override
    public final int hashCode() {
        Integer id = this.id;
        // Each step multiplies by 31 before adding the next field, counting null as 0. For
        // example, id 7 with all else null gives 7*31=217, then 217*31=6727, then 6727*31=208537,
        // plus 0.
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        String symbol = this.symbol;
        int symbolHash = (idHash + (symbol != null ? symbol.hashCode() : 0)) * 31;
        String fullName = this.fullName;
        int fullNameHash = (symbolHash + (fullName != null ? fullName.hashCode() : 0)) * 31;
        List<AccountProvider> accountProviders = this.accountProviders;
        return fullNameHash + (accountProviders != null ? accountProviders.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ProductDetails(id=");
        builder.append(this.id);
        builder.append(", symbol=");
        builder.append(this.symbol);
        builder.append(", fullName=");
        builder.append(this.fullName);
        builder.append(", accountProviders=");
        return builder.append(this.accountProviders).append(')').toString();
    }
}
