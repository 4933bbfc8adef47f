package app.product;

/**
 * A state of ProductViewModel's instrument list (was missing: written from its implementers
 * InstrumentsLoaded, ErrorState, UnknownErrorState, DepositHost and instrumentsLiveData).
 */
public interface ProductUiState {
}
