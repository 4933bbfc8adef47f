/*
 * Shows a full-screen notice that cannot be cancelled; its confirm button, the only action wired
 * here, dismisses it.
 */
package app.futures.dialogs

import android.os.Bundle
import android.view.View
import app.ui.util.applyFullScreenDialogLayout
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.databinding.DialogReduceOnlyBinding
import com.obderen.android.gl.R
import dialog.BaseDialogFragment

class ReduceOnlyDialog : BaseDialogFragment(R.layout.dialog_reduce_only) {

    private val binding by viewBinding(DialogReduceOnlyBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close it, so confirm is the only exit.
        isCancelable = false
        applyFullScreenDialogLayout()

        binding.apply {
            confirm.setOnClickListener { dismiss() }
        }
    }
}
