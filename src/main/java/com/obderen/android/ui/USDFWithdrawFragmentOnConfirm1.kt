package com.obderen.android.ui

import com.obderen.android.gl.R
import com.github.razir.progressbutton.i_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Holds no state, so a single object serves every call. It assigns the withdraw string and the
 * colour resource.
 */
internal object USDFWithdrawFragmentOnConfirm1 : Lambda<Unit>(1), Function1<i_2, Unit> {
    override fun invoke(it: i_2) {
        it.a = R.string.withdraw
        it.c = R.color.btz_color_white_alpha95
    }
}
