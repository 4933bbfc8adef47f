/*
 * Keeps ArrayList<Product> as a runtime Type for Gson deserialization.
 */
package com.obderen.android.core.data

import app.account.model.Product
import com.google.gson.reflect.TypeToken

class SetNationalCurrenciesProductsType : TypeToken<ArrayList<Product>>()
