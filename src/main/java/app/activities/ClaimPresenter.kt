package app.activities

import androidx.lifecycle.ViewModel
import app.model2.ApiResponse
import app.model2.ClaimApiRequest
import app.model2.LevelConfig
import app.model2.ObderenUserResponse
import app.network2.ApiClient
import app.network2.ConfigClient
import app.network2.GatewayClient
import com.obderen.android.core.data.SharedPrefs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import json.GsonProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.math.BigDecimal

/**
 * Used by ClaimBTZFragment, LevelFragment and CancelCallback: loads the user's
 * pending BTZ with the level config, and claims the pending BTZ into the current account.
 * A failed claim arrives on [errors] (outputs.txRequest), a successful one on [successes]
 * (outputs.txResponse).
 */
class ClaimPresenter : ViewModel(), ClaimPresenterInputs, ClaimPresenterOutputs {

    /** Told the claim's result by CancelCallback (success only; failures go to errors). */
    interface Listener {
        fun onResult(success: Boolean, message: String? = null)
    }

    val inputs: ClaimPresenterInputs = this
    val outputs: ClaimPresenterOutputs = this

    @JvmField
    val errors: PublishSubject<Throwable> = PublishSubject.create()

    @JvmField
    val successes: PublishSubject<ApiResponse> = PublishSubject.create()

    /** The user's BTZ volume: staked plus held, updated with every load of the user. */
    val volume: BehaviorSubject<BigDecimal> = BehaviorSubject.createDefault(BigDecimal.ZERO)

    private val loaded = BehaviorSubject.create<Pair<ObderenUserResponse?, LevelConfig?>>()
    private val disposables = CompositeDisposable()

    /** A successful claim reloads the pending amounts. */
    val claimHandler: Listener = object : Listener {
        override fun onResult(success: Boolean, message: String?) {
            if (success) refreshWallet(true)
        }
    }

    override val balances: Observable<Pair<ObderenUserResponse?, LevelConfig?>> get() = loaded.hide()
    override val txRequest: Observable<Throwable> get() = errors.hide()
    override val txResponse: Observable<ApiResponse> get() = successes.hide()

    /** Without force, the last loaded pair is sent again when there is one. */
    override fun refreshWallet(force: Boolean) {
        val last = loaded.value
        if (!force && last != null) {
            loaded.onNext(last)
            return
        }
        disposables.add(
            Observable.fromCallable {
                Pair(GatewayClient.INSTANCE.getObderenUser().execute().body(), ConfigClient.INSTANCE.getLevelConfig().execute().body())
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ pair ->
                    pair.first?.let { volume.onNext(btzVolume(it)) }
                    loaded.onNext(pair)
                }, { throwable ->
                    throwable.printStackTrace()
                    errors.onNext(throwable)
                })
        )
    }

    /** Claims all pending BTZ into the stored account; the result goes through CancelCallback. */
    fun createTxRequestAndClaimBtz() {
        ApiClient.apiService.claimLevel(ClaimApiRequest(SharedPrefs.getAccountId()))
            .enqueue(ClaimResultCallback(CancelCallback(claimHandler, this)))
    }

    /**
     * Reads the claim's result, whatever model BackendApi declares for it, as the ApiResponse that
     * CancelCallback takes; a failed request's error body is handed on as it is.
     */
    private class ClaimResultCallback<T>(private val result: CancelCallback) : Callback<T> {
        @Suppress("UNCHECKED_CAST")
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            val errorBody = response.errorBody()
            val parsed: Response<ApiResponse> = when {
                body != null -> Response.success(
                    GsonProvider.gson.fromJson(GsonProvider.gson.toJsonTree(body), ApiResponse::class.java),
                    response.raw()
                )
                !response.isSuccessful && errorBody != null -> Response.error(errorBody, response.raw())
                else -> Response.success(null, response.raw())
            }
            result.onResponse(call as Call<ApiResponse>, parsed)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onFailure(call: Call<T>, t: Throwable) {
            result.onFailure(call as Call<ApiResponse>, t)
        }
    }

    private fun btzVolume(user: ObderenUserResponse): BigDecimal {
        var total = user.getStakedBtz()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        user.getAccountBtzHoldings()?.forEach { holding ->
            total = total.add(holding.getAmountBTZ() ?: BigDecimal.ZERO)
        }
        return total
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}

interface ClaimPresenterInputs {
    fun refreshWallet(force: Boolean)
}

interface ClaimPresenterOutputs {
    val balances: Observable<Pair<ObderenUserResponse?, LevelConfig?>>
    val txRequest: Observable<Throwable>
    val txResponse: Observable<ApiResponse>
}

/** A read-only view of a subject. */
fun <T : Any> Subject<T>.asObservable(): Observable<T> = hide()
