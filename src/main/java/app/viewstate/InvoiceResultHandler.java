/*
 * Decides whether an invoice can be paid from the user's positions and posts the result. A missing
 * status or the status "expired" ends in an ErrorText. Otherwise, the handler finds the position
 * whose product matches the invoice, compares its amount with the invoice amount, and posts an
 * InvoicePaymentState.
 */
package app.viewstate;

import app.account.model.AccountPosition;

import app.model2.InvoiceResponse;

import java.math.BigDecimal;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class InvoiceResultHandler extends Lambda implements Function1 {
    public final TransferViewModel viewModel;

    public InvoiceResultHandler(TransferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object) {
        InvoiceResponse invoice = (InvoiceResponse) object;
        String status = invoice.getStatus();
        // A null status counts as an empty server response.
        if (status == null) {
            viewModel.state.postValue(new ErrorText("Invoice: Empty Server Response"));
        } else if (!Intrinsics.areEqual(status, "expired")) {
            // Linear search through the repository's positions; the first position with an equal
            // product ID wins, and object is reset to null when none matches.
            Iterator<AccountPosition> iterator = this.viewModel.repository.positions.items.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    object = iterator.next();
                    if (((AccountPosition) object).getProductId() == invoice.getProductId()) {
                        break;
                    }
                } else {
                    object = null;
                    break;
                }
            }
            AccountPosition position = (AccountPosition) object;
            BigDecimal positionAmount;
            // A missing position or a null amount gives a balance of 0.0.
            double balance = position != null && (positionAmount = position.getAmount()) != null ? positionAmount.doubleValue() : 0.0;
            String amount = invoice.getAmount();
            Double parsedAmount;
            // A null or non-numeric amount string becomes 0.0. For example, "abc" parses to 0.0,
            // so any balance of at least 0 counts as sufficient.
            double invoiceAmount = amount != null && (parsedAmount = StringsKt.toDoubleOrNull(amount)) != null ? parsedAmount : 0.0;
            // Equality counts as sufficient. A balance of 10.5 and an amount of "10.5" give 0.0,
            // which is true; no position and an amount of "5" give -5.0, which is false.
            boolean sufficient = balance - invoiceAmount >= 0.0;
            this.viewModel.state.postValue(new InvoicePaymentState(invoice, sufficient, position));
        } else {
            viewModel.state.postValue(new ErrorText("Invoice: Expired"));
        }
        return Unit.INSTANCE;
    }
}
