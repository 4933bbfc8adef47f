/*
 * Posts a successful ActionResult that carries the transfer result response.
 */
package app.viewstate;

import app.api.model.TransferResultResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TransferSuccessHandler extends Lambda<Unit> implements Function1<TransferResultResponse, Unit> {
    public final TransferViewModel viewModel;

    public TransferSuccessHandler(TransferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(TransferResultResponse transferResultResponse) {
        // Mask 2 nulls the message, so observers read only the flag and the response.
        this.viewModel.state.postValue(new ActionResult(true, null, transferResultResponse, 2));
        return Unit.INSTANCE;
    }
}
