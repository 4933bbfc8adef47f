/*
 * Styles a tab text view from a TypedArray. Index 2 sets the label text, index 1 the label's text
 * appearance and index 0 the divider's background; each resource id falls back to the default
 * shown when absent.
 */
package app.ui.binding2;

import android.content.res.TypedArray;

import com.obderen.android.module.future.ui.customview.ObderenTabTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class TabTextStyler extends Lambda
    implements kotlin.jvm.functions.Function1 {

    public final ObderenTabTextView tabView;

    public TabTextStyler(final ObderenTabTextView view) {
        super(1);
        tabView = view;
    }

    @Override
    public final Object invoke(final Object o) {
        final TypedArray it = (TypedArray) o;

        Intrinsics.checkNotNullParameter(it, "it");

        final ObderenTabTextView tab = tabView;

        // An absent string attribute gives null here, which leaves the label with no text.
        tab.binding.label.setText(it.getString(2));
        tab.binding.label.setTextAppearance(it.getResourceId(
                1, com.obderen.android.gl.R.style.BtzTextStyle_HeadlineSmall));
        tab.binding.divider.setBackgroundResource(it.getResourceId(
                0, com.obderen.android.gl.R.color.white));

        return kotlin.Unit.INSTANCE;
    }
}
