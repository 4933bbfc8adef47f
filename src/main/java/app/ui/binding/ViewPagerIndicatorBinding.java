/*
 * Holds a ViewPager2, a next-step button, a page indicator and a title, with the pager itself
 * returned as the root view.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

public final class ViewPagerIndicatorBinding implements androidx.viewbinding.ViewBinding {
    public final ViewPager2 pager;
    public final AppCompatButton nextStepButton;
    public final IndicatorView pageIndicator;
    public final AppCompatTextView pageTitle;

    /**
     * Arguments map in order onto the pager, button, indicator and title fields; nothing is looked
     * up by ID.
     */
    public ViewPagerIndicatorBinding(ViewPager2 viewPager2, AppCompatButton appCompatButton, IndicatorView indicatorView, AppCompatTextView appCompatTextView) {
        this.pager = viewPager2;
        this.nextStepButton = appCompatButton;
        this.pageIndicator = indicatorView;
        this.pageTitle = appCompatTextView;
    }

    @Override
    public ViewPager2 getRoot() {
        return pager;
    }
}
