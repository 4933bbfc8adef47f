/*
 * Reacts to the end or cancellation of one holder's add animation run by MarketItemAnimator. A
 * cancel restores full opacity and the state-dependent background. The end then unregisters this
 * listener and takes the holder off the animator's addAnimations, so dispatchIfIdle can report
 * overall completion.
 */
package com.obderen.android.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R

class AnimateAddListener(private val animator: MarketItemAnimator,
                            private val holder: RecyclerView.ViewHolder,
                            private val itemView: View,
                            private val viewPropertyAnimator: ViewPropertyAnimator) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
        itemView.alpha = 1f
        // A true result picks the instrument-list background; false or null picks the filled one.
        if (SharedPrefUtil.isTorveLioState() == true) {
            itemView.setBackgroundResource(R.drawable.bg_instrument_list)
        } else {
            itemView.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        viewPropertyAnimator.setListener(null)
        animator.dispatchAnimationFinished(holder)
        animator.addAnimations.remove(holder)
        animator.dispatchIfIdle()
    }
}
