package app.asset.credit

import androidx.lifecycle.MutableLiveData
import app.account.model.AccountPosition
import app.account.model.OpenOrder
import app.account.models.AccountSettlementData
import app.model2.FuturesAccount
import app.position.state.AccountState
import app.position.state.OrderSummary
import app.position.state.PriceState
import java.math.BigDecimal

/**
 * The one store of the user's assets (a Koin single): the spot summary, the futures account and
 * the staking totals as AssetViewModel and FutureTradingViewModel last read them through the
 * project's clients, with the LiveData the wallet screens observe. Each load flag turns true once
 * its source has reported since the last reset.
 */
class AssetRepository {
    /** Every spot position of the last fetch, for lookups by product (invoice payment). */
    class Positions {
        @JvmField
        var items: List<AccountPosition> = emptyList()
    }

    /** The positions the wallet offers for picking a coin: the allowed crypto positions. */
    class Cache {
        @JvmField
        var positions: List<AccountPosition> = emptyList()
    }

    @JvmField
    val positions = Positions()

    @JvmField
    val cache = Cache()

    /** Setting a new summary also refreshes [positions] and [cache] from it. */
    var cryptoData: OrderSummary = OrderSummary()
        set(value) {
            field = value
            positions.items = ArrayList(value.openOrders)
            cache.positions = ArrayList(value.filledOrders)
        }
    var futureData: AccountState = AccountState()
    var stakingData: PriceState = PriceState()

    var isSpotLoaded = false
    var isFutureLoaded = false
    var isStakingLoaded = false

    val cryptoLiveData = MutableLiveData<OrderSummary>()
    val futureLiveData = MutableLiveData<AccountState>()
    val stakingLiveData = MutableLiveData<PriceState>()
    val totalAssetLiveData = MutableLiveData<BigDecimal>()
    val balanceLiveData = MutableLiveData<AccountSettlementData>()

    @JvmField
    val assetsLiveData = MutableLiveData<List<OpenOrder>>()

    /**
     * The futures account's margins as an AccountState: marginA the wallet balance, marginB the
     * unrealized profit, marginD the margin balance (wallet plus profit), marginE what may be
     * withdrawn. Each is summed over the account's assets; a missing or non-numeric value counts
     * as zero. Position lists start empty; the futures screen fills them.
     */
    fun toAccountState(account: FuturesAccount): AccountState {
        val state = AccountState()
        val assets = account.assets.orEmpty()
        state.marginA = assets.fold(BigDecimal.ZERO) { sum, it -> sum.add(it.crossWalletBalance.toDecimal()) }
        state.marginB = assets.fold(BigDecimal.ZERO) { sum, it -> sum.add(it.unrealizedProfit.toDecimal()) }
        state.marginD = assets.fold(BigDecimal.ZERO) { sum, it -> sum.add(it.marginBalance.toDecimal()) }
        state.marginE = account.maxWithdrawAmount.toDecimal()
        return state
    }

    /**
     * Takes the margins of a freshly read futures account into [futureData], keeping its positions
     * and orders, and publishes it. Safe to call from any thread.
     */
    fun updateAccount(account: FuturesAccount) {
        val update = toAccountState(account)
        val state = futureData
        state.marginA = update.marginA
        state.marginB = update.marginB
        state.marginD = update.marginD
        state.marginE = update.marginE
        isFutureLoaded = true
        futureLiveData.postValue(state)
    }

    private fun String?.toDecimal(): BigDecimal = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
