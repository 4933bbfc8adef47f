/*
 * Fills the four corner text views of a composite text view from styled string attributes,
 * applying each through the view's setTextOrHide. Index 2 goes to top left, 3 to top right, 0 to
 * bottom left and 1 to bottom right.
 */
package app.ui.binding3;

import android.content.res.TypedArray;
import android.widget.TextView;

import com.obderen.android.ui.custom.ObderenTextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TextViewAttrsHandler extends Lambda implements Function1 {
    public final ObderenTextView view;

    public TextViewAttrsHandler(ObderenTextView obderenTextView) {
        super(1);
        this.view = obderenTextView;
    }

    @Override
    public final Object invoke(Object o) {
        TypedArray typedArray = (TypedArray) o;
        Intrinsics.checkNotNullParameter(typedArray, "it");
        // Each corner repeats the same steps: take the child view, check it is non-null, then
        // apply its string.
        ObderenTextView obderenTextView = this.view;
        TextView textView = (TextView) obderenTextView.binding.topLeft;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.topLeft");
        // getString yields null for an absent attribute, and that null is passed on unchanged to
        // setTextOrHide.
        obderenTextView.setTextOrHide(textView, typedArray.getString(2));
        ObderenTextView obderenTextView2 = this.view;
        TextView textView2 = obderenTextView2.binding.topRight;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.topRight");
        obderenTextView2.setTextOrHide(textView2, typedArray.getString(3));
        ObderenTextView obderenTextView3 = this.view;
        TextView textView3 = (TextView) obderenTextView3.binding.bottomLeft;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.bottomLeft");
        // Indices do not follow corner order: the bottom row uses 0 and 1, the top row 2 and 3.
        obderenTextView3.setTextOrHide(textView3, typedArray.getString(0));
        ObderenTextView obderenTextView4 = this.view;
        TextView textView4 = (TextView) obderenTextView4.binding.bottomRight;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.bottomRight");
        obderenTextView4.setTextOrHide(textView4, typedArray.getString(1));
        return Unit.INSTANCE;
    }
}
