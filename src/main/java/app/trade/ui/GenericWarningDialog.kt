/*
 * A full-screen confirmation dialog whose title, message and button labels come from a
 * ConfirmDialogType stored in its arguments. For Confirm_Delete_Bank it fills a bank-details
 * layout from the body Bundle and swaps it into the content area. The left button only dismisses.
 * The right button dismisses and then reports the type to the parent fragment. Both clicks are
 * debounced by 1500 ms.
 */
package app.trade.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.util.UiHelpersKt.applyFullScreenDialogLayout
import app.ui.widget.onDebouncedClickListener as setOnClickDebounced
import app.util.AppHelpers
import com.obderen.android.databinding.DialogGenericWarningBinding
import com.obderen.android.databinding.LayoutWarningDeleteBankBinding
import com.obderen.android.gl.R
import dialog.BaseDialogFragment
import com.obderen.android.utils.extensions.viewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class GenericWarningDialog : BaseDialogFragment(R.layout.dialog_generic_warning) {
    val binding by viewBinding(DialogGenericWarningBinding::bind)

    /**
     * Resolved lazily, on the first confirm only. The cast throws unless the dialog's parent
     * fragment implements WarningListener.
     */
    val parentListener by lazy { parentFragment as WarningListener }

    /**
     * Read from the arguments under the key "warning". If no arguments exist or the key is
     * missing, the cast fails, so the caller must set this before the view is created.
     */
    val warning: ConfirmDialogType by WarningArgDelegate(this)
    val body: Bundle by BodyArgDelegate(this)

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        applyFullScreenDialogLayout(this)
        when (warning) {
            ConfirmDialogType.Confirm_Delete_Bank -> {
                // Inflated with no parent. Content is then cleared before the child is added, so
                // the bank layout replaces whatever the dialog layout put there.
                val child = LayoutWarningDeleteBankBinding.bind(
                    View.inflate(context, R.layout.layout_warning_delete_bank, null)
                )
                child.bank.text = body.getString("bank")
                child.accountName.text = body.getString("account_name")
                child.accountNumber.text = body.getString("account_no")

                // A missing "verified" key reads as false, which shows the unverified label.
                if (body.getBoolean("verified")) child.status.text = getString(R.string.verified)
                else child.status.text = getString(R.string.unverified_bank)

                binding.content.removeAllViews()
                binding.content.addView(child.root)

            }
            else -> binding.message.setText(warning.messageRes)
        }
        // These run for every type, including the bank case, which sets no message.
        binding.title.setText(warning.titleRes)
        binding.rightBtn.setText(warning.confirmRes)
        binding.leftBtn.setText(warning.cancelRes)

        binding.leftBtn.setOnClickDebounced(1500L) {
            dismiss()
        }
        binding.rightBtn.setOnClickDebounced(1500L) {
            dismiss()
            parentListener.onConfirm(warning)
        }
    }

    // Keeps the value in the fragment's arguments under the property's name
    class WarningArgDelegate(private val fragment: Fragment) : ReadWriteProperty<Any, ConfirmDialogType> {
        override fun getValue(thisRef: Any, property: KProperty<*>): ConfirmDialogType =
            fragment.arguments?.get(property.name) as ConfirmDialogType

        override fun setValue(thisRef: Any, property: KProperty<*>, value: ConfirmDialogType) {
            // When no Bundle exists, this creates one and attaches it on the first write, so a
            // later read finds the value.
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            AppHelpers.putBundleValue(arguments, property.name, value)
        }
    }

    // Keeps the value in the fragment's arguments under the property's name
    class BodyArgDelegate(private val fragment: Fragment) : ReadWriteProperty<Any, Bundle> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Bundle =
            fragment.arguments?.get(property.name) as Bundle

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Bundle) {
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            AppHelpers.putBundleValue(arguments, property.name, value)
        }
    }

    interface WarningListener {
        fun onConfirm(confirmDialogType: ConfirmDialogType)
    }
}
