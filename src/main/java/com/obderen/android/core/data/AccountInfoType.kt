/*
 * Supplies Gson with the AccountInfo type for single-object JSON conversion.
 */
package com.obderen.android.core.data

import app.account.model.AccountInfo
import com.google.gson.reflect.TypeToken

class AccountInfoType : TypeToken<AccountInfo>()
