/*
 * Keeps HashMap<Int, Product> available to Gson, including the Int key type.
 */
package com.obderen.android.core.data

import app.account.model.Product
import com.google.gson.reflect.TypeToken

class ProductsDataType : TypeToken<HashMap<Int, Product>>()
