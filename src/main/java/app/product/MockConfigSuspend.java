/*
 * Coroutine body launched by ConfigMergeHandler after the merged config is saved; it publishes
 * that config on futuresConfigLiveData. create and invoke follow the same pattern as
 * FuturesConfigSuspend: a fresh instance per continuation, then invokeSuspend.
 */
package app.product;

import app.model2.ProductConfigResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.obderen.android.presentation.product.ProductViewModel$getMockProductConfig$2$2", f = "ProductViewModel.kt", l = {}, m = "invokeSuspend")
public final class MockConfigSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ProductConfigResponse config;
    public final ProductViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MockConfigSuspend(this.viewModel, this.config, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MockConfigSuspend) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown instead of posting.
        kotlin.ResultKt.throwOnFailure(obj);
        // Unlike the setValue in FuturesConfigSuspend, postValue defers delivery to the main
        // thread. The object is the same config FuturesConfigCallback also publishes, now holding
        // the merged maps.
        this.viewModel.futuresConfigLiveData.postValue(this.config);
        return Unit.INSTANCE;
    }

    public MockConfigSuspend(ProductViewModel productViewModel, ProductConfigResponse productConfigResponse, Continuation<? super MockConfigSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = productViewModel;
        this.config = productConfigResponse;
    }
}
