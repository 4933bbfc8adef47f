/*
 * Clears the app cache when the dialog's onCancel fires; onConfirm does nothing. It first copies
 * tokens, keys, the user id, futures credentials, exchange info and a counter into the fragment's
 * settingsState. Then it deletes the context cache directory through the fragment's
 * deleteRecursively. On success it marks the fragment, registers its preference listener and wipes
 * the preferences except the shared token; otherwise it dismisses the loading dialog and shows a
 * message.
 */
package com.obderen.android.ui

import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.showSuccess
import dialog.DialogHelper
import app.model.SavedCacheData

class CacheClearDialogCallback(private val fragment: SettingFragment) : DialogHelper.DialogCallback {
    override fun onConfirm() {}
    override fun onCancel() {
        fragment.dialogLoading.show()

        val apiToken = SharedPrefUtil.getSharedToken()
        val apiKey = SharedPrefs.getApiKey()
        val apiSecret = SharedPrefs.getApiSecret()
        val userId = SharedPrefs.getUserId()
        val futuresApiKeySecret = SharedPrefUtil.getFuturesApiKeySecret()
        val binanceExchangeInfo = SharedPrefUtil.binanceExchangeInfo
        // A null preferences object and an absent key both fall back to DEFAULT_FLAG, which is 0.
        val counter = SharedPrefUtil.prefs?.getInt(
            "FORCE_CLEAR_CACHE_COUNTER",
            SettingFragment.DEFAULT_FLAG
        ) ?: SettingFragment.DEFAULT_FLAG

        // Taken before the wipe below, so these values stay in memory after clear() empties the
        // preferences they were read from.
        fragment.settingsState = SavedCacheData(
            apiToken,
            apiKey,
            apiSecret,
            userId,
            futuresApiKeySecret,
            binanceExchangeInfo,
            counter
        )

        val context = fragment.requireContext()
        // Any exception gives false, including the one deleteRecursively throws when a directory
        // listing fails; a null or non-directory cache dir also gives false.
        val success = try {
            with(context) {
                cacheDir?.let { dir ->
                    if (dir.isDirectory) {
                        fragment.deleteRecursively(dir)
                    } else {
                        false
                    }
                } ?: false
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }

        if (success) {
            fragment.cacheCleared = true
            // The listener is registered before the edit is applied, so it is already attached
            // when the preference changes land.
            fragment.setPrefListenerRegistered(true)
            // wipe the preferences but keep the shared token
            val sharedToken = SharedPrefUtil.getSharedToken()
            val editor = SharedPrefUtil.prefs?.edit()
            editor?.putBoolean("clear_complete", false)
            // The editor applies clear() before the puts no matter the call order, so
            // clear_complete ends true and SHARED_TOKEN survives.
            editor?.clear()
            editor?.putBoolean("clear_complete", true)
            editor?.putString("SHARED_TOKEN", sharedToken)
            editor?.apply()
        } else {
            fragment.dialogLoading.dismiss()
            fragment.mainActivity?.showSuccess(fragment.getString(R.string.txt_cache_cleared))
        }
    }
}
