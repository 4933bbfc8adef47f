package api

import app.account.models.AgreementRequest
import app.account.models.AgreementResponse
import app.account.models.InitialUnitData
import app.account.models.MockRegistrationInfoResponse
import app.account.models.RegisterMivaToRequest
import app.account.models.SeasonDetailResponse
import app.account.models.TorveLioConfigResponse
import app.account.models.TorveLioRegisteredUserData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Used by TorveLioViewModel (through ApiClient.mivaToService), SeasonDataLoader and
 * ConfigErrorHandler. The trading simulator's service: the starting units, whether the user has
 * joined (a season), the agreement, the registration and a season's detail. The paths are the
 * simulator gateway's, under ApiClient's trading base URL.
 */
interface TorveLioApi {

    @GET("mock-trade/accounts/{accountId}/initial-units")
    fun getInitialUnits(@Path("accountId") accountId: Int): Observable<InitialUnitData>

    @GET("mock-trade/accounts/{accountId}/users")
    fun getJoinedUserStatus(@Path("accountId") accountId: Int, @Query("userId") userId: Int): Observable<MockRegistrationInfoResponse>

    @GET("mock-trade/accounts/{accountId}/users")
    fun getJoinedUserSeasonStatus(
        @Path("accountId") accountId: Int,
        @Query("userId") userId: Int,
        @Query("season") seasonKey: String
    ): Observable<MockRegistrationInfoResponse>

    @POST("mock-trade/accounts/{accountId}/agreement")
    fun registerAgreement(@Path("accountId") accountId: Int, @Body request: AgreementRequest): Single<AgreementResponse>

    @POST("mock-trade/accounts/{accountId}/register")
    fun registerMivaTo(@Path("accountId") accountId: Int, @Body request: RegisterMivaToRequest): Observable<TorveLioRegisteredUserData>

    /** The simulator's configuration: the active seasons and the agreement to accept (SeasonDataLoader). */
    @GET("mock-trade/config")
    fun getConfig(): Observable<TorveLioConfigResponse>

    @GET("mock-trade/seasons/{seasonKey}")
    fun getSeasonDetail(@Path("seasonKey") seasonKey: String): Observable<SeasonDetailResponse>
}
