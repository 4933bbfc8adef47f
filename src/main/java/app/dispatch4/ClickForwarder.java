/*
 * Routes a view click to one of many screen-specific actions, chosen by an integer kind fixed when
 * the listener is built. The constructor stores a target object and the kind. onClick switches on
 * the kind, casts target to the type that branch expects, checks it is non-null and runs that
 * screen's action, such as opening a dialog, toggling a favorite, swapping a child fragment or
 * dismissing a dialog. Callers must pair each kind with the right target type, because a mismatch
 * only shows up at click time as a ClassCastException. Each branch returns right after its action,
 * so no case falls through.
 */
package app.dispatch4;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.PinActivity;
import com.obderen.android.PublicActivity;
import com.obderen.android.ServerUnavailableActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.gl.R;
import com.obderen.android.module.future.ui.customview.ObderenFutureToolbar;
import com.obderen.android.module.future.ui.customview.ObderenTradeRadioGroup;
import com.obderen.android.module.future.ui.customview.ObderenWalletAmountView;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.WebViewFragment;
import com.obderen.android.ui.custom.ObderenCheckBox;
import com.obderen.android.utils.GeneralHelper;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.account.model.Instrument;
import analytics.Analytics;
import analytics.EventType;
import dashboard.DashboardFragment;
import dashboard.DashboardMenuFragment;
import dashboard.WebLinkListener;
import app.futures2.FuturesChartFragment;
import app.futures2.FuturesWalletFragment;
import app.futures.dialogs.CloseAllPositionDialog;
import app.futures.dialogs.ConfirmPositionDialog;
import app.events.AppEventHelper;
import app.ui.widget.ViewUtilsKt;
import futures.ui.FuturesOrderFragment;
import nfc.identity.IdentityVerifyFragment;
import nfc.identity.PassportInfoFragment;
import json.GsonProvider;
import kyc.KycNfcResultModel;
import app.instrument.market.InstrumentListFragment;
import app.instrument.market.InstrumentViewModel;
import app.mivato.dialog.TorveLioConsentDialog;
import app.model2.InstrumentBinance;
import app.model2.UserResponse;
import app.screeninit.AuthFragment;
import app.dispatch5.SpotChartFragment;
import app.dispatch5.SpotChartLiveFragment;
import app.dispatch5.SpotOrdersFragment;
import app.trade.ui.AmountFragment;
import app.trade.ui.ConsentWebViewDialog;
import app.trade.ui.CryptoTradeSelectionDialog;
import app.trade.ui.OrderDetailsDialog;
import app.trade.ui.SwitchAccountDialog;

/** Click listener that routes each click to the handler selected by {@code kind} on {@code target}. */
public final class ClickForwarder implements View.OnClickListener {
    /**
     * Receiver of the click; its runtime class must match what the branch for kind casts to, for
     * example a PinActivity for kind 0 or a MainActivity for any kind outside 0 to 24.
     */
    public final Object target;
    /**
     * Selects the branch in onClick; values 0 to 24 have their own cases and every other value,
     * negatives included, goes to the default snackbar branch.
     */
    public final int kind;
    public ClickForwarder(Object target, int kind) { this.target = target; this.kind = kind; }
    @Override public final void onClick(View view) {
        // Looked up once per click, but only the confirm-dialog cancel branch and the dashboard
        // notification branch log with it.
        final EventType TAP = EventType.TAP;
        final int k = kind;
        switch (k) {
        case 0:
            // The PIN screen handles the click itself, so the clicked view is passed on unchanged.
            PinActivity.handleClick((PinActivity) target, view);
            return;
        case 1:
            {
                BaseFragment t = (BaseFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");

                PublicActivity publicActivity = t.publicActivity;

                // A fragment whose publicActivity field is null does nothing on this click.
                if (publicActivity != null) {

                    publicActivity.goToMainActivity();
                }
                return;
            }
        case 2:
            ServerUnavailableActivity.handleClick((ServerUnavailableActivity) target, view);
            return;
        case 3:
            {
                Fragment t = (FuturesOrderFragment) target;

                kotlin.reflect.KProperty<Object>[] properties = FuturesOrderFragment.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");

                // Shown through the child fragment manager, so the dialog is attached to this
                // fragment rather than directly to its activity, and it is added with no tag.
                new CloseAllPositionDialog().show(t.getChildFragmentManager(), (String) null);
                return;
            }
        case 4:
            {
                ObderenFutureToolbar t = (ObderenFutureToolbar) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");

                kotlin.jvm.functions.Function1 function1 = t.getOnChartRequested();

                InstrumentBinance instrumentBinance = t.instrument;

                // If instrument was never set, the Kotlin helper below throws
                // UninitializedPropertyAccessException naming the property, and the chart callback
                // is not called.
                if (instrumentBinance != null) {
                    function1.invoke(instrumentBinance);

                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instrument");
                    throw null;
                }

                return;
            }
        case 5:
            {
                ObderenTradeRadioGroup t = (ObderenTradeRadioGroup) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");
                // The refresh runs first and the fourth view is restyled afterwards, so this
                // button's background and text color are the last ones applied.
                t.refreshRadioSelection(true);
                // Set before the listener is called, so anything the listener triggers already
                // sees the flag.
                t.skipNextUpdate = true;

                ((TextView) t.binding.fourthView).setBackgroundResource(t.tertiaryBackgroundRes);

                TextView textView = (TextView) t.binding.fourthView;

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.amount50");
                ViewUtilsKt.setTextViewColor(textView, R.color.btz_color_white_alpha95);
                // The same 0.5 is stored on the group and then passed to the listener, so both
                // hold identical values.
                t.setAmountToDivide(0.5d);
                t.amountSelectedListener.invoke(Double.valueOf(0.5d));
                return;
            }
        case 6:
            {
                ObderenWalletAmountView t = (ObderenWalletAmountView) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");
                // The info callback is called with no arguments, and the view does nothing else on
                // this click.
                t.getInfoClickListener().invoke();
                return;
            }
        case 7:
            {
                DialogFragment t = (ConfirmPositionDialog) target;

                kotlin.reflect.KProperty<Object>[] properties = ConfirmPositionDialog.delegatedProperties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");
                // Logged before dismiss, while the dialog is still attached to its host.
                AppEventHelper.logFragmentEvent(t, TAP, "Tapped Futures Confirm Order Popup Cancel");

                t.dismiss();
                return;
            }
        case 8:
            {
                InstrumentListFragment t = (InstrumentListFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");
                // Re-sorts the list with the key returned by getSortPriceKey.
                t.applySort(t.getSortPriceKey());

                return;
            }
        case 9:
            {
                SpotChartFragment t = (SpotChartFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");

                // The flag is flipped before it is saved, so the view model gets the new state.
                // With no selected pair, the id passed is null but the new flag is still sent.
                t.setFavorite(!t.isFavorite());

                InstrumentViewModel viewModel = t.getVmInst();
                Instrument pair = t.getSelectedPair();

                viewModel.saveFavoriteInstrumentId(pair != null ? Integer.valueOf(pair.getInstrumentId()) : null, t.isFavorite());
                // Redrawn last, so the icon shows the flag after it has been flipped and saved.
                t.updateFavoriteIcon();
                return;
            }
        case 10:
            {
                SpotChartLiveFragment t = (SpotChartLiveFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");
                // The tab styles change before any fragment work: order book and info are
                // unselected, and orders is selected. A new SpotOrdersFragment is created and
                // added on every tap.
                t.getBinding().orderBook.applyUnselectedStyle();
                t.getBinding().info.applyUnselectedStyle();

                t.getBinding().orders.applySelectedStyle();
                SpotOrdersFragment spotOrdersFragment = new SpotOrdersFragment();

                t.setCurrentFragment(spotOrdersFragment);
                int id = t.getBinding().container.getId();
                BaseFragment baseFragment = t.getCurrentFragment();

                // Throws if the current fragment is null, so addChildFragment never receives null.
                kotlin.jvm.internal.Intrinsics.checkNotNull(baseFragment);
                ActivityExtensionsKt.addChildFragment(t, id, baseFragment);
                return;
            }
        case 11:
            {
                Fragment t = (IdentityVerifyFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");
                Intent intent = new Intent();

                // A result model built from false, 10000 and null is turned into JSON with the
                // shared Gson instance and stored under PASSPORT_DATA_KEY. This happens before the
                // activity finishes, so the stored value is already in preferences when the caller
                // gets the result.
                KycNfcResultModel kycNfcResultModel = new KycNfcResultModel(false, 10000, null);
                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                GsonProvider gsonProvider = GsonProvider.instance;

                String passportData = GsonProvider.gson.toJson(kycNfcResultModel);

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(passportData, "MiscUtils.GsonInstance.toJson(data)");
                SharedPrefUtil.putString("PASSPORT_DATA_KEY", passportData);
                // -1 is Activity.RESULT_OK. The intent carries no extras, so in this branch the
                // model reaches the caller only through preferences.
                t.requireActivity().setResult(-1, intent);
                t.requireActivity().finish();
                return;
            }
        case 12:
            {
                PassportInfoFragment t = (PassportInfoFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");
                Context context = t.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

                AppCompatEditText appCompatEditText = t.getBinding().getEdtDateExpiry();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatEditText, "binding.edtDateExpiry");

                // Opens a date picker tied to the expiry field, using the fragment's context;
                // requireContext throws if the fragment is detached.
                t.showDatePicker(context, appCompatEditText);
                return;
            }
        case 13:
            {
                ObderenCheckBox t = (ObderenCheckBox) target;

                int INITIAL_STATE = ObderenCheckBox.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");
                // The state is toggled first, then the listener gets the new value, then the icon
                // is redrawn, so a listener that reads the box sees the updated checked flag.
                t.checked = !t.checked;

                t.getOnCheckedChanged().invoke(Boolean.valueOf(t.checked));
                t.updateIcon();
                return;
            }
        case 14:
            {
                DashboardFragment t = (DashboardFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");
                // Tracked on every tap, even when no stored user exists and nothing opens.
                Analytics.INSTANCE.trackEvent(TAP, "Tapped Notification on Top Right of Dashboard", kotlin.collections.MapsKt.emptyMap());

                SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
                UserResponse obderenUser = SharedPrefUtil.getObderenUser();

                // Without a stored user, the notification page is not opened.
                if (obderenUser != null) {
                    int flavorId = GeneralHelper.INSTANCE.getFlavorId();
                    BaseActivity baseActivity = t.mainActivity;

                    kotlin.jvm.internal.Intrinsics.checkNotNull(baseActivity);

                    WebViewFragment.Companion companion = WebViewFragment.Companion;
                    // The path is built from the stored user's getResult value followed by the
                    // flavor id. For example, a result of 42 and flavor 3 give a URL ending in
                    // /user/42/application/3.
                    StringBuilder append = new StringBuilder("https://inbox.example/user/").append(obderenUser.getResult()).append("/application/");

                    String url = append.append(flavorId).toString();

                    Boolean bool = Boolean.FALSE;

                    // Both Boolean options are false, the title is Notification, and a
                    // WebLinkListener built around this fragment is supplied.
                    WebViewFragment webViewFragment = companion.newInstance(url, bool, "Notification", bool, new WebLinkListener(t));

                    // Replaces the current screen under the tag WebViewFragment. mainActivity is
                    // asserted non-null just above, so a null field throws here rather than
                    // skipping.
                    baseActivity.replaceFragment(webViewFragment, "WebViewFragment");
                }

                return;
            }
        case 15:
            {
                BaseFragment t = (DashboardMenuFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");

                MainActivity mainActivity = t.mainActivity;

                // The market screen opens only when the mainActivity field is set.
                if (mainActivity != null) {

                    mainActivity.goToMarket();
                }
                return;
            }
        case 16:
            {
                ConsentWebViewDialog t = (ConsentWebViewDialog) target;

                kotlin.reflect.KProperty<?>[] properties = ConsentWebViewDialog.properties;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");

                // The acknowledge button is disabled before dismissing and notifying, so a
                // disabled button cannot deliver a second tap while the dialog closes.
                t.getBinding().btnAcknowledge.setEnabled(false);
                t.dismiss();
                ConsentWebViewDialog.ConsentListener consentListener = t.listener;

                // With no listener set, acknowledging only closes the dialog.
                if (consentListener != null) {

                    consentListener.onAccept();
                }
                return;
            }
        case 17:
            {
                OrderDetailsDialog t = (OrderDetailsDialog) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");

                // The parent is told about the order before the dialog dismisses itself.
                t.getParent().onOrderSelected(t.getOrder());

                t.dismiss();
                return;
            }
        case 18:
            {
                DialogFragment t = (SwitchAccountDialog) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");
                t.dismiss();

                return;
            }
        case 19:
            {
                DialogFragment t = (CryptoTradeSelectionDialog) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");

                t.dismiss();
                return;
            }
        case 20:
            {
                AmountFragment t = (AmountFragment) target;

                kotlin.reflect.KProperty<Object>[] properties = AmountFragment.delegatedProperties;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");

                // The busy flag is cleared before the amount handler runs, so the handler starts
                // in the not-busy state.
                t.isBusy = false;

                // Checks that the clicked view is non-null before it is handed to the handler.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");

                t.handleAmountClick(view);

                return;
            }
        case 21:
            {
                DialogFragment t = (TorveLioConsentDialog) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");

                t.dismiss();
                return;
            }
        case 22:
            {
                FuturesChartFragment t = (FuturesChartFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");
                // Turns on the expanded chart on the home fragment returned by getHomeFragment.
                t.getHomeFragment().setExpandedChartVisible(true);

                return;
            }
        case 23:
            {
                FuturesWalletFragment t = (FuturesWalletFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");

                // Switches the wallet screen to its assets tab.
                t.showAssetsTab();
                return;
            }
        case 24:
            {
                BaseFragment t = (AuthFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "this$0");

                MainActivity mainActivity = t.mainActivity;

                if (mainActivity != null) {

                    // Live chat launches only when the mainActivity field is set.
                    mainActivity.launchLiveChat();
                }
                return;
            }
        default:
            {
                // Any kind outside 0 to 24 lands here, so target must be a MainActivity. The click
                // dismisses its current snackbar if there is one and otherwise does nothing.
                MainActivity t = (MainActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "$this_showCustomToast");
                BaseTransientBottomBar<?> snackbar = t.getSnackbar();
                if (snackbar != null) snackbar.dismiss();
                return;
            }
        }
    }
}
