/*
 * A full-screen dialog that cannot be cancelled shows a title, a description and a list of detail
 * rows, then reports the user's choice. The secondary constructor stores the texts, rows, button
 * mode and close listener in fields, and onViewCreated binds them to the views, handing the rows
 * to ActivityDetailsAdapter. With buttons shown, confirm and cancel call the parent fragment,
 * which must implement DetailListTwoChoiceAction. Otherwise a single close button calls the
 * optional OnCloseListener. Every button then dismisses the dialog.
 */
package app.trade.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obderen.android.databinding.DialogConfirmDetailListBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import app.model.DialogDetailDescription
import app.trade.ui.ActivityDetailsAdapter
import app.ui.util.UiHelpersKt.applyFullScreenDialogLayout
import app.ui.widget.onDebouncedClickListener as setClickDebounced
import app.ui.widget.setVisible

class ConfirmDetailListDialog() : BaseDialogFragment(R.layout.dialog_confirm_detail_list) {
    interface DetailListTwoChoiceAction {
        fun onConfirm()
        fun onCancel()
    }
    interface OnCloseListener {
        fun onClose()
    }

    private lateinit var title: String
    private lateinit var description: String
    private lateinit var detailList: List<DialogDetailDescription>
    private var showButtons: Boolean = true

    private val binding by viewBinding(DialogConfirmDetailListBinding::bind)
    private val actionProvider by lazy {
        // The cast runs on the first confirm or cancel tap, so a missing parent or one that does
        // not implement the interface throws only at that point.
        parentFragment as DetailListTwoChoiceAction
    }
    /**
     * When this is null, the close button only dismisses the dialog.
     */
    private var closeListener: OnCloseListener? = null

    /**
     * This is the only path that sets title, description and detailList. A dialog built with the
     * no-arg constructor, as on recreation, dismisses itself in onViewCreated.
     */
    constructor(
        title: String,
        description: String,
        detailList: List<DialogDetailDescription>,
        showButtons: Boolean = true,
        closeListener: OnCloseListener? = null,
    ) : this() {
        this.title = title
        this.description = description
        this.detailList = detailList
        this.showButtons = showButtons
        this.closeListener = closeListener
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (!::title.isInitialized || !::description.isInitialized || !::detailList.isInitialized) {
            dismiss()
            return
        }
        applyFullScreenDialogLayout(this)
        // Back presses and outside taps do not dismiss the dialog, so it closes only through its
        // buttons.
        isCancelable = false
        // An empty title or description hides its view rather than leaving a blank gap.
        binding.title.setVisible(title.isNotEmpty())
        binding.title.text = title
        binding.txtDesc.setVisible(description.isNotEmpty())
        binding.txtDesc.text = description
        binding.rvOrderDetails.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ActivityDetailsAdapter(
                items = detailList.toMutableList()
            )
        }
        // Exactly one mode shows: the confirm and cancel container when showButtons is true, the
        // close button when it is false.
        binding.btnContainer.setVisible(showButtons)
        binding.btnClose.setVisible(!showButtons)
        // The parent is notified before dismiss, and all three buttons share the same 1500 ms
        // debounce.
        binding.btnConfirm.setClickDebounced(1500L) {
            actionProvider.onConfirm()
            dismiss()
        }
        binding.btnCancel.setClickDebounced(1500L) {
            actionProvider.onCancel()
            dismiss()
        }
        binding.btnClose.setClickDebounced(1500L) {
            closeListener?.onClose()
            dismiss()
        }
    }

    companion object {
        /**
         * The small-balance conversion's confirmation: one row per chosen balance, its amount and
         * what it becomes in BTZ. Was missing: written from ConvertSmallBalancesFragment's calls;
         * [parent] gives the texts and, as the dialog's parent fragment, gets the answer.
         */
        fun instance(items: List<app.model2.ProductTransactionRecord>, parent: androidx.fragment.app.Fragment): ConfirmDetailListDialog =
            ConfirmDetailListDialog(
                parent.getString(R.string.confirm_to_convert_to_btz),
                "",
                items.map {
                    // Each record becomes one row with the symbol, or an empty string when it is
                    // null, and text such as "0.5 = 12 BTZ", with null amounts read as 0.0.
                    // toPlainString avoids exponent notation, so 1.5E-7 shows as 0.00000015.
                    DialogDetailDescription(
                        it.productSymbol ?: "", null, "${(it.productAmount ?: 0.0).toBigDecimal().toPlainString()} = ${(it.amountInBtz ?: 0.0).toBigDecimal().toPlainString()} BTZ",
                        null, null, null, null, null, null, null, null, 0
                    )
                }
            )
    }
}
