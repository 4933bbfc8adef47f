/*
 * Handles a newly created futures account. It posts a successful AccountStatus carrying the
 * returned API key and secret key as a pair, with the account ID as the position. It then starts a
 * fetchInfo request on the IO scheduler. Each user response from that request is saved by
 * RefreshAccountHandler, and a failure is only logged by FailedMeAccountHandler.
 */
package app.viewstate;

import android.util.Log;

import app.model2.FuturesCreateAccountResponse;

import app.network2.GatewayClient;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FuturesAccountCreatedHandler extends Lambda implements Function1 {
    public final TransferViewModel viewModel;

    public FuturesAccountCreatedHandler(TransferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object) {
        FuturesCreateAccountResponse createResponse = (FuturesCreateAccountResponse) object;
        Log.d("BaseActivity", "created futures account");
        // Mask 8 nulls errorMessage, while the pair and the ID are kept because bits 2 and 4 are
        // clear.
        this.viewModel.state.postValue(new AccountStatus(true, new Pair<>(createResponse.getApiKey(), createResponse.getSecretKey()), createResponse.getFuturesAccountID(), null, 8));
        GatewayClient gatewayClient = GatewayClient.INSTANCE;
        // The subscription is added to the view model's disposables, so disposing that container
        // cancels the refresh. Completion does nothing.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(GatewayClient.gatewayService.fetchInfo().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), FailedMeAccountHandler.instance, () -> Unit.INSTANCE, RefreshAccountHandler.instance), this.viewModel.disposables);
        return Unit.INSTANCE;
    }
}
