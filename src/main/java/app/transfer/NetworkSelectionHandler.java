/*
 * Applies fee events to the transaction screen's network list. A NetworksLoaded event replaces the
 * list through updateNetworkList. A FeeLoaded event stores its fee on the network whose id equals
 * the fee's providerId, then redraws the whole adapter. Other event types are ignored.
 */
package app.transfer;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.AccountProvider;
import app.presenter.FeeEvent;
import app.presenter.FeeLoaded;
import app.presenter.NetworksLoaded;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

public final class NetworkSelectionHandler extends Lambda<Unit> implements Function1<FeeEvent, Unit> {

  public final WalletTransactionFragment fragment;

  public NetworkSelectionHandler(WalletTransactionFragment walletTransactionFragment) {
    super(1);
    this.fragment = walletTransactionFragment;
  }

  @Override
  public final Unit invoke(FeeEvent it) {
    if (it instanceof NetworksLoaded) {
      WalletTransactionFragment this_run = this.fragment;
      List<AccountProvider> networks = ((NetworksLoaded) it).networks;
      this_run.updateNetworkList(networks);
    } else if (it instanceof FeeLoaded) {
      WalletTransactionFragment this_run = this.fragment;
      EstimatedNetworkFee fee = ((FeeLoaded) it).fee;
      Iterator<AccountProvider> it2 = this_run.networks.iterator();
      AccountProvider element;
      // Find the network the estimated fee belongs to
      while (true) {
        if (!it2.hasNext()) {
          element = null;
          break;
        }
        element = it2.next();
        Integer id = element.getId();
        // A null id never matches, and the first match ends the search.
        if (id != null && id.intValue() == fee.providerId) {
          break;
        }
      }
      AccountProvider network = element;
      // When no network matches, the fee is dropped but the adapter is still refreshed.
      if (network != null) {
        network.setFee(fee.fee);
      }
      RecyclerView.Adapter adapter = this_run.networkAdapter;
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      } else {
        // An unset networkAdapter raises Kotlin's uninitialized-property exception, so the throw
        // after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("networkAdapter");
        throw null;
      }
    }
    return Unit.INSTANCE;
  }
}
