/*
 * Gives Gson the generic ArrayList<Transfer> type that erasure would hide.
 */
package com.obderen.android.core.data

import app.account.model.Transfer
import com.google.gson.reflect.TypeToken

class TransfersType : TypeToken<ArrayList<Transfer>>()
