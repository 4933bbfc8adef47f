package app.asset.api

import api.AccountApi
import app.futures.FuturesApiService
import app.network.ApiClient

/**
 * The clients AssetViewModel reads the user's assets through: the AlphaPoint gateway (spot
 * positions), the custom gateway (staking) and the futures REST API (futures account). The first
 * two are assigned by AssetViewModel.initApis before any fetch.
 */
class ApiBuilder : ApiClient() {
    lateinit var alphaPointApi: AccountApi
    lateinit var customApi: AccountApi
    var futuresApi: FuturesApiService = createClient("https://fapi.binance.com/").create(FuturesApiService::class.java)
}
