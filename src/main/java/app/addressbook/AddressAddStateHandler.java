/*
 * Turns each TransactionEvent from the add-address flow into updates on the
 * ExternalAddressFragment screen. On success it pops three fragments and rebuilds an AddressWallet
 * from the CreateAddressWalletRequest that SubmitAddressAction stored in the fragment's repository
 * field. It tags that wallet with the contact's name, posts it on RxBus and shows a success
 * message. Error and conflict events show messages. Loading flags set the fragment's enabled field
 * and refresh its save button, and address events hand the address back to the fragment.
 */
package app.addressbook;

import app.client.RxBus;
import app.event.AddressBookEvent;
import app.wallet.models.AddressBook;
import app.wallet.models.AddressWallet;
import app.wallet.models.CreateAddressWalletRequest;
import addresses.AddressEvent;
import addresses.ConflictEvent;
import addresses.GenericErrorEvent;
import addresses.LoadingFlag;
import addresses.SuccessEvent;
import addresses.TransactionEvent;
import com.obderen.android.MainActivity;
import com.obderen.android.ui.custom.ObderenAddressField;
import com.obderen.android.ui.custom.ObderenTextField;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

/**
 * One-argument Kotlin function over TransactionEvent returning Unit, so it can be passed wherever
 * such a Kotlin callback is expected.
 */
public final class AddressAddStateHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<TransactionEvent, kotlin.Unit> {
        public final ExternalAddressFragment fragment;

        public AddressAddStateHandler(ExternalAddressFragment fragment) {
            // Arity 1 tells the Kotlin Lambda base how many arguments invoke takes.
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final kotlin.Unit invoke(TransactionEvent event) {
            if (event instanceof SuccessEvent) {
                // Three pops in a row remove three fragments from the back stack before the new
                // wallet is announced and the message is shown.
                ExternalAddressFragment.getMainActivity(AddressAddStateHandler.this.fragment).popUpFragment();
                ExternalAddressFragment.getMainActivity(AddressAddStateHandler.this.fragment).popUpFragment();
                ExternalAddressFragment.getMainActivity(AddressAddStateHandler.this.fragment).popUpFragment();
                RxBus rxBus = RxBus.INSTANCE;
                CreateAddressWalletRequest request = AddressAddStateHandler.this.fragment.repository;
                String walletName;
                // Each field is read again from the stored request; a null request or null field
                // becomes "", so the AddressWallet constructor always receives non-null strings.
                if (request == null || (walletName = request.getName()) == null) {
                    walletName = "";
                }
                CreateAddressWalletRequest request1 = AddressAddStateHandler.this.fragment.repository;
                String address;
                if (request1 == null || (address = request1.getAddress()) == null) {
                    address = "";
                }
                CreateAddressWalletRequest request2 = AddressAddStateHandler.this.fragment.repository;
                String coin;
                if (request2 == null || (coin = request2.getCoin()) == null) {
                    coin = "";
                }
                CreateAddressWalletRequest request3 = AddressAddStateHandler.this.fragment.repository;
                String network;
                if (request3 == null || (network = request3.getNetwork()) == null) {
                    network = "";
                }
                CreateAddressWalletRequest request4 = AddressAddStateHandler.this.fragment.repository;
                String destinationTag;
                if (request4 == null || (destinationTag = request4.getDestinationTag()) == null) {
                    destinationTag = "";
                }
                // Constructor order is name, address, coin, network, destination tag.
                AddressWallet wallet = new AddressWallet(walletName, address, coin, network, destinationTag);
                ExternalAddressFragment fragment = AddressAddStateHandler.this.fragment;
                AddressBook addressBook = fragment.getAddressBook();
                // The contact name stays null when the fragment holds no AddressBook.
                wallet.setAddressBookName(addressBook != null ? addressBook.getName() : null);
                AddressBookEvent addressBookEvent = new AddressBookEvent(wallet);
                // The wallet reaches other screens only through this RxBus post, wrapped in an
                // AddressBookEvent.
                RxBus.INSTANCE.post(addressBookEvent);
                MainActivity activity = ExternalAddressFragment.getMainActivity(AddressAddStateHandler.this.fragment);
                String string = AddressAddStateHandler.this.fragment.getString(com.obderen.android.gl.R.string.address_added_successfully);
                // Throws if getString returned null, before the message is shown.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.address_added_successfully)");
                ActivityExtensionsKt.showSuccess(activity, string);
            } else if (event instanceof GenericErrorEvent) {
                // Any generic failure shows the fixed unsuccessful message, whatever the event
                // carries.
                ActivityExtensionsKt.handleErrorMessage(ExternalAddressFragment.getMainActivity(AddressAddStateHandler.this.fragment), AddressAddStateHandler.this.fragment.getString(com.obderen.android.gl.R.string.address_added_unsuccessful));
            } else if (event instanceof ConflictEvent) {
                ExternalAddressFragment fragment = AddressAddStateHandler.this.fragment;
                ObderenTextField walletNameField = fragment.getBinding().walletName;
                String string = AddressAddStateHandler.this.fragment.getString(com.obderen.android.gl.R.string.wallet_already_exists);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.wallet_already_exists)");
                // A conflict marks the wallet name field itself, so the user stays on the form and
                // can pick another name.
                walletNameField.setError(string);
            } else if (event instanceof LoadingFlag) {
                // A true flag only re-enables the fragment; a false flag also puts the
                // invalid_address error on the address field.
                if (((LoadingFlag) event).enabled) {
                    AddressAddStateHandler.this.fragment.enabled = true;
                } else {
                    AddressAddStateHandler.this.fragment.enabled = false;
                    ObderenAddressField addressField = AddressAddStateHandler.this.fragment.getBinding().addressField;
                    String string = AddressAddStateHandler.this.fragment.getString(com.obderen.android.gl.R.string.invalid_address);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.invalid_address)");
                    addressField.setError(string);
                }
                // Runs after the enabled field is written in either branch.
                ExternalAddressFragment.updateSaveButton(AddressAddStateHandler.this.fragment);
            } else if (event instanceof AddressEvent) {
                // Events of any other type match no branch and fall through to the Unit return.
                ExternalAddressFragment.setAddressAndTag(AddressAddStateHandler.this.fragment, ((AddressEvent) event).address);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
