/*
 * Holds the views of one transaction-type row as the caller passes them, root first; the child
 * views are JVM fields, so Java callers read them directly.
 */
package app.ui.binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of adapter_transaction_type, bound by hand in TransactionTypeAdapter. */
class TransactionTypeItemBinding(
    private val rootView: ConstraintLayout,
    @JvmField val transactionArrow: AppCompatImageView,
    @JvmField val icon: AppCompatImageView,
    @JvmField val transactionSelectedDescription: AppCompatTextView,
    @JvmField val transactionSelectedName: AppCompatTextView
) : ViewBinding {
    /**
     * The root comes back typed as ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
