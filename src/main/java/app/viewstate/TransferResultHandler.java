/*
 * Turns a coin-transfer response into a TransferResult. Success keeps the response. A failure
 * shows either a localized insufficient-balance text or the server's raw error.
 */
package app.viewstate;

import android.content.Context;

import app.transfer.model.TransferCoinResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TransferResultHandler extends Lambda<Unit> implements Function1<TransferCoinResponse, Unit> {
    public final TransferViewModel viewModel;
    public final Context context;

    public TransferResultHandler(TransferViewModel viewModel, Context context) {
        super(1);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Unit invoke(TransferCoinResponse transferResponse) {
        // On success, mask 2 drops the null message and keeps the response.
        if (transferResponse.getResult()) {
            this.viewModel.state.postValue(new TransferResult(true, null, transferResponse, 2));
        } else {
            String error = transferResponse.getError();
            boolean insufficient = false;
            // The match is case-sensitive: "Insufficient funds" selects the localized text, while
            // "insufficient funds" passes through unchanged.
            if (error != null && kotlin.text.StringsKt.contains(error, "Insufficient", false)) {
                insufficient = true;
            }
            // Without a match, the raw error is used as is and may be null.
            String errorMessage = insufficient ? context.getString(com.obderen.android.gl.R.string.insufficient_balance_transfer) : transferResponse.getError();
            this.viewModel.state.postValue(new TransferResult(false, errorMessage, null, 4));
        }
        return Unit.INSTANCE;
    }
}
