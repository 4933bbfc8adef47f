/*
 * Prints the stack trace of the received Throwable; any other argument throws ClassCastException.
 */
package com.obderen.android.ui

import kotlin.jvm.internal.Lambda

internal object LevelFragmentInitObserver5: Lambda<Unit>(1), (Any?) -> Unit {


    override fun invoke(o: Any?) {
        (o as Throwable).printStackTrace()
    }

}
