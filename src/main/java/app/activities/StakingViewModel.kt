/*
 * Loads staking product configurations and the user's staked positions over Retrofit and publishes
 * them to UI subscribers through RxJava PublishSubjects. Product configs come from the network or
 * from shared preferences and pass through attachStakedAmounts, which flags each config whose
 * per-user limit is used up. A subscriber then groups, sorts and trims them into productGroups.
 * Staked positions are fetched per regional account and zipped with earn contract data to compute
 * a staked total, which is saved to preferences along with the emitted list. The loaders subscribe
 * to their private subjects before emitting into them, and cached loads emit stored data first and
 * then trigger a network refresh.
 */
package app.activities

import android.content.Context
import analytics.Analytics
import analytics.EventType
import app.client.SocketClient
import app.network2.StakingClient
import app.staking.AvailedProduct
import app.staking.AvailedResponse
import app.staking.ConfigResponse
import app.staking.EarnData
import app.staking.EarnResponse
import app.staking.OptInResponse
import app.staking.StakingConfig
import app.staking.StakingConfigGroup
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.utils.GeneralHelper
import json.GsonProvider
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.math.BigDecimal

/**
 * Results and failures are exposed as public PublishSubjects, so a subscriber receives only what
 * is emitted after it subscribes and has to subscribe before calling a loader.
 */
class StakingViewModel(context: Context, socketClient: SocketClient) : HandlerViewModel(socketClient) {

    /**
     * Set to true when products were served from preferences, so the product subscriber follows up
     * with a network load; the network path resets it to false before its request, which stops
     * that follow-up from repeating.
     */
    var useCachedProducts: Boolean = false

    val loader = ProductLoader()
    /**
     * Replaced by a fresh subject on every loadStakingProducts call; network callbacks read this
     * field when they answer, so a response that arrives after a newer load feeds the newer
     * subject.
     */
    private var stakingProducts: io.reactivex.rxjava3.subjects.PublishSubject<List<StakingConfig>>? = null
    /**
     * Kept so the previous product subscription can be taken out of disposables before the next
     * one is added.
     */
    private var stakingProductsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
    val availedProducts = io.reactivex.rxjava3.subjects.PublishSubject.create<List<AvailedProduct>>()
    val availedProductsError = io.reactivex.rxjava3.subjects.PublishSubject.create<Throwable>()
    private var thAvailedProducts: io.reactivex.rxjava3.subjects.PublishSubject<List<AvailedProduct>>? = null
    private var glAvailedProducts: io.reactivex.rxjava3.subjects.PublishSubject<List<AvailedProduct>>? = null
    /**
     * Set by loadAvailedStakingProducts and fed by the contracts request in
     * fetchAvailedProductsData; it is one of the three zipped sources.
     */
    private var earnData: io.reactivex.rxjava3.subjects.PublishSubject<List<EarnData>>? = null
    private var availedProductsDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    val productGroups = io.reactivex.rxjava3.subjects.PublishSubject.create<List<StakingConfigGroup>>()
    val stakingProductsError = io.reactivex.rxjava3.subjects.PublishSubject.create<Throwable>()
    @JvmField val productInfo = io.reactivex.rxjava3.subjects.PublishSubject.create<OptInResponse>()
    @JvmField val productInfoError = io.reactivex.rxjava3.subjects.PublishSubject.create<Throwable>()
    val productPrice = io.reactivex.rxjava3.subjects.PublishSubject.create<OptInResponse>()
    val productPriceError = io.reactivex.rxjava3.subjects.PublishSubject.create<Throwable>()

    /**
     * The loader methods share the outer view model's subjects, disposables and flags, so each new
     * call replaces the subjects and subscriptions set up by the previous one.
     */
    inner class ProductLoader {

        // With false the cached list is emitted at once and a network load follows through
        // useCachedProducts; with true only the network result is emitted, or the cache as a
        // fallback.
        fun loadStakingProducts(loadFromRepository: Boolean) {
            Analytics.logEvent(
                EventType.TAP,
                "Load Staking Products",
                emptyMap()
            )
            stakingProductsDisposable?.let {
                disposables.remove(it)
            }
            // A PublishSubject drops items emitted while it has no subscriber, so this subject
            // must be subscribed below before any onNext reaches it.
            stakingProducts = io.reactivex.rxjava3.subjects.PublishSubject.create<List<StakingConfig>>()

            // subscribeOn affects only the subscribe call here; the handler runs on whatever
            // thread calls onNext, which is the caller for cached data and the Retrofit callback
            // for network data.
            stakingProducts?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.trampoline())
                ?.subscribe({ stakingProducts ->
                        val sortedProducts = stakingProducts.toMutableList()
                        val productGroups = arrayListOf<StakingConfigGroup>()
                        // Products with the same toGroup() key form one group; mapValues is used
                        // only to walk the groups, and its returned map is discarded.
                        val groupedProducts = sortedProducts.groupBy { it.toGroup() }
                        groupedProducts.mapValues {
                            val sortedGroup = it.value.sortedWith(ProductComparator<StakingConfig>())
                            // Each group keeps at most the first four products after sorting, so a
                            // group of six shows the four that ProductComparator places first.
                            val slicedProducts = sortedGroup.take(4)
                            val vendor1Id = it.key.productId1
                            val vendor2Id = it.key.productId2
                            val stakingType = it.key.stakingType
                            // A group is flagged if any kept product is active, has not reached
                            // its limit and has room under its total cap; null or unparsable caps
                            // count as 0.0, so totalCap "500" with no currentCap qualifies, while
                            // an unparsable totalCap with currentCap "0" does not.
                            val hasSingleProduct = slicedProducts.any { product ->
                                (product.active == 1) && (product.hasReachedLimit == false && (product.currentCap?.toDoubleOrNull() ?: 0.0) < (product.totalCap.toDoubleOrNull() ?: 0.0))
                            }
                            productGroups.add(StakingConfigGroup(vendor1Id, vendor2Id, stakingType, hasSingleProduct, slicedProducts))
                        }
                        this@StakingViewModel.productGroups.onNext(productGroups)
                        // The nested call replaces stakingProducts and this subscription and sets
                        // the flag to false before the network answers, so the refreshed list does
                        // not trigger another load.
                        if(useCachedProducts) {
                            loadStakingProducts(true)
                        }
                    }, { stakingProductsError.onNext(it) }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
                ?.let {
                    stakingProductsDisposable = it
                    it.addTo(disposables)
                }

            if (loadFromRepository) {
                useCachedProducts = false
                val stakingAccountId = SharedPrefs.stakingAccountId
                // The request is asynchronous; until it answers, subscribers have only what was
                // emitted before.
                StakingClient.stakingApi.getStakingConfigs(stakingAccountId)
                    .enqueue(object : retrofit2.Callback<ConfigResponse?> {
                        override fun onResponse(
                            call: retrofit2.Call<ConfigResponse?>,
                            response: retrofit2.Response<ConfigResponse?>
                        ) {
                            var received = false
                            val stakingConfigs = response.body()
                            if (stakingConfigs != null) {
                                // Result true emits the server list; false reports the body as
                                // JSON through stakingProductsError and then emits the cache; null
                                // emits the cache with no error; a missing body emits the cache
                                // and reports the error body text, or an empty message.
                                val result: Boolean? = stakingConfigs.result
                                if (result != null) {
                                    if (result) {
                                        stakingProducts?.let {
                                            val products = attachStakedAmounts(
                                                this@StakingViewModel,
                                                stakingConfigs.data ?: emptyList()
                                            )
                                            it.onNext(products)
                                            received = true
                                        }
                                    } else {
                                        stakingProductsError.onNext(
                                            Throwable(
                                                GsonProvider.getGson().toJson(
                                                    stakingConfigs
                                                )
                                            )
                                        )
                                        stakingProducts?.let {
                                            val products = attachStakedAmounts(
                                                this@StakingViewModel,
                                                SharedPrefUtil.getAllStakingProducts()
                                            )
                                            it.onNext(products)
                                            received = true
                                        }
                                    }
                                    // Returning here keeps the result-null fallback below from
                                    // emitting a second list.
                                    if (received) {
                                        return
                                    }
                                }
                                stakingProducts?.let {
                                    val products = attachStakedAmounts(
                                        this@StakingViewModel,
                                        SharedPrefUtil.getAllStakingProducts()
                                    )
                                    it.onNext(products)
                                    received = true
                                }
                            }
                            if (!received) {
                                stakingProducts?.let {
                                    val products = attachStakedAmounts(
                                        this@StakingViewModel,
                                        SharedPrefUtil.getAllStakingProducts()
                                    )
                                    it.onNext(products)
                                }
                                stakingProductsError.onNext(Throwable(response.errorBody()?.string() ?: ""))
                            }
                        }

                        // A transport failure still gives subscribers the cached list before the
                        // error is reported.
                        override fun onFailure(call: retrofit2.Call<ConfigResponse?>, error: Throwable) {
                            stakingProducts?.let {
                                val products = attachStakedAmounts(
                                    this@StakingViewModel,
                                    SharedPrefUtil.getAllStakingProducts()
                                )
                                it.onNext(products)
                            }
                            stakingProductsError.onNext(error)
                        }
                    })

            } else {
                useCachedProducts = true
                stakingProducts?.let {
                    val products = attachStakedAmounts(
                        this@StakingViewModel,
                        SharedPrefUtil.getAllStakingProducts()
                    )
                    it.onNext(products)
                }
            }
        }

        // With false the stored list goes to availedProducts at once, and the method then calls
        // itself with true to refresh from the network.
        fun loadAvailedStakingProducts(loadFromRepo: Boolean) {
            Analytics.logEvent(
                EventType.TAP,
                "Load Availed Staking Products",
                emptyMap()
            )
            if (loadFromRepo) {
                // Accounts are matched on the text before the first underscore of their key, so a
                // key such as "th_main" counts as the th account; only the first match for each
                // prefix is used.
                val thVendor = SharedPrefs.getAccounts().firstOrNull {
                    (it.key?.split("_")?.getOrNull(0) ?: "") == "th"
                }
                val thAccountId = thVendor?.accountId
                val glVendor = SharedPrefs.getAccounts().firstOrNull {
                    (it.key?.split("_")?.getOrNull(0) ?: "") == "gl"
                }
                val glAccountId = glVendor?.accountId
                // Three fresh subjects are made on each call; the fields let the contracts
                // callback in fetchAvailedProductsData reach the current earn subject.
                val glObs = io.reactivex.rxjava3.subjects.PublishSubject.create<List<AvailedProduct>>()
                glAvailedProducts = glObs
                val thObs = io.reactivex.rxjava3.subjects.PublishSubject.create<List<AvailedProduct>>()
                thAvailedProducts = thObs
                val earnObs = io.reactivex.rxjava3.subjects.PublishSubject.create<List<EarnData>>()
                earnData = earnObs

                availedProductsDisposable?.let {
                    disposables.remove(it)
                }

                // zip emits only after every source has produced an item, pairing the nth items of
                // all three; an onError from any source ends the combined stream and goes to
                // availedProductsError.
                val combinedObs =
                    io.reactivex.rxjava3.core.Observable.zip(listOf(glObs, thObs, earnObs)) { observer ->
                        Triple(
                            observer[0] as List<AvailedProduct>,
                            observer[1] as List<AvailedProduct>,
                            observer[2] as List<EarnData>
                        )
                    }
                // The subscription is set up before the fetches start, so a synchronous empty list
                // for a missing account is buffered by zip and not dropped by the PublishSubject.
                availedProductsDisposable = combinedObs.subscribeBy(onError = { throwable ->
                    availedProductsError.onNext(throwable)
                }, onNext = { triple ->
                    val glStaking: BigDecimal = triple.first
                        .filter {
                            // Only active positions whose productId1 equals
                            // GeneralHelper.getDefaultPrecision() count; amounts are parsed with
                            // BigDecimal, which throws on non-numeric text. With gl amounts "10"
                            // and "5" and an earn amount of "2", btzGlStaked is 17.
                            it.active == 1 && it.productId1 == GeneralHelper.getDefaultPrecision()
                        }
                        .fold(BigDecimal.valueOf(0L)) { acc, next ->
                            acc.add(BigDecimal(next.amount))
                        }
                    val thStaking: BigDecimal = triple.second
                        .filter {
                            it.active == 1 && it.productId1 == GeneralHelper.getDefaultPrecision()
                        }
                        .fold(BigDecimal.valueOf(0L)) { acc, next ->
                            acc.add(BigDecimal(next.amount))
                        }
                    val earnInfo = triple.third.firstOrNull()
                    val btzStaked = thStaking.add(BigDecimal(earnInfo?.buildEarnInfo()?.amount ?: "0"))
                    val btzGlStaked = glStaking.add(BigDecimal(earnInfo?.buildEarnInfo()?.amount ?: "0"))
                    val ap = when (GeneralHelper.isGlFlavor()) {
                        // The displayed list follows the build flavor: gl positions for the gl
                        // flavor and th positions otherwise, with the earn entry appended when one
                        // exists.
                        true -> {
                            triple.first.toMutableList()
                        }
                        false -> {
                            triple.second.toMutableList()
                        }
                    }
                    earnInfo?.let {
                        ap.add(it.buildEarnInfo())
                    }
                    if (ap.size > 1) {
                        // Sorting is skipped for lists with zero or one entry.
                        ap.sortWith(TicketComparator<AvailedProduct>())
                    }
                    BigDecimal.ZERO.add(btzGlStaked).add(btzStaked)

                    when (SharedPrefUtil.getRegionCode()) {
                        "th" -> {
                            // Only the th region saves and emits the flavor list with the earn
                            // entry; gl and fm save and emit the raw gl positions with the gl
                            // total, and any other region code emits and stores nothing.
                            SharedPrefUtil.saveAvailedStakingProducts(ap)
                            availedProducts.onNext(ap)
                            SharedPrefUtil.setBtzStaked(btzStaked)
                        }
                        "gl" -> {
                            SharedPrefUtil.saveAvailedStakingProducts(triple.first)
                            availedProducts.onNext(triple.first)
                            SharedPrefUtil.setBtzStaked(btzGlStaked)
                        }
                        "fm" -> {
                            SharedPrefUtil.saveAvailedStakingProducts(triple.first)
                            availedProducts.onNext(triple.first)
                            SharedPrefUtil.setBtzStaked(btzGlStaked)
                        }
                    }
                }).addTo(disposables)

                // An account id that is not a number makes toInt throw; a missing account feeds an
                // empty list so that source does not hold up zip.
                glAccountId?.let {
                    fetchAvailedProductsData(it.toInt(), glObs)
                } ?: glObs.onNext(emptyList())
                thAccountId?.let {
                    fetchAvailedProductsData(it.toInt(), thObs)
                } ?: thObs.onNext(emptyList())
            } else {
                val availedProductsList = SharedPrefUtil.getAvailedStakingProducts()
                availedProducts.onNext(availedProductsList)
                loadAvailedStakingProducts(true)
            }
        }

        // The account request feeds the given subject and the contracts request feeds earnData, so
        // every call adds one item to the earn source; a null subject discards the account result.
        fun fetchAvailedProductsData(
            accountId: Int,
            subject: io.reactivex.rxjava3.subjects.PublishSubject<List<AvailedProduct>>?) {
            StakingClient.stakingApi.getStakingAccount(accountId)
                .enqueue(object : retrofit2.Callback<AvailedResponse> {
                    override fun onResponse(
                        call: retrofit2.Call<AvailedResponse>,
                        response: retrofit2.Response<AvailedResponse>
                    ) {
                        val record = response.body()
                        if (record != null) {
                            // A false result or a missing body ends the subject with an error,
                            // which also ends the zipped stream for this load.
                            if (record.result ) {
                                subject?.onNext(record.data)
                            } else {
                                subject?.onError(Throwable(GsonProvider.getGson().toJson(record)))
                            }
                        } else {
                            subject?.onError(Throwable(response.errorBody()?.string() ?: ""))
                        }
                    }

                    // Transport failures go straight to availedProductsError and leave the subject
                    // without an item.
                    override fun onFailure(call: retrofit2.Call<AvailedResponse>, error: Throwable) {
                        availedProductsError.onNext(error)
                    }
                })
            StakingClient.stakingApi.getStakingContracts()
                .enqueue(object : retrofit2.Callback<EarnResponse> {
                    override fun onResponse(
                        call: retrofit2.Call<EarnResponse>,
                        response: retrofit2.Response<EarnResponse>
                    ) {
                        val record = response.body()
                        if (record != null) {
                            // Earn data is emitted without checking any result flag; only a
                            // missing body counts as an error.
                            earnData?.onNext(record.data)
                        } else {
                            earnData?.onError(Throwable(response.errorBody()?.string() ?: ""))
                        }
                    }

                    override fun onFailure(call: retrofit2.Call<EarnResponse>, error: Throwable) {
                        availedProductsError.onNext(error)
                    }
                })
        }

        /** Opts in to the staking config with the first coin's amount; the answer goes to productInfo or productInfoError. */
        fun stake(configId: Int, amount1: BigDecimal, amount2: BigDecimal) {
            // The literal 'Z' combined with the UTC zone gives a millisecond ISO-8601 style
            // timestamp of the current time.
            val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.ENGLISH)
            format.timeZone = java.util.TimeZone.getTimeZone("UTC")
            // Without stored user info, the request is sent with user id -1.
            val userId = SharedPrefs.getUserInfo()?.userId ?: -1
            val request = app.staking.OptInRequest(userId, SharedPrefs.getAccountId(), amount1, configId, format.format(java.util.Date()))
            StakingClient.stakingApi.optIn(request).enqueue(AvailabilityCallback(this@StakingViewModel))
        }
    }

    companion object {
        /**
         * Takes configs from the server or from preferences, sets each config's hasReachedLimit in
         * place, and returns the same objects in the same order.
         */
        @JvmStatic
        fun attachStakedAmounts(
            viewModel: StakingViewModel,
            stakingProducts: List<StakingConfig>
        ): List<StakingConfig> {
            val modifiedProducts = arrayListOf<StakingConfig>()
            stakingProducts.forEach {stakingConfig ->
                val stakedProducts = ArrayList<AvailedProduct>()
                // Preferences are read once per config; only positions with a null status and a
                // configId equal to the config's id count as staked.
                SharedPrefUtil.getAvailedStakingProducts().forEach { availedProduct ->
                    if (availedProduct.status == null && availedProduct.configId == stakingConfig.id) {
                        stakedProducts.add(availedProduct)
                    }
                }
                var stakedAmount = BigDecimal.valueOf(0L)
                stakedProducts.forEach {
                    val amount = it.amount.toBigDecimalOrNull() ?: BigDecimal.valueOf(0L)
                    stakedAmount = (stakedAmount.add(amount))
                }
                // Example: userMaxLimit1 "100" with staked "40" and "60" leaves 0, so the limit is
                // reached; with "30" it leaves 70 and is not. A null limit gives 0, which also
                // counts as reached, and non-numeric limit text makes BigDecimal throw.
                val stakedRemainder = stakingConfig.userMaxLimit1?.let { BigDecimal(it) }?.subtract(stakedAmount)
                    ?: BigDecimal.valueOf(0L)
                // The elvis binds tighter than <=, so this reads as (compareTo ?: 0) <= 0, which
                // is true for a zero or negative remainder.
                stakingConfig.hasReachedLimit = stakedRemainder?.compareTo(BigDecimal.valueOf(0L)) ?: 0 <= 0
                modifiedProducts.add(stakingConfig)
            }
            // Each call overwrites the stored list under this key with the flagged configs,
            // including when the input itself came from preferences.
            SharedPrefUtil.putString("all_staking_products",  GsonProvider.getGson().toJson(modifiedProducts))
            return modifiedProducts
        }
    }

    /**
     * A distinct object with no members for each view model, so it is equal only to itself.
     */
    val listenerToken = object {}
}
