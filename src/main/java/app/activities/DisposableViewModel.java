package app.activities;

import androidx.lifecycle.ViewModel;

public class DisposableViewModel extends ViewModel {
    public final tr.a_2 disposables = new tr.a_2();

    /**
     * Runs when the ViewModel is cleared and calls e() on disposables.
     */
    @Override
    public void onCleared() {
        this.disposables.e();
    }
}
