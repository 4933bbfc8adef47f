/*
 * Progress-button settings used while a withdraw request runs: the withdraw-capital label beside a
 * white spinner.
 */
package com.obderen.android.ui

import com.obderen.android.gl.R
import com.github.razir.progressbutton.ProgressParams

object CreateWithdrawProgressConfig : (ProgressParams) -> Unit {
    override fun invoke(params: ProgressParams) {
        params.buttonTextRes = R.string.withdraw_capital
        params.progressColorRes = R.color.white
    }
}
