/*
 * Keeps the Pair2<String, String> type arguments available to Gson at runtime.
 */
package com.obderen.android.core.data

import com.google.gson.reflect.TypeToken
import collect.Pair2

class BookTickerType : TypeToken<Pair2<String, String>>()
