/*
 * Supplies Gson with the ProductConfigApiResponse type for JSON conversion.
 */
package com.obderen.android.core.data

import app.model2.ProductConfigApiResponse
import com.google.gson.reflect.TypeToken

class ProductsApiConfigType : TypeToken<ProductConfigApiResponse>()
