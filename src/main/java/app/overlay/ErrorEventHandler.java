package app.overlay;

import app.event.FuturesDataEvent;

import app.position.state.AccountState;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Called with each FuturesDataEvent taken from the bus in ConvertViewModel.
 */
public final class ErrorEventHandler extends Lambda implements Function1 {

    public final ConvertViewModel viewModel;

    public ErrorEventHandler(final ConvertViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Any other argument type fails here with a ClassCastException.
        FuturesDataEvent futuresDataEvent = (FuturesDataEvent) obj;
        AccountState state = viewModel.repository.state;
        // A null event fails here with a NullPointerException.
        Objects.requireNonNull(futuresDataEvent);
        // The event carries no data, so the account state has nothing to take from it.
        return Unit.INSTANCE;
    }
}
