/*
 * Turns a tap into one screen action, picked by an integer kind fixed when the listener is built.
 * onClick switches on kind and casts target to the screen, dialog or view type that kind expects.
 * It checks that target is not null, then calls one method on it or on the activity it holds. A
 * kind paired with the wrong target type fails with ClassCastException only when the tap happens.
 * Any kind not matched by cases 0 to 26 falls to the default branch, which treats target as a
 * ChatFragment.
 */
package app.dispatch4;

import android.app.Dialog;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import analytics.Analytics;
import analytics.EventType;
import app.screeninit.AuthFragment;
import app.screeninit.TwoFaFragment;
import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.gl.R;
import com.obderen.android.module.future.ui.customview.ObderenChartView;
import com.obderen.android.module.future.ui.customview.ObderenFutureToolbar;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.InfoFragment;
import com.obderen.android.ui.WebViewFragment;
import com.obderen.android.ui.register.RegisterActivity;
import com.obderen.android.utils.GeneralHelper;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import dashboard.ActivitiesFragment;
import dashboard.DashboardAssetFragment;
import com.obderen.android.databinding.FragmentHomeBinding;
import db.ChatFragment;
import app.futures.dialogs.AdjustTpSlDialog;
import app.futures.dialogs.ClosePositionDialog;
import app.futures.dialogs.RiskWarningDialog;
import app.events.AppEventHelper;
import futures.ui.FuturesOrderFragment;
import futures.ui.FuturesTradeFragment;
import app.futures2.FuturesChartFragment;
import app.futures2.FuturesChartLiveFragment;
import app.futures2.FuturesDropdownFragment;
import nfc.identity.IdentityVerifyFragment;
import nfc.identity.PassportInfoFragment;
import nfc.identity.ScanNfcFragment;
import java.util.Objects;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.torvelio.TorveLioPage;
import app.model2.InstrumentBinance;
import app.signup.RegisterEmailFragment;
import com.obderen.android.ui.WebKYCFragment;
import app.mivato.dialog.TorveLioConsentDialog;
import app.mivato.dialog.MivaToDialog;
import app.trade.ui.AmountFragment;
import app.trade.ui.MarketType;
import app.futures.dialogs.MarkPriceDialog;
import app.transaction.TransactionListFragment;
import app.transfer.DepositFragment;
import app.presenter.OnErrorReference;
import app.presenter.PrefsForwarder;
import app.presenter.WalletViewModel;

public final class FragmentClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. It must match the runtime type of target, because each branch
     * casts target without checking its type first.
     */
    public final int kind;
    /**
     * The object the tap acts on: a fragment, dialog, custom view or plain Dialog, depending on
     * kind. It is kept for the listener's whole life, so the listener keeps that object reachable
     * while it is attached to a view.
     */
    public final Object target;

    /**
     * The argument order is target first, then kind. Nothing here checks that the pair makes
     * sense; a wrong pair only fails on the first click.
     */
    public FragmentClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The clicked view is ignored by every branch except the helpers in other listeners. Each
     * branch runs one action and then breaks, so no two actions run for one tap.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Opens live chat through the fragment's main activity. If the fragment has no
                // activity reference, the tap does nothing.
                BaseFragment fragment = (LoginSignupFragment)target;
                int initialState = LoginSignupFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainActivity mainActivity = fragment.mainActivity;
                if (mainActivity != null) {
                    mainActivity.launchLiveChat();
                    break;
                }
                break;
            }
            case 1: {
                HomeFragment fragment = (HomeFragment)target;
                int i = HomeFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The language check ignores case, so "EN" and "en" both count as English. For
                // English the base address is used as is. Any other code is appended as a path
                // segment with a trailing slash; for example, "de" gives the base plus "de/".
                boolean isEnglish = kotlin.text.StringsKt.equals(fragment.getLanguageCode(), "en", true);
                String baseUrl = "https://partners.exchange.example/";
                if (!isEnglish) {
                    baseUrl = "https://partners.exchange.example/" + fragment.getLanguageCode() + '/';
                }
                // The web page replaces the current fragment under the tag "WebViewFragment". When
                // publicActivity is null, the address is built but nothing opens.
                BaseActivity backHandler = fragment.publicActivity;
                if (backHandler != null) {
                    backHandler.replaceFragment(WebViewFragment.newInstance(baseUrl), "WebViewFragment");
                    break;
                }
                break;
            }
            case 2: {
                FuturesOrderFragment fragment = (FuturesOrderFragment)target;
                KProperty<Object>[] kPropertyArr = FuturesOrderFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The tap is logged before the tab UI changes. Index 2 is passed to updateTabUi
                // directly, so changing the tab order means changing this constant.
                AppEventHelper.logFragmentEvent(fragment, EventType.TAP, "Tapped Futures Open Order Tab");
                fragment.updateTabUi(2);
                break;
            }
            case 3: {
                FuturesTradeFragment fragment = (FuturesTradeFragment)target;
                KProperty<Object>[] kPropertyArr = FuturesTradeFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateSide(futures.ui.Side.BUY);
                break;
            }
            case 4: {
                ObderenChartView chartView = (ObderenChartView)target;
                int initialState = ObderenChartView.ZERO;
                Intrinsics.checkNotNullParameter(chartView, "this$0");
                // The flag is cleared before loadChartUrl runs, so the reload happens with the
                // time-frame picker marked as hidden.
                chartView.timeFrameVisible = false;
                chartView.loadChartUrl();
                break;
            }
            case 5: {
                ObderenFutureToolbar toolbar = (ObderenFutureToolbar)target;
                int initialState = ObderenFutureToolbar.ZERO;
                Intrinsics.checkNotNullParameter(toolbar, "this$0");
                // XOR with true flips the flag; for example, false becomes true. The icon is
                // redrawn from the new value before any listener is told.
                toolbar.favorite ^= true;
                toolbar.updateFavoriteIcon();
                // A null listener is allowed, and then only the flag and icon change. With a
                // listener set but instrument not yet initialized, the call throws after the flag
                // has already flipped.
                Function2 listener = toolbar.getOnFavoriteChanged();
                if (listener != null) {
                    InstrumentBinance instrument = toolbar.instrument;
                    if (instrument != null) {
                        listener.invoke(instrument, toolbar.favorite);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("instrument");
                        throw null;
                    }
                }
                break;
            }
            case 6: {
                DialogFragment dialog = (AdjustTpSlDialog)target;
                KProperty<Object>[] kPropertyArr = AdjustTpSlDialog.delegatedProperties;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
            }
            case 7: {
                DialogFragment dialog = (ClosePositionDialog)target;
                KProperty<Object>[] kPropertyArr = ClosePositionDialog.delegatedProperties;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The cancel tap is logged before dismiss, so the event is recorded even though
                // the dialog is closing.
                AppEventHelper.logFragmentEvent(dialog, EventType.TAP, "Tapped Futures Cancel in Close Popup");
                dialog.dismiss();
                break;
            }
            case 8: {
                RiskWarningDialog dialog = (RiskWarningDialog)target;
                KProperty<Object>[] kPropertyArr = RiskWarningDialog.delegatedProperties;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                SharedPrefUtil prefs = SharedPrefUtil.INSTANCE;
                // The accepted flag is stored as false before the dialog closes, so a later check
                // of that preference sees the warning as not accepted.
                SharedPrefUtil.setFuturesRiskWarningAccepted(false);
                dialog.dismiss();
                // If the main activity still reports the risk warning as showing, the user is sent
                // to the market tab. Otherwise the home screen returns to its saved tab.
                if (dialog.getMainActivity().isRiskWarningShowing()) {
                    dialog.getMainActivity().getHome().selectTab(R.id.tab_market);
                    break;
                } else {
                    ui.HomeFragment home = dialog.getMainActivity().getHome();
                    int savedTabId = home.getSavedTabId();
                    // A saved tab id of -1 means no tab was saved, so the dashboard tab is chosen.
                    // Either path throws if the home binding is not yet initialized, for example
                    // before its view exists.
                    if (savedTabId == -1) {
                        FragmentHomeBinding binding = home.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((BottomNavigationView) binding.bar).setSelectedItemId(R.id.tab_dashboard);
                        break;
                    } else {
                        FragmentHomeBinding binding = home.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((BottomNavigationView) binding.bar).setSelectedItemId(savedTabId);
                        break;
                    }
                }
            }
            case 9: {
                // Pops the current fragment through the fragment's activity. If there is no
                // activity, nothing happens; the same pattern appears in case 11.
                BaseFragment fragment = (TransactionListFragment)target;
                KProperty<Object>[] kPropertyArr = TransactionListFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseActivity baseActivity = fragment.mainActivity;
                if (baseActivity != null) {
                    baseActivity.popUpFragment();
                    break;
                }
                break;
            }
            case 10: {
                IdentityVerifyFragment fragment = (IdentityVerifyFragment)target;
                KProperty<Object>[] kPropertyArr = IdentityVerifyFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requestCameraPermission();
                break;
            }
            case 11: {
                BaseFragment fragment = (PassportInfoFragment)target;
                KProperty<Object>[] kPropertyArr = PassportInfoFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BaseActivity baseActivity = fragment.baseActivity;
                if (baseActivity != null) {
                    baseActivity.popUpFragment();
                    break;
                }
                break;
            }
            case 12: {
                ScanNfcFragment fragment = (ScanNfcFragment)target;
                KProperty<Object>[] kPropertyArr = ScanNfcFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.retryScan();
                break;
            }
            case 13: {
                BaseFragment fragment = (ActivitiesFragment)target;
                KProperty<Object>[] kPropertyArr = ActivitiesFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainActivity mainActivity = fragment.mainActivity;
                if (mainActivity != null) {
                    // Runs the NFC check and prompt against the main activity only when the
                    // fragment holds one.
                    GeneralHelper.INSTANCE.checkNfcAndPrompt(mainActivity);
                    break;
                }
                break;
            }
            case 14: {
                BaseFragment fragment = (DashboardAssetFragment)target;
                KProperty<Object>[] kPropertyArr = DashboardAssetFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainActivity mainActivity = fragment.mainActivity;
                if (mainActivity != null) {
                    // Opens the PROFILE page through the main activity. If the activity is
                    // missing, the tap is ignored.
                    mainActivity.goToTorveLioWeb(TorveLioPage.PROFILE);
                    break;
                }
                break;
            }
            case 15: {
                DialogFragment dialog = (MarkPriceDialog)target;
                KProperty<Object>[] kPropertyArr = MarkPriceDialog.delegatedProperties;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
            }
            case 16: {
                AmountFragment fragment = (AmountFragment)target;
                KProperty<Object>[] kPropertyArr = AmountFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both wallets must already be set. If either is uninitialized, the branch throws
                // before any field is changed, so the fragment never ends up half swapped.
                MarketType temp = fragment.walletFrom;
                if (temp == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("walletFrom");
                    throw null;
                }
                MarketType walletFrom = temp;
                temp = fragment.walletTo;
                if (temp == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("walletTo");
                    throw null;
                }
                MarketType walletTo = temp;
                // Swaps the two values; for example, from A to B becomes from B to A. The views
                // are then refreshed with false.
                fragment.walletFrom = walletTo;
                fragment.walletTo = walletFrom;
                fragment.refreshWalletViews(false);
                break;
            }
            case 17: {
                Fragment fragment = (MivaToDialog)target;
                KProperty<Object>[] kPropertyArr = MivaToDialog.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The tap is logged with an empty parameter map before the consent dialog is
                // created.
                Analytics.INSTANCE.logEvent(EventType.TAP, "Tapped to View Simulator Consent", kotlin.collections.MapsKt.emptyMap());
                TorveLioConsentDialog torveLioConsentDialog = new TorveLioConsentDialog();
                // A new consent dialog is built on every tap and shown in the child fragment
                // manager with an empty tag. Repeated taps can therefore stack dialogs.
                torveLioConsentDialog.show(fragment.getChildFragmentManager(), "");
                break;
            }
            case 18: {
                FuturesChartFragment fragment = (FuturesChartFragment)target;
                int i = FuturesChartFragment.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getChartViewModel().setExpanded(true);
                break;
            }
            case 19: {
                FuturesChartLiveFragment fragment = (FuturesChartLiveFragment)target;
                KProperty<Object>[] kPropertyArr = FuturesChartLiveFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The info tab is styled as selected and the order-book tab as unselected before
                // the content changes, so the tab styles lead the swap.
                fragment.getBinding().info.applySelectedStyle();
                fragment.getBinding().orderBook.applyUnselectedStyle();
                Objects.requireNonNull(InfoFragment.Companion);
                InfoFragment infoFragment = new InfoFragment();
                // A new InfoFragment with 4 default decimals replaces whatever orderBookFragment
                // held, and is added into the binding's container. checkNotNull guards the field
                // that was just assigned.
                infoFragment.setDefaultDecimals(4);
                fragment.orderBookFragment = infoFragment;
                int id = fragment.getBinding().container.getId();
                BaseFragment child = fragment.orderBookFragment;
                Intrinsics.checkNotNull(child);
                ActivityExtensionsKt.addChildFragment(fragment, id, child);
                break;
            }
            case 20: {
                FuturesDropdownFragment fragment = (FuturesDropdownFragment)target;
                int initialState = FuturesDropdownFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Re-applies the fragment's current sort name, so the list is sorted again under
                // the same criterion.
                fragment.applySort(fragment.getSortName());
                break;
            }
            case 21: {
                TwoFaFragment fragment = (TwoFaFragment)target;
                KProperty<Object>[] kPropertyArr = TwoFaFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Emits true on the fragment's submit subject, so subscribers to submitEvents
                // react to the tap instead of this listener doing the work.
                fragment.submitEvents.onNext(Boolean.TRUE);
                break;
            }
            case 22: {
                Fragment fragment = (AuthFragment)target;
                KProperty<Object>[] kPropertyArr = AuthFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Registration starts as a new activity with window animation turned off.
                Intent intent = new Intent(fragment.requireContext(), RegisterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The referral code is forwarded only when the fragment has arguments and the
                // "referral_code" entry is non-null. Otherwise the intent goes out without that
                // extra.
                BaseBundle arguments = fragment.getArguments();
                if (arguments != null) {
                    String code = arguments.getString("referral_code");
                    if (code != null) {
                        intent.putExtra("referral_code", code);
                    }
                }
                fragment.startActivity(intent);
                break;
            }
            case 23: {
                RegisterEmailFragment fragment = (RegisterEmailFragment)target;
                int i = RegisterEmailFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Moves registration to the password step only when the fragment is attached to a
                // register activity.
                RegisterActivity activity = fragment.getRegisterActivity();
                if (activity != null) {
                    activity.goToPassword();
                    break;
                }
                break;
            }
            case 24: {
                WebKYCFragment fragment = (WebKYCFragment)target;
                KProperty<Object>[] kPropertyArr = WebKYCFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws IllegalStateException if the fragment is not attached.
                // When attached, the tap acts like the system back button.
                fragment.requireActivity().onBackPressed();
                break;
            }
            case 25: {
                DepositFragment fragment = (DepositFragment)target;
                KProperty<Object>[] kPropertyArr = DepositFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                WalletViewModel viewModel = fragment.getWalletViewModel();
                // The permission request is bound to the fragment's activity.
                // Objects.requireNonNull on the view model fails fast before anything subscribes.
                com.tbruyelle.rxpermissions3.RxPermissions permissions = new com.tbruyelle.rxpermissions3.RxPermissions(fragment.requireActivity());
                Objects.requireNonNull(viewModel);
                // Android 13+ asks for media images, older versions for external storage
                io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(Build.VERSION.SDK_INT >= 33 ? permissions.request("android.permission.READ_MEDIA_IMAGES")
                        : permissions.request("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"), new OnErrorReference(viewModel), () -> kotlin.Unit.INSTANCE, new PrefsForwarder(viewModel)), viewModel.disposables);
                // Errors go to OnErrorReference and results go to PrefsForwarder, both wrapping
                // the view model; completion does nothing. The subscription is added to the view
                // model's disposables, so disposing those also ends this request.
                break;
            }
            case 26: {
                // Here target is a plain Dialog rather than a fragment, and the tap only dismisses
                // it.
                Intrinsics.checkNotNullParameter((Dialog)target, "$dialog");
                ((Dialog)target).dismiss();
                break;
            }
            // Reached by kind 27 and by any other value not handled above. A target that is not a
            // ChatFragment fails the cast here.
            default: {
                ChatFragment.Companion companion = ChatFragment.Companion;
                Intrinsics.checkNotNullParameter((ChatFragment)target, "this$0");
                ((ChatFragment)target).onCloseClicked();
                break;
            }
        }
    }
}
