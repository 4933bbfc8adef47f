/*
 * Looks up the cached level-1 update for one instrument and posts its last traded price. Each call
 * scans the values of SharedPrefUtil.level1Updates for the first event with the wallet's
 * instrument id. It hands that event's price to postAmount, which sets AmountLoaded on the main
 * thread.
 */
package app.presenter;

import app.account.model.Instrument;
import app.account.model.Level1UpdateEvent;

import com.obderen.android.core.data.SharedPrefUtil;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;

public final class WalletLookupFunction extends Lambda<Unit> implements Function1<Long, Unit> {
    public final Instrument wallet;
    public final app.presenter.WalletViewModel viewModel;

    public WalletLookupFunction(Instrument instrument, app.presenter.WalletViewModel walletViewModel) {
        super(1);
        this.wallet = instrument;
        this.viewModel = walletViewModel;
    }

    @Override
    public final Unit invoke(Long l) {
        SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
        HashMap hashMap = SharedPrefUtil.level1Updates;
        // A null map or values collection, or no matching instrument, posts nothing.
        if (hashMap != null) {
            Collection values = hashMap.values();
            if (values != null) {
                Level1UpdateEvent level1UpdateEvent = null;
                Iterator it = values.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    // If several cached events share the instrument id, only the first match is
                    // used.
                    if (((Level1UpdateEvent) next).getInstrumentId() == this.wallet.getInstrumentId()) {
                        level1UpdateEvent = (Level1UpdateEvent) next;
                        break;
                    }
                }
                if (level1UpdateEvent != null) {
                    this.viewModel.postAmount(level1UpdateEvent.getLastTradedPx());
                }
            }
        }
        return Unit.INSTANCE;
    }
}
