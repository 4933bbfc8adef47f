/*
 * Declares Retrofit suspend endpoints for account data. The futures account call is authorized by
 * an API key header plus a caller-supplied signature over the timestamp and receive window.
 * Staking account lookup uses a path id, the staking contracts call has its paging and filters
 * fixed in the path, and positions are queried by account and OMS id.
 */
package api

import app.account.model.AccountPosition
import app.model2.FuturesAccount
import app.staking.AvailedResponse
import app.staking.EarnResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountApi {
    @GET("fapi/v2/account")
    suspend fun getAccount(
            @Header("X-MBX-APIKEY") apiKey: String,
            @Query("timestamp") timestamp: Long,
            @Query("recvWindow") recvWindow: Int,
            @Query("signature") signature: String
    ): FuturesAccount

    @GET("api/v1/staking/account/{accountId}")
    suspend fun getStakingAccount(
            @Path("accountId") accountId: Int
    ): AvailedResponse

    @GET("api/earning/v1/staking/contracts?take=100&skip=0&status=on_going&provider=freedom_card")
    suspend fun getStakingContracts(
    ): EarnResponse

    @GET("GetAccountPositions")
    suspend fun getAccountPositions(
            @Query("AccountId") accountId: Int,
            @Query("OMSId") omsId: Int
    ): List<AccountPosition>
}
