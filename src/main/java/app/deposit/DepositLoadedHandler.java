/*
 * Callback that ignores its argument and re-posts the deposit response kept in SharedPrefUtil as
 * DepositRestoredState. When nothing is stored, no event is posted at all.
 */
package app.deposit;

import app.model2.DepositResponse;
import com.obderen.android.core.data.SharedPrefUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DepositLoadedHandler extends Lambda implements Function1 {
    public final DepositViewModel viewModel;

    public DepositLoadedHandler(DepositViewModel depositViewModel) {
        super(1);
        this.viewModel = depositViewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        DepositResponse depositApiResponse = SharedPrefUtil.getDepositApiResponse();
        if (depositApiResponse != null) {
            DepositViewModel depositViewModel = this.viewModel;
            // postValue lets this run from any thread.
            depositViewModel.uiState.postValue(new DepositRestoredState(depositApiResponse));
        }
        return Unit.INSTANCE;
    }
}
