/*
 * Captures ArrayList<Instrument> as a runtime Type for Gson deserialization.
 */
package com.obderen.android.core.data

import app.account.model.Instrument
import com.google.gson.reflect.TypeToken

class InstrumentsAllowedDataType : TypeToken<ArrayList<Instrument>>()
