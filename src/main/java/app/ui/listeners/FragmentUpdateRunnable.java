/*
 * Runnable carrying two captured objects whose types depend on kind. Kind 0 reloads or refreshes
 * an activity log after a refresh event, kind 1 recomputes and shows a minimum amount from a
 * latest price, and kind 2 reacts to a typed two-factor code. Any other value runs a script string
 * in a KYC fragment's web view. Both fields are cast when run, so the constructor order must match
 * the kind: the fragment comes second for kinds 0 and 2, and first for kind 1 and the default.
 */
package app.ui.listeners;

import android.content.res.Resources;
import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.gl.R;
import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.CryptoBuyMarketFragment;
import com.obderen.android.ui.FragmentCheckGoogle2FA;
import com.obderen.android.ui.WebKYCFragment;
import com.obderen.android.utils.GeneralHelper;
import app.account.model.Instrument;
import app.event.RefreshEvent;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import java.math.BigDecimal;

public final class FragmentUpdateRunnable
implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public FragmentUpdateRunnable(Object object, Object object2, int n) {
        this.kind = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void run() {
        int n = this.kind;
        // flag is always false and stands in for missing preferences: when prefs are null, !flag
        // is true, as if refresh_activities were stored false.
        boolean flag = false;
        switch (n) {
            case 0: {
                RefreshEvent activityEvent = (RefreshEvent)this.first;
                ActivityLogFragment activityLogFragment = (ActivityLogFragment)this.second;
                Intrinsics.checkNotNullParameter(activityLogFragment, "this$0");
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                SharedPreferences prefs = SharedPrefUtil.getPrefs();
                // Does a full load only when neither the stored refresh_activities flag nor the
                // event asks for a refresh. For example, stored false with event.refresh false
                // calls loadActivities(true); either one true calls refreshActivities().
                if ((prefs != null ? !prefs.getBoolean("refresh_activities", false) : !flag) && !activityEvent.refresh) {
                    activityLogFragment.loadActivities(true);
                } else {
                    ActivityLogFragment.Companion companion = ActivityLogFragment.Companion;
                    activityLogFragment.refreshActivities();
                }
                return;
            }
            case 1: {
                CryptoBuyMarketFragment cryptoBuyMarketFragment = (CryptoBuyMarketFragment)this.first;
                BigDecimal priceLatest = (BigDecimal)this.second;
                Intrinsics.checkNotNullParameter(cryptoBuyMarketFragment, "this$0");
                Intrinsics.checkNotNullParameter(priceLatest, "$priceLatest");
                // Minimum amount = latest price × entered quantity. For example, 25000 × 0.002
                // gives 50.000, since BigDecimal adds the scales, 0 + 3.
                BigDecimal decimal = priceLatest.multiply(cryptoBuyMarketFragment.getQuantity());
                Intrinsics.checkNotNullExpressionValue(decimal, "priceLatest.multiply(inputBtc)");
                // The amount is stored before the view check, so it updates even when the fragment
                // has no view; only the texts are skipped then.
                cryptoBuyMarketFragment.setMinAmount(decimal);
                if (cryptoBuyMarketFragment.getView() != null) {
                    TextView textView = cryptoBuyMarketFragment.getDialogPriceText();
                    // Once the view exists, these not-null checks throw if a text view or the
                    // trading pair is missing.
                    Intrinsics.checkNotNull(textView);
                    Resources resources = cryptoBuyMarketFragment.getResources();
                    Object[] args = new Object[4];
                    args[0] = cryptoBuyMarketFragment.getCurrencySymbol();
                    GeneralHelper generalHelper = GeneralHelper.INSTANCE;
                    Instrument tradingPair = cryptoBuyMarketFragment.getTradingPair();
                    Intrinsics.checkNotNull(tradingPair);
                    // The price uses the pair's own precision, while the cost line uses the
                    // fragment's priceFormat, so the two texts can show different numbers of
                    // decimals.
                    args[1] = generalHelper.formatDecimal(priceLatest, tradingPair.getPricePrecision(), Boolean.FALSE);
                    args[2] = cryptoBuyMarketFragment.getCurrencyCode();
                    Instrument tradingPair2 = cryptoBuyMarketFragment.getTradingPair();
                    Intrinsics.checkNotNull(tradingPair2);
                    args[3] = tradingPair2.getSymbol();
                    textView.setText(resources.getString(R.string.price_value_fiat_estimate, args));
                    TextView textView2 = cryptoBuyMarketFragment.getTransactionCostText();
                    Intrinsics.checkNotNull(textView2);
                    textView2.setText(cryptoBuyMarketFragment.getResources()
                            .getString(R.string.last_pair_price_fiat_symbol, cryptoBuyMarketFragment.getCurrencySymbol(), cryptoBuyMarketFragment.getPriceFormat().format(decimal), cryptoBuyMarketFragment.getCurrencyCode()));
                }
                return;
            }
            case 2: {
                Editable editable = (Editable)this.first;
                FragmentCheckGoogle2FA fragmentCheckGoogle2FA = (FragmentCheckGoogle2FA)this.second;
                Intrinsics.checkNotNullParameter(editable, "$editable");
                Intrinsics.checkNotNullParameter(fragmentCheckGoogle2FA, "this$0");
                // Six characters is the threshold. '12345' disables the switch; '123456' or
                // anything longer enables it and hides the keyboard.
                if (editable.toString().length() >= 6) {
                    fragmentCheckGoogle2FA.updateSwitchesButton(true);
                    GeneralHelper generalHelper = GeneralHelper.INSTANCE;
                    FragmentActivity fragmentActivity = fragmentCheckGoogle2FA.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
                    View view = fragmentCheckGoogle2FA.requireView();
                    Intrinsics.checkNotNullExpressionValue(view, "requireView()");
                    generalHelper.hideKeyboard(fragmentActivity, view);
                    // This runnable emits true on the toggle only when the submit button is found
                    // in the view cache.
                    if ((Button)fragmentCheckGoogle2FA.findCachedViewById(R.id.btnSubmit) != null) {
                        fragmentCheckGoogle2FA.getToggleSubject().onNext(Boolean.TRUE);
                    }
                } else {
                    fragmentCheckGoogle2FA.updateSwitchesButton(false);
                }
                return;
            }
            default: {
                // The string is run as script in the fragment's web view, and the result goes to
                // the shared JsResultCallback. requireView throws if the fragment has no view at
                // run time.
                WebKYCFragment webKYCFragment = (WebKYCFragment)this.first;
                String checkNFCResult = (String)this.second;
                WebKYCFragment.Companion companion = WebKYCFragment.Companion;
                Intrinsics.checkNotNullParameter(webKYCFragment, "this$0");
                Intrinsics.checkNotNullParameter(checkNFCResult, "$checkNFCResult");
                ((WebView)webKYCFragment.requireView().findViewById(R.id.webview)).evaluateJavascript(checkNFCResult, JsResultCallback.instance);
                return;
            }
        }
    }
}
