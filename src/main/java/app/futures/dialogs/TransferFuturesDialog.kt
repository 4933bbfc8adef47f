/*
 * Shows a full-screen futures transfer notice that back presses and outside taps cannot dismiss;
 * only its confirm and parent buttons close it. Its inner success callback refreshes the maximum
 * amount on the parent FuturesTradeFragment.
 */
package app.futures.dialogs

import android.os.Bundle
import android.view.View
import app.trade.ui.AmountFragment
import com.obderen.android.utils.extensions.viewBinding
import app.ui.util.applyFullScreenDialogLayout
import com.obderen.android.MainActivity
import com.obderen.android.databinding.DialogTransferFuturesBinding
import com.obderen.android.gl.R
import futures.ui.FuturesTradeFragment
import dialog.BaseDialogFragment

class TransferFuturesDialog : BaseDialogFragment(R.layout.dialog_transfer_futures) {

    val mainActivity by lazy { activity as MainActivity }
    /**
     * The cast runs lazily, so the dialog must be a child of FuturesTradeFragment by the time
     * onSuccess fires or that call throws ClassCastException.
     */
    private val futuresFragment by lazy { parentFragment as FuturesTradeFragment }
    private val binding by viewBinding(DialogTransferFuturesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        applyFullScreenDialogLayout()
        binding.confirm.setOnClickListener { dismiss() }
        binding.parentBtn.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Declared inner so onSuccess can reach this dialog's futuresFragment, which means each
     * callback keeps a reference to its dialog.
     */
    inner class TransferFuturesSuccessCallback : AmountFragment.SuccessListener {
        override fun onSuccess() {
            futuresFragment.updateMaxAmount()
        }
    }
}
