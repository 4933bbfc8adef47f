/*
 * Gates acceptance of the conditions behind three checkboxes. Every checkbox change re-evaluates
 * the accept button, which is enabled with white text only while all three are checked. Accepting
 * stores the agreeCondition flag in SharedPrefs and then asks the host TncActivity to open login.
 * Disagree and back both just defer to the activity's back handling.
 */
package app.tnc

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.widget.setButtonTextColor
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.TncActivity
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.databinding.FragmentTncConditionsBinding

class TncConditionsFragment :
    Fragment(R.layout.fragment_tnc_conditions) {

    private val binding: FragmentTncConditionsBinding by viewBinding(FragmentTncConditionsBinding::bind)

    /**
     * Resolved lazily on first use, which happens inside a click handler, so a host that is not a
     * TncActivity fails there with a ClassCastException.
     */
    private val tncActivity: TncActivity by lazy {
        (activity as TncActivity)
    }

    /** Enables the accept button only while all three boxes are checked. */
    private fun updateAcceptButton() {
        val allChecked =
            binding.checkBoxBcl.checked &&
                binding.checkBoxBvi.checked &&
                binding.checkBoxPrivacy.checked
        // Called only from the checkbox listeners, so until one box changes the button keeps
        // whatever state the layout gives it.
        binding.accept.isEnabled = allChecked

        if (allChecked) {
            binding.accept.setButtonTextColor(R.color.white)
        } else {
            binding.accept.setButtonTextColor(R.color.gray_188)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GeneralHelper.applyThemeBackground(binding.rlRoot)

        binding.checkBoxBcl.onCheckedChanged = { updateAcceptButton() }

        binding.checkBoxBvi.onCheckedChanged = { updateAcceptButton() }

        binding.checkBoxPrivacy.onCheckedChanged = { updateAcceptButton() }

        binding.accept.setDebouncedClick(1500L) {
            SharedPrefs.instance.putBoolean(
                "agreeCondition",
                true
            )
            tncActivity.goToLogin()
        }

        binding.disagree.setDebouncedClick(1500L) {
            tncActivity.onBackPressed()
        }

        binding.back.setDebouncedClick(1500L) {
            tncActivity.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
