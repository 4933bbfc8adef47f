/*
 * Stores the hide-small-balances flag and then refreshes the wallet list. It first loads a
 * UserPrefs model from a JSON file in the app files directory, named after the class, and falls
 * back to a new instance. It then writes the flag through SharedPrefUtil and, on newer API levels,
 * also into that model, which saves itself.
 */
package com.obderen.android.ui

import android.os.Build
import com.obderen.android.ObderenApplication
import com.obderen.android.core.data.SharedPrefUtil
import prefs.PrefsStore
import prefs.UserPrefs
import utils.MiscUtils
import java.io.File

internal class SetHideSmallBalancesAction(
    private val fragment: CryptoWalletsViewFragment,
) : (Boolean) -> Unit {
    override fun invoke(hide: Boolean) {
        with(fragment) {
            // Load the stored preferences model from its file, or create a fresh one
            var prefs: PrefsStore? =
                try {
                    val file = File(ObderenApplication.appContext.filesDir, UserPrefs::class.java.name)
                    if (file.exists()) {
                        MiscUtils.GsonInstance.fromJson(file.readText(), UserPrefs::class.java)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            if (prefs == null) {
                prefs = UserPrefs::class.java.newInstance()
            }
            // Above API 23 the flag is written to both stores, while at 23 or below only
            // SharedPrefUtil receives it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                SharedPrefUtil.putBooleanCommit("hideSmallBalances", hide)
                // The cast holds because both load paths produce a UserPrefs.
                val userPrefs = prefs as UserPrefs
                userPrefs.editor.putBoolean("hideSmallBalances", hide)
                userPrefs.persistence.save(userPrefs)
            } else {
                SharedPrefUtil.putBooleanCommit("hideSmallBalances", hide)
            }
            // The refresh runs only after the writes have finished.
            refreshWalletList()
        }
    }
}
