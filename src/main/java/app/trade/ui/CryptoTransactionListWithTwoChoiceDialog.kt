/*
 * Shows a full-screen dialog that the user cannot dismiss by tapping outside or pressing back. It
 * has a title, a coin icon, an optional warning and a list of detail rows. Below them it shows
 * either a confirm/cancel pair or a single close button. Every displayed value comes from argument
 * delegates that the secondary constructor fills. Each button first notifies the parent fragment
 * through one of two interfaces and then dismisses the dialog. The confirm and cancel callbacks
 * pass back the stored actionType, so one parent can tell several flows apart.
 */
package app.trade.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.client.CoinIconLoader
import app.model.DialogDetailDescription
import app.ui.util.applyFullScreenDialogLayout
import app.ui.util.argument
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.ui.widget.setVisible
import com.obderen.android.databinding.DialogCryptoTransactionListWithTwoChoicesBinding
import com.obderen.android.gl.R
import kotlin.lazy as lazyInit
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment

/**
 * The secondary constructor keeps its values in the arguments Bundle, so the instance the system
 * builds through this empty one after recreation shows the same title, icon, list and action type.
 */
class CryptoTransactionListWithTwoChoiceDialog() : BaseDialogFragment(R.layout.dialog_crypto_transaction_list_with_two_choices) {

    private val binding by viewBinding(DialogCryptoTransactionListWithTwoChoicesBinding::bind)

    /**
     * Cast on the first confirm or cancel click. A parent that only ever opens this dialog with
     * showConfirm set to false never needs this interface.
     */
    private val actionListener by lazyInit { parentFragment as DetailListTwoChoiceAction }

    /**
     * Cast only when close is clicked, so a parent needs this interface only for dialogs where
     * showConfirm is false.
     */
    private val closeListener by lazyInit { parentFragment as DetailListCloseAction }

    interface DetailListTwoChoiceAction {
        fun onConfirm(actionType: ActionType)
        fun onCancel(actionType: ActionType)
    }

    interface DetailListCloseAction {
        fun onClose()
    }

    /**
     * Each delegated property is keyed by its own name in the arguments Bundle.
     */
    private var title: String by argument()
    private var icon: String by argument()
    private var detailList: List<DialogDetailDescription> by argument()
    private var showConfirm: Boolean by argument()
    /**
     * Null is allowed here. Both null and an empty string hide the warning text.
     */
    private var warning: String? by argument()
    private var actionType: ActionType by argument()

    /**
     * Defaults give a confirm/cancel dialog with no warning and ActionType.DEFAULT.
     */
    constructor(
        title: String,
        icon: String,
        detailList: List<DialogDetailDescription>,
        showConfirm: Boolean = true,
        warning: String? = null,
        actionType: ActionType = ActionType.DEFAULT
    ) : this() {
        this.title = title
        this.icon = icon
        this.detailList = detailList
        this.showConfirm = showConfirm
        this.warning = warning
        this.actionType = actionType
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()
        // With this off, back presses and outside taps do nothing, so the dialog closes only
        // through its buttons, and each button notifies the parent first.
        isCancelable = false

        binding.title.text = title
        CoinIconLoader.setSymbolIcon(binding.icon, icon)
        // The warning text is still set when hidden, using an empty string in place of null.
        binding.txtWarning.setVisible(!(warning.isNullOrEmpty()))
        binding.txtWarning.setWarning(warning.orEmpty())

        binding.rvOrderDetails.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ActivityDetailsAdapter(detailList)
        }

        // Either the confirm/cancel pair or the single close button is shown
        binding.btnContainer.setVisible(showConfirm)
        // Exactly one of the two button areas is visible, chosen by showConfirm.
        binding.btnClose.setVisible(!showConfirm)

        binding.btnConfirm.setDebouncedClickListener(1500L) {
            // The parent is notified before dismissing.
            actionListener.onConfirm(actionType)
            dismiss()
        }

        binding.btnCancel.setDebouncedClickListener(1500L) {
            actionListener.onCancel(actionType)
            dismiss()
        }

        binding.btnClose.setDebouncedClickListener(1500L) {
            closeListener.onClose()
            dismiss()
        }
    }
}
