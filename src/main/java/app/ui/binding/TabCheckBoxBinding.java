/*
 * View binding holder for a custom check box, two tab text views and a FrameLayout, set once by
 * the constructor; getRoot returns the check box. The tab views share a type, so argument position
 * alone decides firstTab and secondTab.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.obderen.android.module.future.ui.customview.ObderenTabTextView;
import com.obderen.android.ui.custom.ObderenCheckBox;

public final class TabCheckBoxBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ObderenCheckBox checkBox;
    @NonNull
    public final ObderenTabTextView firstTab;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ObderenTabTextView secondTab;

    public TabCheckBoxBinding(@NonNull ObderenCheckBox obderenCheckBox,
        @NonNull ObderenTabTextView obderenTabTextView, @NonNull FrameLayout frameLayout,
        @NonNull ObderenTabTextView obderenTabTextView2) {
        this.checkBox = obderenCheckBox;
        this.firstTab = obderenTabTextView;
        this.frame = frameLayout;
        this.secondTab = obderenTabTextView2;
    }

    @Override
    public ObderenCheckBox getRoot() {
        return checkBox;
    }
}
