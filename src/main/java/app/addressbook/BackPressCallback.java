/*
 * Back-press callback that is enabled from construction (super(true)) and, instead of the default
 * back action, pops one fragment from the main activity of the given AddressEditFragment.
 */
package app.addressbook;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
        public final AddressEditFragment fragment;

        public BackPressCallback(AddressEditFragment fragment) {
            super(true);
            this.fragment = fragment;
        }

        @Override
        public final void handleOnBackPressed() {
            AddressEditFragment fragment = BackPressCallback.this.fragment;
            fragment.getMainActivity().popUpFragment();
        }
    }
