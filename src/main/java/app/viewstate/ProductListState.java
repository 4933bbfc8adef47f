package app.viewstate;

import java.util.List;

/**
 * The account's product list as read, with the isClear flag of the request that read it.
 */
public final class ProductListState implements ConversionState {
    public final List products;
    public final boolean isClear;

    public ProductListState(List products, boolean isClear) {
        this.products = products;
        this.isClear = isClear;
    }
}
