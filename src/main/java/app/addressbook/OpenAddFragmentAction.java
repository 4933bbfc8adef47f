/*
 * Opens an ExternalAddressFragment in the main activity's frame layout, carrying over the coin,
 * network and address book of the details fragment that built this action.
 */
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
        MainActivity mainActivity = this.fragment.getMainActivity();
        String coin = this.fragment.getCoin();
        // A null coin is passed on as the empty string, so the new fragment always receives a
        // non-null coin.
        String coinOrEmpty = coin == null ? "" : coin;
        AccountProvider network2 = this.fragment.getNetwork();
        // The network must already be set: a null here throws NullPointerException before any
        // fragment is created or shown.
        kotlin.jvm.internal.Intrinsics.checkNotNull(network2);
        AddressBook addressBook = this.fragment.getAddressBook();
        ExternalAddressFragment addWalletFragment = new ExternalAddressFragment();
        addWalletFragment.setCoin(coinOrEmpty);
        addWalletFragment.setNetwork(network2);
        addWalletFragment.setAddressBook(addressBook);
        // All setters run before the replace, so the new fragment holds its coin, network and
        // address book by the time it is shown.
        ActivityExtensionsKt.replaceFragmentAnimated(mainActivity, R.id.frameLayout, addWalletFragment, false);
        return kotlin.Unit.INSTANCE;
    }
}
