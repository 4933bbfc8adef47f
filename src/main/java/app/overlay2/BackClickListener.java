/*
 * Click handler that forwards every click to the held activity's onBackPressed, just as pressing
 * Back would.
 */
package app.overlay2;

import android.app.Activity;
import android.view.View;

public final class BackClickListener implements View.OnClickListener {
	public final Activity activity;

	public BackClickListener(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.onBackPressed();
	}
}
