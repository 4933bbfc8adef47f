package addresses;

/**
 * This is posted for any failure other than an ApiException with status 409.
 */
public final class GenericErrorEvent implements TransactionEvent {
}
