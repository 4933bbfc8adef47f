/*
 * Asks the user to confirm closing all positions. Confirm tells the parent dialog to close them
 * without a further prompt and then dismisses; cancel only dismisses.
 */
package app.futures.dialogs

import android.os.Bundle
import android.view.View
import app.ui.util.applyFullScreenDialogLayout
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.databinding.DialogCloseAllPositionBinding
import com.obderen.android.gl.R
import dialog.BaseDialogFragment

class CloseAllPositionDialog: BaseDialogFragment(R.layout.dialog_close_all_position) {
    private val binding by viewBinding(DialogCloseAllPositionBinding::bind)

    /**
     * Resolved on first click, so this dialog must be shown as a child of a fragment that
     * implements FutureDialogInterface, or the cast throws.
     */
    val parentDialog: FutureDialogInterface by lazy { parentFragment as FutureDialogInterface }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            parentDialog.confirmCloseOrderWithoutPrompting()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
