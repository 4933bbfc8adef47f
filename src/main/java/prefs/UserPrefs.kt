package prefs

/** The user's display preferences (hide small balances), a file-backed PrefsStore. */
class UserPrefs : PrefsStore()
