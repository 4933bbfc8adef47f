package app.product;

/**
 * UI state emitted by handleError for retrofit2.HttpException failures.
 */
public final class ErrorState implements ProductUiState {
    public ErrorState(String str) {
    }
}
