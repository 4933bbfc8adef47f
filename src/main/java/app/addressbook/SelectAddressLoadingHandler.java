package app.addressbook;

import com.obderen.android.MainActivity;

/**
 * Forwards each loading value from the address book view model to the activity's delayed linear
 * loading indicator, shown while contacts are fetched.
 */
public final class SelectAddressLoadingHandler extends fu.l_2 implements eu.l_2 {
        public final AddressBookFragment fragment;

        public SelectAddressLoadingHandler(AddressBookFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object o) {
            Boolean isLoading = (Boolean) o;
            AddressBookFragment fragment = SelectAddressLoadingHandler.this.fragment;
            lu.j_2<Object>[] delegatedProperties = AddressBookFragment.delegatedProperties;
            MainActivity activity = fragment.getMainActivity();
            fu.k_2.f(isLoading, "it");
            activity.showLoadLinearDelay(isLoading);
            return st.n_2.a;
        }
    }
