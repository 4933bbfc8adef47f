/*
 * A no-argument callback tied to one AddressBookFragment. Each invoke asks the fragment's main
 * activity to run popUpFragment, then returns Unit, as Kotlin function types require.
 */
package app.addressbook;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;

import kotlin.Unit;

/**
 * Pops the current fragment
 *
 */
public final class NavigateBackAction extends Lambda implements Function0 {
    public final AddressBookFragment fragment;

	public NavigateBackAction(AddressBookFragment fragment) {
        super(0);
        this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
        AddressBookFragment fragment = this.fragment;
        fragment.getMainActivity().popUpFragment();
		return Unit.INSTANCE;
	}
}
