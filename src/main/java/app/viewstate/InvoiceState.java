/*
 * Wraps a single invoice for observers; the constructor rejects a null invoice.
 */
package app.viewstate;

import app.model2.InvoiceResponse;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceState implements ConversionState {
    public final InvoiceResponse invoice;

    public InvoiceState(InvoiceResponse invoice) {
        Intrinsics.checkNotNullParameter(invoice, "invoice");
        this.invoice = invoice;
    }
}
