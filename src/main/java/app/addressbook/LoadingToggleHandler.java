package app.addressbook;

import com.obderen.android.MainActivity;

/**
 * Forwards each loading value from the view model to the activity's delayed loading indicator.
 */
public final class LoadingToggleHandler extends fu.l_2 implements eu.l_2 {
        public final ExternalAddressFragment fragment;

        public LoadingToggleHandler(ExternalAddressFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object o) {
            Boolean isLoading = (Boolean) o;
            MainActivity activity = ExternalAddressFragment.getMainActivity(LoadingToggleHandler.this.fragment);
            fu.k_2.f(isLoading, "it");
            activity.showLoadLinearDelay(isLoading);
            return st.n_2.a;
        }
    }
