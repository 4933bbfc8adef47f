/*
 * Adapts a one-argument Kotlin function to a lifecycle Observer: kind 0 routes each value through
 * MainActivity.invokeObserver together with the function, and every other kind calls the function
 * directly.
 */
package app.dispatch4;

import androidx.lifecycle.Observer;

import com.obderen.android.MainActivity;

public final class ObserverAdapter2 implements Observer {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override public final void onChanged(Object value) {
        switch (kind) {
            case 0: MainActivity.invokeObserver(this.function, value); break;
            // Every other kind hands the value to the wrapped function unchanged.
            default: this.function.invoke(value); break;
        }
    }
    public ObserverAdapter2(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
