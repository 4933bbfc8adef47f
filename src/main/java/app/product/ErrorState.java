package app.product;

/**
 * UI state emitted by handleError for bz.i_2 failures.
 */
public final class ErrorState implements ProductUiState {
    public ErrorState(String str) {
    }
}
