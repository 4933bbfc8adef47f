/*
 * Shows the user's staking positions with a masked or visible wallet total and profit figures.
 * Each staking state from the asset view model rebuilds the list of active items and computes
 * three totals: the wallet value, the last-day profit and the cumulative profit. The two profit
 * texts are kept in the views' tags, and updateStakeValues shows either those texts or a mask,
 * following the parent tab's hideBalances. A five-second interval re-accrues interest for the
 * listed items and passes a fresh total to EarnUpdateRunnable. A success from the view model's
 * price stream opens a redemption success screen, and its errors go to the activity's handler.
 */
package com.obderen.android.ui

import app.adapters.StakingAdapter2
import analytics.Analytics
import analytics.EventType
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.asset.credit.AssetViewModel
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentEarnBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleThrowable
import com.obderen.android.utils.extensions.replaceFragmentWithSlide
import com.obderen.android.utils.extensions.viewBinding
import app.trade.ui.CryptoTransactionListWithTwoChoiceDialog as CryptoTransactionListDialog
import common.accrueInterest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import app.ui.listeners.EarnUpdateRunnable
import app.client.FormatUtilsKt.currentLocale
import app.account.model.Product as Currency
import navigation.showStakingSummary
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.staking.OptInResponse as PriceUpdateResponse
import app.activities.StakingViewModel
import app.position.state.PriceState
import app.staking.AvailedProduct
import app.events.AppEventHelper.logTapEvent
import wallets.WalletsTabFragment
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Implements DetailListCloseAction so that closing the transaction list dialog only logs an
 * analytics tap.
 */
class EarnFragment : BaseFragment(R.layout.fragment_earn), CryptoTransactionListDialog.DetailListCloseAction {
    private val earnViewModel: StakingViewModel by viewModel()
    val stakingViewModel: AssetViewModel by viewModel()
    val binding by viewBinding(FragmentEarnBinding::bind)
    val dateFormat = SimpleDateFormat("dd/MM/yy", currentLocale())
    /**
     * Starts false, so figures show as masked until the parent's hideBalances emits; the emitted
     * value is stored here unchanged.
     */
    var balanceVisible = false
    private val compositeDisposable get() = rxDispose
    /**
     * Resolved once, on first access; if any step of the activity chain is null it stays null, and
     * then balances never follow the parent and the mask click does nothing.
     */
    private val parent: WalletsTabFragment? by lazy {
        mainActivity?.home?.adapter?.findSecondaryTabContent()
    }
    private val isGlFlavor = SharedPrefUtil.getRegionCode() == "gl"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so emissions after onDestroyView are dropped; each emission
        // recomputes the list and every total.
        stakingViewModel.stakingLiveData.observe(viewLifecycleOwner, Observer { onStakingState(it) })

        // Both streams are moved to the main thread because their handlers touch the activity and
        // fragments; the disposables are collected in rxDispose for later disposal.
        earnViewModel.productPrice.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAccount(it) }, { printError(it) })
                .addTo(compositeDisposable)
        earnViewModel.productPriceError.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handleError(it) }, { printError(it) })
                .addTo(compositeDisposable)

        parent?.hideBalances?.observe(viewLifecycleOwner, Observer { onBalanceVisible(it) })
        // Every 5 seconds the interval ticks on the scheduler from GeneralHelper; interest is accrued
        // on the UI thread and the result is posted through runOnUiThread.
        Observable.interval(5000, TimeUnit.MILLISECONDS, GeneralHelper.getDispatcher(requireContext()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onInterval(it) }, { printError(it) })
                .addTo(compositeDisposable)
        // The spinner is cleared in onStakingState once the refetch emits a new state.
        binding.swipe.setOnRefreshListener {
            stakingViewModel.fetchFutureAssets()
        }
        binding.btnNewStaking.setOnClickListener(FragmentActionClickListener(this, 6))
        // False when no product is selected, because the null-safe chain ends in a comparison with
        // true.
        val isThb = SharedPrefs.getSelectedProduct()?.getProduct()?.equals("THB", ignoreCase = true) == true

        // Get the selected product symbol
        val selectedSymbol = when {
            isThb -> getString(R.string.baht)
            else -> SharedPrefs.getSelectedProduct()?.getProduct()
        }
        binding.lblCumulative.text = getString(R.string.cumulative_pnl_label, selectedSymbol)
        binding.lblLastDayPnl.text = getString(R.string.last_pnl_label, selectedSymbol)
        binding.wallet.applyMask(balanceVisible)
        binding.wallet.maskClickListener = {
            parent?.refreshWallets()
        }

        // Called after every observer is attached, so the first state is handled.
        stakingViewModel.fetchFutureAssets()
    }


    /**
     * Reads the profit texts stored in the tags by onStakingState; before the first state the tags
     * hold nothing, so the visible branch sets null text.
     */
    fun updateStakeValues() {
        binding.wallet.applyMask(balanceVisible)
        // Empty when no StakingAdapter2 is attached yet, for example when there are no active
        // items.
        val items = (binding.list.adapter as? StakingAdapter2)?.items ?: emptyList()
        if (balanceVisible) {
            binding.txtCumulativePnl.text = binding.txtCumulativePnl.tag as? String?
            binding.txtLastDayPnl.text = binding.txtLastDayPnl.tag as? String?
            items.forEach {
                // Both branches give every item the same flag, the inverse of balanceVisible, so
                // the items follow the masked state.
                it.setIsValueHidden(!balanceVisible)
            }
        } else {
            binding.txtCumulativePnl.text = "**********"
            binding.txtLastDayPnl.text = "**********"
            items.forEach {
                it.setIsValueHidden(!balanceVisible)
            }
        }
        // This rebuild keeps the same items so their hidden flags render; its click handler logs
        // the tap and opens the summary, as set in onStakingState.
        binding.list.adapter = StakingAdapter2(items) {
            logTapEvent(this, "Tapped Active Staking Item")
            showStakingSummary(it)
        }
    }

    private fun onBalanceVisible(visible: Boolean) {
        balanceVisible = visible
        updateStakeValues()
    }

    override fun onResume() {
        super.onResume()
        // Falls back to false when prefs is null or the key is absent.
        val refresh = SharedPrefUtil.prefs?.getBoolean("refresh_staking", false) ?: false
        earnViewModel.useCachedProducts = refresh
        Analytics.logEvent(EventType.TAP, "Go To Earn Tab", emptyMap())
    }

    override fun onClose() {
        Analytics.logEvent(EventType.TAP, "Dismissed Active Staking Popup", emptyMap())
    }

    private fun onStakingState(state: PriceState) {
        binding.swipe.isRefreshing = false
        val stakingStates = state.items
        binding.swipe.isRefreshing = false
        // Only items with active equal to 1 are listed and accrued, but the totals loop below goes
        // over every state, including inactive ones.
        val activeStaked = stakingStates.filter { it.getActive() == 1 }
        if (activeStaked.isEmpty()) {
            binding.txtNoStaking.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
        } else {
            activeStaked.forEach {
                it.setIsValueHidden(!balanceVisible)
                // Accrues live interest before the adapter draws the item.
                it.accrueInterest()
            }
            binding.txtNoStaking.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
            binding.list.adapter = StakingAdapter2(activeStaked) {
                logTapEvent(this, "Tapped Active Staking Item")
                showStakingSummary(it)
            }
        }
        var totalUpCumulativePnl = 0.00
        var totalUpLastDayPnl = 0.00
        // Uses two decimals when no product is selected.
        val decimalPlaces: Int = SharedPrefs.getSelectedProduct()?.getDecimalPlaces() ?: 2
        var totalValue = 0.00

        stakingStates.forEach { stakingState ->
            val stakeAmount = stakingState.getAmount()?.toDoubleOrNull() ?: 0.0
            val interestRate = stakingState.getInterestRate()?.toDoubleOrNull() ?: 0.0
            val thbRate = stakingRate(stakingState, false)
            val rateThbUsd = stakingRate(stakingState, true)

            // Only active items add to the wallet value, worth amount plus live interest at the
            // shown rate: amount 100, live interest 0.5 and rate 30 give 3015.
            if (stakingState.active == 1) {
                totalValue += ((stakingState.getAmount()?.toDoubleOrNull() ?: 0.0) + stakingState.getInterestLive()) * thbRate
            }

            // Timestamps arrive in seconds and are compared here in milliseconds.
            val startMillis = TimeUnit.SECONDS.toMillis(stakingState.getStartTimestamp())
            val endMillis = TimeUnit.SECONDS.toMillis(stakingState.getEndTimestamp())

            // Reads the local time of the last update as if it were UTC
            val updatedDate = stakingState.updatedAt
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            sdf.timeZone = TimeZone.getDefault()
            val localTime = sdf.format(updatedDate)

            val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            val updatedCalendar = utcFormat.parse(localTime).time

            // A null status becomes empty text, which matches neither failed nor success.
            val stateStatus = stakingState.getStatus() ?: ""

            val isFailedInStatus = stateStatus.equals("failed", ignoreCase = true)

            // No profit on the start day or for failed items. Otherwise one day's interest is
            // counted if the item was updated today with success, is active, or ends today: rate
            // 0.05 on 1000 gives 0.05 / 365 × 1000 ≈ 0.137.
            val staked = if (GeneralHelper.isSameDay(startMillis) || isFailedInStatus) {
                0.00
            } else if ((GeneralHelper.isSameDay(updatedCalendar) && stateStatus.equals("success", ignoreCase = true))
                    || stakingState.getActive() == 1
                    || GeneralHelper.isSameDay(endMillis)
            ) {
                interestRate / 365 * stakeAmount
            } else {
                0.00
            }

            // The USD share is counted as zero
            val stakedUsd = rateThbUsd * 0.0
            totalUpLastDayPnl = staked * thbRate + totalUpLastDayPnl + stakedUsd

            //Total PnL (All Time (THB / USD))
            val daysStaked = (Date().time / 86400000 - startMillis / 86400000).toInt()
            var cumulativePnl = 0.00
            // Active items earn daily interest times the days so far; finished successful items
            // earn it for their full term, and a null term adds 0. Rate 0.05, amount 1000 and 10
            // days give about 1.37.
            if (!GeneralHelper.isSameDay(startMillis)) {
                if (stakingState.getActive() == 1) {
                    cumulativePnl = interestRate / 365 * stakeAmount * daysStaked
                } else if (stateStatus.equals("success", ignoreCase = true)) {
                    cumulativePnl = interestRate / 365 * (stakingState.termInDays ?: 0) * stakeAmount
                }
            }
            totalUpCumulativePnl = cumulativePnl * thbRate + totalUpCumulativePnl + stakedUsd
        }
        // Going through toString builds the BigDecimal from the double's shortest decimal text
        // rather than its exact binary value.
        binding.wallet.setAmount(BigDecimal(totalValue.toString()))
        binding.wallet.applyMask(balanceVisible)

        val cumulativeText =
                "+ " + GeneralHelper.formatAmount(totalUpCumulativePnl, decimalPlaces)

        // Stored in the tag rather than the text so that updateStakeValues can choose between it
        // and the mask.
        binding.txtCumulativePnl.tag =
               cumulativeText

        val lastDayPnlText = "+ ${GeneralHelper.formatAmount(totalUpLastDayPnl, decimalPlaces)}"
        binding.txtLastDayPnl.tag = lastDayPnlText
        SharedPrefs.selectSymbol("BTC")
        val instrument = SharedPrefs.getInstrumentBySymbol("BTC")
        val level1 = SharedPrefUtil.getLevel1Update(instrument?.getInstrumentId() ?: 1)
        level1?.getLastTradedPx()?.toDouble()
        val currency: Currency? = SharedPrefs.getSelectedProduct()

        // An empty unit is shown when no product is selected.
        binding.wallet.setUnit(currency?.getProduct() ?: "")
        // Writes the new tag texts, or the mask, and rebuilds the adapter with the current items.
        updateStakeValues()
    }

    /**
     * Returns 0.0 when the symbol has no instrument or no level-one update, so such an item adds
     * nothing to the value.
     */
    private fun getLastTradedPrice(symbol: String?): Double {
        val instrument = SharedPrefs.getInstrumentBySymbol(symbol) ?: return 0.0
        return SharedPrefUtil.getLevel1Update(instrument.getInstrumentId())?.getLastTradedPx()?.toDouble() ?: 0.0
    }

    /** Rate of the item's coin in the shown currency (THB, or USDT in GL), or in USDT when usd is set. */
    private fun stakingRate(item: AvailedProduct, usd: Boolean): Double {
        // A null product id is looked up as -1; an unknown product gives a rate of 0.
        val product = SharedPrefs.getProductById(item.getProductId1() ?: -1)?.getProduct() ?: return 0.0
        // The branch order matters: USDT is checked before the general cases. For a non-GL USD
        // rate, a last price of 2,000,000 divided by a USDT/THB price of 35 gives about 57,142.86.
        return when {
            product == "USDT" && (usd || GeneralHelper.isGlRegion()) -> 1.0
            product == "BTZ" && usd -> GeneralHelper.btzUsdtPrice().toDouble()
            product == "BTZ" && !GeneralHelper.isGlRegion() -> GeneralHelper.getBtzThbRate().toDouble()
            usd && !GeneralHelper.isGlRegion() -> getLastTradedPrice(product) / GeneralHelper.getUsdtThbPrice().toDouble()
            else -> getLastTradedPrice(product)
        }
    }

    /**
     * The response is not read. The account assets are refreshed, then a StakeSuccessFragment
     * marked as a redemption slides in.
     */
    private fun onAccount(account: PriceUpdateResponse?) {

        mainActivity?.refreshAccountAssets()

        mainActivity?.let {
            it.replaceFragmentWithSlide(
                StakeSuccessFragment().apply {
                    arguments = bundleOf("type" to "redemption")
                },
                true
            )
        }
    }

    /**
     * Errors on the streams themselves are only printed, so the subscriptions end without telling
     * the user.
     */
    private fun printError(throwable: Throwable?) {
        throwable?.printStackTrace()
    }

    /**
     * Errors from productPriceError are handed to the activity; nothing happens when the fragment
     * is detached.
     */
    private fun handleError(throwable: Throwable) {
        mainActivity?.handleThrowable(throwable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    private val cache = mutableMapOf<Any, Any>()
    override fun clearState() {
        cache.clear()
    }

    /**
     * The tick count is unused. The rate chosen below gives the same result as stakingRate with
     * usd false, so a change to one should be matched in the other.
     */
    private fun onInterval(time: Long) {
        var today = ""
        val adapter = binding.list.adapter as? StakingAdapter2
        if (adapter != null) {
            var totalValue = 0.0
            for (item in adapter.items) {
                // Uses the value returned by accrueInterest as the interest, whereas
                // onStakingState uses getInterestLive for the same item.
                val accrued = item.accrueInterest()
                val product = SharedPrefs.getProductById(item.getProductId1() ?: -1)
                val value = if (product == null) {
                    0.0
                } else {
                    val rate = if (!GeneralHelper.isGlRegion()) {
                        if (product.getProduct() == "BTZ") {
                            GeneralHelper.getBtzThbRate().toDouble()
                        } else {
                            getLastTradedPrice(product.getProduct())
                        }
                    } else if (product.getProduct() == "USDT") {
                        1.0
                    } else {
                        getLastTradedPrice(product.getProduct())
                    }
                    ((item.getAmount().toDoubleOrNull() ?: 0.0) + accrued) * rate
                }
                totalValue += value
                // The item with id 0 supplies the today text; it stays empty when no such item
                // exists, and a later match replaces an earlier one.
                if (item.getId() == 0) {
                    today = item.getInterestLiveFormatted() ?: ""
                }
            }
            // Runs only when an adapter is attached; the text and the total are wrapped in Ref
            // holders because EarnUpdateRunnable takes them in that form.
            mainActivity?.runOnUiThread(EarnUpdateRunnable(adapter, Ref.ObjectRef<Any>().apply { element = today }, this, Ref.DoubleRef().apply { element = totalValue }))
        }
    }


}
