/*
 * Handles the support screen's buttons by index: 0 runs the activity's back handling, and any
 * other index applies the locale named by the local_key string, marks the onboard language as set,
 * then opens the support chat.
 */
package app.ui.listeners

import android.view.View

import com.obderen.android.BaseActivity
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.SupportFragment
import com.obderen.android.utils.GeneralHelper

class SupportClickListener(
    val fragment: SupportFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> fragment.run { requireActivity().onBackPressed() }
            else -> fragment.run { // fragment = SupportFragment
                SupportFragment.setAppLocale(requireContext(), "${getText(R.string.local_key)}")

                SharedPrefs.setOnboardLanguage(true)

                GeneralHelper.openSupportChat(requireActivity() as BaseActivity)
            }
        }
    }
}
