/*
 * Forwards a lifecycle owner's start and stop events to two callbacks. The constructor registers
 * the instance, so creating it is enough; the create, resume, pause and destroy callbacks are
 * fixed no-ops. Nothing here removes the observer.
 */
package com.obderen.android.utils.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleEventDispatcher(
    lifecycleOwner: LifecycleOwner,
    private val onStartCallback: () -> Unit,
    private val onStopCallback: () -> Unit,
) : DefaultLifecycleObserver {
    private val onCreateCallback: () -> Unit = {}
    private val onResumeCallback: () -> Unit = {}
    private val onPauseCallback: () -> Unit = {}
    private val onDestroyCallback: () -> Unit = {}

    init {
        // Registering in init means that a dispatcher built after the owner has started gets
        // onCreate and onStart replayed immediately, because the lifecycle brings new observers up
        // to its current state.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        onCreateCallback.invoke()
    }

    override fun onStart(owner: LifecycleOwner) {
        onStartCallback.invoke()
    }

    override fun onResume(owner: LifecycleOwner) {
        onResumeCallback.invoke()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPauseCallback.invoke()
    }

    override fun onStop(owner: LifecycleOwner) {
        onStopCallback.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyCallback.invoke()
    }
}
