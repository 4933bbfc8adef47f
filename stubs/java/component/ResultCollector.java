// Written from its one caller (app.dispatch5.TaskRunnable kind 6): the shrinker merged
// firebase-components' ComponentRuntime lambda `() -> lazySet.add(provider)` into that runnable,
// with LazySet.add inlined. LazySet is package-private in the served SDK, so the runnable cannot
// reach it; this holds the two sets that add works on (values = the resolved set, null until first
// read; pendingProviders = providers queued until then).
package component;

import com.google.firebase.inject.Provider;

import java.util.Set;

public final class ResultCollector<T> {
    public volatile Set<T> values;
    public final Set<Provider<T>> pendingProviders;

    public ResultCollector(Set<Provider<T>> pendingProviders) {
        this.pendingProviders = pendingProviders;
    }
}
