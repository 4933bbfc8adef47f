package app.addressbook;

/**
 * Opens the rename dialog, seeded with the name currently shown. After a rename this is the
 * updated name.
 */
public final class ShowRenameDialogAction extends fu.l_2 implements eu.a_2 {
        public final AddressEditFragment fragment;

        public ShowRenameDialogAction(AddressEditFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object d() {
            AddressEditFragment fragment = ShowRenameDialogAction.this.fragment;
            lu.j_2<Object>[] delegatedProperties = AddressEditFragment.delegatedProperties;
            String currentAddressName = fragment.getBinding().contactName.getText().toString();
            fu.k_2.g(currentAddressName, "currentAddressName");
            EditAddressDialog dialog = new EditAddressDialog();
            dialog.currentNameDelegate.setValue(dialog, EditAddressDialog.delegatedProperties[1], currentAddressName);
            // The child fragment manager ties the dialog to this fragment. No tag is given.
            dialog.show(fragment.getChildFragmentManager(), null);
            return st.n_2.a;
        }
    }
