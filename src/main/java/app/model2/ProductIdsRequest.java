/*
 * Wraps a list of integer product ids in a field named products; null throws.
 */
package app.model2;

import java.util.List;

public final class ProductIdsRequest {
    private final List<Integer> products;

    public ProductIdsRequest(List<Integer> products) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(products, "products");
        this.products = products;
    }
}
