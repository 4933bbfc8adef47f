/*
 * Gives Gson the InstrumentBinance type for single-object JSON conversion.
 */
package com.obderen.android.core.data

import app.model2.InstrumentBinance
import com.google.gson.reflect.TypeToken

class CurrentInstrumentFuturesType : TypeToken<InstrumentBinance>()
