/*
 * Runs one of three deferred UI actions against a fragment and one captured argument, with an
 * integer id choosing the action. Id 0 finishes a two-factor enable attempt on an
 * EnableTwoFaFragment. It restores the submit button, then either stores the session token, the
 * two-factor flag and the user info and opens the security screen, or shows an error for a
 * rejected code. Id 1 passes a filter string to a Market2Fragment's spot list, and any other id
 * evaluates a JavaScript string in a WebKYCFragment's web view. The fragment and argument are cast
 * to the types the id expects, so a mismatched pair fails with a ClassCastException when run is
 * called.
 */
package app.ui.listeners;

import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;

import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.EnableTwoFaFragment;
import com.obderen.android.ui.Market2Fragment;
import com.obderen.android.ui.WebKYCFragment;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;
import app.account.model.Auth2FA;
import app.account.model.UserInfo;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import app.instrument.market.InstrumentListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class FragmentTaskRunner implements Runnable {
    /**
     * Selects the branch in run: 0 for the two-factor result, 1 for the market filter, and any
     * other value for the JavaScript call.
     */
    public final int lambdaId;
    /**
     * Cast in run to Auth2FA for id 0 and to String for every other id; a null value fails the
     * not-null check in that branch.
     */
    public final Object argument;
    /**
     * Must be the fragment type that the chosen branch casts to: EnableTwoFaFragment,
     * Market2Fragment or WebKYCFragment.
     */
    public final BaseFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.lambdaId) {
            case 0: {
                EnableTwoFaFragment fragment = (EnableTwoFaFragment) this.fragment;
                Auth2FA auth2FaData = (Auth2FA) this.argument;
                // Both checks throw before any UI work, so a null fragment or result leaves the
                // button untouched.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(auth2FaData, "$auth2FaData");
                AppCompatButton submitButton = fragment.getBinding().btnSubmit;
                Intrinsics.checkNotNullExpressionValue(submitButton, "binding.btnSubmit");
                // Restores the label from the button's current text and re-enables it before the
                // outcome is checked, so the button is usable again after success as well as after
                // failure.
                DrawableButtonExtensionsKt.hideProgress(submitButton, fragment.getBinding().btnSubmit.getText().toString());
                fragment.getBinding().btnSubmit.setEnabled(true);
                if (auth2FaData.getAuthenticated()) {
                    // The token, the "twoFac_obderen" flag and the user info are all stored before
                    // onTwoFaEnabled. That call therefore runs with the enabled state already
                    // persisted.
                    SharedPrefUtil.saveToken(auth2FaData.getSessionToken());
                    Boolean enabled = Boolean.TRUE;
                    SharedPrefUtil.putBoolean("twoFac_obderen", enabled);
                    SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
                    UserInfo userInfo = sharedPrefs.getUserInfo();
                    // Only a stored UserInfo gets its two-factor flag set.
                    if (userInfo != null) {
                        userInfo.setUse2FA(enabled);
                    }
                    sharedPrefs.saveUserInfo(userInfo);
                    EnableTwoFaFragment.Companion.openSecurity(fragment);
                    return;
                }
                AppCompatButton button = fragment.getBinding().btnSubmit;
                Intrinsics.checkNotNullExpressionValue(button, "binding.btnSubmit");
                DrawableButtonExtensionsKt.hideProgress(button, fragment.getBinding().btnSubmit.getText().toString());
                fragment.getBinding().btnSubmit.setEnabled(true);
                // Reached only when getAuthenticated is false; checkNotNull throws if the
                // fragment's mainActivity field is null, and then no message is shown.
                MainActivity mainActivity = fragment.mainActivity;
                Intrinsics.checkNotNull(mainActivity);
                ActivityExtensionsKt.handleErrorMessage(mainActivity, "The entered code is not correct");
                return;
            }
            case 1: {
                Market2Fragment fragment = (Market2Fragment) this.fragment;
                String filter = (String) this.argument;
                Market2Fragment.Companion companion = Market2Fragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(filter, "$filter");
                InstrumentListFragment instrumentListFragment = fragment.spotAdapter;
                // With no spotAdapter the filter string is dropped and the runner does nothing
                // else.
                if (instrumentListFragment != null) {
                    instrumentListFragment.updateLastPriceLabel(filter);
                    return;
                }
                return;
            }
            // Covers every id except 0 and 1, for example 2 or -1.
            default: {
                WebKYCFragment fragment = (WebKYCFragment) this.fragment;
                String js = (String) this.argument;
                WebKYCFragment.Companion companion = WebKYCFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(js, "$js");
                ((WebView) fragment.requireView().findViewById(R.id.webview)).evaluateJavascript(js, null);
                return;
            }
        }
    }

    /**
     * All three fields are final, so the fragment, argument and branch are fixed when the runner
     * is built; note that the id is the last parameter.
     */
    public FragmentTaskRunner(BaseFragment baseFragment, Object obj, int i) {
        this.lambdaId = i;
        this.fragment = baseFragment;
        this.argument = obj;
    }
}
