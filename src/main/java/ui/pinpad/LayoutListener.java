package ui.pinpad;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.britefen.ymchat.YellowBotWebviewFragment;

/**
 * Type 0 makes the target view square using its measured height;
 * other types pass the layout pass on to a YellowBotWebviewFragment.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final Object target;
	public final int type;

	public LayoutListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onGlobalLayout() {
		// target must be a View for type 0 and a YellowBotWebviewFragment otherwise, or the cast
		// throws ClassCastException.
		switch (this.type) {
			case 0:
				View view = (View) this.target;
				int measuredHeight = view.getMeasuredHeight();
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				// Width is set to the measured height. The listener is never removed, so this runs
				// on every global layout pass.
				layoutParams.width = measuredHeight;
				layoutParams.height = measuredHeight;
				view.setLayoutParams(layoutParams);
				break;
			default:
				YellowBotWebviewFragment.fitToVisibleFrame((YellowBotWebviewFragment) this.target);
				break;
		}
	}
}
