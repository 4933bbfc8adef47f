/*
 * Error callback that prints the stack trace of the Throwable it receives.
 */
package com.obderen.android.ui

import kotlin.jvm.internal.Lambda

internal object LevelFragmentInitObserver3 : Lambda<Unit>(1), (Any?) -> Unit {


    override fun invoke(o: Any?) {
        (o as Throwable).printStackTrace()
    }

}
