/*
 * No-argument action that pops one fragment from the main activity of the given
 * AddressEditFragment and returns Unit.
 */
package app.addressbook;

public final class PopBackAction2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final AddressEditFragment fragment;

        public PopBackAction2(AddressEditFragment fragment) {
            // Arity 0 marks this as a function taking no arguments.
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            AddressEditFragment fragment = PopBackAction2.this.fragment;
            kotlin.reflect.KProperty<Object>[] delegatedProperties = AddressEditFragment.delegatedProperties;
            fragment.getMainActivity().popUpFragment();
            return kotlin.Unit.INSTANCE;
        }
    }
