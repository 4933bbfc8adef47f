/*
 * Gives Gson the nested List<List<Float>> type, so inner values parse as Float.
 */
package com.obderen.android.core.data

import com.google.gson.reflect.TypeToken

class SaveTickerDataType : TypeToken<List<List<Float>>>()
