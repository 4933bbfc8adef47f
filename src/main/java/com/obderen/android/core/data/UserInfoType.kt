/*
 * Supplies Gson with the UserInfo type for single-object JSON conversion.
 */
package com.obderen.android.core.data

import app.account.model.UserInfo
import com.google.gson.reflect.TypeToken

class UserInfoType : TypeToken<UserInfo>()
