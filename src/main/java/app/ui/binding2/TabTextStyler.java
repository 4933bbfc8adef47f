package app.ui.binding2;

import android.content.res.TypedArray;

import com.obderen.android.module.future.ui.customview.ObderenTabTextView;

import fu.k_2;
import fu.l_2;

import st.n_2;

public final class TabTextStyler extends l_2
    implements eu.l_2 {

    public final ObderenTabTextView tabView;

    public TabTextStyler(final ObderenTabTextView view) {
        super(1);
        tabView = view;
    }

    @Override
    public final Object invoke(final Object o) {
        final TypedArray it = (TypedArray) o;

        k_2.g(it, "it");

        final ObderenTabTextView tab = tabView;

        // Index 2 sets the title, which is cleared when absent. Index 1 picks its appearance,
        // defaulting to HeadlineSmall. Index 0 sets the indicator background, defaulting to white.
        tab.binding.textTitle.setText(it.getString(2));
        tab.binding.textTitle.setTextAppearance(it.getResourceId(
                1, com.obderen.android.gl.R.style.BtzTextStyle_HeadlineSmall));
        tab.binding.indicator.setBackgroundResource(it.getResourceId(
                0, com.obderen.android.gl.R.color.white));

        return n_2.a;
    }
}
