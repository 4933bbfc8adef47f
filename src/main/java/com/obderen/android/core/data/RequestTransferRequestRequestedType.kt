/*
 * Gives Gson the generic ArrayList<RequestTransferRequest> type that erasure would hide.
 */
package com.obderen.android.core.data

import app.account.model.RequestTransferRequest
import com.google.gson.reflect.TypeToken

class RequestTransferRequestRequestedType : TypeToken<ArrayList<RequestTransferRequest>>()
