/*
 * Coroutine body that publishes a product config on the view model's futuresConfigLiveData.
 * FuturesConfigCallback launches it on viewModelScope with an empty context, so it runs on that
 * scope's dispatcher.
 */
package app.product;

import app.model2.ProductConfigResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.obderen.android.presentation.product.ProductViewModel$addFuturesProductConfig$1$1", f = "ProductViewModel.kt", l = {}, m = "invokeSuspend")
public final class FuturesConfigSuspend extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ProductConfigResponse config;
    public final ProductViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create copies the captured view model and config into a new instance bound to the given
        // continuation.
        return (Continuation<Unit>) (Continuation) new FuturesConfigSuspend(this.viewModel, this.config, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FuturesConfigSuspend) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the config is published.
        ResultKt.throwOnFailure(obj);
        // setValue is only allowed on the main thread, which viewModelScope's default dispatcher
        // provides.
        this.viewModel.futuresConfigLiveData.setValue(this.config);
        return Unit.INSTANCE;
    }

    public FuturesConfigSuspend(ProductViewModel productViewModel, ProductConfigResponse productConfigResponse, Continuation<? super FuturesConfigSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = productViewModel;
        this.config = productConfigResponse;
    }
}
