/*
 * Full-screen dialog that lists badge tiers in a RecyclerView. It is built with a BadgeType and a
 * subtitle. onViewCreated uses the type to set the title and column labels and to choose the row
 * list, then hands the rows to BadgeTableAdapter. Views are reached through getBinding, which goes
 * through a view-binding delegate fed by LevelTableBinder; that binder checks every required child
 * view before binding and names the first one missing. badgeCache is emptied when the view is torn
 * down.
 */
package app.trade.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.databinding.LayoutBtzLevelTableBinding;
import com.obderen.android.utils.extensions.FragmentBindingHelper;
import unnamed.ClickDispatcher;
import app.ui.util.UiHelpersKt;
import app.ui.widget.ViewUtilsKt;

import com.obderen.android.gl.R;
import com.obderen.android.utils.extensions.FragmentViewBindingDelegate;

import dialog.BaseDialogFragment;

import java.util.LinkedHashMap;
import java.util.List;

public final class LevelTableFragment extends BaseDialogFragment {
    /** The Kotlin companion its callers name (LevelBadgeClickListener); it has no members. */
    public static final Companion Companion = new Companion();

    /**
     * The constructor is private, so the static Companion field holds the only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * A single property reference for the binding property; getBinding passes entry 0 to the
     * delegate.
     */
    @SuppressWarnings("unchecked")
    public static final kotlin.reflect.KProperty<Object>[] bindingProperties = (kotlin.reflect.KProperty<Object>[]) new kotlin.reflect.KProperty[]{kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(LevelTableFragment.class, "binding",
            "getBinding()Lcom/obderen/android/databinding/LayoutBtzLevelTableBinding;", 0))};
    /**
     * Made in the constructor with LevelTableBinder as the bind function; getBinding reads every
     * view through it.
     */
    public final FragmentViewBindingDelegate bindingDelegate;
    /**
     * Cleared by both view teardown hooks.
     */
    public LinkedHashMap badgeCache = new LinkedHashMap();
    /**
     * Drives the switch in onViewCreated. It must not be null, since a Java switch on a null enum
     * throws NullPointerException.
     */
    public final BadgeType level;
    /**
     * An empty string hides the description view.
     */
    public final String subtitle;

    /**
     * The layout id goes to BaseDialogFragment. Only the delegate is created here; views are first
     * read in onViewCreated.
     */
    public LevelTableFragment(BadgeType badgeType, String str) {
        super(R.layout.layout_btz_level_table);
        this.level = badgeType;
        this.subtitle = str;
        this.bindingDelegate = FragmentBindingHelper.viewBinding(this, LevelTableBinder.INSTANCE);
    }

    public final LayoutBtzLevelTableBinding getBinding() {
        return (LayoutBtzLevelTableBinding) this.bindingDelegate.getValue(this, bindingProperties[0]);
    }

    /**
     * Builds a fresh five-row whale table on each call, top tier first: Legendary Whale at 50M
     * down to Dolphin at 1M, with bonuses from +0.06% down to +0.005%. Column two is always an
     * empty string, and Baby Whale and Dolphin share a color.
     */
    public final List<BtzBadgeLevelData> getBadgeLevels() {
        return kotlin.collections.ArraysKt.toList(new BtzBadgeLevelData[]{new BtzBadgeLevelData(R.drawable.ic_badge_legendary_whale, "Legendary Whale", "50M", "", "+0.06%", Integer.valueOf(R.color.color_badge_legendary)), new BtzBadgeLevelData(R.drawable.ic_badge_killer_whale, "Killer Whale", "30M", "", "+0.04%", Integer.valueOf(R.color.color_badge_epic)), new BtzBadgeLevelData(R.drawable.ic_badge_whale, "Whale", "10M", "", "+0.02%", Integer.valueOf(R.color.color_badge_rare)), new BtzBadgeLevelData(R.drawable.ic_badge_baby_whale, "Baby Whale", "5M", "", "+0.01%", Integer.valueOf(R.color.color_badge_baby_whale)), new BtzBadgeLevelData(R.drawable.ic_badge_dolphin, "Dolphin", "1M", "", "+0.005%", Integer.valueOf(R.color.color_badge_baby_whale))});
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        UiHelpersKt.applyFullScreenDialogLayout(this);
        getBinding().txtClose.setOnClickListener(new ClickDispatcher(this, 19));
        // An empty subtitle hides txtDesc. The text is set just after in both cases.
        if (this.subtitle.length() == 0) {
            AppCompatTextView appCompatTextView = getBinding().txtDesc;
            ViewUtilsKt.setVisible(appCompatTextView, false);
        }
        getBinding().txtDesc.setText(this.subtitle);
        // Every branch below assigns the list, so the adapter never receives this null starting
        // value.
        List list = null;
        switch (this.level) {
            // The whale layout hides column two and places guideline2 and guideline3 both at 65%,
            // leaving no gap between them.
            case WHALE_BADGE:
                getBinding().txtTitle.setText(getString(R.string.whale_badge));
                getBinding().lblColumn1.setText(getString(R.string.badge_total_thb_volume));
                getBinding().lblColumn3.setText(getString(R.string.accumulation));
                AppCompatTextView appCompatTextView2 = getBinding().lblColumn2;
                ViewUtilsKt.setVisible(appCompatTextView2, false);
                getBinding().guideline2.setGuidelinePercent(0.65f);
                getBinding().guideline3.setGuidelinePercent(0.65f);
                list = getBadgeLevels();
                break;
            // The ambassador layout keeps all three columns and uses its own four tiers, from
            // Legendary at 200 referrals, 1,000 rewards and +2% down to Normal at 25, 100 and
            // +0.25%. Column one is held to a single line.
            case AMBASSADOR_BADGE:
                getBinding().txtTitle.setText(getString(R.string.ambassador_badge));
                getBinding().lblColumn1.setText(getString(R.string.referrals));
                getBinding().lblColumn1.setMaxLines(1);
                getBinding().lblColumn2.setText(getString(R.string.btz_rewards));
                getBinding().lblColumn3.setText(getString(R.string.referral_income));
                list = kotlin.collections.ArraysKt.toList(new BtzBadgeLevelData[]{new BtzBadgeLevelData(R.drawable.ic_badge_ambassador_legendary, "Legendary", "200", "1,000", "+2%", Integer.valueOf(R.color.color_badge_legendary)), new BtzBadgeLevelData(R.drawable.ic_badge_ambassador_epic, "Epic", "100", "500", "+1%", Integer.valueOf(R.color.color_badge_epic)), new BtzBadgeLevelData(R.drawable.ic_badge_ambassador_rare, "Rare", "50", "250", "+0.5%", Integer.valueOf(R.color.color_badge_rare)), new BtzBadgeLevelData(R.drawable.ic_badge_ambassador_normal, "Normal", "25", "100", "+0.25%", Integer.valueOf(R.color.color_badge_normal))});
                break;
            // Any other type, such as EARLY_ADOPTER or SOCIAL_BADGE, gets the whale title and rows
            // but keeps the column labels from the layout.
            default:
                getBinding().txtTitle.setText(getString(R.string.whale_badge));
                list = getBadgeLevels();
                break;
        }
        RecyclerView recyclerView = getBinding().rvBadge;
        recyclerView.getContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        recyclerView.setAdapter(this.level == BadgeType.WHALE_BADGE ? new BadgeTableAdapter(list) : new BadgeTableAdapter(list));
    }

    /**
     * Bind function handed to the view-binding delegate. invoke looks up each required child in a
     * fixed order and keeps the id being checked in i. The first lookup that returns null ends the
     * chain, and the throw names that id. For example, if guideline1 and guideline2 are found but
     * guideline3 is not, i holds R.id.guideline3 and the message names it.
     */
    public static final class LevelTableBinder extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
        public static final LevelTableBinder INSTANCE = new LevelTableBinder();

        public LevelTableBinder() {
            super(1, LayoutBtzLevelTableBinding.class, "bind",
                    "bind(Landroid/view/View;)Lcom/obderen/android/databinding/LayoutBtzLevelTableBinding;", 0);
        }

        @Override
        public final Object invoke(Object obj) {
            View view = (View) obj;
            // Holds the id of the view being looked up, for the error message.
            int i = R.id.guideline1;
            if ((Guideline) UiHelpersKt.findViewInChildren(view, R.id.guideline1) != null) {
                i = R.id.guideline2;
                Guideline guideline2 = (Guideline) UiHelpersKt.findViewInChildren(view, R.id.guideline2);
                if (guideline2 != null) {
                    i = R.id.guideline3;
                    Guideline guideline3 = (Guideline) UiHelpersKt.findViewInChildren(view, R.id.guideline3);
                    if (guideline3 != null) {
                        i = R.id.lbl_column1;
                        AppCompatTextView lblColumn1 = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, R.id.lbl_column1);
                        if (lblColumn1 != null) {
                            i = R.id.lbl_column2;
                            AppCompatTextView lblColumn2 = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, R.id.lbl_column2);
                            if (lblColumn2 != null) {
                                i = R.id.lbl_column3;
                                AppCompatTextView lblColumn3 = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, R.id.lbl_column3);
                                if (lblColumn3 != null) {
                                    i = R.id.ll_bar;
                                    if ((LinearLayout) UiHelpersKt.findViewInChildren(view, R.id.ll_bar) != null) {
                                        i = R.id.rootDialog;
                                        if ((ConstraintLayout) UiHelpersKt.findViewInChildren(view, R.id.rootDialog) != null) {
                                            i = R.id.rv_badge;
                                            RecyclerView rvBadge = (RecyclerView) UiHelpersKt.findViewInChildren(view, R.id.rv_badge);
                                            if (rvBadge != null) {
                                                i = R.id.txt_close;
                                                AppCompatTextView txtClose = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, R.id.txt_close);
                                                if (txtClose != null) {
                                                    i = R.id.txt_desc;
                                                    AppCompatTextView txtDesc = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, R.id.txt_desc);
                                                    if (txtDesc != null) {
                                                        i = R.id.txt_title;
                                                        AppCompatTextView txtTitle = (AppCompatTextView) UiHelpersKt.findViewInChildren(view, R.id.txt_title);
                                                        if (txtTitle != null) {
                                                            // The root must be a RelativeLayout, or this cast
                                                            // throws ClassCastException before binding.
                                                            RelativeLayout relativeLayout = (RelativeLayout) view;
                                                            // Reached only after every check has found its view.
                                                            return LayoutBtzLevelTableBinding.bind(view);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returns null. getResourceName turns the id held in i into
            // its resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }

    /**
     * The cache is cleared here as well as in onDestroyView, so either path leaves it empty.
     */
    @Override
    public final void onViewDestroyed() {
        this.badgeCache.clear();
    }

    /**
     * Calls the parent first, then empties the cache.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.badgeCache.clear();
    }
}
