package app.ui;

import android.widget.TextView;

/**Sets specific look on text views that are dynamically created in text switchers*/
public interface TextStyler{

    void apply(TextView textView);

    /**
     * Applies one text appearance style resource to each view.
     */
    public final class ResourceTextStyler implements TextStyler{

        public int styleResId;

        public ResourceTextStyler(int i){
            this.styleResId = i;
        }

        @Override // app.ui.TextStyler
        public final void apply(TextView textView){
            // The Context overload of setTextAppearance also works below API 23.
            textView.setTextAppearance(textView.getContext(), this.styleResId);
        }
    }
}
