/*
 * Receives a list of staking products, stores a copy of it in shared preferences, then posts a
 * LoadingState to the view model's uiState.
 */
package app.deposit;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.core.data.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveListHandler extends Lambda implements Function1 {

public final DepositViewModel viewModel;

public SaveListHandler(DepositViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
}

@Override
public final Object invoke(Object result) {
    List products = (List) result;
    // Copied into a new ArrayList, so the stored list is not the same List instance that was
    // passed in.
    SharedPrefUtil.saveAvailedStakingProducts(new ArrayList(products));
    // postValue: the list arrives on the io thread, not the main one.
    this.viewModel.uiState.postValue(new LoadingState());
    return Unit.INSTANCE;
    }
}
