/*
 * View binding holder for one ObderenLabelTextView, which is both its only field and the view
 * getRoot returns.
 */
package app.ui.binding;

import androidx.annotation.NonNull;

import com.obderen.android.ui.custom.ObderenLabelTextView;

public final class LabelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ObderenLabelTextView label;

    public LabelBinding(@NonNull ObderenLabelTextView obderenLabelTextView) {
        this.label = obderenLabelTextView;
    }

    @Override
    public ObderenLabelTextView getRoot() {
        return label;
    }
}
