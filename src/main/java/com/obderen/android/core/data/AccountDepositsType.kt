/*
 * Gives Gson the full generic type ArrayList<AccountDeposit>, which erasure would otherwise drop.
 */
package com.obderen.android.core.data

import app.account.model.AccountDeposit
import com.google.gson.reflect.TypeToken

class AccountDepositsType : TypeToken<ArrayList<AccountDeposit>>()
