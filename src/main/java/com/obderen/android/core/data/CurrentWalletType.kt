/*
 * Gives Gson the AccountPosition type for single-object JSON conversion.
 */
package com.obderen.android.core.data

import app.account.model.AccountPosition
import com.google.gson.reflect.TypeToken

class CurrentWalletType : TypeToken<AccountPosition>()
