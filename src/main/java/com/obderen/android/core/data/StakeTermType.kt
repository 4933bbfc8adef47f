/*
 * Gives Gson the StakingConfig type for single-object JSON conversion.
 */
package com.obderen.android.core.data

import app.staking.StakingConfig
import com.google.gson.reflect.TypeToken

class StakeTermType : TypeToken<StakingConfig>()
