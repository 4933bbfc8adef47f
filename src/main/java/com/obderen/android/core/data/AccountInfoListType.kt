/*
 * Subclassing TypeToken keeps List<AccountInfo> available at runtime for Gson parsing.
 */
package com.obderen.android.core.data

import app.account.model.AccountInfo
import com.google.gson.reflect.TypeToken

class AccountInfoListType : TypeToken<List<AccountInfo>>()
