/*
 * Forwards a conversion response's message to observers as a ServerMessage.
 */
package app.viewstate;

import app.convert.usdf.ConversionResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServerMessageHandler extends Lambda<Unit> implements Function1<ConversionResponse, Unit> {
    public final TransferViewModel viewModel;

    public ServerMessageHandler(TransferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(ConversionResponse conversionResponse) {
        // ServerMessage rejects null, so a response without a message throws instead of posting a
        // state.
        this.viewModel.state.postValue(new ServerMessage(conversionResponse.getMessage()));
        return Unit.INSTANCE;
    }
}
