/*
 * Singleton identity mapper that returns its argument cast to Observable. SessionStreamMapper uses
 * it in flatMap so that each per-error retry decision is flattened unchanged.
 */
package app.torvelio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ObservableIdentity extends Lambda implements Function1 {
    public static final ObservableIdentity instance;

    static {
        ObservableIdentity observableIdentity = new ObservableIdentity();
        instance = observableIdentity;
    }

    public ObservableIdentity() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        return (io.reactivex.rxjava3.core.Observable) o;
    }
}
