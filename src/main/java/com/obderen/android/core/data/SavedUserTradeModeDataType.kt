/*
 * Supplies Gson with the SaveUserTradeModeData type for JSON conversion.
 */
package com.obderen.android.core.data

import app.account.models.SaveUserTradeModeData
import com.google.gson.reflect.TypeToken

class SavedUserTradeModeDataType : TypeToken<SaveUserTradeModeData>()
