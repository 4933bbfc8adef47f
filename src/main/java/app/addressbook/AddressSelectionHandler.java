/*
 * Bound reference to AddressBookFragment.onAddressSelected that opens the next screen for a picked
 * contact, chosen by the ordinal of the fragment's usage mode. Ordinal 0 opens
 * AddressDetailsFragment with the fragment's coin and network, ordinal 1 opens AddressSaveFragment
 * with the withdraw data, and ordinal 2 records the selection and opens details without coin or
 * network. Any other ordinal does nothing.
 */
package app.addressbook;

import app.model2.AccountProvider;
import app.transfer.WithdrawSuccessData;
import app.wallet.models.AddressBook;
import com.obderen.android.MainActivity;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

public final class AddressSelectionHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
        public AddressSelectionHandler(Object o) {
            // Passes arity 1, the bound fragment, the owning class, the member name and its JVM
            // signature to FunctionReferenceImpl.
            super(1, o, AddressBookFragment.class, "onAddressSelected", "onAddressSelected(Lcom/obderen/android/core/domain/rest/address/AddressBook;)V", 0);
        }

        @Override
        public final Object invoke(Object o) {
            AddressBook addressBook = (AddressBook) o;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addressBook, "p0");
            // getBoundReceiver returns the object given to the constructor, so the constructor
            // must receive an AddressBookFragment or this cast fails.
            AddressBookFragment fragment = (AddressBookFragment) getBoundReceiver();
            int ordinal = fragment.getUsage().ordinal();
            if (ordinal == 0) {
                MainActivity activity = fragment.getMainActivity();
                String coin = fragment.getCoin();
                // checkNotNull throws if coin or network is missing, so this mode needs both set
                // on the fragment first.
                kotlin.jvm.internal.Intrinsics.checkNotNull(coin);
                AccountProvider account = fragment.getNetwork();
                kotlin.jvm.internal.Intrinsics.checkNotNull(account);
                SelectionMode mode = fragment.getUsage();
                AddressDetailsFragment details = new AddressDetailsFragment();
                details.setAddressBook(addressBook);
                details.setUsage(mode);
                details.setCoin(coin);
                details.setNetwork(account);
                ActivityExtensionsKt.replaceFragmentInContainerAnimated(activity, details);
            } else if (ordinal == 1) {
                MainActivity activity2 = fragment.getMainActivity();
                WithdrawSuccessData withdrawData = fragment.getWithdrawExternal();
                // Mode 1 needs withdraw data on the fragment; without it this check throws before
                // any screen opens.
                kotlin.jvm.internal.Intrinsics.checkNotNull(withdrawData);
                AddressSaveFragment saveFragment = new AddressSaveFragment();
                saveFragment.setExternal(withdrawData);
                saveFragment.setAddressBook(addressBook);
                ActivityExtensionsKt.replaceFragmentInContainerAnimated(activity2, saveFragment);
            } else if (ordinal == 2) {
                // The pick is kept on the list fragment before navigating away from it.
                fragment.selectedAddress = addressBook;
                MainActivity activity3 = fragment.getMainActivity();
                SelectionMode mode = fragment.getUsage();
                AddressDetailsFragment details = new AddressDetailsFragment();
                details.setAddressBook(addressBook);
                details.setUsage(mode);
                ActivityExtensionsKt.replaceFragmentInContainerAnimated(activity3, details);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
