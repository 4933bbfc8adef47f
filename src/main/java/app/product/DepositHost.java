package app.product;

/**
 * The state handleError posts when the instruments fetch fails with an IOException (no network).
 */
public final class DepositHost implements ProductUiState {
}
