/*
 * Supplies Gson with the StakingConfigGroup type for JSON conversion.
 */
package com.obderen.android.core.data

import app.staking.StakingConfigGroup
import com.google.gson.reflect.TypeToken

class StakeProductGroupType : TypeToken<StakingConfigGroup>()
