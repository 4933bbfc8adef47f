package app.activities;

import androidx.lifecycle.ViewModel;

public class DisposableViewModel extends ViewModel {
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Runs when the ViewModel is cleared and calls clear() on disposables.
     */
    @Override
    public void onCleared() {
        this.disposables.clear();
    }
}
