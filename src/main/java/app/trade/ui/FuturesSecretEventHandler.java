/*
 * Event callback that writes a debug log line and forwards the event's futuresAccountIdTransfer to
 * the fragment's onFuturesAccountChanged.
 */
package app.trade.ui;

import android.util.Log;

import app.event.FuturesApiSecretEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FuturesSecretEventHandler extends Lambda<Unit> implements Function1<FuturesApiSecretEvent, Unit> {
    public final AmountFragment fragment;

    public FuturesSecretEventHandler(AmountFragment amountFragment) {
        super(1);
        this.fragment = amountFragment;
    }

    @Override
    public Unit invoke(FuturesApiSecretEvent event) {
        Log.d("BaseActivity", "received FuturesApiSecretEvent event in TransferDialog");
        // The log tag and message are fixed text; only the account ID is passed on.
        this.fragment.onFuturesAccountChanged(event.futuresAccountIdTransfer);
        return Unit.INSTANCE;
    }
}
