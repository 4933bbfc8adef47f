/*
 * Supplies Gson with the Instrument type for single-object JSON conversion.
 */
package com.obderen.android.core.data

import app.account.model.Instrument
import com.google.gson.reflect.TypeToken

class CurrentInstrumentType : TypeToken<Instrument>()
