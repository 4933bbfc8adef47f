package app.viewstate;

import java.util.List;

/**
 * The small-balance conversion details as read (one record per product), with the isClear flag
 * of the request that read them.
 */
public final class ConversionSuccess implements ConversionState {
    public final List<app.model2.ProductTransactionRecord> items;
    public final boolean isClear;

    public ConversionSuccess(List<app.model2.ProductTransactionRecord> items, boolean isClear) {
        this.items = items;
        this.isClear = isClear;
    }
}
