/*
 * Removes one pending runnable from a Handler when the observed lifecycle is destroyed, so a
 * delayed post cannot run after its owner is gone. Every other lifecycle event is ignored, and the
 * caller must add this as an observer itself.
 */
package com.obderen.android.utils.extensions

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class RunWithDelayObserver(private val handler: Handler, private val runnable: Runnable): DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacks(runnable)
    }

    override fun onResume(owner: LifecycleOwner) {
    }
}
