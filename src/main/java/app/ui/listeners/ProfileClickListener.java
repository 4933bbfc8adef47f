/*
 * Click listener for a profile fragment: kind 0 copies the user id, and any other kind asks the
 * host activity to log out.
 */
package app.ui.listeners;

import android.view.View;

import com.obderen.android.MainActivity;
import com.obderen.android.ui.BaseFragment;
import com.obderen.android.ui.ProfileFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ProfileClickListener
implements View.OnClickListener {
    public final int kind;
    public final ProfileFragment fragment;

    public ProfileClickListener(ProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ProfileFragment profileFragment = this.fragment;
                // The not-null check throws when the fragment is null, so a listener built with
                // null fails on its first click, not at construction.
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                profileFragment.copyUserId();
                return;
            }
            default: {
                BaseFragment baseFragment = this.fragment;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // With no host activity reference, the logout click is ignored without error.
                MainActivity mainActivity = baseFragment.mainActivity;
                if (mainActivity != null) {
                    mainActivity.logOut();
                }
                return;
            }
        }
    }
}
