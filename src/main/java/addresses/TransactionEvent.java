package addresses;

/**
 * An event AddressListViewModel posts on its events live data (address book loaded, saved,
 * renamed, deleted, wallet selected, errors).
 */
public interface TransactionEvent {
}
