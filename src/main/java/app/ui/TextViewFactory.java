/*
 * Creates the TextViews a switcher asks for: each is built with the stored context, centred, then
 * passed to the stored TextStyler.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public final class TextViewFactory implements ViewSwitcher.ViewFactory{

    public final TextStyler styler;
    public final Context context;

    @Override // android.widget.ViewSwitcher.ViewFactory
    public final View makeView(){
        // ViewSwitcher calls makeView once for each of its two children, so both get the same
        // styling.
        TextView textView = new TextView(this.context);
        // Centres text both horizontally and vertically.
        textView.setGravity(Gravity.CENTER);
        // Runs after gravity is set, so a styler can still override it.
        this.styler.apply(textView);
        return textView;
    }

    public TextViewFactory(Context context, TextStyler textStyler){
        this.context = context;
        this.styler = textStyler;
    }
}
