/*
 * Captures ArrayList<AccountDeposit> as a runtime Type for Gson list parsing.
 */
package com.obderen.android.core.data

import app.account.model.AccountDeposit
import com.google.gson.reflect.TypeToken

class AccountWithdrawsType : TypeToken<ArrayList<AccountDeposit>>()
