package app.addressbook;

import fu.Lambda;

import eu.Function0;

import lu.KProperty;

import st.Unit;

/**
 * Pops the current fragment
 *
 */
public final class NavigateBackAction extends Lambda implements Function0 {
    public final AddressBookFragment fragment;

	public NavigateBackAction(AddressBookFragment fragment) {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
        this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
        AddressBookFragment fragment = this.fragment;
        KProperty<Object>[] delegatedProperties = AddressBookFragment.delegatedProperties;
        // Pops the current fragment through the activity returned by getMainActivity.
        fragment.getMainActivity().popUpFragment();
		return Unit.INSTANCE;
	}
}
