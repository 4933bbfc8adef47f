/*
 * Lets a Kotlin lambda observe LiveData: onChanged hands every new value to the wrapped callback,
 * and kind selects a branch without changing that outcome, since all four branches make the same
 * call.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer {
    public final int kind;
    /**
     * Not null-checked; a null callback throws on the first change.
     */
    public final Function1 callback;

    public LiveDataObserver(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                this.callback.invoke(value);
                return;
            case 1:
                this.callback.invoke(value);
                return;
            case 2:
                this.callback.invoke(value);
                return;
            default:
                this.callback.invoke(value);
                return;
        }
    }
}
