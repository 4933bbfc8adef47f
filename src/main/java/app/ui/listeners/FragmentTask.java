/*
 * Six small UI actions for different fragments, carried by one Runnable type and chosen by kind at
 * construction. The fragment is stored as BaseFragment and cast in each case to the concrete type
 * that kind expects, so pairing a kind with the wrong fragment fails with ClassCastException when
 * the task runs. Kinds 0 to 4 serve the activity log, the USDF activity log, the limit-buy order
 * total, the top-up webview and the fiat wallets. Every other kind, negative ones included, is
 * treated as a level fragment.
 */
package app.ui.listeners;

import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.module.future.ui.customview.ObderenDialogTextView;
import com.obderen.android.ui.ActivityLogFragment;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.CryptoBuyLimitFragment;
import com.obderen.android.ui.DeepPocketTopUpWebviewFragment;
import com.obderen.android.ui.FiatWalletsFragment;
import com.obderen.android.ui.LevelFragment;
import com.obderen.android.ui.USDFActivityLogFragment;
import com.obderen.android.utils.GeneralHelper;

import app.account.model.Instrument;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

public final class FragmentTask implements Runnable {
   public final int kind;
   public final BaseFragment fragment;

   // The kind selects which fragment the task belongs to and what it does.
   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            {
               // Kind 0 hides the activity log's linear progress bar.
               BaseFragment logFragment = (ActivityLogFragment) fragment;
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logFragment, "this$0");
               logFragment.setLinearProgressVisible(false);
               return;
            }
         case 1:
            {
               // Kind 1 reloads the USDF log's activities, passing true through to loadActivities.
               ActivityLogFragment logFragment = (USDFActivityLogFragment) fragment;
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logFragment, "this$0");
               logFragment.loadActivities(true);
               return;
            }
         case 2:
            {
               // Kind 2 writes the order total as the formatted amount, a space, then the product1
               // symbol, e.g. 0.5 and symbol X give "0.5 X".
               CryptoBuyLimitFragment limitFragment = (CryptoBuyLimitFragment) fragment;
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(limitFragment, "this$0");
               // Skipped when the fragment has no view, which leaves the total text unchanged.
               if (limitFragment.getView() != null) {
                  ObderenDialogTextView amountText = limitFragment.getBinding().orderTotal;
                  GeneralHelper helper = GeneralHelper.INSTANCE;
                  BigDecimal amount = limitFragment.totalFiat;
                  Instrument instrument = limitFragment.instrument;
                  kotlin.jvm.internal.Intrinsics.checkNotNull(instrument);
                  // Uses the instrument's quantity decimals rather than its price decimals;
                  // instrument must be non-null here and again below, or checkNotNull throws.
                  String text = helper.formatDecimal(amount, helper.getQuantityDecimals(instrument.getInstrumentId()), Boolean.FALSE);
                  Instrument instrument1 = limitFragment.instrument;
                  kotlin.jvm.internal.Intrinsics.checkNotNull(instrument1);
                  amountText.setText(text + " " + instrument1.getProduct1Symbol());
               }
               return;
            }
         case 3:
            {
               BaseFragment webviewFragment = (DeepPocketTopUpWebviewFragment) fragment;
               DeepPocketTopUpWebviewFragment.Companion companion = DeepPocketTopUpWebviewFragment.Companion;
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webviewFragment, "this$0");
               // Kind 3 opens a deposit wallet transaction on the hosting MainActivity, and does
               // nothing if the fragment holds no activity reference.
               MainActivity activity = webviewFragment.mainActivity;
               if (activity != null) {
                  activity.showWalletTransaction(app.transfer.TransferMode.DEPOSIT, null, false);
               }
               return;
            }
         case 4:
            {
               FiatWalletsFragment walletsFragment = (FiatWalletsFragment) fragment;
               int flags = FiatWalletsFragment.flags;
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(walletsFragment, "this$0");
               // Kind 4 reloads only while the fragment's isActive flag is set; otherwise the task
               // does nothing.
               if (walletsFragment.isActive) {
                  // The page's wallet view model was rewritten: it reloads the wallets itself.
                  walletsFragment.onUpdateData();
               }
               return;
            }
         default:
            {
               // The default case passes false to updateBalanceVisibility on the level fragment.
               LevelFragment levelFragment = (LevelFragment) fragment;
               kotlin.jvm.internal.Intrinsics.checkNotNullParameter(levelFragment, "this$0");
               levelFragment.updateBalanceVisibility(false);
               return;
            }
      }
   }

   /**
    * Arguments come in the order fragment then kind; kind must match the fragment's concrete type.
    */
   public FragmentTask(BaseFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }
}
