/*
 * Assembles a CreateAddressWalletRequest from the saved user, the fragment's contact, coin and
 * network and its form fields. It stores the request in the fragment's repository field, then
 * hands that same request to the view model's subscribeWallet. AddressAddStateHandler reads the
 * stored request back after a success event, so it must be written before the call.
 */
package app.addressbook;

import addresses.AddressListViewModel;
import app.model2.AccountProvider;
import app.model2.UserResponse;
import app.wallet.models.AddressBook;
import app.wallet.models.CreateAddressWalletRequest;
import com.obderen.android.core.data.SharedPrefUtil;

public final class SubmitAddressAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final ExternalAddressFragment fragment;

        public SubmitAddressAction(ExternalAddressFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            ExternalAddressFragment fragment = SubmitAddressAction.this.fragment;
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            UserResponse userResponse = SharedPrefUtil.getObderenUser();
            Integer apUserId;
            int userId;
            // A missing user or user id becomes 0 instead of failing.
            if (userResponse != null && (apUserId = userResponse.getApUserId()) != null) {
                userId = apUserId;
            } else {
                userId = 0;
            }
            ExternalAddressFragment fragment1 = SubmitAddressAction.this.fragment;
            AddressBook addressBook = fragment1.getAddressBook();
            Integer addressBookId;
            int addressBookIdValue;
            // A missing contact or contact id also becomes 0.
            if (addressBook != null && (addressBookId = addressBook.getId()) != null) {
                addressBookIdValue = addressBookId;
            } else {
                addressBookIdValue = 0;
            }
            // Only the name is trimmed, e.g. "  Main  " becomes "Main"; address and tag are used
            // exactly as the fields return them.
            String walletName = kotlin.text.StringsKt.trim((CharSequence) SubmitAddressAction.this.fragment.getBinding().walletName.getText()).toString();
            String coinArg = SubmitAddressAction.this.fragment.getCoin();
            String coin = coinArg == null ? "" : coinArg;
            AccountProvider account = SubmitAddressAction.this.fragment.getNetwork();
            String accountName;
            if (account == null || (accountName = account.getName()) == null) {
                accountName = "";
            }
            String address = SubmitAddressAction.this.fragment.getBinding().addressField.getText();
            String destinationTag = SubmitAddressAction.this.fragment.getBinding().destinationTag.getText();
            // Argument order is user id, contact id, name, network, address, coin, tag, so network
            // comes before address and coin after it.
            fragment.repository = new CreateAddressWalletRequest(userId, addressBookIdValue, walletName, accountName, address, coin, destinationTag);
            AddressListViewModel viewModel = SubmitAddressAction.this.fragment.getViewModel();
            CreateAddressWalletRequest request = SubmitAddressAction.this.fragment.repository;
            // Cannot fail, since the field was assigned just above.
            kotlin.jvm.internal.Intrinsics.checkNotNull(request);
            viewModel.subscribeWallet(request);
            return kotlin.Unit.INSTANCE;
        }
    }
