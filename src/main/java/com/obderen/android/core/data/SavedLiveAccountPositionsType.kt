/*
 * Captures ArrayList<AccountPosition> as a runtime Type for Gson list parsing.
 */
package com.obderen.android.core.data

import app.account.model.AccountPosition
import com.google.gson.reflect.TypeToken

class SavedLiveAccountPositionsType : TypeToken<ArrayList<AccountPosition>>()
