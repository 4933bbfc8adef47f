/*
 * Stateless marker TransactionEvent that ErrorResultMapper posts for an HTTP 409.
 */
package addresses;

public final class ConflictEvent implements TransactionEvent {
}
