/*
 * Handles add-wallet results for AddressSaveFragment. Success clears all fragments, goes to the
 * wallet screen and shows address_added_successfully; a generic error shows the unsuccessful
 * message; a conflict puts wallet_already_exists on the name field. Events of any other type are
 * ignored.
 */
package app.addressbook;

import addresses.ConflictEvent;
import addresses.GenericErrorEvent;
import addresses.SuccessEvent;
import addresses.TransactionEvent;
import com.obderen.android.MainActivity;
import com.obderen.android.ui.custom.ObderenTextField;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

public final class WalletAddStateHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<TransactionEvent, kotlin.Unit> {
        public final AddressSaveFragment fragment;

        public WalletAddStateHandler(AddressSaveFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final kotlin.Unit invoke(TransactionEvent event) {
            if (event instanceof SuccessEvent) {
                // The fragment stack is cleared before switching to the wallet screen, and the
                // message is shown after both.
                WalletAddStateHandler.this.fragment.getMainActivity().clearFragments();
                WalletAddStateHandler.this.fragment.getMainActivity().goToWallet();
                MainActivity activity = WalletAddStateHandler.this.fragment.getMainActivity();
                String string = WalletAddStateHandler.this.fragment.getString(com.obderen.android.gl.R.string.address_added_successfully);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.address_added_successfully)");
                ActivityExtensionsKt.showSuccess(activity, string);
            } else if (event instanceof GenericErrorEvent) {
                ActivityExtensionsKt.handleErrorMessage(WalletAddStateHandler.this.fragment.getMainActivity(), WalletAddStateHandler.this.fragment.getString(com.obderen.android.gl.R.string.address_added_unsuccessful));
            } else if (event instanceof ConflictEvent) {
                AddressSaveFragment fragment = WalletAddStateHandler.this.fragment;
                kotlin.reflect.KProperty<Object>[] delegatedProperties = AddressSaveFragment.delegatedProperties;
                ObderenTextField walletNameField = fragment.getBinding().walletName;
                String string = WalletAddStateHandler.this.fragment.getString(com.obderen.android.gl.R.string.wallet_already_exists);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.wallet_already_exists)");
                // The error stays on the field, so the user remains on the save form to change the
                // name.
                walletNameField.setError(string);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
