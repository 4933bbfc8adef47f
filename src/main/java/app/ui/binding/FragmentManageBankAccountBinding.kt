/*
 * Exposes the bank account screen's views as immutable properties. @JvmField makes the five public
 * ones plain Java fields, while rootView, passed last rather than first, stays private and is
 * reached only through getRoot.
 */
package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Views of fragment_manage_bank_account, bound by hand in ManageBankAccountFragment. */
class FragmentManageBankAccountBinding(
    @JvmField val addBankAccount: LinearLayout,
    @JvmField val addNewBankAccount: TextView,
    @JvmField val bankAccounts: RecyclerView,
    @JvmField val cancel: ImageView,
    @JvmField val emptyResult: LinearLayout,
    private val rootView: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
