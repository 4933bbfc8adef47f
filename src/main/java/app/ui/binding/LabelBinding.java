package app.ui.binding;

import androidx.annotation.NonNull;

import com.obderen.android.ui.custom.ObderenLabelTextView;

public final class LabelBinding implements c2.a_2 {
    @NonNull
    public final ObderenLabelTextView label;

    /**
     * The custom label view is the only field, stored as passed.
     */
    public LabelBinding(@NonNull ObderenLabelTextView obderenLabelTextView) {
        this.label = obderenLabelTextView;
    }

}
