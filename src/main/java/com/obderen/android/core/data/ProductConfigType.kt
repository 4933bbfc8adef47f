/*
 * Supplies Gson with the ProductConfigResponse type for JSON conversion.
 */
package com.obderen.android.core.data

import app.model2.ProductConfigResponse
import com.google.gson.reflect.TypeToken

class ProductConfigType : TypeToken<ProductConfigResponse>()
