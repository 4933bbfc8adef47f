/*
 * On a successful freedom-link check, stores the response as the onboard country in SharedPrefs
 * and then posts Success.
 */
package app.viewstate;

import app.api.model.CheckFreedomLinkResponse;

import com.obderen.android.core.data.SharedPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveSessionHandler extends Lambda<Unit> implements Function1<CheckFreedomLinkResponse, Unit> {
    public final TransferViewModel viewModel;

    public SaveSessionHandler(TransferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(CheckFreedomLinkResponse object) {
        CheckFreedomLinkResponse checkResponse = (CheckFreedomLinkResponse) object;
        // The preference is written before Success is posted, so an observer reacting to Success
        // runs after this call.
        SharedPrefs.INSTANCE.setOnboardCountry(checkResponse);
        viewModel.state.postValue(new Success());
        return Unit.INSTANCE;
    }
}
