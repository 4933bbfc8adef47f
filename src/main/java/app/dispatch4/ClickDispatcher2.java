/*
 * Routes clicks from many screens through one View.OnClickListener class. Each instance pairs a
 * target object with an integer kind, and onClick uses kind to pick a private handler that casts
 * target to the type it expects and acts on it. Handlers mostly show or hide views, swap
 * fragments, dismiss dialogs, go back, or forward the click to a callback held by the target. The
 * kind given at construction must match the target's type, because a mismatch fails with
 * ClassCastException on the first click, not when the listener is built. No state is kept between
 * clicks besides the two final fields.
 */
package app.dispatch4;

import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.VersionUpdateActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.gl.R;
import com.obderen.android.module.future.ui.customview.ObderenFutureToolbar;
import com.obderen.android.module.future.ui.customview.ObderenTradeRadioGroup;
import com.obderen.android.ui.ChangePasswordFragment;
import com.obderen.android.ui.register.RegisterActivity;
import com.obderen.android.utils.GeneralHelper;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;
import com.britefen.ymchat.YellowBotWebviewFragment;

import analytics.EventType;
import com.obderen.android.databinding.FragmentRegisterEmailBinding;
import app.confirmdialog.ConfirmDialogFragment;
import dashboard.DashboardAssetFragment;
import dashboard.DashboardMenuFragment;
import futures.ui.FuturesOrderFragment;
import futures.ui.FuturesTradeFragment;
import app.futures2.FuturesChartFragment;
import app.futures2.FuturesDropdownFragment;
import app.futures.dialogs.RiskWarningDialog;
import app.client.FormatUtilsKt;
import app.account.model.Product;
import app.trade.ui.ConfirmDetailListDialog;
import app.account.models.TorveLioSeasonData;
import app.torvelio.TorveLioPage;
import app.mivato.dialog.MivaToDialog;
import nfc.identity.ScanNfcFragment;
import app.screeninit.AuthFragment;
import app.screeninit.TwoFaFragment;
import app.signup.RegisterEmailFragment;
import com.obderen.android.ui.BaseFragment;
import app.model.DialogDetailDescription;
import app.events.AppEventHelper;
import app.transaction.TransactionFilter;
import app.transaction.TransactionListFragment;
import app.ui.widget.ViewUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.trade.ui.AmountFragment;
import app.trade.ui.EddDialog;
import app.trade.ui.SearchPairingsFragment;
import app.trade.ui.SwitchAccountDialog;
import app.trade.ui.MarketType;

public final class ClickDispatcher2 implements android.view.View.OnClickListener {
    /**
     * Selects the handler: 0 to 23 map to specific handlers, and every other value, negative ones
     * included, falls to the default case.
     */
    public final int kind;
    /**
     * The object the chosen handler acts on; its runtime type must match the kind, or the cast in
     * onClick throws ClassCastException.
     */
    public final Object target;

    /**
     * The clicked view is passed on only for kind 1 and the default case; every other handler
     * works from the target alone.
     */
    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: onLoginSignupClick((LoginSignupFragment) target); break;
            case 1: onVersionUpdateClick((VersionUpdateActivity) target, view); break;
            case 2: onFuturesOrderClick((FuturesOrderFragment) target); break;
            case 3: onFuturesTradeClick((FuturesTradeFragment) target); break;
            case 4: onFutureToolbarClick((ObderenFutureToolbar) target); break;
            case 5: onTradeRadioGroupClick((ObderenTradeRadioGroup) target); break;
            case 6: onRiskWarningClick((RiskWarningDialog) target); break;
            case 7: onTransactionListClick((TransactionListFragment) target); break;
            case 8: onScanNfcClick((ScanNfcFragment) target); break;
            // Kind 9 takes a no-argument Kotlin function rather than a screen object and simply
            // invokes it.
            case 9: onToolbarClick((kotlin.jvm.functions.Function0) target); break;
            case 10: onDashboardAssetClick((DashboardAssetFragment) target); break;
            case 11: onDashboardMenuClick((DashboardMenuFragment) target); break;
            case 12: onEddDialogClick((EddDialog) target); break;
            case 13: onSearchPairingsClick((SearchPairingsFragment) target); break;
            case 14: onSwitchAccountClick((SwitchAccountDialog) target); break;
            case 15: onAmountClick((AmountFragment) target); break;
            case 16: onMivaToClick((MivaToDialog) target); break;
            case 17: onFuturesChartClick((FuturesChartFragment) target); break;
            case 18: onFuturesDropdownClick((FuturesDropdownFragment) target); break;
            case 19: onTwoFaClick((TwoFaFragment) target); break;
            case 20: onAuthClick((AuthFragment) target); break;
            case 21: onRegisterEmailClick((RegisterEmailFragment) target); break;
            case 22: onSupportEmailClick((BaseFragment) target); break;
            case 23: onConfirmDialogClick((ConfirmDialogFragment) target); break;
            // Because this is the default branch, an unexpected kind still reaches this handler
            // and fails at the cast unless the target happens to be of this type.
            default: onYellowBotClick((YellowBotWebviewFragment) target, view); break;
        }
    }
    /**
     * Stores the pair unchanged and validates nothing, so a wrong pairing only shows up when the
     * view is clicked.
     */
    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    private void onYellowBotClick(YellowBotWebviewFragment fragment, View view) {
        YellowBotWebviewFragment.onCloseClick(fragment, view);
    }
    private void onFuturesChartClick(FuturesChartFragment fragment) {
        // Collapses the expanded chart on the owning home fragment; repeated clicks set the same
        // false value again.
        fragment.getHomeFragment().setExpandedChartVisible(false);
    }
    private void onRiskWarningClick(RiskWarningDialog dialog) {
        // Acceptance is recorded through SharedPrefUtil before the dialog is closed.
        SharedPrefUtil.setRiskWarningAccepted(true);
        dialog.dismiss();
    }
    private void onRegisterEmailClick(RegisterEmailFragment fragment) {
        // Toggles the referral section: the flag records whether it is open, and each branch flips
        // it and then updates visibility and the arrow icon to match.
        if (fragment.isReferralExpanded) {
            fragment.isReferralExpanded = false;
            // Collapsing also clears the referral code held by the activity, so a code that was
            // typed and then hidden is not kept; with no activity attached, only the UI changes.
            RegisterActivity activity = fragment.getRegisterActivity();
            if (activity != null) {
                activity.setReferralCode("");
            }
            FragmentRegisterEmailBinding binding = fragment.binding;
            // binding is a late-initialised Kotlin property; reading it while unset throws
            // UninitializedPropertyAccessException naming it, and the throw null after that call
            // is never reached.
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ConstraintLayout container = (ConstraintLayout) binding.containerReferralCode;
            ViewUtilsKt.setVisible(container, false);
            // The binding is read and checked again for the icon update; both reads see the same
            // field.
            FragmentRegisterEmailBinding currentBinding = fragment.binding;
            if (currentBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((AppCompatTextView) currentBinding.showReferralCode)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_white_80, 0);
        } else {
            // Expanding leaves any existing referral code untouched; only collapsing clears it.
            fragment.isReferralExpanded = true;
            FragmentRegisterEmailBinding binding = fragment.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ConstraintLayout container = (ConstraintLayout) binding.containerReferralCode;
            ViewUtilsKt.setVisible(container, true);
            FragmentRegisterEmailBinding currentBinding = fragment.binding;
            if (currentBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((AppCompatTextView) currentBinding.showReferralCode)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_up_white_80, 0);
        }
    }
    private void onFuturesOrderClick(FuturesOrderFragment fragment) {
        // The tap is logged before the UI switches, so the event is recorded even if updateTabUi
        // throws.
        AppEventHelper.logFragmentEvent(fragment, EventType.TAP, "Tapped Futures Active Position Tab");
        // Switches to tab index 1, the tab named in the logged label.
        fragment.updateTabUi(1);
    }
    private void onMivaToClick(MivaToDialog dialog) {
        // The dialog is dismissed before the consent callback runs, so the listener runs after the
        // dialog has closed.
        dialog.dismiss();
        dialog.listener.onConsentClicked();
    }
    private void onSwitchAccountClick(SwitchAccountDialog dialog) {
        dialog.dismiss();
        // Intrinsics.areEqual is a null-safe equality check, so a missing saved language counts as
        // not "th" and still launches the app. Only "th" skips the launch, and the dialog is
        // dismissed in every case.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(SharedPrefUtil.getLanguage(), "th")) {
            dialog.launchObderenApp();
        }
    }
    private void onDashboardAssetClick(DashboardAssetFragment fragment) {
        MainActivity activity = fragment.mainActivity;
        // mainActivity may be null while the fragment is detached; in that case the click is
        // ignored.
        if (activity != null) {
            activity.goToWallet();
        }
    }
    private void onToolbarClick(kotlin.jvm.functions.Function0 listener) {
        // The function itself is the target, and its return value is discarded.
        listener.invoke();
    }
    private void onAmountClick(AmountFragment fragment) {
        // The dialog title is whatever text the fragment's title view shows at the moment of the
        // click.
        String title = fragment.getBinding().titleText.getText().toString();
        StringBuilder fromBuilder = new StringBuilder();
        MarketType walletFrom = fragment.walletFrom;
        // walletFrom and walletTo are late-initialised, and an unset one throws before any dialog
        // is built. Each label is the enum constant's name plus " Wallet", so a constant named X
        // reads "X Wallet".
        if (walletFrom == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("walletFrom");
            throw null;
        }
        String fromLabel = fromBuilder.append(walletFrom.name()).append(" Wallet").toString();
        StringBuilder toBuilder = new StringBuilder();
        MarketType walletTo = fragment.walletTo;
        if (walletTo == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("walletTo");
            throw null;
        }
        String toLabel = toBuilder.append(walletTo.name()).append(" Wallet").toString();
        Product asset = fragment.selectedProduct;
        String symbol;
        // The symbol falls back to an empty string when no product is selected or the product has
        // no name; it is passed to the dialog separately from the rows.
        if (asset == null || (symbol = asset.getProduct()) == null) {
            symbol = "";
        }
        StringBuilder amountBuilder = new StringBuilder();
        Double parsedAmount = kotlin.text.StringsKt.toDoubleOrNull(fragment.amountValue);
        double amountValue = parsedAmount != null ? parsedAmount.doubleValue() : 0.0;
        Product precision = fragment.selectedProduct;
        // The number of decimal places comes from the selected product, or is 2 when none is
        // selected. The product name follows after a single space.
        StringBuilder formattedAmount = amountBuilder
                .append(GeneralHelper.formatNumber(amountValue, precision != null ? precision.getDecimalPlaces() : 2))
                .append(' ');
        Product currentAsset = fragment.selectedProduct;
        String amountLabel = formattedAmount.append(currentAsset != null && currentAsset.getProduct() != null ? currentAsset.getProduct() : "").toString();
        // Exactly four rows are built, in a fixed order: from, to, amount and date. Each row
        // passes the same final constructor argument and leaves most optional fields null.
        DialogDetailDescription[] items = new DialogDetailDescription[4];
        String fromTitle = fragment.getResources().getString(R.string.from);
        items[0] = new DialogDetailDescription(fromTitle, null, fromLabel, null, null, null, null, null, null, null, null, 2042);
        String toTitle = fragment.getResources().getString(R.string.to);
        items[1] = new DialogDetailDescription(toTitle, null, toLabel, null, null, null, null, null, null, null, null, 2042);
        String amountTitle = fragment.getResources().getString(R.string.amount);
        items[2] = new DialogDetailDescription(amountTitle, null, amountLabel, null, null, null, null, null, null, null, null, 2042);
        String dateTitle = fragment.getResources().getString(R.string.date_2);
        Locale locale = FormatUtilsKt.currentLocale();
        // The date row shows the time of the click, formatted as two-digit month/day/year and a
        // 12-hour time with a day-period marker, in the app's current locale.
        String date = new SimpleDateFormat("MM/dd/yy hh:mm a", locale).format(new Date());
        items[3] = new DialogDetailDescription(dateTitle, null, date, null, null, null, null, null, null, null, null, 2042);
        List list = kotlin.collections.ArraysKt.toList(items);
        // The dialog is shown through the child fragment manager with no tag, and each click
        // creates a new dialog instance.
        new ConfirmDetailListDialog(title, symbol, list, true, null).show(fragment.getChildFragmentManager(), null);
    }
    private void onTwoFaClick(TwoFaFragment fragment) {
        // Goes back through the host activity; with no activity attached, the click does nothing.
        ComponentActivity activity = fragment.getBaseActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
    private void onDashboardMenuClick(DashboardMenuFragment fragment) {
        // phase starts at 3 and is only read when saved season data exists; with no saved data,
        // the click does nothing.
        int phase = 3;
        String status = "";
        TorveLioSeasonData event = SharedPrefUtil.getSavedActiveSeasonData();
        if (event != null) {
            String eventStatus = event.getStatus();
            if (eventStatus != null) {
                status = eventStatus;
            }
            // Each case confirms its string with equals. A status gets phase 1 only by equalling
            // "pre-heating", phase 4 only by equalling "finished", and keeps 3 only by equalling
            // "calculating-prizes"; any other status ends at 2.
            switch (status.hashCode()) {
                case -673660814:
                    if (!status.equals("finished")) {
                        phase = 2;
                        break;
                    }
                    phase = 4;
                    break;
                case -574224696:
                    if (status.equals("pre-heating")) {
                        phase = 1;
                        break;
                    }
                    phase = 2;
                    break;
                case 1550783935:
                    {
                        status.equals("running");
                        phase = 2;
                        break;
                    }
                case 2129603851:
                    if (!status.equals("calculating-prizes")) {
                        phase = 2;
                    }
                    break;
                default:
                    phase = 2;
                    break;
            }
            // Only the pre-heating phase has its own rules page.
            if (phase == 1) {
                MainActivity activity = fragment.mainActivity;
                if (activity != null) {
                    activity.goToTorveLioWeb(TorveLioPage.PRE_HEAT_RULES);
                }
            } else {
                // Phases 2, 3 and 4 all lead to the general rules page, so the computed value only
                // matters for telling phase 1 apart.
                MainActivity activity = fragment.mainActivity;
                if (activity != null) {
                    activity.goToTorveLioWeb(TorveLioPage.RULES);
                }
            }
        }
    }
    private void onScanNfcClick(ScanNfcFragment fragment) {
        BaseActivity nfcActivity = fragment.nfcActivity;
        // nfcActivity is late-initialised, so clicking before it is set throws instead of popping
        // the fragment.
        if (nfcActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("nfcActivity");
            throw null;
        }
        nfcActivity.popUpFragment();
    }
    private void onAuthClick(AuthFragment fragment) {
        // Opens the password change screen, tagged with the literal class name; without an
        // activity, nothing is replaced.
        BaseActivity activity = fragment.getBaseActivity();
        if (activity != null) {
            activity.replaceFragment(new ChangePasswordFragment(), "ChangePasswordFragment");
        }
    }
    private void onFuturesTradeClick(FuturesTradeFragment fragment) {
        // Delegates to a static handler on the fragment class and passes the fragment itself.
        FuturesTradeFragment.onViewClick(fragment);
    }
    private void onFuturesDropdownClick(FuturesDropdownFragment fragment) {
        // Re-applies sorting with the fragment's current volume sort value, so the order is
        // recomputed from the fragment's own state.
        fragment.applySort(fragment.getSortVolume());
    }
    private void onTransactionListClick(TransactionListFragment fragment) {
        MainActivity activity = fragment.mainActivity;
        if (activity != null) {
            // A new list fragment with the ALL filter replaces the content of frameLayout, so any
            // filter on the current list is not carried over.
            TransactionFilter filter = TransactionFilter.ALL;
            ActivityExtensionsKt.replaceFragmentAnimated(activity, R.id.frameLayout, new TransactionListFragment(filter, null), true);
        }
    }
    private void onVersionUpdateClick(VersionUpdateActivity activity, View view) {
        // Forwards both the activity and the clicked view to the activity's static handler.
        VersionUpdateActivity.onButtonClick(activity, view);
    }
    private void onFutureToolbarClick(ObderenFutureToolbar toolbar) {
        // The toolbar's settings callback receives the current instrument; instrument is
        // late-initialised and throws if unset.
        kotlin.jvm.functions.Function1 listener = toolbar.getOnSettingsRequested();
        Object instrument = toolbar.instrument;
        if (instrument == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instrument");
            throw null;
        }
        listener.invoke(instrument);
    }
    private void onSupportEmailClick(BaseFragment fragment) {
        // Works with any BaseFragment and goes back through its base activity.
        fragment.getBaseActivity().onBackPressed();
    }
    private void onLoginSignupClick(LoginSignupFragment fragment) {
        BaseActivity activity = fragment.getBaseActivity();
        if (activity != null) {
            // The tag is AuthFragment's simple class name, which matches the class being placed.
            activity.replaceFragment(new AuthFragment(), AuthFragment.class.getSimpleName());
        }
        // Arguments are cleared whether or not an activity was found, so a later getArguments on
        // this fragment returns null.
        fragment.setArguments(null);
    }
    private void onSearchPairingsClick(SearchPairingsFragment fragment) {
        // requireActivity throws IllegalStateException when the fragment is not attached;
        // otherwise the handler goes back.
        fragment.requireActivity().onBackPressed();
    }
    private void onEddDialogClick(EddDialog dialog) {
        // The parent is notified with the literal "update_info" before the dialog is dismissed.
        dialog.getParent().onEDDUpdateInfo("update_info");
        dialog.dismiss();
    }
    private void onTradeRadioGroupClick(ObderenTradeRadioGroup group) {
        // Refreshes the radio selection first, then sets skipNextUpdate, then styles secondView
        // with tertiaryBackgroundRes and the text colour resource.
        group.refreshRadioSelection(true);
        group.skipNextUpdate = true;
        ((TextView) group.binding.secondView).setBackgroundResource(group.tertiaryBackgroundRes);
        TextView amount100 = (TextView) group.binding.secondView;
        ViewUtilsKt.setTextViewColor(amount100, R.color.btz_color_white_alpha95);
        // The amount listener receives getAmountToDivide only after the visual change is applied.
        group.amountSelectedListener.invoke(group.getAmountToDivide());
    }
    private void onConfirmDialogClick(ConfirmDialogFragment dialog) {
        // getOnResult returns a late-initialised callback that is reported as "onClick" when
        // unset; a set callback receives "ACTION_CANCEL".
        kotlin.jvm.functions.Function1 onClick = dialog.getOnResult();
        if (onClick == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onClick");
            throw null;
        }
        onClick.invoke("ACTION_CANCEL");
    }
}
