/*
 * A Runnable whose index selects one of two fragment actions. Index 0 writes the current rate into
 * the crypto buy fragment's market price label, formatted to the instrument's price decimals and
 * followed by the second product symbol. Any other index reselects the market stored in shared
 * preferences on the market fragment and, when a stored state flag is true, pushes a
 * refresh-account-position event onto the RxBus subject.
 */
package app.ui.listeners;

import app.account.model.Instrument;
import app.client.RxBus;
import app.event.RefreshAccountPositionEvent;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.module.future.ui.customview.ObderenDialogTextView;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.CryptoBuyMarketFragment;
import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.utils.GeneralHelper;

import java.math.BigDecimal;

public final class BaseFragmentRunnable implements Runnable {

    public final int index;

    /**
     * Cast in run to CryptoBuyMarketFragment for index 0 and to Market2Fragment for any other
     * index, so its type must match the index.
     */
    public final BaseFragment fragment;

    public BaseFragmentRunnable(BaseFragment baseFragment, int index) {
        this.index = index;
        this.fragment = baseFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.index;
        BaseFragment baseFragment = this.fragment;
        switch (index) {
            case 0:
                CryptoBuyMarketFragment cryptoBuyMarketFragment = (CryptoBuyMarketFragment) baseFragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cryptoBuyMarketFragment, "this$0");
                // Both the activity and the view must be present before the binding is touched; if
                // either is missing, nothing is updated.
                if (cryptoBuyMarketFragment.mainActivity != null && cryptoBuyMarketFragment.getView() != null) {
                    ObderenDialogTextView obderenDialogTextView = cryptoBuyMarketFragment.getBinding().marketPrice;
                    Object[] objArr = new Object[2];
                    GeneralHelper generalHelper = GeneralHelper.INSTANCE;
                    BigDecimal bigDecimal = cryptoBuyMarketFragment.getRate();
                    Instrument instrument = cryptoBuyMarketFragment.getTradingPair();
                    // The trading pair must be set by now, because a null pair throws from
                    // checkNotNull instead of producing a label.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(instrument);
                    // formatDecimal receives the rate, the decimal count looked up by instrument
                    // id, and false; its output fills the first placeholder of the string resource
                    // and the symbol fills the second.
                    objArr[0] = generalHelper.formatDecimal(bigDecimal, generalHelper.getPriceDecimals(instrument.getInstrumentId()), Boolean.FALSE);
                    Instrument instrument2 = cryptoBuyMarketFragment.getTradingPair();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(instrument2);
                    objArr[1] = instrument2.getProduct2Symbol();
                    obderenDialogTextView.setText(cryptoBuyMarketFragment.getString(R.string.string_2, objArr));
                    return;
                }
                return;
            default:
                Market2Fragment market2Fragment = (Market2Fragment) baseFragment;
                Market2Fragment.Companion companion = Market2Fragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(market2Fragment, "this$0");
                market2Fragment.selectMarket(SharedPrefs.INSTANCE.getSelectedMarket());
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                // Comparing with Boolean.TRUE through areEqual makes a null flag behave like
                // false, so no event is sent in that case.
                if (kotlin.jvm.internal.Intrinsics.areEqual(SharedPrefUtil.isTorveLioState(), Boolean.TRUE)) {
                    RxBus rxBus = RxBus.INSTANCE;
                    RefreshAccountPositionEvent refreshAccountPositionEvent = new RefreshAccountPositionEvent();
                    RxBus.bus.onNext(refreshAccountPositionEvent);
                    return;
                }
                return;
        }
    }
}
