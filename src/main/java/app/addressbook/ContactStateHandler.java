/*
 * Applies each TransactionEvent from the contact-editing flow to AddressEditFragment. A loaded
 * wallet list replaces the fragment's wallets, and delete-contact results pop two screens and post
 * a refresh. Delete-address results drop the selected wallet locally and post it. Rename results
 * update the header views and the contact. Each result shows a success or failure message, and
 * refreshes go to other screens through RxBus events.
 */
package app.addressbook;

import android.widget.TextView;

import app.client.RxBus;
import app.event.RefreshAddressBookEvent;
import app.event.RefreshAddressWalletEvent;
import app.wallet.models.AddressBook;
import app.wallet.models.AddressWallet;
import addresses.BusyFlag;
import addresses.RefreshFlag;
import addresses.SyncFlag;
import addresses.TransactionEvent;
import addresses.WalletsLoaded;
import com.obderen.android.MainActivity;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import java.util.ArrayList;

/**
 * Relies on fields the fragment sets before the matching event: selectAddress for BusyFlag and
 * newName for SyncFlag.
 */
public final class ContactStateHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<TransactionEvent, kotlin.Unit> {
        public final AddressEditFragment fragment;

        public ContactStateHandler(AddressEditFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final kotlin.Unit invoke(TransactionEvent event) {
            if (event instanceof WalletsLoaded) {
                // Clearing before addAll replaces the list rather than appending, so a repeated
                // load leaves no duplicates.
                ContactStateHandler.this.fragment.wallets.clear();
                ContactStateHandler.this.fragment.wallets.addAll(((WalletsLoaded) event).wallets);
                // The fragment redraws only after the list holds the new wallets.
                ContactStateHandler.this.fragment.refreshWallets();
            } else if (event instanceof RefreshFlag) {
                // A true RefreshFlag means the contact was deleted; false shows
                // contact_delete_failed and leaves the screens in place.
                if (((RefreshFlag) event).enabled) {
                    AddressEditFragment fragment = ContactStateHandler.this.fragment;
                    ActivityExtensionsKt.showRefundSuccess(fragment.getMainActivity(), com.obderen.android.gl.R.string.contact_deleted_successfully);
                    // Two pops leave both the edit screen and the screen beneath it.
                    ContactStateHandler.this.fragment.getMainActivity().popUpFragment();
                    ContactStateHandler.this.fragment.getMainActivity().popUpFragment();
                    RxBus rxBus = RxBus.INSTANCE;
                    AddressBook addressBook = ContactStateHandler.this.fragment.getAddressBook();
                    // The posted event carries the deleted contact and the tag "OnContactDeleted".
                    RxBus.post(new RefreshAddressBookEvent(addressBook, "OnContactDeleted"));
                } else {
                    AddressEditFragment fragment = ContactStateHandler.this.fragment;
                    ActivityExtensionsKt.showErrorResource(fragment.getMainActivity(), com.obderen.android.gl.R.string.contact_delete_failed);
                }
            } else if (event instanceof BusyFlag) {
                // A true BusyFlag means the selected wallet was deleted; false shows
                // address_delete_failed and leaves the list unchanged.
                if (((BusyFlag) event).enabled) {
                    AddressEditFragment fragment = ContactStateHandler.this.fragment;
                    ArrayList<AddressWallet> wallets = fragment.wallets;
                    AddressWallet selectedAddress = fragment.selectAddress;
                    // throwUninitializedPropertyAccessException fires if no wallet was selected;
                    // WalletSelectedHandler sets selectAddress before asking for confirmation.
                    if (selectedAddress == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectAddress");
                        throw null;
                    }
                    // ArrayList.remove(Object) drops only the first element equal to the selected
                    // wallet.
                    wallets.remove(selectedAddress);
                    ContactStateHandler.this.fragment.refreshWallets();
                    MainActivity activity = ContactStateHandler.this.fragment.getMainActivity();
                    String string = ContactStateHandler.this.fragment.getString(com.obderen.android.gl.R.string.address_deleted_successfully);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.address_deleted_successfully)");
                    ActivityExtensionsKt.showSuccess(activity, string);
                    RxBus rxBus = RxBus.INSTANCE;
                    AddressWallet selectedAddress1 = ContactStateHandler.this.fragment.selectAddress;
                    if (selectedAddress1 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectAddress");
                        throw null;
                    }
                    // The removed wallet is posted so other screens can refresh; the field is
                    // re-read and checked again.
                    RxBus.post(new RefreshAddressWalletEvent(selectedAddress1));
                } else {
                    AddressEditFragment fragment = ContactStateHandler.this.fragment;
                    ActivityExtensionsKt.handleErrorMessage(fragment.getMainActivity(), ContactStateHandler.this.fragment.getString(com.obderen.android.gl.R.string.address_delete_failed));
                }
            } else if (event instanceof SyncFlag) {
                // A true SyncFlag means the rename succeeded; false shows the generic server_error
                // message.
                if (((SyncFlag) event).enabled) {
                    AddressEditFragment fragment = ContactStateHandler.this.fragment;
                    TextView nameView = fragment.getBinding().initial;
                    String newName = ContactStateHandler.this.fragment.newName;
                    if (newName == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("newName");
                        throw null;
                    }
                    // The initial is the first character of the trimmed new name, e.g. "  Alice "
                    // gives "A"; StringsKt.first throws if the trimmed name is empty.
                    nameView.setText(String.valueOf(kotlin.text.StringsKt.first(kotlin.text.StringsKt.trim((CharSequence) newName))));
                    TextView subtitleView = ContactStateHandler.this.fragment.getBinding().name;
                    String newName1 = ContactStateHandler.this.fragment.newName;
                    if (newName1 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("newName");
                        throw null;
                    }
                    subtitleView.setText(newName1);
                    MainActivity activity = ContactStateHandler.this.fragment.getMainActivity();
                    String string = ContactStateHandler.this.fragment.getString(com.obderen.android.gl.R.string.contact_edited_successfully);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.contact_edited_successfully)");
                    ActivityExtensionsKt.showSuccess(activity, string);
                    AddressBook addressBook = ContactStateHandler.this.fragment.getAddressBook();
                    String newName2 = ContactStateHandler.this.fragment.newName;
                    if (newName2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("newName");
                        throw null;
                    }
                    // The contact held by the fragment takes the new name before the refresh event
                    // is built from it.
                    addressBook.setName(newName2);
                    RxBus rxBus = RxBus.INSTANCE;
                    AddressBook addressBook1 = ContactStateHandler.this.fragment.getAddressBook();
                    // The tag "OnContactUpdated" distinguishes this post from the one sent after a
                    // delete.
                    RxBus.post(new RefreshAddressBookEvent(addressBook1, "OnContactUpdated"));
                } else {
                    AddressEditFragment fragment = ContactStateHandler.this.fragment;
                    ActivityExtensionsKt.handleErrorMessage(fragment.getMainActivity(), ContactStateHandler.this.fragment.getString(com.obderen.android.gl.R.string.server_error));
                }
            }
            // Events of any other type are ignored.
            return kotlin.Unit.INSTANCE;
        }
    }
