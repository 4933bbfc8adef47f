/*
 * A Runnable that performs one of five UI updates, selected by kind, using two untyped arguments
 * that each branch casts as needed. Kind 0 handles a withdrawal cancellation result by reloading
 * the activity log or reporting the error. Kind 1 ends two-factor setup by restoring the submit
 * button, showing the manual key and QR code, and saving the response as JSON. Kind 2 refreshes
 * BuySellFragment's symbol, price line, total and any open confirmation dialog from a level-1
 * update. Kind 3 relabels the futures list's last price, and other kinds fade in queued
 * MarketItemAnimator additions.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.model.CancelWithdraw;
import app.account.model.EnableGoogleRes;
import app.account.model.Instrument;
import app.account.model.Level1UpdateEvent;
import app.account.model.Product;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import app.instrument.market.InstrumentListFragment;
import app.trade.ui.BuySellConfirmDialog;
import json.GsonProvider;

import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.BuySellFragment;
import com.obderen.android.ui.EnableTwoFaFragment;
import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.ui.MarketItemAnimator;
import com.obderen.android.ui.MarketItemAnimator$animateAddImpl$1;
import com.obderen.android.utils.GeneralHelper;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public final class UiUpdateRunnable implements Runnable {
    public final int kind;
    public final Object first;
    /**
     * The argument order depends on kind: kind 0 takes the data object first and the fragment
     * second, kinds 1 to 3 take the fragment first, and the default kind takes the list first, so
     * a mismatched pair throws ClassCastException.
     */
    public final Object second;

    public UiUpdateRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // kind=0: ActivityLogFragment, kind=1: EnableTwoFaFragment, kind=2: BuySellFragment
    // kind=3: Market2Fragment, otherwise: pending MarketItemAnimator additions
    @Override
    public final void run() {
        int i = kind;
        // This id is used only in kind 2, as the product lookup id on the sell side when no
        // instrument is selected.
        int defaultProductId = 1;
        switch (i) {
            case 0: {
                CancelWithdraw cancelWithdraw = (CancelWithdraw) this.first;
                ActivityLogFragment activityLogFragment = (ActivityLogFragment) this.second;
                Intrinsics.checkNotNullParameter(cancelWithdraw, "$cancelWithdraw");
                Intrinsics.checkNotNullParameter(activityLogFragment, "this$0");
                Boolean result = cancelWithdraw.getResult();
                // checkNotNull throws when the result flag is null, so a response without that
                // flag reaches neither the reload nor the error path.
                Intrinsics.checkNotNull(result);
                if (result) {
                    // The refresh spinner is switched on before loadActivities(true) starts, and a
                    // missing SwipeRefreshLayout just skips that step.
                    SwipeRefreshLayout swipeRefreshLayout2 = activityLogFragment.getSwipeRefreshLayout();
                    if (swipeRefreshLayout2 != null) {
                        swipeRefreshLayout2.setRefreshing(true);
                    }
                    activityLogFragment.loadActivities(true);
                } else {
                    MainActivity mainActivity = activityLogFragment.mainActivity;
                    if (mainActivity != null) {
                        // Without a MainActivity reference the error message is not shown.
                        ActivityExtensionsKt.handleErrorMessage(mainActivity, cancelWithdraw.getErrormsg());
                    }
                }
                break;
            }
            case 1: {
                EnableTwoFaFragment enableTwoFaFragment = (EnableTwoFaFragment) this.first;
                EnableGoogleRes enableGoogleRes = (EnableGoogleRes) this.second;
                Intrinsics.checkNotNullParameter(enableTwoFaFragment, "this$0");
                Intrinsics.checkNotNullParameter(enableGoogleRes, "$enableGoogleRes");
                AppCompatButton appCompatButton = enableTwoFaFragment.getBinding().btnSubmit;
                Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.btnSubmit");
                // hideProgress restores the button using its current text, and re-enabling the
                // button lets the user submit again.
                DrawableButtonExtensionsKt.hideProgress(appCompatButton, enableTwoFaFragment.getBinding().btnSubmit.getText().toString());
                enableTwoFaFragment.getBinding().btnSubmit.setEnabled(true);
                // The manual key goes into txtKey, and showQrCode then renders the same response
                // as a QR image.
                enableTwoFaFragment.getBinding().txtKey.setText(enableGoogleRes.getManualCode());
                EnableTwoFaFragment.Companion.showQrCode(enableTwoFaFragment, enableGoogleRes);
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                GsonProvider gsonProvider = GsonProvider.instance;
                // The whole response is serialized with the shared Gson instance and stored as a
                // string under the key Code.
                SharedPrefUtil.putString("Code", GsonProvider.gson.toJson(enableGoogleRes));
                break;
            }
            case 2: {
                BuySellFragment buySellFragment = (BuySellFragment) this.first;
                Level1UpdateEvent level1UpdateEvent = (Level1UpdateEvent) this.second;
                BuySellFragment.Companion companion = BuySellFragment.Companion;
                Intrinsics.checkNotNullParameter(buySellFragment, "this$0");
                Intrinsics.checkNotNullParameter(level1UpdateEvent, "$level1UpdateEvent");
                // getView is null before the fragment's view exists or after it is destroyed, so
                // an update arriving then is ignored instead of touching the binding.
                if (buySellFragment.getView() != null) {
                    TextView textView = buySellFragment.getBinding().selectedSymbolText;
                    Instrument instrument = buySellFragment.selectedInstrument;
                    String str = "";
                    String product1Symbol;
                    // A missing instrument or base symbol leaves the symbol label empty.
                    if (instrument == null || (product1Symbol = instrument.getProduct1Symbol()) == null) {
                        product1Symbol = "";
                    }
                    textView.setText(product1Symbol);
                    // Intrinsics.areEqual treats a null isBuy as not buying, so null takes the
                    // sell branch and uses the best bid.
                    if (Intrinsics.areEqual(buySellFragment.isBuy, Boolean.TRUE)) {
                        buySellFragment.coinCourse = level1UpdateEvent.getBestOffer();
                        TextView textView2 = buySellFragment.getBinding().priceText;
                        GeneralHelper helper = GeneralHelper.INSTANCE;
                        BigDecimal bestOffer = level1UpdateEvent.getBestOffer();
                        Instrument instrument1 = buySellFragment.selectedInstrument;
                        // Price decimals come from the selected instrument's id, with -1 passed
                        // when no instrument is selected.
                        String price = helper.formatDecimal(bestOffer, helper.getPriceDecimals(instrument1 != null ? instrument1.getInstrumentId() : -1), Boolean.FALSE);
                        Instrument instrument2 = buySellFragment.selectedInstrument;
                        if (instrument2 != null) {
                            String product2Symbol = instrument2.getProduct2Symbol();
                            if (product2Symbol != null) {
                                str = product2Symbol;
                            }
                        }
                        // price_latest is filled with the formatted price and the product2 symbol,
                        // and that symbol stays empty when it is unavailable.
                        textView2.setText(buySellFragment.getString(R.string.price_latest, new Object[]{price, str}));
                        // On the buy side the total is amount1 times the best offer, for example 2
                        // times 30.5 gives 61.0, and trailing zeros are kept.
                        BigDecimal multiply = buySellFragment.amount1.multiply(buySellFragment.coinCourse);
                        Intrinsics.checkNotNullExpressionValue(multiply, "et1.multiply(coinCourse)");
                        buySellFragment.totalAmount = multiply;
                    } else {
                        buySellFragment.coinCourse = level1UpdateEvent.getBestBid();
                        TextView textView3 = buySellFragment.getBinding().priceText;
                        GeneralHelper helper = GeneralHelper.INSTANCE;
                        BigDecimal bestBid = level1UpdateEvent.getBestBid();
                        Instrument instrument1 = buySellFragment.selectedInstrument;
                        String price = helper.formatDecimal(bestBid, helper.getPriceDecimals(instrument1 != null ? instrument1.getInstrumentId() : -1), Boolean.FALSE);
                        Instrument instrument2 = buySellFragment.selectedInstrument;
                        if (instrument2 != null) {
                            String product2Symbol = instrument2.getProduct2Symbol();
                            if (product2Symbol != null) {
                                str = product2Symbol;
                            }
                        }
                        textView3.setText(buySellFragment.getString(R.string.price_latest, new Object[]{price, str}));
                        // On the sell side the total is amount2 times the best bid with trailing
                        // zeros stripped, so 3 times 1.50 gives 4.50, which becomes 4.5.
                        BigDecimal stripTrailingZeros = buySellFragment.amount2.multiply(buySellFragment.coinCourse).stripTrailingZeros();
                        Intrinsics.checkNotNullExpressionValue(stripTrailingZeros, "et2.multiply(coinCourse).stripTrailingZeros()");
                        buySellFragment.totalAmount = stripTrailingZeros;
                        // The balance is redrawn only when credit is used and the new bid differs
                        // from bidPrice; areEqual relies on BigDecimal.equals, which counts scale,
                        // so 1.5 and 1.50 differ.
                        if (buySellFragment.useCredit && !Intrinsics.areEqual(buySellFragment.coinCourse, buySellFragment.bidPrice)) {
                            buySellFragment.updateBalanceDisplay();
                        }
                    }
                    // The confirmation dialog's price is rewritten only while that dialog is
                    // actually showing.
                    boolean dialogShowing = false;
                    DialogFragment dialogFragment = buySellFragment.feeHelper;
                    if (dialogFragment != null) {
                        Dialog dialog = dialogFragment.getDialog();
                        if (dialog != null && dialog.isShowing()) {
                            dialogShowing = true;
                        }
                    }
                    if (dialogShowing) {
                        // Two decimal places are used when the product lookup finds nothing.
                        int decimalPlaces = 2;
                        if (Intrinsics.areEqual(buySellFragment.isBuy, Boolean.TRUE)) {
                            SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
                            Instrument instrument2 = buySellFragment.selectedInstrument;
                            // The buy side looks up the product2 product by its symbol, and the
                            // sell side looks it up by the product2 id.
                            Product productBySymbol = sharedPrefs.getProductBySymbol(instrument2 != null ? instrument2.getProduct2Symbol() : null);
                            if (productBySymbol != null) {
                                decimalPlaces = productBySymbol.getDecimalPlaces();
                            }
                        } else {
                            SharedPrefs sharedPrefs2 = SharedPrefs.INSTANCE;
                            Instrument instrument3 = buySellFragment.selectedInstrument;
                            Product productById = sharedPrefs2.getProductById(instrument3 != null ? instrument3.getProduct2() : defaultProductId);
                            if (productById != null) {
                                decimalPlaces = productById.getDecimalPlaces();
                            }
                        }
                        // The total formatted here is the one computed above in this same branch,
                        // so the dialog and the fragment show the same amount.
                        String formatDecimal = GeneralHelper.INSTANCE.formatDecimal(buySellFragment.totalAmount, decimalPlaces, Boolean.FALSE);
                        BuySellConfirmDialog buySellConfirmDialog = buySellFragment.feeHelper;
                        if (buySellConfirmDialog != null) {
                            buySellConfirmDialog.getBinding().tvPrice.setText(formatDecimal);
                        }
                    }
                }
                break;
            }
            case 3: {
                Market2Fragment market2Fragment = (Market2Fragment) this.first;
                String filter = (String) this.second;
                Market2Fragment.Companion companion2 = Market2Fragment.Companion;
                Intrinsics.checkNotNullParameter(market2Fragment, "this$0");
                Intrinsics.checkNotNullParameter(filter, "$filter");
                // When futuresAdapter is null, the new filter is not applied.
                InstrumentListFragment instrumentListFragment = market2Fragment.futuresAdapter;
                if (instrumentListFragment != null) {
                    instrumentListFragment.updateLastPriceLabel(filter);
                }
                break;
            }
            default: {
                ArrayList additions = (ArrayList) this.first;
                MarketItemAnimator marketItemAnimator = (MarketItemAnimator) this.second;
                Intrinsics.checkNotNullParameter(additions, "$additions");
                Intrinsics.checkNotNullParameter(marketItemAnimator, "this$0");
                Iterator it = additions.iterator();
                while (it.hasNext()) {
                    // Each queued holder's view is animated from its current alpha to full opacity
                    // over the animator's add duration.
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) it.next();
                    Intrinsics.checkNotNullExpressionValue(holder, "holder");
                    View view = holder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
                    ViewPropertyAnimator animate = view.animate();
                    // The holder is listed in addAnimations before start, and the listener is
                    // given the animator, holder, view and animation.
                    marketItemAnimator.addAnimations.add(holder);
                    animate.alpha(1.0f).setDuration(marketItemAnimator.getAddDuration()).setListener(new MarketItemAnimator$animateAddImpl$1(marketItemAnimator, holder, view, animate)).start();
                }
                // The batch is emptied and removed from additionsList only after all of its
                // animations have started.
                additions.clear();
                marketItemAnimator.additionsList.remove(additions);
                break;
            }
        }
    }
}
