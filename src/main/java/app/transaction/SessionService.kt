package app.transaction

import androidx.lifecycle.MutableLiveData
import com.obderen.android.ViewState
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs

/**
 * The signed-in session as a service (one for the app): ends it on logout and posts the main
 * screen's states about it.
 */
class SessionService {
    val state = MutableLiveData<ViewState>()

    /**
     * Drops the stored token and the logged-in flags, so the next start (PublicActivity) treats
     * the user as signed out; a suspension and an expired token are kept for the screens that
     * explain them.
     */
    fun logout(isSuspend: Boolean, isTokenExpired: Boolean) {
        SharedPrefUtil.putBoolean("suspended", isSuspend)
        SharedPrefs.setTokenExpired(isTokenExpired)
        SharedPrefUtil.setSharedToken(null)
        SharedPrefUtil.putBoolean("alreadyLoggedIn", false)
        SharedPrefs.setLoggedIn(false)
    }
}
