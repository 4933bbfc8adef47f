/*
 * Pairs an invoice with whether the balance covers it and the matching account position.
 */
package app.viewstate;

import app.account.model.AccountPosition;

import app.model2.InvoiceResponse;

import kotlin.jvm.internal.Intrinsics;

public final class InvoicePaymentState implements ConversionState {
    public final InvoiceResponse invoice;
    public final boolean sufficient;
    /**
     * payment is null when no position matched the invoice's product.
     */
    public final AccountPosition payment;

    public InvoicePaymentState(InvoiceResponse invoice, boolean sufficient, AccountPosition payment) {
        Intrinsics.checkNotNullParameter(invoice, "invoice");
        this.invoice = invoice;
        this.sufficient = sufficient;
        this.payment = payment;
    }
}
