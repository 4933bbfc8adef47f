/*
 * Dialog button listener that acts the same for every button: when the host is MainActivity it
 * first calls setVisibilityBtmBar(0), then it performs the activity's back navigation.
 */
package dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.obderen.android.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface,int i) {
        Activity activity=this.activity;
        Intrinsics.checkNotNullParameter(activity,"$activity");
        if(activity instanceof MainActivity) ((MainActivity) activity).setVisibilityBtmBar(0);
        activity.onBackPressed();
    }
    public BackPressClickListener(Activity activityObj) {
        activity=activityObj;
    }
}
