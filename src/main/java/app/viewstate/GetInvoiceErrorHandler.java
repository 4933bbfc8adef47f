/*
 * Reports an invoice-fetch error as an ErrorText holding a stack-trace text tagged "getInvoice".
 */
package app.viewstate;

import app.ui.widget.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GetInvoiceErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final TransferViewModel viewModel;

    public GetInvoiceErrorHandler(TransferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        // ErrorText rejects null, so getStackTraceText must return a non-null string here.
        this.viewModel.state.postValue(new ErrorText(ViewUtilsKt.getStackTraceText(throwable, "getInvoice")));
        return Unit.INSTANCE;
    }
}
