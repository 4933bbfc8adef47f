/*
 * Captures ArrayList<Transfer> as a runtime Type for Gson list parsing.
 */
package com.obderen.android.core.data

import app.account.model.Transfer
import com.google.gson.reflect.TypeToken

class TransfersReceivedType : TypeToken<ArrayList<Transfer>>()
