package app.addressbook;

/**
 * Pops exactly one screen from the activity's stack. Returns without further work.
 */
public final class PopBackAction2 extends fu.l_2 implements eu.a_2 {
        public final AddressEditFragment fragment;

        public PopBackAction2(AddressEditFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object d() {
            AddressEditFragment fragment = PopBackAction2.this.fragment;
            lu.j_2<Object>[] delegatedProperties = AddressEditFragment.delegatedProperties;
            fragment.getMainActivity().popUpFragment();
            return st.n_2.a;
        }
    }
