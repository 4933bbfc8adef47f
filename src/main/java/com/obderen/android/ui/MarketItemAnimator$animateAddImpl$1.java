package com.obderen.android.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener of an added row's fade-in, started by UiUpdateRunnable. A cancelled fade
 * leaves the row fully visible; at the end the holder is reported finished and dropped from
 * addAnimations.
 */
public final class MarketItemAnimator$animateAddImpl$1 extends AnimatorListenerAdapter {
    public final MarketItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animation;

    public MarketItemAnimator$animateAddImpl$1(MarketItemAnimator animator, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator a) {
        animator.dispatchAddStarting(holder);
    }

    @Override
    public void onAnimationCancel(Animator a) {
        view.setAlpha(1f);
    }

    @Override
    public void onAnimationEnd(Animator a) {
        animation.setListener(null);
        animator.dispatchAddFinished(holder);
        animator.addAnimations.remove(holder);
        animator.dispatchIfIdle();
    }
}
