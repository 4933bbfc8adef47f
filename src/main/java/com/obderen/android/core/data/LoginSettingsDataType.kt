/*
 * Keeps HashMap<Int, LoginSetting> available to Gson, including the Int key type.
 */
package com.obderen.android.core.data

import app.account.model.LoginSetting
import com.google.gson.reflect.TypeToken

class LoginSettingsDataType : TypeToken<HashMap<Int, LoginSetting>>()
