package app.product;

import app.model2.ProductConfigResponse;

import kotlin.Unit;

/**
 * Coroutine body launched by ConfigMergeHandler once the fetched maps are merged and saved. It
 * targets futuresConfigLiveData, the same field FuturesConfigSuspend uses.
 */
@yt.e_2(c = "com.obderen.android.presentation.product.ProductViewModel$getMockProductConfig$2$2", f = "ProductViewModel.kt", l = {}, m = "invokeSuspend")
public final class MockConfigSuspend extends yt.i_2 implements kotlin.jvm.functions.Function2 {
    public final ProductConfigResponse config;
    public final ProductViewModel viewModel;

    @Override
    public final wt.d_2<Unit> create(Object obj, wt.d_2<?> continuation) {
        return (wt.d_2<Unit>) (wt.d_2) new MockConfigSuspend(this.viewModel, this.config, (wt.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MockConfigSuspend) (Object) create((uw.c0_2) obj, (wt.d_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        be.u_2.r(obj);
        // Observers therefore receive the config a second time, now merged.
        this.viewModel.futuresConfigLiveData.k(this.config);
        return Unit.INSTANCE;
    }

    public MockConfigSuspend(ProductViewModel productViewModel, ProductConfigResponse productConfigResponse, wt.d_2<? super MockConfigSuspend> continuation) {
        super(2, (wt.d_2) continuation);
        this.viewModel = productViewModel;
        this.config = productConfigResponse;
    }
}
