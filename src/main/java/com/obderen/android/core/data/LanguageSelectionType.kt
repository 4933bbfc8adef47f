/*
 * Keeps List<Language> as a runtime Type so Gson can deserialize it.
 */
package com.obderen.android.core.data

import app.model2.Language
import com.google.gson.reflect.TypeToken

class LanguageSelectionType : TypeToken<List<Language>>()
