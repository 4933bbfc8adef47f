/*
 * Captures ArrayList<Any>, so Gson fills the list with its default untyped values.
 */
package com.obderen.android.core.data

import com.google.gson.reflect.TypeToken

class AccountTradesType : TypeToken<ArrayList<Any>>()
