/*
 * Gson type token for ArrayList<AccountPosition>; the subclass keeps the element type that erasure
 * would drop.
 */
package com.obderen.android.presentation

import com.google.gson.reflect.TypeToken
import app.account.model.AccountPosition

class AccountPositionTotalsToken : TypeToken<ArrayList<AccountPosition>>()
