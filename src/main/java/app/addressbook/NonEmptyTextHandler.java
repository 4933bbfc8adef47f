package app.addressbook;

import fu.Lambda;
import fu.Intrinsics;

import eu.Function1;

import st.Unit;

/**
 * Filters the address list when the given text is not empty
 *
 */
public final class NonEmptyTextHandler extends Lambda implements Function1 {
	public final AddressBookFragment fragment;

	public NonEmptyTextHandler(AddressBookFragment fragment) {
        super(1);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {
		String it = (String) obj;
        Intrinsics.g(it, "it");
        // Empty text is skipped, so clearing the field does not re-filter the lists.
        if (it.length() > 0) {
            AddressBookFragment.filterAddresses(fragment, it);
        }
        return Unit.INSTANCE;
	}
}
