package app.addressbook;

import com.obderen.android.MainActivity;

/**
 * Forwards each loading value from the save screen's view model to the activity's delayed loading
 * indicator.
 */
public final class WalletLoadingHandler extends fu.l_2 implements eu.l_2 {
        public final AddressSaveFragment fragment;

        public WalletLoadingHandler(AddressSaveFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object o) {
            Boolean isLoading = (Boolean) o;
            MainActivity activity = AddressSaveFragment.getMainActivity(WalletLoadingHandler.this.fragment);
            fu.k_2.f(isLoading, "it");
            activity.showLoadLinearDelay(isLoading);
            return st.n_2.a;
        }
    }
