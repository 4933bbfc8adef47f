/*
 * Event holding one immutable boolean, set by its constructor.
 */
package addresses;

public final class SyncFlag implements TransactionEvent {
    public final boolean enabled;

    public SyncFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
