/*
 * Item animator for a RecyclerView that fades removed items out and stages added, moved and
 * changed items, with every settled view getting full opacity and a background chosen by
 * SharedPrefUtil.isTorveLioState(). The animate* calls only prepare each view's start state and
 * queue the holder in one of four pending lists. runPendingAnimations starts removals at once. It
 * copies pending moves, changes and additions into batches in movesList, changesList and
 * additionsList and hands each batch to a runnable, with delays so that additions come last.
 * Holders with animations under way sit in the *Animations lists, and the end listeners remove
 * them and call dispatchIfIdle. isRunning stays true while any of the eleven lists holds anything.
 */
package com.obderen.android.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.listeners.MultiActionRunnable2
import app.ui.listeners.TaskRunnable
import app.ui.listeners.UiUpdateRunnable
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R

class MarketItemAnimator : SimpleItemAnimator() {

    /**
     * Filled by animateRemove, animateAdd, animateMove and animateChange; runPendingAnimations
     * empties each non-empty one.
     */
    val pendingRemovals: ArrayList<RecyclerView.ViewHolder> = ArrayList()
    val pendingAdditions: ArrayList<RecyclerView.ViewHolder> = ArrayList()
    val pendingMoves: ArrayList<MoveInfo> = ArrayList()
    val pendingChanges: ArrayList<ChangeInfo> = ArrayList()

    /**
     * Each inner list is one batch taken from a pending list by runPendingAnimations; endAnimation
     * and endAnimations drop a batch once it is empty.
     */
    @JvmField var additionsList: ArrayList<ArrayList<RecyclerView.ViewHolder>> = ArrayList()
    @JvmField var movesList: ArrayList<ArrayList<MoveInfo>> = ArrayList()
    @JvmField var changesList: ArrayList<ArrayList<ChangeInfo>> = ArrayList()

    /**
     * Holders whose animation has started; each leaves when its listener sees the end or when
     * endAnimation or endAnimations is called for it.
     */
    @JvmField var addAnimations: ArrayList<RecyclerView.ViewHolder> = ArrayList()
    @JvmField var moveAnimations: ArrayList<RecyclerView.ViewHolder> = ArrayList()
    @JvmField var removeAnimations: ArrayList<RecyclerView.ViewHolder> = ArrayList()
    @JvmField var changeAnimations: ArrayList<RecyclerView.ViewHolder> = ArrayList()

    /**
     * Created lazily by prepareForAnimation from a fresh ValueAnimator's default interpolator,
     * then shared by every item's animator.
     */
    var interpolator: TimeInterpolator? = null

    init {
        // Only the change duration is set here; remove, move and add keep the library defaults.
        changeDuration = 350
    }

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ): Boolean {
        // A non-empty payload list lets RecyclerView keep the same holder for a change; with no
        // payloads the decision falls to SimpleItemAnimator's one-argument overload, which depends
        // on supportsChangeAnimations.
        return payloads.isNotEmpty() || canReuseUpdatedViewHolder(viewHolder)
    }

    /**
     * Forces every queued or running animation of one holder to its final state. Canceling the
     * view's ViewPropertyAnimator first lets any attached listener do its own cleanup. Then each
     * pending list and batch is scanned, and every entry dropped has its translation or alpha
     * reset, its background restored and dispatchAnimationFinished called.
     */
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val view = item.itemView

        view.animate().cancel()
        // Walks backward so removeAt does not shift entries still to be visited.
        var movInfoIndex: Int = pendingMoves.size - 1
        while (movInfoIndex >= 0) {
            val moveInfo: MoveInfo = pendingMoves[movInfoIndex]
            if (moveInfo.holder === item) {
                view.translationY = 0f
                view.translationX = 0f
                dispatchAnimationFinished(item)
                pendingMoves.removeAt(movInfoIndex)
            }
            movInfoIndex--
        }

        // Ends this holder's side of any pending change through endChangeAnimationIfNecessary.
        endChangeAnimation(pendingChanges, item)

        // A pending removal has not started fading, so the view is simply made opaque and reported
        // finished.
        if (pendingRemovals.remove(item)) {
            view.alpha = 1.0f
            if (SharedPrefUtil.isTorveLioState() == true) {
                view.setBackgroundResource(R.drawable.bg_instrument_list)
            } else {
                view.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
            }

            dispatchAnimationFinished(item)
        }

        if (pendingAdditions.remove(item)) {
            view.alpha = 1.0f
            if (SharedPrefUtil.isTorveLioState() == true) {
                view.setBackgroundResource(R.drawable.bg_instrument_list)
            } else {
                view.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
            }

            dispatchAnimationFinished(item)
        }

        // Batch lists are walked from the end so that removing an emptied batch keeps the
        // remaining indices valid.
        for (i in changesList.size - 1 downTo 0) {
            val changes: ArrayList<ChangeInfo> = changesList[i]
            endChangeAnimation(changes, item)
            if (changes.isEmpty()) {
                changesList.removeAt(i)
            }
        }

        for (i in movesList.size - 1 downTo 0) {
            val moves: ArrayList<MoveInfo> = movesList[i]
            for (j in moves.size - 1 downTo 0) {
                val moveInfo2: MoveInfo = moves[j]
                if (moveInfo2.holder === item) {
                    view.translationY = 0f
                    view.translationX = 0f
                    dispatchAnimationFinished(item)
                    moves.removeAt(j)
                    if (moves.isEmpty()) {
                        movesList.removeAt(i)
                    }
                    // The break assumes the holder appears at most once per batch; animateMove
                    // ends any earlier entry through prepareForAnimation before queuing a new one.
                    break
                }
            }
        }

        for (i in additionsList.size - 1 downTo 0) {
            val additions = additionsList[i]
            if (additions.remove(item)) {
                view.alpha = 1.0f

                if (SharedPrefUtil.isTorveLioState() == true) {
                    view.setBackgroundResource(R.drawable.bg_instrument_list)
                } else {
                    view.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
                }

                dispatchAnimationFinished(item)
                if (additions.isEmpty()) {
                    additionsList.removeAt(i)
                }
            }
        }

        // Also drops the holder from the running lists in case its listener has not run, so
        // isRunning can become false.
        removeAnimations.remove(item)
        addAnimations.remove(item)
        changeAnimations.remove(item)
        moveAnimations.remove(item)

        // Sends dispatchAnimationsFinished only if this call left every list empty.
        dispatchIfIdle()
    }

    fun cancelAll(viewHolders: List<RecyclerView.ViewHolder>) {
        // Canceling can fire end listeners that remove holders from the very list passed in, so a
        // backward index stays within bounds as entries disappear.
        for (i in viewHolders.size - 1 downTo 0) {
            viewHolders[i].itemView.animate().cancel()
        }
    }

    /**
     * Called by every end listener; RecyclerView gets dispatchAnimationsFinished only once all
     * eleven lists are empty.
     */
    fun dispatchIfIdle() {
        if (!isRunning()) {
            dispatchAnimationsFinished()
        }
    }

    /**
     * Jumps every queued and running animation to its end. Pending work is settled directly. If
     * anything is still running after that, the batches are settled, the running animators are
     * canceled so their listeners clean up, and dispatchAnimationsFinished is sent.
     */
    override fun endAnimations() {

        var i: Int = pendingMoves.size - 1
        while (i >= 0) {
            val item: MoveInfo = pendingMoves[i]
            val view: View = item.holder.itemView
            view.translationY = 0f
            view.translationX = 0f
            dispatchAnimationFinished(item.holder)
            pendingMoves.removeAt(i)
            i--
        }

        // Pending removals never started, so they are finished without touching the view's alpha.
        i = pendingRemovals.size - 1
        while (i >= 0) {
            val item = pendingRemovals[i]
            dispatchAnimationFinished(item)
            pendingRemovals.removeAt(i)
            i--
        }

        i = pendingAdditions.size - 1
        while (i >= 0) {
            val item = pendingAdditions[i]
            item.itemView.alpha = 1.0f
            if (SharedPrefUtil.isTorveLioState() == true) {
                item.itemView.setBackgroundResource(R.drawable.bg_instrument_list)
            } else {
                item.itemView.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
            }

            dispatchAnimationFinished(item)
            pendingAdditions.removeAt(i)
            i--
        }

        // Both halves of each pending change are ended, then pendingChanges is cleared as a whole.
        i = pendingChanges.size - 1
        while (i >= 0) {
            val changeInfo = pendingChanges[i]
            val oldHolder = changeInfo.oldHolder
            if (oldHolder != null) {
                endChangeAnimationIfNecessary(changeInfo, oldHolder)
            }
            val newHolder = changeInfo.newHolder
            if (newHolder != null) {
                endChangeAnimationIfNecessary(changeInfo, newHolder)
            }
            i--
        }
        pendingChanges.clear()
        // When only the pending lists held work, nothing more is settled here.
        if (!isRunning()) {
            return
        }

        i = movesList.size - 1
        while (i >= 0) {
            val moves = movesList[i]
            for (j in moves.size - 1 downTo 0) {
                val moveInfo: MoveInfo = moves[j]
                val view: View = moveInfo.holder.itemView
                view.translationY = 0f
                view.translationX = 0f
                dispatchAnimationFinished(moveInfo.holder)
                moves.removeAt(j)
                if (moves.isEmpty()) {
                    // An emptied batch is removed by identity, not by index.
                    movesList.remove(moves)
                }
            }
            i--
        }

        i = additionsList.size - 1
        while (i >= 0) {
            val additions = additionsList[i]
            for (j in additions.size - 1 downTo 0) {
                val item = additions[j]
                val view: View = item.itemView
                view.alpha = 1.0f
                if (SharedPrefUtil.isTorveLioState() == true) {
                    view.setBackgroundResource(R.drawable.bg_instrument_list)
                } else {
                    view.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
                }

                dispatchAnimationFinished(item)
                additions.removeAt(j)
                if (additions.isEmpty()) {
                    additionsList.remove(additions)
                }
            }
            i--
        }

        i = changesList.size - 1
        while (i >= 0) {
            val changes = changesList[i]
            for (j in changes.size - 1 downTo 0) {
                val changeInfo = changes[j]
                val oldHolder = changeInfo.oldHolder
                if (oldHolder != null) {
                    endChangeAnimationIfNecessary(changeInfo, oldHolder)
                }
                val newHolder = changeInfo.newHolder
                if (newHolder != null) {
                    endChangeAnimationIfNecessary(changeInfo, newHolder)
                }
                if (changes.isEmpty()) {
                    changesList.remove(changes)
                }
            }
            i--
        }

        // Canceling the running animators triggers their listeners, which take holders off these
        // lists and call dispatchIfIdle.
        cancelAll(removeAnimations)
        cancelAll(moveAnimations)
        cancelAll(addAnimations)
        cancelAll(changeAnimations)

        dispatchAnimationsFinished()
    }

    override fun isRunning(): Boolean {
        return pendingAdditions.isNotEmpty()
                || pendingChanges.isNotEmpty()
                || pendingMoves.isNotEmpty()
                || pendingRemovals.isNotEmpty()
                || moveAnimations.isNotEmpty()
                || removeAnimations.isNotEmpty()
                || addAnimations.isNotEmpty()
                || changeAnimations.isNotEmpty()
                || movesList.isNotEmpty()
                || additionsList.isNotEmpty()
                || changesList.isNotEmpty()
    }

    /**
     * Starts everything staged since the last call. Removals fade to alpha 0 at once. Moves and
     * changes wait removeDuration if there were removals. Additions wait for removals plus the
     * longer of the move and change durations. Example with removals, moves and changes pending,
     * removeDuration 120, moveDuration 250 and changeDuration 350: additions are posted 120 +
     * max(250, 350) = 470 ms later.
     */
    override fun runPendingAnimations() {
        val removalsPending: Boolean = !pendingRemovals.isEmpty()
        val movesPending: Boolean = !pendingMoves.isEmpty()
        val changesPending: Boolean = !pendingChanges.isEmpty()
        val additionsPending: Boolean = !pendingAdditions.isEmpty()
        if (removalsPending || movesPending || additionsPending || changesPending) {
            for (holder in pendingRemovals) {
                val view = holder.itemView
                val animation: ViewPropertyAnimator = view.animate()
                // Recorded as running before start, so isRunning stays true until the listener
                // removes it.
                removeAnimations.add(holder)
                animation.setDuration(removeDuration)
                    .alpha(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        // Restores opacity and background once the fade ends, then reports the
                        // holder finished and removes it from removeAnimations before checking for
                        // idle.
                        override fun onAnimationEnd(animator: Animator) {
                            animation.setListener(null)
                            view.alpha = 1f
                            if (SharedPrefUtil.isTorveLioState() == true) {
                                view.setBackgroundResource(R.drawable.bg_instrument_list)
                            } else {
                                view.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
                            }

                            dispatchAnimationFinished(holder)
                            removeAnimations.remove(holder)
                            dispatchIfIdle()
                        }

                    }).start()
            }
            pendingRemovals.clear()
            if (movesPending) {
                // The batch is a copy, so pendingMoves can be cleared and refilled while it waits.
                val moves = ArrayList<MoveInfo>()
                moves.addAll(pendingMoves)
                movesList.add(moves)
                pendingMoves.clear()
                val mover = TaskRunnable(moves, this, 1)
                if (removalsPending) {
                    // The delay is posted on the first moved item's view while removals are
                    // fading.
                    val view: View = moves[0].holder.itemView
                    ViewCompat.postOnAnimationDelayed(view, mover, removeDuration)
                } else {
                    mover.run()
                }
            }
            if (changesPending) {
                val changes = ArrayList<ChangeInfo>()
                changes.addAll(pendingChanges)
                changesList.add(changes)
                pendingChanges.clear()
                val changer = MultiActionRunnable2(changes, this, 2)
                if (removalsPending) {
                    // The delay is posted on the first change's old view; the !! requires that
                    // oldHolder to be set.
                    val holder = changes[0].oldHolder!!
                    ViewCompat.postOnAnimationDelayed(holder.itemView, changer, removeDuration)
                } else {
                    changer.run()
                }
            }
            if (additionsPending) {
                val additions = ArrayList<RecyclerView.ViewHolder>()
                additions.addAll(pendingAdditions)
                additionsList.add(additions)
                pendingAdditions.clear()
                val adder = UiUpdateRunnable(additions, this, 4)
                if (removalsPending || movesPending || changesPending) {
                    val removeDelay = if (removalsPending) removeDuration else 0L
                    val moveDelay = if (movesPending) moveDuration else 0L
                    val changeDelay = if (changesPending) changeDuration else 0L
                    // Removals run first, and moves and changes then run side by side, so only the
                    // longer of those two is added.
                    val totalDelay = removeDelay + maxOf(moveDelay, changeDelay)
                    val view: View = additions[0].itemView
                    ViewCompat.postOnAnimationDelayed(view, adder, totalDelay)
                } else {
                    adder.run()
                }
            }
        }
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        prepareForAnimation(holder)
        // Starts transparent and is only queued; returning true asks RecyclerView to call
        // runPendingAnimations.
        holder.itemView.alpha = 0f
        pendingAdditions.add(holder)
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        if (oldHolder === newHolder) {
            // The same holder on both sides means it is being reused, so the change becomes a
            // plain move.
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop)
        }
        val prevTranslationX = oldHolder.itemView.translationX
        val prevTranslationY = oldHolder.itemView.translationY
        val prevAlpha = oldHolder.itemView.alpha
        prepareForAnimation(oldHolder)
        // The old view's current translation is taken off the distance: fromLeft 0, toLeft 100 and
        // a leftover translationX 20 give deltaX 80.
        val deltaX: Int = (toLeft - fromLeft - prevTranslationX).toInt()
        val deltaY: Int = (toTop - fromTop - prevTranslationY).toInt()
        // recover prev translation state after ending animation
        oldHolder.itemView.translationX = prevTranslationX
        oldHolder.itemView.translationY = prevTranslationY
        oldHolder.itemView.alpha = prevAlpha
        // The new view starts shifted back by the delta and transparent; with deltaX 80 it starts
        // at translationX -80.
        prepareForAnimation(newHolder)
        newHolder.itemView.translationX = -deltaX.toFloat()
        newHolder.itemView.translationY = -deltaY.toFloat()
        newHolder.itemView.alpha = 0f
        // Stores the raw from and to coordinates, not the adjusted deltas.
        pendingChanges.add(ChangeInfo(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop))
        return true
    }

    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        val view: View = holder.itemView
        // Adds the current translation to the start, so a move interrupted midway continues from
        // where the view is drawn: fromX 0, translationX 30 and toX 100 give deltaX 70 and a
        // starting translationX of -70.
        val unstartedOffsetX: Int = fromX + holder.itemView.translationX.toInt()
        val unstartedOffsetY: Int = fromY + holder.itemView.translationY.toInt()
        // Translation is read before this call because ending the old animation can reset it to
        // zero.
        prepareForAnimation(holder)
        val deltaX = toX - unstartedOffsetX
        val deltaY = toY - unstartedOffsetY
        // Zero movement is finished at once and returns false, so nothing is queued for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder)
            return false
        }
        if (deltaX != 0) {
            view.translationX = -deltaX.toFloat()
        }
        if (deltaY != 0) {
            view.translationY = -deltaY.toFloat()
        }
        // MoveInfo keeps the adjusted start, not fromX and fromY.
        pendingMoves.add(MoveInfo(holder, unstartedOffsetX, unstartedOffsetY, toX, toY))
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        prepareForAnimation(holder)
        // Only queued; the fade to alpha 0 starts in runPendingAnimations.
        pendingRemovals.add(holder)
        return true
    }

    /**
     * Every animate* call goes through this, so any earlier animation of the holder is finished
     * before new start values are set.
     */
    fun prepareForAnimation(holder: RecyclerView.ViewHolder) {
        if (interpolator == null) {
            interpolator = ValueAnimator().interpolator
        }
        holder.itemView.animate().setInterpolator(interpolator)
        endAnimation(holder)
    }

    /**
     * An entry is dropped only when both of its holders have been ended; the loop runs backward
     * because of that removal.
     */
    fun endChangeAnimation(infoList: MutableList<ChangeInfo>, item: RecyclerView.ViewHolder) {
        for (i in infoList.size - 1 downTo 0) {
            val changeInfo = infoList[i]
            if (endChangeAnimationIfNecessary(changeInfo, item)) {
                if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                    infoList.remove(changeInfo)
                }
            }
        }
    }

    /**
     * Finishes whichever side of the change matches item and clears that side, so the other holder
     * can still be finished later. Returns false and touches nothing if item matches neither side.
     */
    fun endChangeAnimationIfNecessary(changeInfo: ChangeInfo, item: RecyclerView.ViewHolder?): Boolean {
        if (changeInfo.newHolder === item) {
            changeInfo.newHolder = null
            item!!
        } else if (changeInfo.oldHolder === item) {
            changeInfo.oldHolder = null
            item!!
        } else {
            return false
        }

        // Sets the final visual state: opaque, state-dependent background and no offset.
        item.itemView.alpha = 1.0f

        if (SharedPrefUtil.isTorveLioState() == true) {
            item.itemView.setBackgroundResource(R.drawable.bg_instrument_list)
        } else {
            item.itemView.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
        }

        item.itemView.translationX = 0f
        item.itemView.translationY = 0f
        dispatchAnimationFinished(item)
        return true
    }

    /**
     * Start and end positions for one staged move; fromX and fromY already include any translation
     * the view had.
     */
    class MoveInfo(@JvmField var holder: RecyclerView.ViewHolder, @JvmField var fromX: Int, @JvmField var fromY: Int, @JvmField var toX: Int, @JvmField var toY: Int)

    /**
     * oldHolder and newHolder become null one at a time as each side finishes, and the entry is
     * done once both are null.
     */
    class ChangeInfo(
        @JvmField var oldHolder: RecyclerView.ViewHolder?,
        @JvmField var newHolder: RecyclerView.ViewHolder?,
        @JvmField var fromX: Int,
        @JvmField var fromY: Int,
        @JvmField var toX: Int,
        @JvmField var toY: Int
    ) {
        override fun toString(): String {
            return "ChangeInfo{oldHolder=$oldHolder, newHolder=$newHolder, fromX=$fromX, fromY=$fromY, toX=$toX, toY=$toY}"
        }
    }
}
