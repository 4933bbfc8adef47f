/*
 * Handles one withdraw fee reply on the main thread. In list mode it writes the fee into the view
 * model's feeList entry for its network and schedules ProductTaskRunnable with that entry.
 * Otherwise it sets WithdrawFeeLoaded with the fee amount.
 */
package app.presenter;

import app.account.model.GetWithdrawFee;
import app.transaction.ProductTaskRunnable;
import app.model2.AccountProvider;
import app.transfer.EstimatedNetworkFee;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import kotlin.Unit;

public final class FeeCallback extends Lambda<Unit> implements Function1<GetWithdrawFee, Unit> {
    /**
     * fetchWithdrawFees passes true; calculateWithdrawFee's other callers choose.
     */
    public final boolean updateFeeList;
    public final app.presenter.WalletViewModel viewModel;
    public final AccountProvider network;

    public FeeCallback(boolean updateFeeList, app.presenter.WalletViewModel walletViewModel, AccountProvider accountProvider) {
        super(1);
        this.updateFeeList = updateFeeList;
        this.viewModel = walletViewModel;
        this.network = accountProvider;
    }

    @Override
    public final Unit invoke(GetWithdrawFee withdrawFee) {
        if (this.updateFeeList) {
            ArrayList<EstimatedNetworkFee> feeList = this.viewModel.feeList;
            AccountProvider accountProvider = this.network;
            Iterator<EstimatedNetworkFee> it = feeList.iterator();
            EstimatedNetworkFee estimatedNetworkFee = null;
            while (it.hasNext()) {
                EstimatedNetworkFee next = it.next();
                Integer id = accountProvider.getId();
                // Only the first entry whose providerId matches is updated. A null network id
                // compares as -1, and when nothing matches the reply is dropped.
                if (next.providerId == (id != null ? id.intValue() : -1)) {
                    estimatedNetworkFee = next;
                    break;
                }
            }
            if (estimatedNetworkFee != null) {
                estimatedNetworkFee.fee = withdrawFee.getFeeAmount();
                // Posted to the main thread rather than run inline, so it runs after this callback
                // returns.
                AndroidSchedulers.mainThread().scheduleDirect(new ProductTaskRunnable(this.viewModel, estimatedNetworkFee, 1));
            }
        } else {
            // setValue rather than postValue, because this callback is observed on the main
            // thread.
            this.viewModel.stateLiveData.setValue(new WithdrawFeeLoaded(withdrawFee.getFeeAmount()));
        }
        return Unit.INSTANCE;
    }
}
