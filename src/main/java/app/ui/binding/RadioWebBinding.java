/*
 * View binding holder for a layout with a frame, an icon, a progress bar, radio buttons, a title
 * and a WebView; the LinearLayout passed first is the root returned by getRoot.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class RadioWebBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final WebView webView;

    /**
     * radioButton receives the fifth RadioButton argument, radioButton5; all seven RadioButtons
     * share one type, so position alone decides which button this field holds.
     */
    public RadioWebBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
        @NonNull AppCompatImageView appCompatImageView, @NonNull ProgressBar progressBar,
        @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
        @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5,
        @NonNull RadioButton radioButton6, @NonNull RadioButton radioButton7,
        @NonNull RadioButton radioButton8, @NonNull RadioGroup radioGroup,
        @NonNull AppCompatTextView appCompatTextView, @NonNull WebView webView2) {
        this.rootView = linearLayout;
        this.frame = frameLayout;
        this.icon = appCompatImageView;
        this.progress = progressBar;
        this.radioButton = radioButton5;
        this.titleText = appCompatTextView;
        this.webView = webView2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
