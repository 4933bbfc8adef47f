/*
 * Passes each loading Boolean for AddressBookFragment to its main activity's showLoadLinearDelay,
 * so the loading indicator follows the value on the contact list screen.
 */
package app.addressbook;

import com.obderen.android.MainActivity;

public final class SelectAddressLoadingHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
        public final AddressBookFragment fragment;

        public SelectAddressLoadingHandler(AddressBookFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final kotlin.Unit invoke(Boolean isLoading) {
            AddressBookFragment fragment = SelectAddressLoadingHandler.this.fragment;
            MainActivity activity = fragment.getMainActivity();
            // A null Boolean fails here with a check named "it" before it is unboxed.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isLoading, "it");
            activity.showLoadLinearDelay(isLoading);
            return kotlin.Unit.INSTANCE;
        }
    }
