/*
 * Event wrapping a single boolean that cannot change after construction.
 */
package addresses;

public final class RefreshFlag implements TransactionEvent {
    public final boolean enabled;

    public RefreshFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
