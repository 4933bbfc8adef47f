/*
 * Holds an invoice with a product, a success flag and a Throwable.
 */
package app.viewstate;

import app.account.model.Product;

import app.model2.InvoiceResponse;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceProductState implements ConversionState {
    public final boolean success;
    public final InvoiceResponse invoice;
    public final Product product;
    public final Throwable throwable;

    /**
     * All three objects are checked as non-null, so a Throwable must be passed even when success
     * is true.
     */
    public InvoiceProductState(boolean success, InvoiceResponse invoice, Product product, Throwable throwable) {
        Intrinsics.checkNotNullParameter(invoice, "invoice");
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        this.success = success;
        this.invoice = invoice;
        this.product = product;
        this.throwable = throwable;
    }
}
