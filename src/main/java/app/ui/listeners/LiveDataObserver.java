package app.ui.listeners;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

/**
 * Kinds 0 to 2 and every other value all forward the same way.
 */
public final class LiveDataObserver implements Observer {
    public final int $kind;
    public final Function1 callback;

    public LiveDataObserver(Function1 function1, int i) {
        this.$kind = i;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null LiveData value is passed through to the callback.
        switch (this.$kind) {
            case 0:
                this.callback.invoke(obj);
                return;
            case 1:
                this.callback.invoke(obj);
                return;
            case 2:
                this.callback.invoke(obj);
                return;
            default:
                this.callback.invoke(obj);
                return;
        }
    }
}
