package app.addressbook;

import app.model2.AccountProvider;
import app.transfer.WithdrawSuccessData;
import app.wallet.models.AddressBook;
import com.obderen.android.MainActivity;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

/**
 * Bound to AddressBookFragment.onAddressSelected. The chosen contact opens a different screen
 * depending on the fragment's usage mode. Other modes do nothing.
 */
public final class AddressSelectionHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
        public AddressSelectionHandler(Object o) {
            super(1, o, AddressBookFragment.class, "onAddressSelected", "onAddressSelected(Lcom/obderen/android/core/domain/rest/address/AddressBook;)V", 0);
        }

        @Override
        public final Object invoke(Object o) {
            AddressBook addressBook = (AddressBook) o;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addressBook, "p0");
            AddressBookFragment fragment = (AddressBookFragment) b;
            kotlin.reflect.KProperty<Object>[] delegatedProperties = AddressBookFragment.delegatedProperties;
            int ordinal = fragment.getUsage().ordinal();
            // This mode needs the coin and network arguments. Both are passed, with the contact
            // and usage mode, to the details screen.
            if (ordinal == 0) {
                MainActivity activity = fragment.getMainActivity();
                AddressBookFragment.CoinArgDelegate coinDelegate = fragment.coinDelegate;
                kotlin.reflect.KProperty<Object>[] delegatedProperties1 = AddressBookFragment.delegatedProperties;
                String coin = (String) coinDelegate.getArgument(fragment, delegatedProperties1[2]);
                kotlin.jvm.internal.Intrinsics.checkNotNull(coin);
                AccountProvider account = (AccountProvider) fragment.networkDelegate.getValue(fragment, delegatedProperties1[3]);
                kotlin.jvm.internal.Intrinsics.checkNotNull(account);
                SelectionMode mode = fragment.getUsage();
                AddressDetailsFragment details = new AddressDetailsFragment();
                AddressDetailsFragment.AddressBookDelegate addressBookDelegate = details.addressBookDelegate;
                kotlin.reflect.KProperty<Object>[] properties = AddressDetailsFragment.properties;
                addressBookDelegate.setValue(details, properties[4], addressBook);
                details.usageDelegate.setValue(details, properties[1], mode);
                details.coinDelegate.setValue(details, properties[2], coin);
                details.networkDelegate.setValue(details, properties[3], account);
                ActivityExtensionsKt.replaceFragmentInContainerAnimated(activity, details);
            } else if (ordinal == 1) {
                MainActivity activity2 = fragment.getMainActivity();
                WithdrawSuccessData withdrawData = (WithdrawSuccessData) fragment.withdrawExternalDelegate.getValue(fragment, AddressBookFragment.delegatedProperties[1]);
                kotlin.jvm.internal.Intrinsics.checkNotNull(withdrawData);
                AddressSaveFragment saveFragment = new AddressSaveFragment();
                AddressSaveFragment.FragmentExternalDelegate externalDelegate = saveFragment.external;
                kotlin.reflect.KProperty<Object>[] delegatedProperties1 = AddressSaveFragment.delegatedProperties;
                externalDelegate.setValue(saveFragment, delegatedProperties1[1], withdrawData);
                saveFragment.addressBook.setValue(saveFragment, delegatedProperties1[2], addressBook);
                ActivityExtensionsKt.replaceFragmentInContainerAnimated(activity2, saveFragment);
            } else if (ordinal == 2) {
                fragment.selectedAddress = addressBook;
                MainActivity activity3 = fragment.getMainActivity();
                Object properties2 = AddressDetailsFragment.properties;
                SelectionMode mode = fragment.getUsage();
                AddressDetailsFragment details = new AddressDetailsFragment();
                AddressDetailsFragment.AddressBookDelegate addressBookDelegate = details.addressBookDelegate;
                kotlin.reflect.KProperty<Object>[] properties1 = AddressDetailsFragment.properties;
                addressBookDelegate.setValue(details, properties1[4], addressBook);
                details.usageDelegate.setValue(details, properties1[1], mode);
                ActivityExtensionsKt.replaceFragmentInContainerAnimated(activity3, details);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
