/*
 * Keeps ArrayList<AccountPosition> as a runtime Type for Gson deserialization.
 */
package com.obderen.android.core.data

import app.account.model.AccountPosition
import com.google.gson.reflect.TypeToken

class AccountPositionsType : TypeToken<ArrayList<AccountPosition>>()
