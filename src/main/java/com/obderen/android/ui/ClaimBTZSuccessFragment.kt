/*
 * Shows a full-screen dialog with an amount string passed in as an argument. The dialog closes
 * from its confirm button, whose taps are debounced at 1500 ms.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.View
import com.obderen.android.databinding.FragmentClaimBtzSuccessBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import app.ui.util.applyFullScreenDialogLayout
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.ui.util.argument

class ClaimBTZSuccessFragment : BaseDialogFragment(R.layout.fragment_claim_btz_success) {
    private val binding by viewBinding(FragmentClaimBtzSuccessBinding::bind)

    var amount by argument<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()
        binding.txtBtzAmount.text = amount
        // With cancelation off, back presses and outside touches leave the dialog open, so the
        // confirm button is its exit.
        isCancelable = false

        binding.btnConfirm.setDebouncedClickListener(1500L) {
            dismiss()
        }
    }
}
