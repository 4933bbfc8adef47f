/*
 * A one-argument text callback that forwards to filterAddresses only when the text has at least
 * one character. An empty string leaves the current filter as it was. TextInputHandler is the
 * variant that passes empty text on as well.
 */
package app.addressbook;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Filters the address list when the given text is not empty
 *
 */
public final class NonEmptyTextHandler extends Lambda<Unit> implements Function1<String, Unit> {
	public final AddressBookFragment fragment;

	public NonEmptyTextHandler(AddressBookFragment fragment) {
        super(1);
		this.fragment = fragment;
	}

	@Override
	public final Unit invoke(String it) {
        // A null argument fails here with a Kotlin null-check exception, before any filtering
        // runs.
        Intrinsics.checkNotNullParameter(it, "it");
        if (it.length() > 0) {
            fragment.filterAddresses(it);
        }
        return Unit.INSTANCE;
	}
}
