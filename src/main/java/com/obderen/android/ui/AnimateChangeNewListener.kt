/*
 * Finishes the incoming half of a change animation for MarketItemAnimator once its
 * ViewPropertyAnimator ends. The new view returns to full opacity, zero translation and the
 * state-dependent background. The new holder is then reported finished and taken off
 * changeAnimations, after which dispatchIfIdle checks whether every animation is done.
 */
package com.obderen.android.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R

class AnimateChangeNewListener(private val animator: MarketItemAnimator,
                            private val info: MarketItemAnimator.ChangeInfo,
                            private val viewPropertyAnimator: ViewPropertyAnimator,
                    private val view: View
): AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        viewPropertyAnimator.setListener(null)
        view.alpha = 1f
        if (SharedPrefUtil.isTorveLioState() == true) {
            view.setBackgroundResource(R.drawable.bg_instrument_list)
        } else {
            view.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
        }

        view.translationX = 0f
        view.translationY = 0f
        // Requires info.newHolder to still be non-null at this point, otherwise the !! throws.
        animator.dispatchAnimationFinished(info.newHolder!!)
        animator.changeAnimations.remove(info.newHolder)
        animator.dispatchIfIdle()
    }
}
