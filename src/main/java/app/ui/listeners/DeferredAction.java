/*
 * Runnable with two unrelated jobs, chosen by label. For a web view fragment it selects the
 * account position of a stored product, closes the fragment, shows the bottom bar and opens the
 * market screen. For a platform plugin it passes one flag, derived from value, to a nested object.
 * Each constructor fixes label, so the job is chosen when the action is built, not when it runs.
 */
package app.ui.listeners;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.ui.WebViewFragment;
import app.account.model.AccountPosition;
import app.account.model.Product;
import app.asset.credit.AssetViewModel;
import app.errors.ContextHelper;
import app.trade.ui.MarketType;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class DeferredAction implements Runnable {
    public final Object producerScope;
    public final int value;
    /**
     * Set to 0 by the web view constructor and 1 by the plugin constructor; run also uses it to
     * decide how to cast producerScope.
     */
    public final int label;

    public DeferredAction(int n, WebViewFragment webViewFragment) {
        this.label = 0;
        this.value = n;
        this.producerScope = webViewFragment;
    }

    public DeferredAction(io.flutter.plugin.platform.d_2 platformPlugin, int n) {
        this.label = 1;
        this.producerScope = platformPlugin;
        this.value = n;
    }

    @Override
    public final void run() {
        // case 0 is empty, so label 0 leaves the switch and runs the web view code below; any
        // other label runs the default block.
        switch (this.label) {
            default: {
                io.flutter.plugin.platform.d_2 platformPlugin = (io.flutter.plugin.platform.d_2)this.producerScope;
                // Passes true when the bit with value 4 is clear and false when it is set: value 3
                // gives 3 & 4 = 0 and passes true, while value 6 gives 4 and passes false.
                if ((this.value & 4) == 0) {
                    platformPlugin.b.b.e(true);
                    return;
                }
                platformPlugin.b.b.e(false);
                return;
            }
            case 0: 
        }
        int n = this.value;
        WebViewFragment fragment = (WebViewFragment)this.producerScope;
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // value is the product key here. With no stored product the position scan is skipped and
        // setSelectedPosition is not called.
        Product product = SharedPrefs.instance.getProduct(n);
        if (product != null) {
            Iterator<AccountPosition> iterator = ((AssetViewModel)fragment.viewModelDelegate.getValue()).state.positions.items.iterator();
            AccountPosition accountPosition;
            // First position that belongs to the stored product.
            do {
                if (!iterator.hasNext()) {
                    accountPosition = null;
                    break;
                }
                accountPosition = iterator.next();
            } while (accountPosition.getProductId() != product.getProductId());
            if (accountPosition != null) {
                SharedPrefs.instance.setSelectedPosition(accountPosition);
            }
        }
        BaseActivity baseActivity = fragment.mainActivity;
        if (baseActivity != null) {
            baseActivity.popUpFragment();
        }
        MainActivity mainActivity = fragment.mainActivity;
        if (mainActivity != null) {
            mainActivity.setVisibilityBtmBar(0);
        }
        MainActivity mainActivity2 = fragment.mainActivity;
        if (mainActivity2 == null) return;
        ContextHelper.openMarket(mainActivity2, false, MarketType.GL, null, null, 12);
    }
}
