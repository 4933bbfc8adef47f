/*
 * Stateless TransactionEvent marker; SuccessResultMapper posts one for every ResponseBody.
 */
package addresses;

public final class SuccessEvent implements TransactionEvent {
}
