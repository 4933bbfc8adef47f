/*
 * Interprets the server's reply to an internal transfer. When the reply reports success and
 * carries a detail JSON, the detail is parsed into TransactionDetails, its input and output fields
 * are filled from the original request, and the result is posted as a TransactionState. A failed
 * reply posts its error message as a MessageState.
 */
package app.viewstate;

import app.api.model.TransactionDetails;

import app.model2.InternalTransferData;
import app.model2.TransferError;

import json.GsonProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ParseTransactionHandler extends Lambda<Unit> implements Function1<TransferError, Unit> {
    public final TransferViewModel viewModel;
    /**
     * The request whose map supplies the input, input_value, output_id and output_email values
     * copied into the parsed details.
     */
    public final InternalTransferData request;

    public ParseTransactionHandler(TransferViewModel viewModel, InternalTransferData request) {
        super(1);
        this.viewModel = viewModel;
        this.request = request;
    }

    @Override
    public final Unit invoke(TransferError transferError) {
        if (transferError.getResult()) {
            String detail = transferError.getDetail();
            // A successful reply without detail posts no state at all.
            if (detail != null) {
                InternalTransferData request = this.request;
                TransferViewModel viewModel = this.viewModel;
                GsonProvider gsonProvider = GsonProvider.instance;
                // The parse uses the shared Gson instance, and malformed detail JSON throws out of
                // invoke.
                TransactionDetails transactionDetails = GsonProvider.gson.fromJson(detail, TransactionDetails.class);
                // Values from the request map overwrite whatever the detail JSON held for these
                // four fields; a value that is not a String throws ClassCastException.
                transactionDetails.setInput((String) request.getMap().get("input"));
                transactionDetails.setInputValue((String) request.getMap().get("input_value"));
                transactionDetails.setOutputId((String) request.getMap().get("output_id"));
                transactionDetails.setOutputEmail((String) request.getMap().get("output_email"));
                viewModel.state.postValue(new TransactionState(transactionDetails));
            }
        } else {
            // MessageState rejects null, so a failed reply with no error message throws here
            // instead of posting.
            viewModel.state.postValue(new MessageState(transferError.getErrorMessage()));
        }
        return Unit.INSTANCE;
    }
}
