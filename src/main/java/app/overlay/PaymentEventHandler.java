/*
 * Handles a throttled CryptoDataEvent the same way staking events are handled: it posts a new
 * ViewEvent with a null OrderSummary to the view model's events LiveData.
 */
package app.overlay;

import androidx.lifecycle.MutableLiveData;

import app.event.CryptoDataEvent;

import app.position.state.OrderSummary;

import app.uievents.ViewEvent;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PaymentEventHandler extends Lambda implements Function1 {

    public final ConvertViewModel viewModel;

    public PaymentEventHandler(final ConvertViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        CryptoDataEvent cryptoDataEvent = (CryptoDataEvent) obj;
        MutableLiveData<Object> events = viewModel.events;
        // A null event throws here, after events has been read but before any value is posted.
        Objects.requireNonNull(cryptoDataEvent);
        // Each event creates a new ViewEvent, so repeated crypto events each reach observers as
        // separate values.
        events.setValue(new ViewEvent((OrderSummary) null));
        return Unit.INSTANCE;
    }
}
