package app.product;

/**
 * A state of ProductViewModel's instrument list (its implementers are
 * InstrumentsLoaded, ErrorState, UnknownErrorState, DepositHost and instrumentsLiveData).
 */
public interface ProductUiState {
}
