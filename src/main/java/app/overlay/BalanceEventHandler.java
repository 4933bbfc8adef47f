/*
 * Handles a throttled StakingDataEvent for ConvertViewModel. It posts a new ViewEvent without an
 * order summary to the view model's events LiveData, which tells observers that balance-related
 * data changed.
 */
package app.overlay;

import androidx.lifecycle.MutableLiveData;

import app.event.StakingDataEvent;

import app.position.state.OrderSummary;

import app.uievents.ViewEvent;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class BalanceEventHandler extends Lambda implements Function1 {

    public final ConvertViewModel viewModel;

    public BalanceEventHandler(final ConvertViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        StakingDataEvent stakingDataEvent = (StakingDataEvent) obj;
        MutableLiveData<Object> events = viewModel.events;
        // A null event throws here, after events has been read but before anything is posted.
        Objects.requireNonNull(stakingDataEvent);
        // The null is cast to OrderSummary to pick that constructor; the event itself carries no
        // summary.
        events.setValue(new ViewEvent((OrderSummary) null));
        return Unit.INSTANCE;
    }
}
