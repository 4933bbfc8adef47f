/*
 * Base for a value source: subscribe rejects a null observer, lets the subclass register it
 * through onSubscribe, then hands it currentValue() at once.
 */
package app.observable;

import app.reactive.ApiSingle;
import app.reactive.CheckedChangeListener;

public abstract class Observable extends ApiSingle implements CheckedChangeListener{

    @Override
    public void subscribe(CheckedChangeListener observer){
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
        onSubscribe(observer);
        // Runs after onSubscribe, so the observer is already registered when it gets this first
        // value.
        observer.onValue(currentValue());
    }

    public abstract Object currentValue();

    public abstract void onSubscribe(CheckedChangeListener observer);
}
