/*
 * Gives Gson the generic ArrayList<Instrument> type that erasure would hide.
 */
package com.obderen.android.core.data

import app.account.model.Instrument
import com.google.gson.reflect.TypeToken

class InstrumentsDataType : TypeToken<ArrayList<Instrument>>()
