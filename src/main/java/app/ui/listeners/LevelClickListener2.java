/*
 * Handles two taps on the level screen, chosen by the kind number. Kind 0 opens a claim dialog as
 * a child of the fragment. Any other kind opens the fragment's levels page address in an external
 * viewer. Both paths first require the fragment to report that it is ready, and do nothing
 * otherwise. Opening the page goes through the fragment's main activity, and a failure to start it
 * is shown to the user as a toast instead of propagating.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obderen.android.MainActivity;
import com.obderen.android.ui.ClaimBTZFragment;
import com.obderen.android.ui.LevelFragment;
import com.obderen.android.ui.LevelClaimListener;
import com.obderen.android.utils.extensions.ActivityExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LevelClickListener2 implements View.OnClickListener {
    // 0: opens the claim dialog, otherwise opens the levels page
    public final int kind;
    public final LevelFragment fragment;

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                LevelFragment levelFragment = this.fragment;
                Intrinsics.checkNotNullParameter(levelFragment, "this$0");
                if (levelFragment.isReady()) {
                    // The dialog gets a listener wrapping this fragment and is shown on the child
                    // fragment manager with no tag, so it is owned by this fragment rather than by
                    // the activity.
                    new ClaimBTZFragment(new LevelClaimListener(levelFragment)).show(levelFragment.getChildFragmentManager(), (String) null);
                    return;
                }
                return;
            default:
                LevelFragment levelFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(levelFragment2, "this$0");
                if (levelFragment2.isReady()) {
                    // ACTION_VIEW with the parsed address lets the system pick an installed app
                    // able to open it.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(levelFragment2.levelsUrl));
                    try {
                        Context context = levelFragment2.mainActivity;
                        // With no main activity attached, the tap is dropped silently and no toast
                        // is shown.
                        if (context != null) {
                            context.startActivity(intent);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        MainActivity activity = levelFragment2.mainActivity;
                        if (activity != null) {
                            ActivityExtensionsKt.showToastForThrowable(activity, e, "LevelFragment");
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    public LevelClickListener2(LevelFragment levelFragment, int i) {
        this.kind = i;
        this.fragment = levelFragment;
    }
}
