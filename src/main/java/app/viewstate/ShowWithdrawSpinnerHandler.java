/*
 * Subscription-start callback that posts TRUE to the view model's completed flag when a withdraw
 * request is subscribed.
 */
package app.viewstate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowWithdrawSpinnerHandler extends Lambda<Unit> implements Function1<io.reactivex.rxjava3.disposables.Disposable, Unit> {
    public final TransferViewModel viewModel;

    public ShowWithdrawSpinnerHandler(TransferViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(io.reactivex.rxjava3.disposables.Disposable object) {
        io.reactivex.rxjava3.disposables.Disposable subscription = (io.reactivex.rxjava3.disposables.Disposable) object;
        // postValue is used because subscription may happen off the main thread.
        this.viewModel.completed.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
