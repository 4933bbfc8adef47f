/*
 * Gives Gson the generic ArrayList<AccountTransaction> type that erasure would hide.
 */
package com.obderen.android.core.data

import app.account.model.AccountTransaction
import com.google.gson.reflect.TypeToken

class AccountTransactionsDataType : TypeToken<ArrayList<AccountTransaction>>()
