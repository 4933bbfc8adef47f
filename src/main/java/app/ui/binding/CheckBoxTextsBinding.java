/*
 * Holds a title text, a custom check box and two more text views, with the title text serving as
 * the root view.
 */
package app.ui.binding;

import android.widget.TextView;

import com.obderen.android.ui.custom.ObderenCheckBox;

public final class CheckBoxTextsBinding implements androidx.viewbinding.ViewBinding {

    public final TextView titleText;
    public final ObderenCheckBox checkBox;
    public final TextView continueText;
    public final TextView suggestText;

    /**
     * Each argument is stored in the field at the same position; no view is looked up by ID.
     */
    public CheckBoxTextsBinding(TextView textView, ObderenCheckBox obderenCheckBox, TextView textView2, TextView textView3) {
        this.titleText = textView;
        this.checkBox = obderenCheckBox;
        this.continueText = textView2;
        this.suggestText = textView3;
    }

    @Override
    public TextView getRoot() {
        return titleText;
    }
}
