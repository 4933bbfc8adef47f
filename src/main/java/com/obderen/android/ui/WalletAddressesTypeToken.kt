package com.obderen.android.ui

import com.google.gson.reflect.TypeToken

/**
 * Type token for parsing the wallet addresses list.
 */
class WalletAddressesTypeToken : TypeToken<List<String>>()
