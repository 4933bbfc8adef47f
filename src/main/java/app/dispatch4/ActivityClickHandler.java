/*
 * Adapts a MainActivity to View.OnClickListener. A kind of 0 sends each click to
 * MainActivity.onPrimaryClick, and any other kind sends it to onSecondaryClick; both receive the
 * activity and the clicked view.
 */
package app.dispatch4;

import android.view.View;

import com.obderen.android.MainActivity;

public final class ActivityClickHandler implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ActivityClickHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity.onPrimaryClick(this.activity, view);
                return;
            default:
                MainActivity.onSecondaryClick(this.activity, view);
                return;
        }
    }
}
