/*
 * Keeps List<Banner> as a runtime Type so Gson can deserialize it.
 */
package com.obderen.android.core.data

import app.model2.Banner
import com.google.gson.reflect.TypeToken

class BannerCacheType  : TypeToken<List<Banner>>()
