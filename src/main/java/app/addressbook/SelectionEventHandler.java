/*
 * Applies a TransactionEvent to an AddressBookFragment's shared state: its allAddresses and
 * filteredAddresses lists and its selectedAddress. A full address list replaces both lists and
 * gives each entry a random colour. A deletion, rename or wallet removal edits the selected entry
 * in place. Every handled case ends with updateViews so the screen matches the lists, and the
 * three edit cases then call the view model's loadAddresses. An event of any other type falls
 * through, and only Unit is returned.
 */
package app.addressbook;

import android.graphics.Color;

import app.wallet.models.AddressBook;

import addresses.AddressListEvent;
import addresses.ContactDeleted;
import addresses.ContactRenamed;
import addresses.TransactionEvent;
import addresses.WalletSelected;

import com.obderen.android.utils.GeneralHelper;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.ranges.IntRange;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;

/**
 * Reacts to transaction events
 *
 */
public final class SelectionEventHandler extends Lambda implements Function1 {
    public final AddressBookFragment fragment;

    public SelectionEventHandler(AddressBookFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

	@Override
	public final Object invoke(Object arg1) {
        // The cast throws ClassCastException for an argument that is not a TransactionEvent.
        TransactionEvent event = (TransactionEvent) arg1;
        if (event instanceof AddressListEvent) {
            // Both lists are cleared before refilling, so the new list replaces the old one
            // instead of extending it, and the filtered view starts out showing every entry.
            fragment.allAddresses.clear();
            fragment.filteredAddresses.clear();
            fragment.allAddresses.addAll(((AddressListEvent) event).addresses);
            fragment.filteredAddresses.addAll(((AddressListEvent) event).addresses);
            for (AddressBook item : fragment.filteredAddresses) {
                GeneralHelper helper = GeneralHelper.INSTANCE;
                // Shuffling 0..3 twice and taking the first element picks each of the four colour
                // indices with equal chance, separately for every entry.
                List<Integer> intList = kotlin.collections.CollectionsKt.shuffled(new IntRange(0, 3));
                Collections.shuffle(intList);

                int randomNumber = ((Number) kotlin.collections.CollectionsKt.first(intList)).intValue();
                int color;
                switch (randomNumber) {
                    case 0:
                        color = Color.parseColor("#854FBF");
                        break;
                    case 1:
                        color = Color.parseColor("#3459BF");
                        break;
                    case 2:
                        color = Color.parseColor("#B84F78");
                        break;
                    case 3:
                        color = Color.parseColor("#23A3A6");
                        break;
                    default:
                        color = Color.parseColor("#854FBF");
                        break;
                }

                // The colour is set on each entry of filteredAddresses, which was just filled from
                // the same event list as allAddresses.
                item.setAssignedColor(color);
            }
            fragment.updateViews();
        } else if (event instanceof ContactDeleted) {
            AddressBookFragment addressBookFragment = fragment;
            AddressBook selectedAddress = addressBookFragment.selectedAddress;
            // With no selected entry, the lists stay unchanged, but the view is still refreshed
            // and the addresses are reloaded below.
            if (selectedAddress != null) {
                addressBookFragment.allAddresses.remove(selectedAddress);
                if (addressBookFragment.filteredAddresses.contains(selectedAddress)) {
                    addressBookFragment.filteredAddresses.remove(selectedAddress);
                }
            }

            fragment.updateViews();
            fragment.getViewModel().loadAddresses();
        } else if (event instanceof ContactRenamed) {
            AddressBook value = fragment.selectedAddress;
            if (value != null) {
                value.setName(((ContactRenamed) event).newName);
            }
            fragment.updateViews();
            fragment.getViewModel().loadAddresses();
        } else if (event instanceof WalletSelected) {
            AddressBook value = fragment.selectedAddress;
            if (value != null) {
                // Removes the event's wallet from the selected entry's wallet collection. The
                // entry itself stays in both lists.
                value.getAddressBookWallets().remove(((WalletSelected) event).wallet);
            }
            fragment.updateViews();
            fragment.getViewModel().loadAddresses();
        }
        return Unit.INSTANCE;
	}
}
