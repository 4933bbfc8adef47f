/*
 * Sets a toolbar's title text from the string attribute at index 0.
 */
package app.ui.binding3;

import android.content.res.TypedArray;

import com.obderen.android.ui.custom.ObderenToolbar;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ToolbarAttrsHandler extends Lambda implements Function1 {
    public final ObderenToolbar view;

    public ToolbarAttrsHandler(ObderenToolbar obderenToolbar) {
        super(1);
        this.view = obderenToolbar;
    }

    @Override
    public final Object invoke(Object o) {
        TypedArray typedArray = (TypedArray) o;
        Intrinsics.checkNotNullParameter(typedArray, "it");
        // A missing attribute gives null, which clears the title instead of keeping an earlier
        // one.
        this.view.binding.titleText.setText(typedArray.getString(0));
        return Unit.INSTANCE;
    }
}
