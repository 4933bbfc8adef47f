/*
 * Supplies Gson with the Product type for single-object JSON conversion.
 */
package com.obderen.android.core.data

import app.account.model.Product
import com.google.gson.reflect.TypeToken

class DisplayCurrencyType : TypeToken<Product>()
