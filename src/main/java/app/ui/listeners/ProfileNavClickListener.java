/*
 * Click listener for profile navigation. Kind 0 asks the host activity to pop the top fragment,
 * and any other kind asks it to show a new support screen.
 */
package app.ui.listeners;

import android.view.View;

import com.obderen.android.BaseActivity;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.ProfileFragment;
import com.obderen.android.ui.SupportFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ProfileNavClickListener
implements View.OnClickListener {
    public final int kind;
    public final ProfileFragment fragment;

    public ProfileNavClickListener(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BaseFragment baseFragment = this.fragment;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // Both branches do nothing when the fragment's host activity reference is null.
                BaseActivity mainActivity = baseFragment.mainActivity;
                if (mainActivity != null) {
                    mainActivity.popUpFragment();
                }
                return;
            }
            default: {
                BaseFragment baseFragment = this.fragment;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                BaseActivity mainActivity = baseFragment.mainActivity;
                if (mainActivity != null) {
                    // A fresh SupportFragment is built on each click and passed with a fixed tag.
                    // Whether a repeated click stacks a second copy is up to replaceFragment.
                    mainActivity.replaceFragment(new SupportFragment(), "SupportFragment");
                }
                return;
            }
        }
    }
}
