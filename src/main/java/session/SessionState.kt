package session

import app.account.model.Auth
import app.account.model.Auth2FA

/**
 * What UserSessionViewModel.sessionState reports to the log-in, 2FA and init screens.
 */
abstract class SessionState {
    object Authenticating : SessionState()

    /** Signed in without 2FA; the API key is stored. */
    class Authenticated(val auth: Auth?) : SessionState()

    /** Signing in or loading the user failed; msg is shown to the user. */
    class AuthenticationError(val msg: String?) : SessionState() {
        val message: String? get() = msg
    }

    /** The credentials are right and the Google-authenticator code is asked for with this token. */
    class TwoFaRequired(val token: String) : SessionState()

    /** The session token was refreshed. */
    object TokenRefreshed : SessionState()

    /** The answer to a 2FA code; fatal when the session can't go on (the API key failed). */
    class TwoFaResult(
        val success: Boolean,
        val msg: String? = null,
        val auth2FA: Auth2FA? = null,
        val fatal: Boolean = false,
    ) : SessionState()
}

/** The stored session is no longer valid (refresh failed): sign in again. */
object SessionExpired : SessionState()

/** The user's accounts and data are loaded. */
object SessionReady : SessionState()

typealias SessionError = SessionState.AuthenticationError
