/*
 * Immutable event carrying one boolean fixed when the event is constructed.
 */
package addresses;

public final class LoadingFlag implements TransactionEvent {
    public final boolean enabled;

    public LoadingFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
