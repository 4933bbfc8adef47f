/*
 * Supplies Gson with the ConfigResponse type for JSON conversion.
 */
package com.obderen.android.core.data

import app.model2.ConfigResponse
import com.google.gson.reflect.TypeToken

class ConfigType : TypeToken<ConfigResponse>()
