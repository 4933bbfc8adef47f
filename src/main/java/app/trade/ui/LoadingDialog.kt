/*
 * Shows a full-screen loading dialog and, once its view exists, loads a drawable resource into the
 * progress image through Glide.
 */
package app.trade.ui

import android.os.Bundle
import android.view.View
import app.ui.util.UiHelpersKt.applyFullScreenDialogLayout
import com.obderen.android.databinding.DialogLoadingBtzBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import com.bumptech.glide.Glide.with as requestManagerFor

class LoadingDialog : BaseDialogFragment(R.layout.dialog_loading_btz) {

    private val binding by viewBinding(DialogLoadingBtzBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches no longer close it, so whoever shows it must dismiss
        // it.
        setCancelable(false)
        applyFullScreenDialogLayout(this)
        requestManagerFor(requireContext()).load(R.drawable.anim_btz_loading).into(binding.progressImage)
    }
}
