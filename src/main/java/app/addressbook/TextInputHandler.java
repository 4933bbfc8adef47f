/*
 * A text callback that hands every string, the empty one included, to the fragment's
 * filterAddresses. Unlike NonEmptyTextHandler it does not skip empty text, so the fragment decides
 * what an empty query shows.
 */
package app.addressbook;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Filters the address list by the given text
 *
 */
public final class TextInputHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final AddressBookFragment fragment;

    public TextInputHandler(AddressBookFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.filterAddresses(it);
        return Unit.INSTANCE;
    }
}
