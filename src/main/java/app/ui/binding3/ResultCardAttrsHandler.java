/*
 * Sets a result card's title from string attribute 1 and its icon from resource attribute 0.
 */
package app.ui.binding3;

import android.content.res.TypedArray;

import com.obderen.android.gl.R;
import com.obderen.android.ui.custom.BtzResultCardView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ResultCardAttrsHandler extends Lambda implements Function1 {
    public final BtzResultCardView view;

    public ResultCardAttrsHandler(BtzResultCardView btzResultCardView) {
        super(1);
        this.view = btzResultCardView;
    }

    @Override
    public final Object invoke(Object o) {
        TypedArray typedArray = (TypedArray) o;
        Intrinsics.checkNotNullParameter(typedArray, "it");
        // A missing title attribute yields null, which clears the text.
        this.view.binding.title.setText(typedArray.getString(1));
        // When no icon attribute is set, the tick_ic drawable is used, so the card still gets an
        // image.
        this.view.binding.icon.setImageResource(typedArray.getResourceId(0, R.drawable.tick_ic));
        return Unit.INSTANCE;
    }
}
