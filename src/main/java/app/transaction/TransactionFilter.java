/*
 * Four filter values, ALL first; ordinals follow declaration order.
 */
package app.transaction;

public enum TransactionFilter {
    ALL,
    PREVIEW,
    PRODUCT,
    FUTURES
}
