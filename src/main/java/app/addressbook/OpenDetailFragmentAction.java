/*
 * Opens an AddressEditFragment in the main activity's frame layout for the details fragment's
 * address book and usage. When both coin and network are known they are passed on too, the network
 * as its name only. If either is missing, the edit fragment gets neither.
 */
package app.addressbook;

import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.model2.AccountProvider;
import app.wallet.models.AddressBook;

public final class OpenDetailFragmentAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AddressDetailsFragment fragment;

    public OpenDetailFragmentAction(AddressDetailsFragment addressDetailsFragment) {
        super(0);
        this.fragment = addressDetailsFragment;
    }

    @Override
    public final Object invoke() {
        String name;
        // One missing value is enough to take the plain path; coin and network are passed only
        // when both are non-null.
        if (this.fragment.getCoin() == null || this.fragment.getNetwork() == null) {
            MainActivity mainActivity = this.fragment.getMainActivity();
            AddressBook addressBook = this.fragment.getAddressBook();
            SelectionMode usage = this.fragment.getUsage();
            AddressEditFragment addressEditFragment = new AddressEditFragment();
            addressEditFragment.setAddressBook(addressBook);
            addressEditFragment.setUsage(usage);
            ActivityExtensionsKt.replaceFragmentAnimated(mainActivity, R.id.frameLayout, addressEditFragment, false);
        } else {
            MainActivity mainActivity2 = this.fragment.getMainActivity();
            AddressBook addressBook2 = this.fragment.getAddressBook();
            SelectionMode usage2 = this.fragment.getUsage();
            String coin = this.fragment.getCoin();
            // getCoin is called again here, so this check fails only if it now returns null after
            // passing the branch test.
            kotlin.jvm.internal.Intrinsics.checkNotNull(coin);
            AccountProvider network = this.fragment.getNetwork();
            String str = "";
            // network was non-null at the branch test, so in practice only a null name leaves the
            // empty string; a network named "main" passes "main".
            if (!(network == null || (name = network.getName()) == null)) {
                str = name;
            }
            AddressEditFragment addressEditFragment2 = new AddressEditFragment();
            addressEditFragment2.setAddressBook(addressBook2);
            addressEditFragment2.setUsage(usage2);
            addressEditFragment2.setCoin(coin);
            addressEditFragment2.setNetwork(str);
            ActivityExtensionsKt.replaceFragmentAnimated(mainActivity2, R.id.frameLayout, addressEditFragment2, false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
