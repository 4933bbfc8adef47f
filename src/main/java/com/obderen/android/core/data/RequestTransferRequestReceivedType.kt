/*
 * Keeps List<RequestTransferRequest> as a runtime Type for Gson deserialization.
 */
package com.obderen.android.core.data

import app.account.model.RequestTransferRequest
import com.google.gson.reflect.TypeToken

class RequestTransferRequestReceivedType : TypeToken<List<RequestTransferRequest>>()
