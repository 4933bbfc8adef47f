/*
 * Declares the staking endpoints as Retrofit Calls: configs and account by account id, an opt-in
 * POST and a contract listing.
 */
package app.network2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import app.staking.OptInRequest
import app.staking.OptInResponse
import app.staking.AvailedResponse as StakingAccount
import app.staking.ConfigResponse as StakingConfigs
import app.staking.EarnResponse as StakingContracts

interface StakingApi {
    @GET("/api/v1/staking/account/{accountId}/configs")
    fun getStakingConfigs(@Path("accountId") accountId: Int): retrofit2.Call<StakingConfigs>

    /**
     * The query is built into the path, so every call sends take=100, skip=0 and the same status
     * and provider. Having no leading slash, it resolves under the base URL's path, unlike the
     * other three.
     */
    @GET("api/earning/v1/staking/contracts?take=100&skip=0&status=on_going,waiting&provider=freedom_card")
    fun getStakingContracts(): retrofit2.Call<StakingContracts>

    @POST("/api/v1/staking/opt-in")
    fun optIn(@Body request: OptInRequest): retrofit2.Call<OptInResponse>

    @GET("/api/v1/staking/account/{accountId}")
    fun getStakingAccount(@Path("accountId") accountId: Int): retrofit2.Call<StakingAccount>
}
