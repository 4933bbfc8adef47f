package storage

import prefs.PrefsStore

/** The stored transaction state ("TransactionData"), a file-backed PrefsStore. */
class PersistedPreferences : PrefsStore()
