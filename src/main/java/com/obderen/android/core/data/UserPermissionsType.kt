/*
 * Keeps List<String> as a runtime Type for Gson deserialization.
 */
package com.obderen.android.core.data

import com.google.gson.reflect.TypeToken

class UserPermissionsType : TypeToken<List<String>>()
