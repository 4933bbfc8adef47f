package com.obderen.android.ui

import com.google.gson.annotations.SerializedName

/**
 * Body of the futures test-net user delete that SettingFragment's developer menu sends (was
 * missing: written from that call). It carries the session's bearer token.
 */
data class FuturesUserDeleteModel(
    @SerializedName("authorization") val authorization: String
)
