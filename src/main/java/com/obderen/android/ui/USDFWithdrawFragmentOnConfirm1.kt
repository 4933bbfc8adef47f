/*
 * Holds stateless configuration for the progress button: its label is set to the withdraw string
 * and its progress colour to a white alpha resource.
 */
package com.obderen.android.ui

import com.obderen.android.gl.R
import com.github.razir.progressbutton.ProgressParams
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object USDFWithdrawFragmentOnConfirm1 : Lambda<Unit>(1), Function1<ProgressParams, Unit> {
    override fun invoke(it: ProgressParams) {
        it.buttonTextRes = R.string.withdraw
        it.progressColorRes = R.color.btz_color_white_alpha95
    }
}
