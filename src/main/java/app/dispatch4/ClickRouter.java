/*
 * Routes a view click to one of two static MainActivity handlers, passing the stored activity and
 * the clicked view; kind 0 picks the primary handler and every other value, negative included,
 * picks the secondary one.
 */
package app.dispatch4;

import android.view.View;

import com.obderen.android.MainActivity;

public final class ClickRouter implements View.OnClickListener {
    public final com.obderen.android.MainActivity activity;
    public final int kind;

    public ClickRouter(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity.onPrimaryClick(activity, view);
                break;
            default:
                MainActivity.onSecondaryClick(activity, view);
                break;
        }
    }
}
