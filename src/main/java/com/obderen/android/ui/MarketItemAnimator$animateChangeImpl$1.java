package com.obderen.android.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.gl.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * End listener of a change animation's old (outgoing) view, started by MultiActionRunnable2.
 * The view gets its alpha, translation and list background back, and the holder is reported
 * finished and dropped from changeAnimations. $2, the new view's listener, is this one on the new holder.
 */
public class MarketItemAnimator$animateChangeImpl$1 extends AnimatorListenerAdapter {
    public final MarketItemAnimator animator;
    public final MarketItemAnimator.ChangeInfo changeInfo;
    public final ViewPropertyAnimator animation;
    public final View view;
    private final RecyclerView.ViewHolder holder;
    private final boolean oldItem;

    public MarketItemAnimator$animateChangeImpl$1(MarketItemAnimator animator, MarketItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimator animation, View view) {
        this(animator, changeInfo, animation, view, changeInfo.oldHolder, true);
    }

    protected MarketItemAnimator$animateChangeImpl$1(MarketItemAnimator animator, MarketItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimator animation, View view,
            RecyclerView.ViewHolder holder, boolean oldItem) {
        this.animator = animator;
        this.changeInfo = changeInfo;
        this.animation = animation;
        this.view = view;
        this.holder = holder;
        this.oldItem = oldItem;
    }

    @Override
    public void onAnimationStart(Animator a) {
        animator.dispatchChangeStarting(holder, oldItem);
    }

    @Override
    public void onAnimationEnd(Animator a) {
        animation.setListener(null);
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        if (Boolean.TRUE.equals(SharedPrefUtil.isTorveLioState())) {
            view.setBackgroundResource(R.drawable.bg_instrument_list);
        } else {
            view.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4);
        }
        animator.dispatchChangeFinished(holder, oldItem);
        animator.changeAnimations.remove(holder);
        animator.dispatchIfIdle();
    }
}
