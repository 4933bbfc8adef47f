/*
 * Exposes the address field's seven views as immutable constructor properties. @JvmField makes
 * each one a plain public field for Java callers, with no getter in between, and getRoot returns
 * the same ConstraintLayout that was passed in as clRoot.
 */
package app.ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of layout_obderen_addressfield, bound by hand in ObderenAddressField. */
class AddressItemBinding(
    @JvmField val clRoot: ConstraintLayout,
    @JvmField val addressPaste: AppCompatTextView,
    @JvmField val divider: View,
    @JvmField val error: AppCompatTextView,
    @JvmField val field: AppCompatEditText,
    @JvmField val hint: AppCompatTextView,
    @JvmField val scan: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = clRoot
}
