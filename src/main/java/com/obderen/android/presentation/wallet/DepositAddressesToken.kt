/*
 * Gson type token that keeps List<String> available at runtime for deserializing address lists.
 */
package com.obderen.android.presentation.wallet

import com.google.gson.reflect.TypeToken

class DepositAddressesToken : TypeToken<List<String>>()
