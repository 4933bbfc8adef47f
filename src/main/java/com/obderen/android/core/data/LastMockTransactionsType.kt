/*
 * Captures List<Section> as a runtime Type for Gson list parsing.
 */
package com.obderen.android.core.data

import app.account.model.Section
import com.google.gson.reflect.TypeToken

class LastMockTransactionsType : TypeToken<List<Section>>()
