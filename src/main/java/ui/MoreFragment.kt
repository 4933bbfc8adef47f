/*
 * Shows a dialog with a cancel action and a four-column menu grid; picking an item closes the
 * dialog and hands the item to the host MainActivity. The binding comes from MoreBinding, which
 * checks that the cancel text and the menu list exist before binding the layout.
 */
package ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.databinding.FragmentMoreBinding
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import app.menu.MenuAdapter
import app.menu.MenuItem
import app.ui.util.applyDialogWindow
import androidx.viewbinding.ViewBindings.findChildViewById
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener

class MoreFragment : BaseDialogFragment(R.layout.fragment_more) {

    /**
     * Delegates binding to MoreBinding.bind, so a layout missing cancel or menu throws when the
     * binding is first read.
     */
    val binding by viewBinding(MoreBinding::bind)

    val mainActivity by lazy { activity as MainActivity }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyDialogWindow()
        // Uses a debounced listener with an interval of 1500 to absorb repeated taps before
        // dismissing.
        binding.cancel.setDebouncedClickListener(1500) {
            dismiss()
        }
        binding.menu.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = MenuAdapter(GeneralHelper.getMenuItems(true), ::onMenuSelected)
        }
    }

    /**
     * Dismisses first, then navigates. The three deposit items pass ramp as true only when the
     * region code is "th"; every other item uses goToMenu's default.
     */
    private fun onMenuSelected(menuItem: MenuItem) {
        dismiss()
        if (menuItem in setOf(
                MenuItem.DEPOSIT,
                MenuItem.DEPOSIT_RAMP,
                MenuItem.DEPOSIT_CRYPTO
            )
        ) {
            val isThai = SharedPrefUtil.getRegionCode() == "th"
            mainActivity.goToMenu(menuItem, ramp = isThai)
        } else mainActivity.goToMenu(menuItem)
    }

    private object MoreBinding {
        fun bind(root: View): FragmentMoreBinding {
            // missingId is advanced before each lookup, so the exception names the first absent
            // view, cancel and then menu.
            var missingId = R.id.cancel
            val cancel = findChildViewById<AppCompatTextView>(root, R.id.cancel)
            if (cancel != null) {
                missingId = R.id.menu
                val recyclerView = findChildViewById<RecyclerView>(root, R.id.menu)
                if (recyclerView != null) {
                    // The layout root has to be a ConstraintLayout
                    root as ConstraintLayout
                    return FragmentMoreBinding.bind(root)
                }
            }
            val message = "Missing required view with ID: " + root.resources.getResourceName(missingId)
            throw NullPointerException(message)
        }
    }
}
