/*
 * A click listener for two settings actions chosen by index. Index 0 opens the language and
 * country screen through the host activity, if one is attached. Any other index launches a view
 * intent for the terms and conditions URL read from resources, and handles any launch failure.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obderen.android.BaseActivity;
import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;
import com.obderen.android.ui.LanguageCountryFragment;
import com.obderen.android.ui.SettingFragment;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

public final class SettingOnClickListener implements View.OnClickListener {

    public final int index;

    public final SettingFragment fragment;

    public SettingOnClickListener(SettingFragment settingFragment, int index) {
        this.index = index;
        this.fragment = settingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        SettingFragment settingFragment = this.fragment;
        switch (index) {
            case 0:
                int languageFlag = SettingFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                BaseActivity baseActivity = settingFragment.mainActivity;
                if (baseActivity != null) {
                    // Skipped when mainActivity is null; a new screen instance is created on each
                    // click.
                    baseActivity.replaceFragment(new LanguageCountryFragment(), "LanguageCountryFragment");
                    return;
                }
                return;
            default:
                int termsFlag = SettingFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // The URL text comes from a string resource, so each locale can supply its own
                // address.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(settingFragment.getString(R.string.terms_and_conditions_url)));
                // startActivity throws, for example ActivityNotFoundException, when no installed
                // app handles the URL. The catch prints the trace and passes the exception to the
                // activity's throwable handler instead of letting the click crash the app.
                try {
                    settingFragment.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // With no activity attached, the error is only printed.
                    MainActivity mainActivity = settingFragment.mainActivity;
                    if (mainActivity != null) {
                        ActivityExtensionsKt.handleThrowable(mainActivity, e);
                        return;
                    }
                    return;
                }
        }
    }
}
