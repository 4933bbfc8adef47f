/*
 * Captures the nested List<List<Float>> type so Gson parses the inner numbers as Float.
 */
package com.obderen.android.core.data

import com.google.gson.reflect.TypeToken

class SaveBigTickerDataType : TypeToken<List<List<Float>>>()
