package session

import android.os.Bundle

/**
 * The session state PublicActivity restores from a JSON file named after this class; its bundle
 * holds the "loggedOut" flag.
 */
class SessionStateModel {
    val bundle: Bundle = Bundle()
}
