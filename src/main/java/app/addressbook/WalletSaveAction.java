/*
 * Builds a CreateAddressWalletRequest to add the completed withdraw's destination as a wallet of
 * an existing contact and passes it straight to the view model's subscribeWallet. The request is
 * not stored on the fragment, and WalletAddStateHandler does not read it back.
 */
package app.addressbook;

import addresses.AddressListViewModel;
import app.model2.UserResponse;
import app.wallet.models.CreateAddressWalletRequest;
import com.obderen.android.core.data.SharedPrefUtil;

public final class WalletSaveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final AddressSaveFragment fragment;

        public WalletSaveAction(AddressSaveFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            AddressSaveFragment fragment = WalletSaveAction.this.fragment;
            kotlin.reflect.KProperty<Object>[] delegatedProperties = AddressSaveFragment.delegatedProperties;
            AddressListViewModel viewModel = fragment.getViewModel();
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            UserResponse userResponse = SharedPrefUtil.getObderenUser();
            Integer apUserId;
            int userId;
            // A missing user or user id becomes 0.
            if (userResponse != null && (apUserId = userResponse.getApUserId()) != null) {
                userId = apUserId;
            } else {
                userId = 0;
            }
            // The contact id is taken from the contact's first wallet; CollectionsKt.first throws
            // if the contact has no wallets, and a null id becomes 0.
            Integer walletIdObject = kotlin.collections.CollectionsKt.first(WalletSaveAction.this.fragment.getAddressBook().getAddressBookWallets()).getAddressBookId();
            int walletId = walletIdObject != null ? walletIdObject.intValue() : 0;
            // Only the name is trimmed; coin, network, address and tag are copied as stored in the
            // withdraw data.
            String walletName = kotlin.text.StringsKt.trim((CharSequence) WalletSaveAction.this.fragment.getBinding().walletName.getText()).toString();
            String coin = WalletSaveAction.this.fragment.getExternal().cryptoSymbol;
            String network = WalletSaveAction.this.fragment.getExternal().network;
            String address = WalletSaveAction.this.fragment.getExternal().sentTo;
            String destinationTag = WalletSaveAction.this.fragment.getExternal().destinationTag;
            // Argument order matches SubmitAddressAction: network before address, coin after it.
            viewModel.subscribeWallet(new CreateAddressWalletRequest(userId, walletId, walletName, network, address, coin, destinationTag));
            return kotlin.Unit.INSTANCE;
        }
    }
