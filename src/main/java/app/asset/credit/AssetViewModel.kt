/*
 * Gathers a user's spot, futures and staking holdings into one AssetRepository and publishes them,
 * plus a combined total, through the repository's live data. Each fetch cancels its own previous
 * job, does network and preference work on the IO dispatcher inside a channelFlow, and stores the
 * result in the repository. Then, on the main thread, it marks that source loaded, publishes it
 * and calls updateTotalAsset. The total is published only once the sources required for the
 * current flavor and isTorveLioState() have loaded, and resetState clears snapshots and flags to
 * start over. initApis must run before the spot and staking fetches, since they use the clients it
 * sets, while the inner Loader and Outputs feed the level screen's RxJava streams.
 */
package app.asset.credit

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.account.model.AccountPosition
import app.activities.DisposableViewModel
import app.asset.api.ApiBuilder
import app.network.ApiClient
import api.AccountApi as AssetApi
import com.obderen.android.ObderenApplication as AppContextProvider
import app.events2.AppEventsUtility
import app.position.state.AccountState
import app.position.state.OrderSummary
import app.position.state.PriceState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiScheduler
import app.staking.AvailedProduct
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds no asset data of its own: every snapshot, loaded flag and live data belongs to the
 * repository passed in, so two view models built on the same repository read and overwrite the
 * same state.
 */
class AssetViewModel(private val repository: AssetRepository) : DisposableViewModel() {
    /**
     * Holds the API clients; initApis sets alphaPointApi and customApi, and fetchFutureAssets
     * reads futuresApi from it.
     */
    private val api = ApiBuilder()
    /**
     * One job per source; each fetch cancels its own previous job before launching, so a repeated
     * call replaces an in-flight load instead of racing it to the live data.
     */
    private var spotJob: Job? = null
    private var futureJob: Job? = null
    private var stakingJob: Job? = null
    /**
     * Used only for the credit refresh that fetchSpotAssets starts whenever isTorveLioState() does
     * not return false.
     */
    private var positionsJob: Job? = null

    /**
     * The repository snapshots and loaded flags are cleared at once on the calling thread, while
     * the live data is reset later inside the block posted to the main thread.
     */
    fun resetState() {
        repository.cryptoData = OrderSummary()
        repository.futureData = AccountState()
        repository.stakingData = PriceState()
        repository.isStakingLoaded = false
        repository.isFutureLoaded = false
        repository.isSpotLoaded = false
        // The persisted last total is zeroed and marked not loaded, so nothing reads the previous
        // figure before a fresh total is stored.
        SharedPrefUtil.putString("lastTotalAsset", BigDecimal.ZERO.toPlainString())
        SharedPrefUtil.putBoolean("lastTotalAssetLoaded", false)
        UiScheduler.mainThread().scheduleDirect {
            // The live data outlive the screens (a single repository): the next screens start empty.
            cryptoLiveData.value = OrderSummary()
            futureLiveData.value = AccountState()
            stakingLiveData.value = PriceState()
            totalAssetLiveData.value = BigDecimal.ZERO
            // Every branch of the loaded check needs isSpotLoaded, which was just cleared, so this
            // call publishes nothing unless a fetch has set that flag again before the block runs.
            updateTotalAsset()
        }
    }

    /**
     * These are the repository's own holders, not copies, so whatever the fetches publish here
     * reaches every observer of the repository.
     */
    val cryptoLiveData = repository.cryptoLiveData
    val futureLiveData = repository.futureLiveData
    val stakingLiveData = repository.stakingLiveData
    val totalAssetLiveData = repository.totalAssetLiveData
    val balanceLiveData = repository.balanceLiveData

    /** The asset store itself, for screens that read the last snapshot (cryptoData, futureData, stakingData). */
    val state: AssetRepository get() = repository

    /**
     * Sums the current live data, not the repository snapshots, and every caller in this class
     * runs it on the main thread. Example: spot total 100, staking maxValue 50 and marginD 20 give
     * 170 when isTorveLioState() is false; with marginD -5 the futures part is skipped and the
     * total is 150.
     */
    private fun updateTotalAsset() {
        val spot = cryptoLiveData.value ?: OrderSummary()
        val future = futureLiveData.value ?: AccountState()
        val staking = stakingLiveData.value ?: PriceState()

        var totalAsset = BigDecimal.ZERO
        // The spot part comes from AppEventsUtility.totalAmount over the summary, which reads the
        // summary fields that fetchSpotAssets fills.
        totalAsset = totalAsset.add(AppEventsUtility.totalAmount(spot))
        // Staking and futures count only when isTorveLioState() returns false; otherwise the total
        // is the spot part alone.
        if (SharedPrefUtil.isTorveLioState() == false) {
            totalAsset = totalAsset.add(staking.maxValue)
            // A zero or negative margin adds nothing rather than lowering the total.
            if (future.marginD > BigDecimal.ZERO) {
                totalAsset = totalAsset.add(future.marginD)
            }
        }

        // Check if all relevant loading flags are true based on flavor
        val isLoaded = if (GeneralHelper.isGlFlavor()) {
            // In the GL flavor with isTorveLioState() true, only spot is waited for. Elsewhere in
            // the GL flavor all three sources are needed, and other flavors need spot and staking,
            // though a positive futures margin that has already arrived is still added.
            if (SharedPrefUtil.isTorveLioState() == true) {
                repository.isSpotLoaded
            } else {
                repository.isSpotLoaded && repository.isFutureLoaded && repository.isStakingLoaded
            }
        } else {
            repository.isSpotLoaded && repository.isStakingLoaded
        }

        // Until every required source has reported, the previous total stays published; a fetch
        // that fails before sending leaves its flag as it was, so the total waits for a later
        // successful fetch of that source.
        if (isLoaded) {
            totalAssetLiveData.value = totalAsset
            // Only totals that include staking and futures are persisted as lastTotalAsset, and
            // the loaded flag is stored alongside it.
            if (SharedPrefUtil.isTorveLioState() == false) {
                SharedPrefUtil.putString("lastTotalAsset", totalAsset.toPlainString())
                SharedPrefUtil.putBoolean("lastTotalAssetLoaded", true)
            }
        }
    }
    /**
     * Must run before fetchSpotAssets and fetchStakingAssets, because the first reads
     * alphaPointApi and the second customApi; futuresApi is not set here.
     */
    fun initApis() {
        val stdClient = ApiClient.createApi(api, false, false, false, 6, null)
        this.api.alphaPointApi = stdClient.create(AssetApi::class.java)

        // The custom client's base URL comes from the stored gateway preference, falling back to a
        // fixed default when none is stored.
        val gatewayUrl = SharedPrefUtil.getStringOrDefault("gateway", "https://gateway.example/")
        val customClient = api.createClient(gatewayUrl)
        this.api.customApi = customClient.create(AssetApi::class.java)
    }


    fun fetchSpotAssets() {
        spotJob?.cancel()

        spotJob = viewModelScope.launch(Dispatchers.Main) {
            // channelFlow is used because its send may be called from the
            // withContext(Dispatchers.IO) block below; a plain flow builder rejects emissions from
            // another context.
            channelFlow {
                withContext(Dispatchers.IO) {
                    val positions = api.alphaPointApi.getAccountPositions(
                        SharedPrefs.getAccountId(),
                        1
                    )
                    val isGl = GeneralHelper.isGlFlavor()
                    // An empty response leaves the stored summary untouched, and that older
                    // summary is sent again below, so spot is still marked loaded.
                    if (positions.isNotEmpty()) {
                        SharedPrefs.saveAccountPositions(positions)
                        val orderSummary = OrderSummary()
                        // The base product's symbol is the currency whose position counts as fiat;
                        // with no base product it is empty, and no position matches it.
                        val currency = SharedPrefs.getBaseProduct()?.getProduct() ?: ""
                        val symbol = currency + " "
                        orderSummary.symbol = if (TextUtils.isEmpty(symbol)) "" else symbol
                        orderSummary.allAccountPosition.addAll(positions)
                        // Only the first position whose symbol equals the base product adds to the
                        // fiat total.
                        positions.firstOrNull { it.getProductSymbol() == currency }?.let {
                            orderSummary.totalFiatAmount = orderSummary.totalFiatAmount.add(it.getAmount())
                        }
                        // The allowed product ids come from the location map, keyed by fm when
                        // isTorveLioState() is true and by the region code otherwise; a missing
                        // key gives an empty list, which admits no position to the filtered list.
                        val locationProductId =
                            SharedPrefs.getProductConfig()?.getLocationProduct() ?: hashMapOf()
                        val cryptoProductIds =
                            locationProductId[if (SharedPrefUtil.isTorveLioState() == true) "fm" else SharedPrefUtil.getRegionCode()]?.toList()
                                ?: listOf()
                        orderSummary.allAccountPosition.forEach { accountPosition ->
                            val product = SharedPrefs.getProduct(accountPosition.getProductId())
                            // Mock mode is the GL flavor with isTorveLioState() true. In mock mode
                            // any non-zero free amount counts, negative included; otherwise the
                            // free amount must be positive. Example: amount 2 and hold 5 leave -3,
                            // valid only in mock mode, while amount 5 and hold 5 leave 0, never
                            // valid.
                            val isMock = isGl && SharedPrefUtil.isTorveLioState() == true
                            val isValidPosition = if (isMock) {
                                accountPosition.getAmount().subtract(accountPosition.getHold())
                                    .compareTo(BigDecimal.ZERO) != 0
                            } else {
                                accountPosition.getAmount().subtract(accountPosition.getHold())
                                    .compareTo(BigDecimal.ZERO) > 0
                            }

                            if (accountPosition.getProductSymbol() == "BTZ") {
                                BigDecimal.ZERO.add(
                                    accountPosition.getAmount().subtract(accountPosition.getHold())
                                )
                            }

                            // True when the position's worth falls under a minimum. Non-GL BTZ
                            // compares its converted amount with 3, and GL USDT compares its raw
                            // amount with 3. USDS is never below while isTorveLioState() is true,
                            // and neither is an unknown product.
                            val isWalletBalanceLessThanThreshold =
                                if (!isGl && accountPosition.getProductSymbol() == "BTZ") {
                                    GeneralHelper.convertBtzToThb(accountPosition.getAmount()) < BigDecimal(
                                        "3"
                                    )
                                } else {
                                    product?.let { product ->
                                        if (isGl && product.getProduct() == "USDT") {
                                            accountPosition.getAmount() < BigDecimal("3")
                                        } else if (SharedPrefUtil.isTorveLioState() == true && product.getProduct() == "USDS") {
                                            false
                                        } else {
                                            // Other products are valued at the instrument's last
                                            // traded price, or 0 when no level 1 update is stored
                                            // or, in GL, when no instrument exists; non-GL
                                            // products without an instrument use
                                            // getCoinTHBLatestPrice.
                                            val instrument =
                                                SharedPrefs.getInstrument(product.getProduct())
                                            val rate = if (instrument != null) {
                                                val update =
                                                    SharedPrefUtil.getLevel1Update(instrument.getInstrumentId())
                                                update?.getLastTradedPx() ?: BigDecimal.valueOf(0.toLong())
                                            } else if (isGl) {
                                                BigDecimal.valueOf(0.toLong())
                                            } else {
                                                GeneralHelper.getCoinTHBLatestPrice(accountPosition.getProductSymbol())
                                            }

                                            // Example outside mock mode in non-GL: rate 2 and
                                            // amount 4 give 8, under the minimum of 10, so the
                                            // position is below threshold; in mock mode only a
                                            // zero value is below.
                                            val value =
                                                rate.multiply(accountPosition.getAmount())
                                            val minValue =
                                                if (isGl) BigDecimal("3") else BigDecimal("10")

                                            !if (isMock) {
                                                value.compareTo(BigDecimal.ZERO) != 0
                                            } else {
                                                value >= minValue
                                            }
                                        }
                                    } ?: false
                                }

                            // Filter for valid positions and add to appropriate lists
                            if (product != null && cryptoProductIds.contains(accountPosition.getProductId()) && product.getProductType() == "CryptoCurrency") {
                                // Only a known product whose id is allowed and whose type is
                                // CryptoCurrency enters the filtered list. Valid ones are further
                                // split by the threshold into pendingOrders and cancelledOrders,
                                // and invalid ones stay only in the filtered list.
                                orderSummary.userAccountPositionAll.add(accountPosition)
                                if (isValidPosition) {
                                    orderSummary.historyOrders.add(accountPosition)
                                    if (isWalletBalanceLessThanThreshold) {
                                        orderSummary.pendingOrders.add(accountPosition)
                                    } else {
                                        orderSummary.cancelledOrders.add(accountPosition)
                                    }
                                }
                            }
                        }

                        // The crypto total covers every filtered position, whether or not it
                        // passed the free-amount check, and each position lands in the first
                        // branch whose condition it meets.
                        if (orderSummary.userAccountPositionAll.size != 0) {
                            orderSummary.userAccountPositionAll.forEach { accountPosition ->
                                if (accountPosition.getProductSymbol() == currency) {
                                    // The base currency and, in GL, USDT are added at face value,
                                    // while GL USDF and USDS go to their own totals instead of the
                                    // crypto total.
                                    orderSummary.totalCryptoAmount =
                                        orderSummary.totalCryptoAmount.add(accountPosition.getAmount())
                                } else if (isGl && accountPosition.getProductSymbol() == "USDT") {
                                    orderSummary.totalCryptoAmount =
                                        orderSummary.totalCryptoAmount.add(accountPosition.getAmount())
                                } else if (isGl && accountPosition.getProductSymbol() == "USDF") {
                                    orderSummary.totalUSDFAmount =
                                        orderSummary.totalUSDFAmount.add(accountPosition.getAmount())
                                } else if (isGl && accountPosition.getProductSymbol() == "USDS") {
                                    orderSummary.totalUSDSAmount =
                                        orderSummary.totalUSDSAmount.add(accountPosition.getAmount())
                                } else if (!isGl && accountPosition.getProductSymbol() == "BTZ") {
                                    // Non-GL BTZ is added after conversion with convertBtzToThb.
                                    orderSummary.totalCryptoAmount =
                                        orderSummary.totalCryptoAmount.add(
                                            GeneralHelper.convertBtzToThb(
                                                accountPosition.getAmount()
                                            )
                                        )
                                } else {
                                    // Everything else is amount times the last traded price, with
                                    // the same fallbacks as the threshold check. Example: in GL,
                                    // 10 USDT plus 2 of a coin last traded at 1500 give a crypto
                                    // total of 3010.
                                    val instrument =
                                        SharedPrefs.getInstrument(accountPosition.getProductSymbol())
                                    if (instrument != null) {
                                        val update = SharedPrefUtil.getLevel1Update(
                                            instrument.getInstrumentId()
                                        )
                                        orderSummary.totalCryptoAmount =
                                            orderSummary.totalCryptoAmount.add(
                                                accountPosition.getAmount().multiply(
                                                    update?.getLastTradedPx() ?: BigDecimal.valueOf(
                                                        0.toLong()
                                                    )
                                                )
                                            )
                                    } else if (isGl) {
                                        orderSummary.totalCryptoAmount =
                                            orderSummary.totalCryptoAmount.add(
                                                accountPosition.getAmount().multiply(
                                                    BigDecimal.valueOf(
                                                        0.toLong()
                                                    )
                                                )
                                            )
                                    } else {
                                        orderSummary.totalCryptoAmount =
                                            orderSummary.totalCryptoAmount.add(
                                                accountPosition.getAmount().multiply(
                                                    GeneralHelper.getCoinTHBLatestPrice(
                                                        accountPosition.getProductSymbol()
                                                    )
                                                )
                                            )
                                    }
                                }
                            }
                        }
                        // The repository keeps the last good summary, which findProductBySymbol
                        // and findSameProduct read.
                        repository.cryptoData = orderSummary
                    }
                    // Sent from the IO dispatcher and received by collect on the main dispatcher
                    // of the launching scope.
                    send(repository.cryptoData)
                }
            }
                .catch { e ->
                    e.printStackTrace()
                }
                .collect { data ->
                    repository.isSpotLoaded = true
                    // Spot is marked loaded and its value published before the total is
                    // recomputed, since updateTotalAsset reads the live data value just set.
                    cryptoLiveData.value = data
                    updateTotalAsset()
                }
        }

        // Runs unless isTorveLioState() returns false, alongside the position fetch above, which
        // it neither waits for nor cancels.
        if (SharedPrefUtil.isTorveLioState() != false) {
            positionsJob?.cancel()
            positionsJob = viewModelScope.launch(Dispatchers.Main) {
                // The settlement stored in preferences is published before the credit call runs.
                balanceLiveData.value = SharedPrefs.getSettlement()
                FetchCredit(this@AssetViewModel)() // the account's credit now (the simulator's remaining credit, which its buys spend)
            }
        }
    }

    fun fetchFutureAssets() {
        futureJob?.cancel()

        futureJob = viewModelScope.launch(Dispatchers.Main) {
            channelFlow {
                withContext(Dispatchers.IO) {
                    // Without both a key and a secret, an empty AccountState is sent instead of
                    // calling the API, so futures still counts as loaded with a zero margin and
                    // the total is not held back; the repository's stored futures state stays as
                    // it was.
                    val keySecret = SharedPrefUtil.getFuturesApiKeySecret() ?: Pair("", "")

                    if (keySecret.first.isEmpty() || keySecret.second.isEmpty()) {
                        send(AccountState())
                        return@withContext
                    }

                    // The receive window is read from resources and goes both into the signed
                    // string and into the call.
                    val receivingWindow =
                        AppContextProvider.appResources().getInteger(R.integer.binance_receiving_window)

                    val timestamp = GeneralHelper.getServerTimeMillis()
                    // The signature covers exactly this string, so the timestamp and window passed
                    // to the call must be the same values; both are read once here and reused.
                    val params = "timestamp=$timestamp&recvWindow=$receivingWindow"

                    // HMAC-SHA256 over the parameter string, keyed by the secret; the key itself
                    // is passed as the call's first argument.
                    val signature = GeneralHelper.hmacSha256(params, keySecret.second)
                    val accountInfo = api.futuresApi.getFuturesAccount(
                        keySecret.first,
                        timestamp,
                        receivingWindow,
                        signature
                    )

                    // The fresh margins also go into the stored futures account, which the futures page republishes.
                    repository.updateAccount(accountInfo)
                    // Sends the stored state after the merge rather than the raw response, so the
                    // live data and the repository agree.
                    send(repository.futureData)
                }
            }
            .catch { e ->
                e.printStackTrace()
            }
            .collect { accountInfo ->
                repository.isFutureLoaded = true
                // The value is either the merged repository state or, without keys, an empty
                // AccountState.
                futureLiveData.value = accountInfo
                updateTotalAsset()
            }
        }
    }

    /**
     * Combines the staking account with the contract list, values each active product, and stores
     * and publishes the result as a PriceState.
     */
    fun fetchStakingAssets() {
        stakingJob?.cancel()

        stakingJob = viewModelScope.launch(Dispatchers.Main) {
            channelFlow {
                withContext(Dispatchers.IO) {
                    val availedProducts = api.customApi.getStakingAccount(SharedPrefs.getAccountId())
                    val earnInfos = api.customApi.getStakingContracts()
                    // Checks the region code, not the flavor that updateTotalAsset and the spot
                    // fetch use.
                    val isgl = SharedPrefUtil.getRegionCode() == "gl"
                    val stakeData = PriceState()
                    val availedProductsList = arrayListOf<AvailedProduct>()
                    var minValueSum = BigDecimal.ZERO
                    var maxValueSum = BigDecimal.ZERO
                    // When the account call reports no result, nothing is stored and the previous
                    // staking state is sent again.
                    if (availedProducts.getResult()) {
                        // Outside the gl region, the first contract, built into an entry by
                        // buildEarnInfo, is appended to the account's own products when the
                        // contract list is not empty.
                        val availedProducts = if(!isgl && earnInfos.getData().isNotEmpty()) {
                            val products = availedProducts.getData().toMutableList()
                            products.add(earnInfos.getData()[0].buildEarnInfo())
                            products
                        } else availedProducts.getData()
                        val btzPrecision = GeneralHelper.getDefaultPrecision()
                        // Active products whose getProductId1() equals getDefaultPrecision() are
                        // summed into btzSum, which setBtzStaked stores below.
                        val activeProducts =
                            availedProducts.filter { product -> product.getActive() == 1 && product.getProductId1() == btzPrecision }
                        var btzSum = 0.toBigDecimal()
                        activeProducts.forEach {
                            btzSum = btzSum.add(it.getAmount().toBigDecimal())
                        }
                        // items keeps every product, inactive ones included; only active ones are
                        // valued.
                        availedProductsList.addAll(availedProducts)
                        val activeAvailedProduct =
                            availedProducts.filter { product -> product.getActive() == 1 }
                        var interestAddedBTZ = 0.00
                        var investmentAddedBTZ = 0.00
                        activeAvailedProduct.forEach { availedProduct ->
                            val product = SharedPrefs.getProduct(
                                availedProduct.getProductId1() ?: -1
                            )
                            // The start time is in seconds; it is converted to milliseconds to
                            // subtract from the current time, and the running time is converted
                            // back to whole seconds.
                            val earnFrom = TimeUnit.MILLISECONDS.convert(
                                availedProduct.getStartTimestamp(),
                                TimeUnit.SECONDS
                            )
                            val runningTime = TimeUnit.SECONDS.convert(
                                Date().time - earnFrom, TimeUnit.MILLISECONDS
                            )
                            // Per-second interest: amount times the annual rate, divided by 365
                            // days of 86400 seconds. Example: 1000 at 0.0365 earns 0.1 per day, so
                            // after 86400 seconds interestEarned is 0.1.
                            val interestRate = (availedProduct.getAmount().toDoubleOrNull() ?: 0.0) *
                                    (availedProduct.getInterestRate()?.toDoubleOrNull() ?: 0.0) / 365 / 86400
                            val interestEarned = runningTime.toDouble() * interestRate
                            // Formatted with the product's decimal places, or 0 places when the
                            // product is unknown, and stored on the product for display.
                            val interestEarnedFormatted = GeneralHelper.formatAmount(
                                interestEarned,
                                product?.getDecimalPlaces()
                                    ?: 0
                            )
                            availedProduct.setInterestLiveFormatted("$interestEarnedFormatted ${product?.getProduct()}")
                            // The price used for valuation: in the gl region USDT counts as 1,
                            // elsewhere BTZ uses getBTZRateInTHB, and any other product uses its
                            // instrument's last traded price, or 0 when no instrument or update is
                            // stored.
                            val rate = if (isgl) {
                                if (product?.getProduct() == "USDT") {
                                    1.0
                                } else {
                                    val instrument =
                                        SharedPrefs.getInstrument(product?.getProduct() ?: "")
                                    if (instrument != null) {
                                        val update =
                                            SharedPrefUtil.getLevel1Update(instrument.getInstrumentId())
                                                ?.getLastTradedPx()
                                        update?.toDouble() ?: 0.0
                                    } else {
                                        0.0
                                    }
                                }
                            } else {
                                if (product?.getProduct() == "BTZ") {
                                    GeneralHelper.getBTZRateInTHB().toDouble()
                                } else {
                                    val instrument =
                                        SharedPrefs.getInstrument(product?.getProduct() ?: "")
                                    if (instrument != null) {
                                        val update =
                                            SharedPrefUtil.getLevel1Update(instrument.getInstrumentId())
                                                ?.getLastTradedPx()
                                        update?.toDouble() ?: 0.0
                                    } else {
                                        0.0
                                    }
                                }
                            }
                            // Example: amount 1000 at rate 2 with 0.1 earned adds 2000 to
                            // investmentAddedBTZ and 2000.2 to interestAddedBTZ.
                            val investment = (availedProduct.getAmount().toDoubleOrNull() ?: 0.0) * rate
                            interestAddedBTZ += ((availedProduct.getAmount().toDoubleOrNull()
                                ?: 0.0) + interestEarned) * rate
                            investmentAddedBTZ += investment
                            // BTC rate lookup; the result is not used
                            SharedPrefUtil.getLevel1Update(
                                SharedPrefs.getInstrument("BTC")?.getInstrumentId() ?: 1
                            )?.getLastTradedPx()?.toDouble()
                        }
                        // minValue receives principal plus interest and maxValue principal alone;
                        // updateTotalAsset adds maxValue, so accrued interest does not enter the
                        // total.
                        minValueSum =
                            minValueSum.add(BigDecimal.valueOf(interestAddedBTZ))
                        maxValueSum =
                            maxValueSum.add(BigDecimal.valueOf(investmentAddedBTZ))

                        stakeData.items = availedProductsList
                        stakeData.minValue = minValueSum
                        stakeData.maxValue = maxValueSum

                        // Persists the product list including any appended entry, the summed
                        // amount, and the whole state as JSON under stakeData.
                        SharedPrefUtil.saveAvailedStakingProducts(availedProducts)
                        SharedPrefUtil.setBtzStaked(btzSum)
                        val json = GsonProvider.gson.toJson(stakeData)
                        SharedPrefUtil.putString("stakeData", json)
                        repository.stakingData = stakeData
                    }
                    send(repository.stakingData)
                }
            }
                .catch { e ->
                    e.printStackTrace()
                }
                .collect { data ->
                    repository.isStakingLoaded = true
                    // With isTorveLioState() true, staking is marked loaded but an empty state is
                    // shown and the total is not recomputed here; updateTotalAsset leaves staking
                    // out in that state anyway.
                    if (SharedPrefUtil.isTorveLioState() == true) {
                        stakingLiveData.value = PriceState()
                    } else {
                        stakingLiveData.value = data
                        updateTotalAsset()
                    }
                }
        }
    }

    /**
     * Searches every position in the last stored spot summary, including those kept out of the
     * filtered list; the first match wins if symbols repeat, and null means no position has that
     * symbol.
     */
    fun findProductBySymbol(productSymbol: String): AccountPosition? {
        return repository.cryptoData.allAccountPosition.firstOrNull {
            it.getProductSymbol() == productSymbol
        }
    }

    /**
     * Returns the stored position with the same symbol, which may be a different object from the
     * one passed in; a null position gives null.
     */
    fun findSameProduct(position: AccountPosition?): AccountPosition? {
        return position?.let { target ->
            repository.cryptoData.allAccountPosition.firstOrNull {
                it.getProductSymbol() == target.getProductSymbol()
            }
        }
    }

    /** The level screen's streams (LevelFragment reads outputs.balance, outputs.userInfo and outputs.badges). */
    inner class Outputs {
        /**
         * A PublishSubject replays nothing, so the level screen receives only values emitted after
         * it subscribes and must subscribe before load is called.
         */
        val balance: io.reactivex.rxjava3.subjects.PublishSubject<BigDecimal> = io.reactivex.rxjava3.subjects.PublishSubject.create()
        val userInfo: io.reactivex.rxjava3.subjects.PublishSubject<app.model2.ObderenUserResponse> = io.reactivex.rxjava3.subjects.PublishSubject.create()
        val badges: io.reactivex.rxjava3.subjects.PublishSubject<List<app.model2.BtzBadge>> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    }
    val outputs = Outputs()

    /** Loads the user (with the badges) and sends the held BTZ; refresh fetches the spot positions first. */
    inner class Loader {
        // A refresh starts the spot fetch without waiting for it; the user request below runs
        // alongside it.
        fun load(refresh: Boolean) {
            if (refresh) fetchSpotAssets()
            // The subscription is held in disposables, tying it to the view model. The request
            // runs on the IO scheduler with no observeOn, so all three subjects emit on that
            // background thread.
            disposables.add(
                io.reactivex.rxjava3.core.Observable.fromCallable { app.network2.GatewayClient.INSTANCE.getObderenUser().execute().body()!! }
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe({ user ->
                        outputs.userInfo.onNext(user)
                        // A user without badges yields an empty list rather than null.
                        outputs.badges.onNext(user.getBadges() ?: emptyList())
                        // The balance is sent on success and on failure alike, so the screen gets
                        // a balance even when the user request throws; only userInfo and badges
                        // depend on the request.
                        outputs.balance.onNext(SharedPrefUtil.getBtzBalance())
                    }, { outputs.balance.onNext(SharedPrefUtil.getBtzBalance()) })
            )
        }
    }
    val loader = Loader()
}

// OrderSummary's fields under the names this file gives them: minPrice is the crypto total,
// maxPrice the fiat total, avgPrice the USDF total and lastPrice the USDS total (MenuFragment and
// AppEventsUtility.totalAmount read them so); openOrders holds every position and filledOrders
// the allowed crypto ones.
private val OrderSummary.allAccountPosition get() = openOrders
private val OrderSummary.userAccountPositionAll get() = filledOrders
/**
 * Each setter writes through to the summary's own field, and since BigDecimal is immutable, the
 * reassignment in the fetch's total = total.add(...) is what stores each sum on the summary that
 * gets published.
 */
private var OrderSummary.totalCryptoAmount: BigDecimal
    get() = minPrice
    set(value) { minPrice = value }
private var OrderSummary.totalFiatAmount: BigDecimal
    get() = maxPrice
    set(value) { maxPrice = value }
private var OrderSummary.totalUSDFAmount: BigDecimal
    get() = avgPrice
    set(value) { avgPrice = value }
private var OrderSummary.totalUSDSAmount: BigDecimal
    get() = lastPrice
    set(value) { lastPrice = value }
