package app.addressbook;

/**
 * Modes of operation for the address book screen
 *
 */
public enum SelectionMode {
	/**
	 * Declaration order fixes ordinal values; reordering changes ordinal results.
	 */
	SELECT,
	SAVE,
	VIEW,
	/** Picking a contact's wallet to send to (AddressAdapter, AddressAdapter2). */
	SEND
}
