/*
 * Keeps HashMap<Int, String> available to Gson, including the Int key type.
 */
package com.obderen.android.core.data

import com.google.gson.reflect.TypeToken

class TickersDataType : TypeToken<HashMap<Int, String>>()
