package app.product;

/**
 * The state handleError posts when the instruments fetch fails with an IOException (no network).
 * Was missing: written from that call site.
 */
public final class DepositHost implements ProductUiState {
}
