/*
 * Captures ArrayList<Instrument> as a runtime Type for Gson list parsing.
 */
package com.obderen.android.core.data

import app.account.model.Instrument
import com.google.gson.reflect.TypeToken

class RefreshInstrumentsFromApiListType : TypeToken<ArrayList<Instrument>>()
