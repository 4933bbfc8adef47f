package com.obderen.android.ui;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * End listener of a change animation's new (incoming) view, started by MultiActionRunnable2: the old
 * view's listener ($1) on the new holder.
 */
public final class MarketItemAnimator$animateChangeImpl$2 extends MarketItemAnimator$animateChangeImpl$1 {
    public MarketItemAnimator$animateChangeImpl$2(MarketItemAnimator animator, MarketItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimator animation, View view) {
        super(animator, changeInfo, animation, view, changeInfo.newHolder, false);
    }
}
