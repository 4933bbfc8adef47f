package app.ui.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of a bank account row (adapter_bank_accounts), bound by hand in BankAccountsAdapter. */
class BankAccountItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val description: TextView,
    @JvmField val icon: ImageView,
    @JvmField val name: TextView,
    @JvmField val remove: ImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
