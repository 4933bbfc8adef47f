package app.product;

/**
 * Fallback UI state for errors that are neither IOException nor bz.i_2.
 */
public final class UnknownErrorState implements ProductUiState {
}
