/*
 * Decides whether the save button of AddressSaveFragment is enabled. The string argument is only
 * null-checked; the name is read again from the field and trimmed. The contact is found in the
 * view model's list by name, and its wallets are narrowed to the withdraw's network and coin. The
 * new name is then compared with theirs ignoring case. Save is enabled only if the name is
 * non-empty, has no such duplicate and the field reports itself valid; a duplicate also sets an
 * error on the field.
 */
package app.addressbook;

import addresses.AddressListViewModel;
import app.wallet.models.AddressBook;
import app.wallet.models.AddressWallet;
import com.obderen.android.ui.custom.ObderenTextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public final class WalletNameValidator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public final AddressSaveFragment fragment;

        public WalletNameValidator(AddressSaveFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object o) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) o, "it");
            AddressSaveFragment fragment = WalletNameValidator.this.fragment;
            kotlin.reflect.KProperty<Object>[] delegatedProperties = AddressSaveFragment.delegatedProperties;
            String walletName = kotlin.text.StringsKt.trim((CharSequence) fragment.getBinding().walletName.getText()).toString();
            int length = walletName.length();
            // Flags are ints: unique starts at 1 and becomes 0 only when a duplicate is found.
            int unique = 1;
            boolean defaultEnabled = false;
            boolean nameNotEmpty = !(length == 0);
            AddressListViewModel viewModel = fragment.getViewModel();
            // The contact name comes from the fragment's AddressBook, while coin and network come
            // from the withdraw data in getExternal.
            String addressName = fragment.getAddressBook().getName();
            String coin = fragment.getExternal().cryptoSymbol;
            String network = fragment.getExternal().network;
            Objects.requireNonNull(viewModel);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addressName, "addressName");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(network, "network");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coin, "coin");
            // A wallet name must not repeat, ignoring case, among the contact's wallets of the same network and coin.
            ArrayList<AddressBook> addressBooks = viewModel.addresses;
            // nameExists becomes 1 as soon as any listed contact's name equals addressName
            // (areEqual is null-safe); an empty list gives 0.
            int nameExists;
            l1: {
                l2: {
                    if (!(addressBooks instanceof Collection) || !addressBooks.isEmpty()) {
                        Iterator<AddressBook> iterator = addressBooks.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break l2;
                            }
                        } while (!kotlin.jvm.internal.Intrinsics.areEqual(iterator.next().getName(), addressName));
                        nameExists = 1;
                        break l1;
                    }
                }
                nameExists = 0;
            }
            if (nameExists != 0) {
                // A second scan returns the first contact with that name, or null if none is
                // found.
                Iterator<AddressBook> iterator = viewModel.addresses.iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!kotlin.jvm.internal.Intrinsics.areEqual(((AddressBook) candidate).getName(), addressName));
                AddressBook addressBook = (AddressBook) candidate;
                if (addressBook != null) {
                    Iterable iterable = addressBook.getAddressBookWallets();
                    ArrayList matchingWallets = new ArrayList<>();
                    for (Object item : iterable) {
                        Object tmp;
                        Object wallet = tmp = item;
                        AddressWallet addressWallet = (AddressWallet) tmp;
                        // Keeps only wallets whose network and coin both equal the withdraw's,
                        // compared exactly.
                        if ((kotlin.jvm.internal.Intrinsics.areEqual(addressWallet.getNetwork(), network) && kotlin.jvm.internal.Intrinsics.areEqual(addressWallet.getCoin(), coin) ? 1 : 0) != 0) {
                            matchingWallets.add(wallet);
                        }
                    }
                    if (!matchingWallets.isEmpty()) {
                        int duplicate;
                        l4: {
                            l5: {
                                // This check repeats the isEmpty test just above, so it is always
                                // true here.
                                if (!matchingWallets.isEmpty()) {
                                    Iterator walletIterator = matchingWallets.iterator();
                                    String existingName;
                                    String newName;
                                    // Both sides are lowercased with Locale.ROOT, e.g. an existing
                                    // "Main" and a new "main" match; existing names are not
                                    // trimmed, so "Main " would not match "main".
                                    do {
                                        if (!walletIterator.hasNext()) {
                                            break l5;
                                        }
                                        String existingWalletName = ((AddressWallet) walletIterator.next()).getName();
                                        Locale locale = Locale.ROOT;
                                        existingName = existingWalletName.toLowerCase(locale);
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(existingName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                        newName = walletName.toLowerCase(locale);
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                    } while (!kotlin.jvm.internal.Intrinsics.areEqual(existingName, newName));
                                    duplicate = 1;
                                    break l4;
                                }
                            }
                            duplicate = 0;
                        }
                        if (duplicate != 0) {
                            unique = 0;
                        }
                    }
                }
            }
            // A duplicate marks the field and forces the enabled candidate to false.
            if (unique == 0) {
                ObderenTextField walletNameField = fragment.getBinding().walletName;
                String string = fragment.getString(com.obderen.android.gl.R.string.wallet_already_exists);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.wallet_already_exists)");
                walletNameField.setError(string);
                nameNotEmpty = false;
            }
            // Worked cases: "Savings", unique, with the field valid gives true; an empty name
            // gives false; an invalid field gives false whatever the name.
            boolean enabled = fragment.getBinding().walletName.isValid() ? nameNotEmpty : defaultEnabled;
            fragment.getBinding().btnSave.setEnabled(enabled);
            return kotlin.Unit.INSTANCE;
        }
    }
