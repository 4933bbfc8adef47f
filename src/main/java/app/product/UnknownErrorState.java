package app.product;

/**
 * Fallback UI state for errors that are neither IOException nor retrofit2.HttpException.
 */
public final class UnknownErrorState implements ProductUiState {
}
