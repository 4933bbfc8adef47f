/*
 * Handles the contact list button on the withdraw screen. It logs the tap, then opens an address
 * book in selection mode, filtered to the position's coin and to the withdraw network when one is
 * set. The address book replaces the content of frameLayout with an animated transition.
 */
package app.transfer;

import com.obderen.android.MainActivity;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import app.addressbook.AddressBookFragment;
import app.addressbook.SelectionMode;
import app.events.AppEventHelper;
import app.model2.AccountProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import kotlin.Unit;

public final class OpenContactListAction extends Lambda implements Function0 {

  public final WalletWithdrawFragment fragment;

  public OpenContactListAction(WalletWithdrawFragment walletWithdrawFragment) {
    super(0);
    this.fragment = walletWithdrawFragment;
  }

  @Override
  public final Object invoke() {
    AppEventHelper.logTapEvent(this.fragment, "Tapped Contact List Button in Send/Receive Page");
    WalletWithdrawFragment this_run = this.fragment;
    MainActivity mainActivity = this_run.getMainActivity();
    SelectionMode selectionMode = SelectionMode.SELECT;
    String coin = this.fragment.getPosition().getProductSymbol();
    AccountProvider network = this.fragment.getWithdraw().network;
    // A null product symbol fails here with an exception before the address book is built.
    Intrinsics.checkNotNullParameter(coin, "coin");
    AddressBookFragment addressBookFragment = new AddressBookFragment();
    addressBookFragment.setUsage(selectionMode);
    // Arguments are stored through the fragment's delegated properties
    addressBookFragment.setCoin(coin);
    // With no network set, the address book receives only the coin.
    if (network != null) {
      addressBookFragment.setNetwork(network);
    }
    ActivityExtensionsKt.replaceFragmentAnimated(mainActivity, com.obderen.android.gl.R.id.frameLayout, addressBookFragment, true);
    return Unit.INSTANCE;
  }
}
