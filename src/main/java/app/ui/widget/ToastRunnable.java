/*
 * Shows a custom toast-style message by placing an inflated layout inside a Snackbar anchored to a
 * given view. The constructor only captures the activity, icon, title, message and anchor. run
 * inflates the layout and fills its icon, title and message. It then stores a new Snackbar on the
 * activity and reads it back to restyle, position and show it. Since run touches views, it belongs
 * on the main thread.
 */
package app.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obderen.android.MainActivity;
import com.obderen.android.gl.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.dispatch4.ClickForwarder;

import kotlin.jvm.internal.Intrinsics;


import app.ui.util.UiHelpersKt;

public final class ToastRunnable implements Runnable {
    public final MainActivity activity;
    public final int iconRes;
    public final String title;
    public final boolean boldTitle;
    public final String message;
    public final View view;

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        int iconRes = this.iconRes;
        String title = this.title;
        boolean boldTitle = this.boldTitle;
        String message = this.message;
        View view = this.view;
        // Null checks happen here rather than in the constructor; iconRes and boldTitle are
        // primitives and need none.
        Intrinsics.checkNotNullParameter(mainActivity, "$this_showCustomToast");
        Intrinsics.checkNotNullParameter(title, "$title");
        Intrinsics.checkNotNullParameter(message, "$message");
        Intrinsics.checkNotNullParameter(view, "$view");
        LayoutInflater layoutInflater = mainActivity.getLayoutInflater();
        FrameLayout.LayoutParams params = null;
        // Inflated without a parent, and the cast requires the layout root to be a FrameLayout.
        View toastView = layoutInflater.inflate(R.layout.layout_obderen_toast, null, false);
        FrameLayout toastLayout = (FrameLayout) toastView;
        // Id of the child looked up last; reported when that child is missing.
        int missingId = R.id.icon;
        // Lookups are nested, so the first missing child stops the chain and missingId names it.
        // For example, if icon and message are found but title is absent, the exception names
        // R.id.title.
        AppCompatImageView iconView = (AppCompatImageView) UiHelpersKt.findViewInChildren(toastView, R.id.icon);
        if (iconView != null) {
            missingId = R.id.message;
            AppCompatTextView messageView = (AppCompatTextView) UiHelpersKt.findViewInChildren(toastView, R.id.message);
            if (messageView != null) {
                missingId = R.id.title;
                TextView titleView = (AppCompatTextView) UiHelpersKt.findViewInChildren(toastView, R.id.title);
                if (titleView != null) {
                    iconView.setImageResource(iconRes);
                    titleView.setText(FormatUtilsKt.capitalizeWords(title));
                    ViewUtilsKt.setVisible(titleView, boldTitle);
                    // 8 is View.GONE and 0 is View.VISIBLE, so an empty message hides its view.
                    messageView.setVisibility(message.length() == 0 ? 8 : 0);
                    // Case-insensitive match; a message such as "Unable to resolve host" is
                    // replaced by the localized server_network_error text.
                    if (kotlin.text.StringsKt.contains(message, "Unable to resolve", true)) {
                        messageView.setText(mainActivity.getString(R.string.server_network_error));
                    } else {
                        messageView.setText(message);
                    }
                    // Empty text and duration -1, Snackbar.LENGTH_SHORT; the reference stored on
                    // the activity replaces any earlier one and is read back by the following
                    // steps.
                    mainActivity.setSnackbar(Snackbar.make(view, "", -1));
                    BaseTransientBottomBar snackbar = mainActivity.getSnackbar();
                    View snackbarView = snackbar != null ? snackbar.getView() : null;
                    Snackbar.SnackbarLayout snackbarLayout;
                    if (snackbarView instanceof Snackbar.SnackbarLayout) {
                        snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
                    } else {
                        snackbarLayout = null;
                    }
                    BaseTransientBottomBar currentSnackbar = mainActivity.getSnackbar();
                    View currentView;
                    ViewGroup.LayoutParams layoutParams;
                    if (currentSnackbar != null && (currentView = currentSnackbar.getView()) != null) {
                        layoutParams = currentView.getLayoutParams();
                    } else {
                        layoutParams = null;
                    }
                    if (layoutParams instanceof FrameLayout.LayoutParams) {
                        params = (FrameLayout.LayoutParams) layoutParams;
                    }
                    // When the bar view is not a SnackbarLayout, the toast content is never
                    // attached, though the bar is still shown.
                    if (snackbarLayout != null) {
                        snackbarLayout.addView(toastLayout);
                    }
                    if (snackbarLayout != null) {
                        snackbarLayout.setBackgroundResource(R.color.transparent);
                    }
                    if (params != null) {
                        // 48 is Gravity.TOP; the change is made on the view's own params object
                        // before show, so the bar appears at the top.
                        params.gravity = 48;
                    }
                    toastLayout.setOnClickListener(new ClickForwarder(mainActivity, 25));
                    Snackbar shownSnackbar = mainActivity.getSnackbar();
                    if (shownSnackbar != null) {
                        shownSnackbar.show();
                    }
                    return;
                }
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = toastView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ToastRunnable(MainActivity mainActivity, int iconRes, String title, boolean boldTitle, String message, View view) {
        this.activity = mainActivity;
        this.iconRes = iconRes;
        this.title = title;
        this.boldTitle = boldTitle;
        this.message = message;
        this.view = view;
    }
}
