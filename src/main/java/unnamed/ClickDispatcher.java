/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a
 * target object and an integer kind, and onClick switches on the kind, casts the target to the
 * type that kind expects and runs that screen's action. Most branches first check that the target
 * is non-null and may log a tap event through AppEventHelper. They then navigate through the host
 * activity, dismiss a dialog or call back into the fragment. Kind and target must be paired when
 * the listener is built, because a mismatched pair throws ClassCastException only when the click
 * arrives. Any kind outside 0 to 28 reaches the default branch, which treats the target as a plain
 * Dialog and dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.PublicActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.gl.R;
import com.obderen.android.module.future.ui.customview.ObderenFutureToolbar;
import com.obderen.android.module.future.ui.customview.ObderenTradeTextField;
import com.obderen.android.ui.register.RegisterActivity;
import com.obderen.android.utils.GeneralHelper;

import app.api.model.WebAuthenticateUser;
import app.screeninit.AuthFragment;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.PendingResult;
import dashboard.ActivitiesFragment;
import dashboard.DashboardAssetFragment;
import dialog.DialogHelper;
import app.futures.dialogs.AdjustTpSlDialog;
import app.futures.dialogs.CloseAllPositionDialog;
import app.futures.dialogs.MarkPriceDialog;
import app.events.AppEventHelper;
import futures.ui.FuturesFragment;
import futures.ui.FuturesOrderFragment;
import futures.ui.FuturesTradeFragment;
import app.futures2.FuturesChartFragment;
import app.futures2.FuturesChartLiveFragment;
import app.futures2.FuturesDropdownFragment;
import app.futures2.FuturesHistoryFragment;
import activity.ActivityDetailsDialog;
import app.dispatch4.HomeFragment;
import app.instrument.market.InstrumentViewModel;
import app.mivato.dialog.ExitMivaToDialog;
import app.model2.InstrumentBinance;
import app.model2.SymbolInfo;
import app.torvelio.TorveLioPage;
import nfc.identity.ExitDialogListener;
import nfc.identity.IdentityVerifyFragment;
import nfc.identity.PassportInfoFragment;
import nfc.identity.ResendCountdownTimer;
import nfc.identity.ScanNfcFragment;
import account.session.UserSessionViewModel;
import app.signup.RegisterEmailFragment;
import app.dispatch5.SpotChartFragment;
import app.dispatch5.SpotOrdersFragment;
import analytics.EventType;
import app.trade.ui.AmountFragment;
import app.trade.ui.LevelTableFragment;
import app.trade.ui.TradeSide;
import app.trade.ui.TransferConfirmationDialog;
import app.transaction.TransactionListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

// Lambda: generic click listener that dispatches by type
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Each value from 0 to 28 fixes the concrete type that target
     * must have, and every other value, negatives included, expects a Dialog.
     */
    public final int kind;
    /**
     * The object the click acts on: a fragment, dialog, activity, view, function holder or Dialog,
     * depending on kind. The field holds a strong reference, so the target stays reachable for as
     * long as this listener is reachable.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order above.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Shared event type for the branches that log a tap: kinds 3, 7, 8, 10 and 26.
        EventType eventActionType4 = EventType.TAP;
        // Never reassigned. It is the symbol saved by kind 23 when the chart fragment has no
        // instrument, so that case saves a null symbol.
        String symbol = null;
        switch (this.kind) {
            case 0: {
                MrzScanFragment mrzScanFragment = (MrzScanFragment) this.target;
                Intrinsics.checkNotNullParameter(mrzScanFragment, "this$0");
                // capturePhoto may return null, and then the click does nothing more. Otherwise
                // the BitmapResultHandler bound to the fragment receives the photo once it is
                // ready, so the click returns without waiting for the capture.
                PendingResult<BitmapPhoto> launcher = mrzScanFragment.capturePhoto();
                if (launcher != null) {
                    launcher.whenAvailable(new BitmapResultHandler(mrzScanFragment));
                }
                return;
            }
            case 1:
                // Hands the clicked view to MainActivity's static handler for the maintenance
                // confirmation.
                MainActivity.onMaintenanceConfirmClicked((MainActivity) this.target, v);
                return;
            case 2: {
                PublicActivity activity = (PublicActivity) this.target;
                int requestCode2 = HomeFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(activity, "$it");
                // Opens the chatbot with the public activity as its host.
                GeneralHelper.INSTANCE.startChatbot2(activity);
                return;
            }
            case 3: {
                // FuturesOrderFragment - open order history
                FuturesOrderFragment fragment = (FuturesOrderFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The tap is logged before the null check below, so it is recorded even when no
                // screen opens.
                AppEventHelper.logFragmentEvent(fragment, eventActionType4, "Tapped Futures Order History");
                MainActivity mainActivity = fragment.mainActivity;
                if (mainActivity != null) {
                    // A new history fragment is created on every tap and shown under the tag
                    // FuturesHistoryFragment. If the fragment holds no MainActivity, nothing is
                    // shown.
                    mainActivity.replaceFragment(new FuturesHistoryFragment(), "FuturesHistoryFragment");
                }
                return;
            }
            case 4: {
                // FuturesTradeFragment - update side
                FuturesTradeFragment fragment = (FuturesTradeFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Always selects the sell side, whatever side is current, so repeated taps leave
                // the state unchanged.
                fragment.updateSide(futures.ui.Side.SELL);
                return;
            }
            case 5: {
                // ObderenFutureToolbar - back click
                ObderenFutureToolbar toolbar = (ObderenFutureToolbar) this.target;
                int requestCode3 = ObderenFutureToolbar.ZERO;
                Intrinsics.checkNotNullParameter(toolbar, "this$0");
                // The toolbar does not navigate by itself. It runs the back callback that its
                // owner supplied through getOnBackRequested.
                toolbar.getOnBackRequested().invoke();
                return;
            }
            case 6: {
                // ObderenTradeTextField - add click
                ObderenTradeTextField view = (ObderenTradeTextField) this.target;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Function0<Unit> callback = view.onAddClicked;
                // A host-supplied onAddClicked callback takes over the whole action. The field's
                // own stepping below runs only when no callback is set.
                if (callback != null) {
                    callback.invoke();
                } else {
                    EditText editText = (EditText) view.getBinding().fifthView;
                    SymbolInfo info = view.currency;
                    // increasePrice derives the next amount from the current one using the field's
                    // SymbolInfo. With no currency set, newAmount is null.
                    String newAmount = info != null 
                        ? info.increasePrice(view.getCurrentAmount()) 
                        : null;
                    // setText with null leaves the input showing an empty string, which is the
                    // result when no currency is set.
                    editText.setText((CharSequence) newAmount);
                }
                return;
            }
            case 7: {
                // AdjustTpSlDialog
                DialogFragment dialog = (AdjustTpSlDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Logs the cancel tap first, then closes the dialog.
                AppEventHelper.logFragmentEvent(dialog, eventActionType4, "Tapped Cancel TP/SL Dialog");
                dialog.dismiss();
                return;
            }
            case 8: {
                // CloseAllPositionDialog
                DialogFragment dialog = (CloseAllPositionDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                AppEventHelper.logFragmentEvent(dialog, eventActionType4, "Tapped Futures Cancel in Close All Pos Popup");
                dialog.dismiss();
                return;
            }
            case 9: {
                // MarkPriceDialog
                DialogFragment dialog = (MarkPriceDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Unlike kinds 7 and 8, this dismissal is not logged.
                dialog.dismiss();
                return;
            }
            case 10: {
                // SpotChartFragment - buy click
                SpotChartFragment fragment = (SpotChartFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppEventHelper.logFragmentEvent(fragment, eventActionType4, "Tapped Buy Button in Trade");
                MainActivity mainActivity = fragment.mainActivity;
                if (mainActivity != null) {
                    // Passes the BUY side together with the fragment's selected pair, so the spot
                    // trading screen opens set for a buy on that pair. Nothing happens when no
                    // MainActivity is held.
                    mainActivity.goToSpotTrading(TradeSide.BUY, fragment.getSelectedPair());
                }
                return;
            }
            case 11: {
                // SpotOrdersFragment - show completed orders
                SpotOrdersFragment fragment = (SpotOrdersFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Switches the orders list to the completed orders.
                fragment.showCompletedOrders();
                return;
            }
            case 12: {
                // TransactionListFragment - back
                TransactionListFragment fragment = (TransactionListFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseActivity activity = fragment.mainActivity;
                if (activity != null) {
                    // Back is handled by popping the activity's fragment stack, not by a system
                    // back press. The step is skipped when no activity reference is held.
                    activity.popUpFragment();
                }
                return;
            }
            case 13: {
                // IdentityVerifyFragment
                IdentityVerifyFragment fragment = (IdentityVerifyFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Asks for camera permission when identity verification starts.
                fragment.requestCameraPermission();
                return;
            }
            case 14: {
                // PassportInfoFragment - exit nfc dialog
                PassportInfoFragment fragment = (PassportInfoFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext and getString throw if the fragment is not attached, so this
                // branch must only run while the fragment is attached.
                Context ctx = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
                String title = fragment.getString(R.string.txt_exit_nfc_dialog_header);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.txt_exit_nfc_dialog_header)");
                String message = fragment.getString(R.string.txt_exit_nfc_dialog_desc);
                String noLabel = fragment.getString(R.string.txt_no);
                Intrinsics.checkNotNullExpressionValue(noLabel, "getString(R.string.txt_no)");
                String yesLabel = fragment.getString(R.string.txt_yes);
                Intrinsics.checkNotNullExpressionValue(yesLabel, "getString(R.string.txt_yes)");
                // Shows a two-choice dialog. The No label is passed before the Yes label, and the
                // ExitDialogListener bound to the fragment receives whichever choice the user
                // makes.
                DialogHelper.showTwoChoiceDialogSimple(ctx, title, message, noLabel, yesLabel, new ExitDialogListener(fragment));
                return;
            }
            case 15: {
                // ScanNfcFragment - start scan
                ScanNfcFragment fragment = (ScanNfcFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The order here matters. retryScan runs first, the scan is then marked as
                // started, and only after that is a fresh countdown started.
                fragment.retryScan();
                fragment.scanStarted = true;
                ResendCountdownTimer timer = new ResendCountdownTimer(fragment);
                CountDownTimer countDownTimer = timer.start();
                Intrinsics.checkNotNullExpressionValue(countDownTimer, "private fun startCountdo\u2026}\n        }.start()\n    }");
                // The running countdown is stored on the fragment through setTimeoutTimer, which
                // gives the fragment a handle to the timer started by this click.
                fragment.setTimeoutTimer(countDownTimer);
                return;
            }
            case 16: {
                // ActivityDetailsDialog - confirm action
                ActivityDetailsDialog dialog = (ActivityDetailsDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog closes itself before it notifies its parent.
                dialog.dismiss();
                ActivityDetailsDialog.Parent parent = dialog.getParent();
                String referenceId = dialog.getData().requestCode;
                // A null request code is sent as the empty string, so onActionSelected always
                // receives a non-null String.
                parent.onActionSelected((String) (referenceId != null ? referenceId : ""));
                return;
            }
            case 17: {
                // ActivitiesFragment - goto simulator
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The target is typed as a plain Fragment and is cast to ActivitiesFragment only
                // to reach mainActivity. Any other fragment type throws ClassCastException here.
                MainActivity mainActivity = ((ActivitiesFragment) fragment).mainActivity;
                if (mainActivity != null) {
                    mainActivity.goToSimulatorTradePage();
                }
                return;
            }
            case 18: {
                // DashboardAssetFragment - profile intent
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainActivity mainActivity = ((DashboardAssetFragment) fragment).mainActivity;
                if (mainActivity != null) {
                    // Opens the profile web page through MainActivity, and does nothing when no
                    // activity is held.
                    mainActivity.goToTorveLioWeb(TorveLioPage.PROFILE);
                }
                return;
            }
            case 19: {
                // LevelTableFragment - dismiss
                DialogFragment fragment = (LevelTableFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Closes the level table.
                fragment.dismiss();
                return;
            }
            case 20: {
                // TransferConfirmationDialog - confirm
                TransferConfirmationDialog dialog = (TransferConfirmationDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog is dismissed first. Its invoice and product are then handed to the
                // parent callback, which must implement TransferConfirmationDialog.Parent or the
                // cast throws.
                dialog.dismiss();
                ((TransferConfirmationDialog.Parent) dialog.getParentCallback())
                    .onTransferConfirmed(dialog.getInvoice(), dialog.getProduct());
                return;
            }
            case 21: {
                // AmountFragment - focus edit text
                AmountFragment fragment = (AmountFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Tapping here moves input focus to the amount field.
                fragment.getBinding().amountInput.requestFocus();
                return;
            }
            case 22: {
                // ExitMivaToDialog - dismiss
                DialogFragment fragment = (ExitMivaToDialog) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Closes the exit dialog.
                fragment.dismiss();
                return;
            }
            case 23: {
                // FuturesChartFragment - favorite toggle
                FuturesChartFragment fragment = (FuturesChartFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The flag is flipped before saving, so the value stored is the new state. For
                // example, a false flag becomes true and true is saved for the instrument.
                fragment.isFavorite = !fragment.isFavorite;
                InstrumentViewModel vm = fragment.getChartViewModel();
                InstrumentBinance instrument = fragment.instrument;
                // With no instrument loaded, the symbol falls back to the null value from the top
                // of onClick.
                String symbol2 = instrument != null ? instrument.getSymbol() : symbol;
                vm.saveFavoriteInstrument(symbol2, fragment.isFavorite);
                // The icon is redrawn only after the preference has been saved.
                fragment.updateFavoriteIcon();
                FuturesFragment futuresFragment = fragment.getHomeFragment().getFuturesTab();
                if (futuresFragment != null) {
                    // The futures toolbar is reset only when the home fragment currently has a
                    // futures tab.
                    futuresFragment.getBinding().toolbar.reset();
                }
                return;
            }
            case 24: {
                // FuturesChartLiveFragment - order book
                FuturesChartLiveFragment fragment = (FuturesChartLiveFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Opens the order book view for the live chart.
                fragment.showOrderBook();
                return;
            }
            case 25: {
                // FuturesDropdownFragment - apply current selection
                FuturesDropdownFragment fragment = (FuturesDropdownFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Applies the sort again using the fragment's current volume sort setting.
                fragment.applySort(fragment.getSortVolume());
                return;
            }
            case 26: {
                // FuturesHistoryFragment - reload
                FuturesHistoryFragment fragment = (FuturesHistoryFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The tap is logged before the history reloads.
                AppEventHelper.logFragmentEvent(fragment, eventActionType4, "Tapped Futures Order History Tab");
                fragment.reloadHistory();
                return;
            }
            case 27: {
                // AuthFragment - sign in
                AuthFragment fragment = (AuthFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GeneralHelper helper = GeneralHelper.INSTANCE;
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                View rootView = fragment.requireView();
                Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
                // The keyboard is hidden on every tap, even when the checks below stop the
                // sign-in.
                helper.hideKeyboard(activity, rootView);
                // Sign-in goes ahead only when both the email and the password fields contain
                // text. If either is empty, the tap only hides the keyboard.
                if (!TextUtils.isEmpty(String.valueOf(fragment.getBinding().etEmail.getText()))) {
                    if (!TextUtils.isEmpty(String.valueOf(fragment.getBinding().etPassword.getText()))) {
                        // The button is disabled before the session starts, so further taps cannot
                        // start a second sign-in.
                        fragment.getBinding().btnSignIn.setEnabled(false);
                        // The stored user session and the two-factor flag are cleared before the
                        // new attempt begins.
                        SharedPrefUtil.INSTANCE.clearUserSession();
                        SharedPrefUtil.putBoolean("twoFac_obderen", Boolean.FALSE);
                        if (!TextUtils.isEmpty(String.valueOf(fragment.getBinding().etPassword.getText())) && 
                            !TextUtils.isEmpty(String.valueOf(fragment.getBinding().etEmail.getText()))) {
                            if (fragment.getBinding().checkSaveMail.isChecked()) {
                                // The email is remembered under isSaveEmail only when the
                                // save-mail box is checked. If the box is not checked, any earlier
                                // saved value is left as it is.
                                SharedPrefUtil.putString("isSaveEmail", String.valueOf(fragment.getBinding().etEmail.getText()));
                            }
                            UserSessionViewModel vm = fragment.getViewModel();
                            WebAuthenticateUser user = new WebAuthenticateUser(
                                String.valueOf(fragment.getBinding().etEmail.getText()),
                                String.valueOf(fragment.getBinding().etPassword.getText())
                            );
                            Context ctx = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
                            // Starts the authentication session with the entered credentials,
                            // using the fragment's context.
                            vm.startAuthSession(user, ctx);
                        }
                    }
                }
                return;
            }
            case 28: {
                // RegisterEmailFragment - back
                RegisterEmailFragment fragment = (RegisterEmailFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RegisterActivity registerActivity = fragment.getRegisterActivity();
                if (registerActivity != null) {
                    // Back goes through the register activity's own back handling. The step is
                    // skipped when no register activity is held.
                    registerActivity.onBackPressed();
                }
                return;
            }
            default: {
                // Generic dialog dismiss
                Dialog dialog = (Dialog) this.target;
                GeneralHelper helper2 = GeneralHelper.INSTANCE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Any unlisted kind ends up here, and the target must be a Dialog or the cast
                // above throws.
                dialog.dismiss();
                return;
            }
        }
    }
}
