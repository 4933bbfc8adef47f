/*
 * Captures List<AccountInfo> as a runtime Type so Gson can deserialize the list.
 */
package com.obderen.android.core.data

import app.account.model.AccountInfo
import com.google.gson.reflect.TypeToken

class AccountIdsType : TypeToken<List<AccountInfo>>()
