/*
 * Holds references for a tab-filter layout in one of two shapes. bind finds four radio buttons, a
 * radio group and an image view under a ConstraintLayout root. The second constructor instead
 * takes a RelativeLayout root with a bottom navigation bar, three frame layouts, a nested
 * RelativeLayout and a view pager. Fields are typed as View so that both shapes fit, which means
 * callers must know which constructor built the binding before they cast a field. getRoot returns
 * whichever root was given.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obderen.android.gl.R;
import com.obderen.android.utils.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FilterTabsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as ViewGroup rather than a concrete layout, because one constructor receives a
     * ConstraintLayout and the other a RelativeLayout.
     */
    public final ViewGroup rootView;
    public final View viewAll;
    public final View viewBTCC;
    public final View viewCategory;
    public final View viewFav;
    public final View viewTHBC;
    public final View viewUSDTC;

    /**
     * viewFav is the only argument with a concrete type here; bind passes it the image view found
     * under imgFav.
     */
    public FilterTabsBinding(ViewGroup viewGroup, View view, View view2, View view3, AppCompatImageView view4, View view5, View view6) {
        this.rootView = viewGroup;
        this.viewAll = view;
        this.viewBTCC = view2;
        this.viewCategory = view3;
        this.viewFav = view4;
        this.viewTHBC = view5;
        this.viewUSDTC = view6;
    }

    public static FilterTabsBinding bind(View view) {
        // resourceId tracks the current lookup, so the throw below reports the first ID that
        // returned null. For example, if allRadio and btcRadio exist but category is missing, the
        // message names category.
        int resourceId = R.id.allRadio;
        RadioButton radioButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.allRadio);
        if (radioButton != null) {
            resourceId = R.id.btcRadio;
            RadioButton radioButton2 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btcRadio);
            if (radioButton2 != null) {
                resourceId = R.id.category;
                RadioGroup radioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.category);
                if (radioGroup != null) {
                    resourceId = R.id.imgFav;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imgFav);
                    if (appCompatImageView != null) {
                        resourceId = R.id.thbRadio;
                        RadioButton radioButton3 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.thbRadio);
                        if (radioButton3 != null) {
                            resourceId = R.id.usdtRadio;
                            RadioButton radioButton4 = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.usdtRadio);
                            if (radioButton4 != null) {
                                // The root is cast to ConstraintLayout only after all six lookups
                                // succeed, so a root of a different type fails with
                                // ClassCastException, not with the missing-view message.
                                return new FilterTabsBinding((ConstraintLayout) view, radioButton, radioButton2, radioGroup, appCompatImageView, radioButton3, radioButton4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    /**
     * Here the fields receive views of other kinds: viewBTCC holds the navigation bar, viewAll the
     * inner RelativeLayout and viewUSDTC the pager, so what a field holds depends on which
     * constructor ran.
     */
    public FilterTabsBinding(RelativeLayout relativeLayout, BottomNavigationView bottomNavigationView, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3,
            RelativeLayout relativeLayout2, CustomViewPager customViewPager) {
        this.rootView = relativeLayout;
        this.viewBTCC = bottomNavigationView;
        this.viewCategory = frameLayout;
        this.viewFav = frameLayout2;
        this.viewTHBC = frameLayout3;
        this.viewAll = relativeLayout2;
        this.viewUSDTC = customViewPager;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
