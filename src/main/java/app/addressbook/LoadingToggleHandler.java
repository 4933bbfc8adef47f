/*
 * Passes each loading Boolean for ExternalAddressFragment straight to the main activity's
 * showLoadLinearDelay, so the activity's loading indicator follows the value.
 */
package app.addressbook;

import com.obderen.android.MainActivity;

public final class LoadingToggleHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
        public final ExternalAddressFragment fragment;

        public LoadingToggleHandler(ExternalAddressFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final kotlin.Unit invoke(Boolean isLoading) {
            MainActivity activity = ExternalAddressFragment.getMainActivity(LoadingToggleHandler.this.fragment);
            // A null Boolean fails here with a check named "it" before it is unboxed.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isLoading, "it");
            activity.showLoadLinearDelay(isLoading);
            return kotlin.Unit.INSTANCE;
        }
    }
