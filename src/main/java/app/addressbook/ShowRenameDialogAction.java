/*
 * Opens an EditAddressDialog as a child of AddressEditFragment, prefilled with the contact name
 * currently shown on screen, and returns Unit.
 */
package app.addressbook;

public final class ShowRenameDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final AddressEditFragment fragment;

        public ShowRenameDialogAction(AddressEditFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            AddressEditFragment fragment = ShowRenameDialogAction.this.fragment;
            kotlin.reflect.KProperty<Object>[] delegatedProperties = AddressEditFragment.delegatedProperties;
            // The name comes from the displayed view rather than the AddressBook, so it matches
            // what the screen shows, which ContactStateHandler rewrites after a rename.
            String currentAddressName = fragment.getBinding().name.getText().toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentAddressName, "currentAddressName");
            EditAddressDialog dialog = new EditAddressDialog();
            dialog.setCurrentName(currentAddressName);
            // A child fragment manager ties the dialog to this fragment; no tag is given.
            dialog.show(fragment.getChildFragmentManager(), null);
            return kotlin.Unit.INSTANCE;
        }
    }
