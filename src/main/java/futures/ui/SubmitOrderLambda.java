/*
 * Given an OpenOrder, asks the fragment's order view model to cancel it. The order's symbol and id
 * are read, nulls are replaced with defaults, and a CancelOpenOrderCoroutine is launched in the
 * view model's scope on the main dispatcher. The call returns at once, and the cancel runs
 * asynchronously.
 */
package futures.ui;

import app.future.trading.CancelOpenOrderCoroutine;
import app.future.trading.FutureTradingViewModel;
import app.model2.OpenOrder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import java.util.Objects;

import kotlin.reflect.KProperty;

import kotlin.Unit;

public final class SubmitOrderLambda extends Lambda implements Function1 {
    public final futures.ui.FuturesOrderFragment owner;

    public SubmitOrderLambda(futures.ui.FuturesOrderFragment futuresOrderFragment) {
        super(1);
        this.owner = futuresOrderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        OpenOrder it = (OpenOrder) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        futures.ui.FuturesOrderFragment fragment = this.owner;
        KProperty<Object>[] delegatedProperties = futures.ui.FuturesOrderFragment.delegatedProperties;
        FutureTradingViewModel viewModel = fragment.getOrderViewModel();
        String symbol = it.getSymbol();
        // A missing symbol is replaced by an empty string and a missing id by 0L, so the coroutine
        // always receives non-null values.
        String symbolOrEmpty = symbol == null ? "" : symbol;
        Long orderId = it.getOrderId();
        long orderIdOrZero = orderId != null ? orderId.longValue() : 0L;
        // If getOrderViewModel returned null, this throws before any coroutine is launched.
        Objects.requireNonNull(viewModel);
        // Work in viewModelScope is cancelled when the view model is cleared, so a pending cancel
        // request stops at that point.
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // launch the cancel request in the view model's scope
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (launched, continuation) -> new CancelOpenOrderCoroutine(viewModel, symbolOrEmpty, orderIdOrZero).run(continuation));
        // Returns before the cancel request completes; its outcome is handled inside the
        // coroutine.
        return Unit.INSTANCE;
    }
}
