/*
 * Shows a full-screen dialog for choosing between the gl region and the other region, and marks
 * the current one from the stored region code. In the right combination of build and stored
 * region, a tile click opens the sibling app, or its store page if that app is not installed;
 * either tile always closes the dialog. SwitchAccountBinder maps the inflated layout to
 * DialogSwitchAccountBinding, and onViewCreated wires clicks and highlighting from it. The region
 * is read once for highlighting and read again at each click.
 */
package app.trade.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DialogSwitchAccountBinding
import com.obderen.android.utils.extensions.viewBinding as bindView
import app.ui.util.UiHelpersKt.applyFullScreenDialogLayout
import androidx.viewbinding.ViewBindings.findChildViewById as findViewInChildren
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.BuildConfig
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import dialog.BaseDialogFragment

class SwitchAccountDialog : BaseDialogFragment(R.layout.dialog_switch_account) {

    private val binding: DialogSwitchAccountBinding by bindView(SwitchAccountBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout(this)

        binding.txtClose.setOnClickListener {
            dismiss()
        }

        binding.layoutSwitchGl.setOnClickListener {
            // Launches only when the stored region is not gl and this build's id lacks the .gl
            // suffix; in every other case the click only dismisses.
            if (SharedPrefUtil.getRegionCode() != "gl"){
                if (!BuildConfig.APPLICATION_ID.endsWith(".gl")){
                    launchObderenApp()
                }
            }

            dismiss()
        }

        binding.layoutSwitchTh.setOnClickListener {
            // The mirror of the gl tile: it launches only from a .gl build whose stored region is
            // gl.
            if (SharedPrefUtil.getRegionCode() == "gl"){
                if (BuildConfig.APPLICATION_ID.endsWith(".gl")){
                    launchObderenApp()
                }
            }

            dismiss()
        }

        val regionCode = SharedPrefUtil.getRegionCode()
        // Any region other than gl, including a missing one, highlights the second tile.
        when (regionCode) {
            "gl" -> {
                binding.layoutSwitchGl.setBackgroundResource(R.drawable.bg_dialog_switch_account_green)
                binding.layoutSwitchTh.setBackgroundResource(R.drawable.bg_filled_tertiary_color_radius4)
            }
            else -> {
                binding.layoutSwitchGl.setBackgroundResource(R.drawable.bg_filled_tertiary_color_radius4)
                binding.layoutSwitchTh.setBackgroundResource(R.drawable.bg_dialog_switch_account_green)
            }
        }

        // Exactly one check mark is visible, and it follows the same region test as the
        // backgrounds.
        binding.imgCheckGl.visibility = if (regionCode == "gl") View.VISIBLE else View.GONE
        binding.imgCheckTh.visibility = if (regionCode == "gl") View.GONE else View.VISIBLE

    }

    /**
     * Targets the other build's package. A ".gl" build opens "com.obderen.android", and any other
     * build opens "com.obderen.android.gl".
     */
    fun launchObderenApp() {
        val packageName = if (BuildConfig.APPLICATION_ID.endsWith(".gl"))
            "com.obderen.android"
        else
            "com.obderen.android.gl"

        // An installed package is opened directly; otherwise the store page for that package name
        // is opened. requireActivity throws if the dialog is no longer attached.
        if (isPackageInstalled(packageName, requireActivity().packageManager)) {
            GeneralHelper.launchApp(requireActivity(), packageName)
        } else {
            GeneralHelper.openAppStore(requireActivity(), packageName)
        }
    }

    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            // getPackageInfo with flags 0 serves only as an existence check; its result is
            // discarded, and NameNotFoundException maps to false.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // Binds the dialog's views, failing with the id of the first missing one.
    private object SwitchAccountBinder : (View) -> DialogSwitchAccountBinding {
        override fun invoke(view: View): DialogSwitchAccountBinding {
            // id is moved forward before each lookup, so the exception names the first view that
            // was not found, checked in the order the binding lists them.
            var id = R.id.img_check_gl
            val imgCheckGl: AppCompatImageView? = findViewInChildren(view, R.id.img_check_gl)
            if (imgCheckGl != null) {
                id = R.id.img_check_th
                val imgCheckTh: AppCompatImageView? = findViewInChildren(view, R.id.img_check_th)
                if (imgCheckTh != null) {
                    id = R.id.layout_switch_gl
                    val layoutSwitchGl: RelativeLayout? = findViewInChildren(view, R.id.layout_switch_gl)
                    if (layoutSwitchGl != null) {
                        id = R.id.layout_switch_th
                        val layoutSwitchTh: RelativeLayout? = findViewInChildren(view, R.id.layout_switch_th)
                        if (layoutSwitchTh != null) {
                            id = R.id.txt_close
                            val txtClose: AppCompatTextView? = findViewInChildren(view, R.id.txt_close)
                            if (txtClose != null) {
                                // Requires a ConstraintLayout root and throws ClassCastException
                                // otherwise; the root is not kept in the binding.
                                view as ConstraintLayout
                                return DialogSwitchAccountBinding(
                                    imgCheckGl,
                                    imgCheckTh,
                                    layoutSwitchGl,
                                    layoutSwitchTh,
                                    txtClose,
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
