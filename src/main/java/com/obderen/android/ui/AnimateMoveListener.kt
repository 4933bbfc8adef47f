/*
 * Cleans up after one holder's move animation that MarketItemAnimator drives through a
 * ViewPropertyAnimator, keeping the animator's moveAnimations list in step with what is still
 * running.
 */
package com.obderen.android.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class AnimateMoveListener(private val animator: MarketItemAnimator,
                            private val holder: RecyclerView.ViewHolder,
                            private val deltaX: Int,
private val view: View,
                            private val deltaY: Int,
                            private val viewPropertyAnimator: ViewPropertyAnimator
                            ) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Only the axes that actually moved are reset, so an axis with zero delta keeps whatever
     * translation it had.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (deltaX != 0) {
            view.translationX = 0f
        }
        if (deltaY != 0) {
            view.translationY = 0f
        }
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel too, so this bookkeeping runs however
     * the move stops.
     */
    override fun onAnimationEnd(animation: Animator) {
        viewPropertyAnimator.setListener(null)
        animator.dispatchAnimationFinished(holder)
        animator.moveAnimations.remove(holder)
        animator.dispatchIfIdle()
    }


}
