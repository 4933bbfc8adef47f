/*
 * Gives Gson the ProductConfigResponse type for single-object JSON conversion.
 */
package com.obderen.android.core.data

import app.model2.ProductConfigResponse
import com.google.gson.reflect.TypeToken

class ProductMTConfigType : TypeToken<ProductConfigResponse>()
