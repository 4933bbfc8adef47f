package cache

import prefs.PrefsStore

/** The cached instrument snapshot ("InstrumentCachedValues"), a file-backed PrefsStore. */
class InstrumentCache : PrefsStore()
