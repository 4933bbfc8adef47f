/*
 * Captures HashMap<Int, String> so Gson converts the JSON keys back to Int.
 */
package com.obderen.android.core.data

import com.google.gson.reflect.TypeToken

class BigTickersDataType : TypeToken<HashMap<Int, String>>()
