/*
 * Holds a product configuration response: a list of product details from the key products and a
 * string-to-string map from the key network_txid_prefix, each null when its key is absent. Only
 * the product list has a getter; the map takes part in toString, equals and hashCode.
 */
package app.model2;

import java.util.List;
import java.util.Map;

public final class ProductConfigApiResponse {
    @com.google.gson.annotations.SerializedName("network_txid_prefix")
    private Map<String, String> transactionLinkPrefix = null;
    @com.google.gson.annotations.SerializedName("products")
    private List<ProductDetails> products = null;

    public String toString() {
        StringBuilder append = new StringBuilder("ProductConfigApiResponse(transactionLinkPrefix=").append(this.transactionLinkPrefix).append(", products=");
        List<ProductDetails> list = this.products;
        return append.append(list).append(')').toString();
    }

    public final List<ProductDetails> getProducts() {
        return this.products;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductConfigApiResponse)) {
            return false;
        }
        ProductConfigApiResponse productConfigApiResponse = (ProductConfigApiResponse) other;
        // The check short-circuits, so the product lists are compared only when the maps match;
        // areEqual lets two nulls match.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.transactionLinkPrefix, productConfigApiResponse.transactionLinkPrefix) || !kotlin.jvm.internal.Intrinsics.areEqual(this.products, productConfigApiResponse.products)) {
            return false;
        }
        return true;
    }

    /**
     * Example: a null map and an empty product list give 0*31 + 1 = 1, because an empty List
     * hashes to 1.
     */
    public int hashCode() {
        Map<String, String> map = this.transactionLinkPrefix;
        int i = 0;
        int hashCode = (map == null ? 0 : map.hashCode()) * 31;
        List<ProductDetails> list = this.products;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }
}
