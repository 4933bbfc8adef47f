package app.addressbook;

import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.model2.AccountProvider;
import app.wallet.models.AddressBook;

public final class OpenAddFragmentAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AddressDetailsFragment fragment;

    public OpenAddFragmentAction(AddressDetailsFragment addressDetailsFragment) {
        super(0);
        this.fragment = addressDetailsFragment;
    }

    @Override
    public final Object invoke() {
        kotlin.reflect.KProperty<Object>[] properties = AddressDetailsFragment.properties;
        MainActivity mainActivity = this.fragment.getMainActivity();
        String coin = AddressDetailsFragment.getCoin(this.fragment);
        // A null coin becomes an empty string, so the coin argument is always set.
        String coinOrEmpty = coin == null ? "" : coin;
        AccountProvider network2 = AddressDetailsFragment.getNetwork(this.fragment);
        // Unlike coin, network gets no fallback value and is passed on as read.
        kotlin.jvm.internal.Intrinsics.checkNotNull(network2);
        AddressBook addressBook = this.fragment.getAddressBook();
        AddWalletFragment addWalletFragment = new AddWalletFragment();
        kotlin.reflect.KProperty<Object>[] walletProperties = AddWalletFragment.delegatedProperties;
        // Delegates are matched to delegatedProperties entries 1 to 3. Reordering those properties
        // breaks these argument assignments.
        addWalletFragment.coinArgDelegate.setValue(addWalletFragment, walletProperties[1], coinOrEmpty);
        addWalletFragment.networkArgDelegate.setValue(addWalletFragment, walletProperties[2], network2);
        addWalletFragment.addressBookArgDelegate.setValue(addWalletFragment, walletProperties[3], addressBook);
        // Replaces the content of R.id.frameLayout with the new add-wallet screen.
        ActivityExtensionsKt.replaceFragmentAnimated(mainActivity, R.id.frameLayout, addWalletFragment, false);
        return kotlin.Unit.INSTANCE;
    }
}
