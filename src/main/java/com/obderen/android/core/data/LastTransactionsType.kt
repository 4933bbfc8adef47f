/*
 * Gives Gson the generic List<Section> type that erasure would hide.
 */
package com.obderen.android.core.data

import app.account.model.Section
import com.google.gson.reflect.TypeToken

class LastTransactionsType : TypeToken<List<Section>>()
