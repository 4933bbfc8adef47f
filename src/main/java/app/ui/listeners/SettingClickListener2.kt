/*
 * Handles the settings screen's buttons by index: 0 pops every fragment, and any other index
 * copies the stored FCM_TOKEN preference, or an empty string when none is stored, to the clipboard
 * with a copied message.
 */
package app.ui.listeners

import android.view.View

import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.ui.SettingFragment
import com.obderen.android.utils.GeneralHelper

class SettingClickListener2(val fragment: SettingFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> fragment.mainActivity?.popUpAllFragment()  // fragment = SettingFragment
            else -> {
                fragment.run {
                    // requireActivity throws if the fragment is detached, and the cast throws
                    // unless the host is a MainActivity.
                    GeneralHelper.copyToClipboard(
                        requireActivity() as MainActivity,
                        SharedPrefUtil.readString("FCM_TOKEN") ?: "",
                        getString(R.string.copied_to_clipboard)
                    )
                }
            }
        }
    }
}
