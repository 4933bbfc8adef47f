/*
 * Writes each animated Int value into the asset bar's width and reassigns layoutParams, so the bar
 * lays out again on every frame.
 */
package app.adapters

import android.animation.ValueAnimator

class ExpandAnimationListener(private val holder: AssetBarAdapter.AssetBarViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = holder.binding.assetBar.layoutParams
        layoutParams.width = animation.animatedValue as Int
        holder.binding.assetBar.layoutParams = layoutParams
    }

}
