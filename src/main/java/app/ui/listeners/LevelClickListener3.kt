/*
 * Handles taps on the level screen. Action 0 opens the earn wallet and highlights the wallet tab,
 * and any other action opens the current user's share page in a browser.
 */
package app.ui.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.ui.LevelFragment
import com.obderen.android.utils.extensions.showToastForThrowable
import app.ui.adapters.WalletType

class LevelClickListener3(private val levelFragment: LevelFragment, private val actionId:Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                levelFragment.mainActivity?.showWallet(WalletType.EARN)
                levelFragment.mainActivity?.setSelectedIDBtmBar(R.id.tab_wallet)
            }
            else -> { // Opens the user's share link in the browser
                // Nothing happens unless the fragment allows sharing and a user is stored. The
                // link is filled with the localized key string first and the user's socialId
                // second.
                if(levelFragment.canShare())SharedPrefUtil.getUser()?.let { user ->
                    val domain = "https://share.example/%s/?kolid=%s"
                    val url = domain.format(levelFragment.mainActivity!!.resources.getText(R.string.local_key).toString(),user.socialId)
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        levelFragment.mainActivity?.startActivity(i)
                    }catch (e: Exception){
                        // A failed launch is printed and shown to the user as a toast instead of
                        // crashing.
                        e.printStackTrace()
                        levelFragment.mainActivity?.showToastForThrowable(e,LevelFragment::class.java.simpleName)
                    }
                }
            }
        }
    }
}
