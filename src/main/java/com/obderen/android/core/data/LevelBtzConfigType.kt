/*
 * Supplies Gson with the LevelConfig type for single-object JSON conversion.
 */
package com.obderen.android.core.data

import app.model2.LevelConfig
import com.google.gson.reflect.TypeToken

class LevelBtzConfigType : TypeToken<LevelConfig>()
