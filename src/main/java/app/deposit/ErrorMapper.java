/*
 * Error callback for checkDeposit that turns each failure into a screen event. IOException posts
 * ErrorState with its message, or "" when it has none; HttpException posts ErrorState with the
 * HTTP status message. NullPointerException posts EmptyState(true), and anything else posts an
 * empty ErrorState.
 */
package app.deposit;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;

public final class ErrorMapper extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final DepositViewModel viewModel;

    public ErrorMapper(DepositViewModel depositViewModel) {
        super(1);
        this.viewModel = depositViewModel;
    }

    @Override
    public final Unit invoke(Throwable th) {
        // A null throwable throws before any event is posted.
        Intrinsics.checkNotNullParameter(th, "it");
        if (th instanceof IOException) {
            MutableLiveData<DepositUiEvent> state = this.viewModel.uiState;
            String message = th.getMessage();
            if (message == null) {
                message = "";
            }
            state.postValue(new ErrorState(message));
        } else if (th instanceof retrofit2.HttpException) {
            MutableLiveData<DepositUiEvent> state2 = this.viewModel.uiState;
            String b = ((retrofit2.HttpException) th).message();
            // Throws if message() returns null, so no event is posted in that case.
            Intrinsics.checkNotNullExpressionValue(b, "it.message()");
            state2.postValue(new ErrorState(b));
        } else if (th instanceof NullPointerException) {
            // A NullPointerException is shown as an empty result, not as an error.
            this.viewModel.uiState.postValue(new EmptyState(true));
        } else {
            this.viewModel.uiState.postValue(new ErrorState(""));
        }
        return Unit.INSTANCE;
    }
}
