package app.ui.binding

import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Views of a small-balance row (adapter_small_balances), as
 * AccountBalanceAdapter looks them up and passes them, the root first.
 */
class SmallBalancesBinding(
    private val root: ConstraintLayout,
    val balance: AppCompatTextView,
    val icon: AppCompatImageView,
    val name: AppCompatTextView,
    val btzValue: AppCompatTextView,
    val checkBox: CheckBox,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
