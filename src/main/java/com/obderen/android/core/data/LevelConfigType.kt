/*
 * Keeps List<LevelConfigResponse> as a runtime Type for Gson list parsing.
 */
package com.obderen.android.core.data

import app.model2.LevelConfigResponse
import com.google.gson.reflect.TypeToken

class LevelConfigType : TypeToken<List<LevelConfigResponse>>()
