/*
 * Click listener for HomeFragment whose kind picks the action: kind 0 sends the fragment's
 * PublicActivity on to the main activity, and any other kind opens a WebViewFragment for the
 * content site in the fragment's language through the fragment's BaseActivity.
 */
package app.dispatch4;

import android.view.View;

import com.obderen.android.BaseActivity;
import com.obderen.android.PublicActivity;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.WebViewFragment;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final int kind;
    public final HomeFragment fragment;

    public ClickListenerAdapter(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            
                case  0: {
                    BaseFragment baseFragment = fragment;
                    PublicActivity activity = baseFragment.publicActivity;
                    // With no PublicActivity attached, the click does nothing.
                    if (activity != null) {
                        activity.goToMainActivity();
                    }
                    break;
                }
            
            default: {
                // English content lives at the root, other languages under their own path
                boolean isEnglish = kotlin.text.StringsKt.equals(fragment.getLanguageCode(), "en", true);
                String url = "https://content.app.example/";
                if (!isEnglish) {
                    // For example, code "de" gives the base address followed by "de/", while "EN"
                    // or "en" keeps the bare base, since the comparison ignores case.
                    url = "https://content.app.example/" + fragment.getLanguageCode() + '/';
                }
                BaseActivity activity = fragment.getBaseActivity();
                if (activity != null) {
                    activity.replaceFragment(WebViewFragment.newInstance(url),
                            "WebViewFragment");
                }
                break;
            }
        }
    }
}
