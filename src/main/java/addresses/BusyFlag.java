/*
 * Immutable event wrapping a single boolean set once at construction.
 */
package addresses;

public final class BusyFlag implements TransactionEvent {
    public final boolean enabled;

    public BusyFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
