package app.product;

import app.model2.ProductConfigResponse;

import st.n_2;

/**
 * Coroutine body launched by FuturesConfigCallback. It publishes the config only after the
 * "futures" entries are added and the config is saved.
 */
@yt.e_2(c = "com.obderen.android.presentation.product.ProductViewModel$addFuturesProductConfig$1$1", f = "ProductViewModel.kt", l = {}, m = "invokeSuspend")
public final class FuturesConfigSuspend extends yt.i_2 implements kotlin.jvm.functions.Function2 {
    public final ProductConfigResponse config;
    public final ProductViewModel viewModel;

    @Override
    public final wt.d_2<n_2> create(Object obj, wt.d_2<?> continuation) {
        return (wt.d_2<n_2>) (wt.d_2) new FuturesConfigSuspend(this.viewModel, this.config, (wt.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance from the captured fields, so one captured pair can be
        // launched more than once.
        return ((FuturesConfigSuspend) (Object) create((uw.c0_2) obj, (wt.d_2) obj2)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        be.u_2.r(obj);
        // Publishes the same object that was saved, not a copy.
        this.viewModel.futuresConfigLiveData.k(this.config);
        return n_2.a;
    }

    public FuturesConfigSuspend(ProductViewModel productViewModel, ProductConfigResponse productConfigResponse, wt.d_2<? super FuturesConfigSuspend> continuation) {
        super(2, (wt.d_2) continuation);
        this.viewModel = productViewModel;
        this.config = productConfigResponse;
    }
}
