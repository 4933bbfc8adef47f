/*
 * Gives Gson the generic ArrayList<Product> type that erasure would hide.
 */
package com.obderen.android.core.data

import app.account.model.Product
import com.google.gson.reflect.TypeToken

class SetProductsDataType : TypeToken<ArrayList<Product>>()
