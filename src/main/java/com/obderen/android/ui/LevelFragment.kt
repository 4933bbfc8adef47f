/*
 * Shows the user's BTZ level screen: balances, the list of levels with their lock states and
 * icons, the selected level's details, and a BTZ fee line that applies that level's discount.
 * onViewCreated wires the clicks and subscribes on the main thread to view-model streams and
 * LiveData. Their values land in fields such as balance, volume, levels and userInfo, which
 * updateBalanceDisplay, updateLevelStates and the adapter then read. updateBalanceVisibility asks
 * the view models and the activity to reload, and the answers come back through those same
 * subscriptions. updateFeeDisplay and bindLevel dereference the level with !!, so each click
 * handler here checks selectedLevel first.
 */
package com.obderen.android.ui

import app.adapters.LevelRewardsAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.asset.credit.AssetViewModel
import app.tabs.VisibilityAwareFragment
import app.client.RxBus
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentLevelBtzBinding
import com.obderen.android.gl.R
import app.activities.ClaimPresenter
import app.activities.asObservable
import com.obderen.android.utils.CenterLayoutManager
import com.obderen.android.utils.GeneralHelper
import app.ui.util.argument
import app.event.BtzRefreshEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import level.LevelViewModel
import app.model2.ObderenUserResponse
import app.model2.BtzBadge
import app.model2.LevelInfo
import app.onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.setVisible as visibleIf

/**
 * Implements the adapter's click listener, so a tap on a level row arrives in onLevelSelected.
 */
class LevelFragment : VisibilityAwareFragment(R.layout.fragment_level_btz),
    LevelRewardsAdapter.LevelClickListener {

    val binding by viewBinding(FragmentLevelBtzBinding::bind)
    /**
     * Flipped by btnToggleBtzFee; updateFeeDisplay shows it on both switches and copies it into
     * the cached account info.
     */
    var toggleOn = false
    private var lastFee = 0.0
    @JvmField var balance = 0.0
    private lateinit var badges: List<BtzBadge>
    @JvmField var decimalPlaces: Int = 0
    /**
     * Read from the fragment arguments; a missing value counts as false, because the toolbar is
     * shown only when it is exactly true.
     */
    private val showToolbar: Boolean? by argument()

    var currentTier: Int? = 0
    var isGlLocale: Boolean = false
    @JvmField var levelsUrl: String = "https://www.exchange.example/levels"
    var userInfo: ObderenUserResponse? = null
    var adapter: LevelRewardsAdapter? = null
    var levels: List<LevelInfo>? = null
    var selectedLevel: LevelInfo? = null
    /**
     * When set, updateFeeDisplay adds 5 points to the level's discount; flipped by
     * btnToggleFutureFee.
     */
    var futureSelected: Boolean = false
    private var takerFee = 0.0
    private var makerFee = 0.0
    @JvmField var upperBound = 0.0
    @JvmField var lowerBound = 0.0
    var volume: Double = 0.0
    var textViews: List<TextView>? = null
    var imageViews: List<ImageView>? = null
    var rankFilter: String = ""

    var layoutManager: CenterLayoutManager? = null

    val stakingViewModel: AssetViewModel by viewModel()
    val assetViewModel: ClaimPresenter by viewModel()
    val positionsViewModel: com.obderen.android.presentation.AccountPositionsViewModel by viewModel()
    private val levelViewModel: LevelViewModel by viewModel()
    private val rewardsViewModel: OnboardingViewModel by viewModel()
    var balanceLabel: String = ""
    @JvmField var balanceVisible = true
    /**
     * Every Rx subscription made in onViewCreated is added here, to the base class's rxDispose.
     */
    private val disposables get() = rxDispose

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the same layout that is passed to the constructor; the binding delegate binds
        // to this view.
        return inflater.inflate(R.layout.fragment_level_btz, container, false)
    }

    fun updateFeeDisplay() {
        val sharedPrefs = SharedPrefs
        val config = sharedPrefs.getBtzFeeConfig()

        // Falls back to 0.25 when there is no stored config or it has no base fee.
        var btzFee = config?.baseFee ?: 0.25

        // Future trading adds 5 points on top of the level's discount
        val sFee = if (futureSelected) {
            // Throws if no level is selected or the level has no fee discount.
            selectedLevel!!.feeDiscount!!.toFloat() + 5f
        } else {
            selectedLevel!!.feeDiscount!!.toFloat()
        }

        if (toggleOn) {
            binding.txtBtzFeeStatus.text = getString(R.string.on).toUpperCase(Locale.getDefault())
            // The discount is only applied while the toggle is on, e.g. base 0.25 with a discount
            // of 10 gives 0.25 - 10 * 0.25 / 100 = 0.225; multiplying by 1000.0 and then dividing
            // by 1000.0 leaves the value unchanged.
            btzFee = (btzFee - sFee * btzFee / 100f) * 1000.0 / 1000.0
            binding.switchBtzFee.isChecked = true
        } else {
            binding.txtBtzFeeStatus.text = getString(R.string.off).toUpperCase(Locale.getDefault())
            binding.switchBtzFee.isChecked = false
        }
        // The BTZ fee switch (a click stream, LevelFragmentInitObserver2) shows the stored state too.
        binding.btzSwitch.isChecked = toggleOn

        // Rounds down with 0 to 3 decimals, because the later setters override the pattern, e.g.
        // 15.0 prints "15" and 12.3456 prints "12.345".
        val sFeeFormatter: NumberFormat = DecimalFormat("#0.00")
        sFeeFormatter.roundingMode = RoundingMode.DOWN
        sFeeFormatter.minimumFractionDigits = 0
        sFeeFormatter.maximumFractionDigits = 3
        val sFeeTotal = sFeeFormatter.format(sFee.toDouble())

        // Rounds down with 2 to 4 decimals, e.g. 0.25 prints "0.25", 0.225 prints "0.225" and
        // 0.1234567 prints "0.1234".
        val btzFeeFormatter: NumberFormat = DecimalFormat("#0.00")
        btzFeeFormatter.roundingMode = RoundingMode.DOWN
        btzFeeFormatter.minimumFractionDigits = 2
        btzFeeFormatter.maximumFractionDigits = 4
        val btzFeeTotal = btzFeeFormatter.format(btzFee)

        binding.txtBtzDescription.text = String.format(
            getString(R.string.btz_description),
            sFeeTotal,
            btzFeeTotal
        )
        // Nothing is stored when there is no cached account info.
        sharedPrefs.getAccountInfo()?.isBtzOn = toggleOn
    }

    override fun onResume() {
        super.onResume()

        // The stored refresh_staking flag forces a refreshing load on every resume while it is
        // set.
        if (SharedPrefUtil.getBoolean("refresh_staking")) {
            updateBalanceVisibility(true)
        } else {
            // Only the first resume loads right away without forcing a refresh
            if (resumed) {
                updateBalanceVisibility(false)
            } else {
                // Resumes after a pause wait 250 ms and then force a refresh.
                binding.layoutBalance.postDelayed({
                    updateBalanceVisibility(true)
                }, 250)
            }
        }
        // Posted so the fee text is filled in after the current pass on the main thread, once a
        // level is selected (the first load's answer selects one and fills the fee itself).
        binding.layoutFee.post { if (selectedLevel != null) updateFeeDisplay() }
    }

    /**
     * Starts true and is set false by the first onPause; nothing in this class sets it back to
     * true.
     */
    private var resumed = true

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar stays hidden unless the argument is true.
        binding.toolbar.visibleIf(showToolbar == true)
        binding.iconBack.setOnClickListener(app.ui.listeners.LevelClickListener4(this, 0))
        // Precision used by every balance formatter here; it is 0 when no product matches the
        // default precision.
        decimalPlaces = SharedPrefs.getProductById(GeneralHelper.getDefaultPrecision())?.decimalPlaces ?: 0
        // Only the "gl" region gets the futures fee row and the futures part of bindLevel.
        isGlLocale = SharedPrefUtil.getRegion() == "gl"

        views.add(binding.clRoot)

        imageViews = listOf(
            binding.imgTier1, binding.imgTier2, binding.imgTier3, binding.imgTier4, binding.imgTier5
        )
        textViews = listOf(
            binding.txtTier1, binding.txtTier2, binding.txtTier3, binding.txtTier4, binding.txtTier5
        )

        binding.txtDetailFutureFeeDiscount.visibleIf(isGlLocale)
        if (isGlLocale) {
            binding.txtDetailFeeDiscount.setText(getString(R.string.trading_fee_discount_spot))
        }

        binding.btnToggleBalance.setOnClickListener {
            balanceVisible = !balanceVisible
            updateBalanceDisplay()
        }
        binding.swipeRefresh.setOnRefreshListener {
            updateBalanceVisibility(true)
            // The spinner is cleared at once, while the reload goes on in the background.
            binding.swipeRefresh.isRefreshing = false
        }
        binding.btnRetry.setOnClickListener {
            // Waits 250 ms before reloading, the same delay used on later resumes.
            binding.layoutBalance.postDelayed({
                updateBalanceVisibility(true)
            }, 250)
        }
        binding.btnDismiss.setOnClickListener {
            mainActivity?.onDismissSelected()
        }
        binding.btnToggleFutureFee.setOnClickListener {
            futureSelected = !futureSelected
            // Guarded because updateFeeDisplay throws without a selected level.
            if (selectedLevel != null) updateFeeDisplay()
        }
        binding.btnLevelsInfo.setOnClickListener {
            mainActivity?.launchUrl(levelsUrl)
        }
        binding.btnDepositBtz.setOnClickListener {
            this.mainActivity?.openBtzDepositLink()
        }
        binding.btnToggleBtzFee.setOnClickListener {
            toggleOn = !toggleOn
            if (selectedLevel != null) updateFeeDisplay()
        }

        binding.btnRefreshAssets.setOnClickListener {
            updateBalanceVisibility(false)
        }
        binding.btnWallet.setOnClickListener {
            // A tap is ignored while the wallet button is hidden.
            if (binding.btnWallet.isVisible) {
                mainActivity?.goToWallet()
            }
        }
        binding.btnReload.setOnClickListener {
            updateBalanceVisibility(false)
        }
        // The claim button opens the claim dialog (its listener, kind 0, was set on nothing).
        binding.claimButton.setOnClickListener(app.ui.listeners.LevelClickListener2(this, 0))
        // Stake opens the earn wallet, Get rewards the user's share link (LevelClickListener3's kinds, set on nothing).
        binding.btnStake.setOnClickListener(app.ui.listeners.LevelClickListener3(this, 0))
        binding.levelGetClaim.setOnClickListener(app.ui.listeners.LevelClickListener3(this, 1))

        // Any BtzRefreshEvent posted on RxBus forces a refreshing reload.
        RxBus.listen(BtzRefreshEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateBalanceVisibility(true)
            }
            .addTo(disposables)

        // On an error each of these subscriptions only prints the stack trace, and by RxJava's
        // contract that stream then ends.
        stakingViewModel.outputs.balance
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                balance = it.toDouble()
                updateBalanceDisplay()
            }, { it.printStackTrace() })
            .addTo(disposables)

        stakingViewModel.outputs.userInfo
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                userInfo = it
            }, { it.printStackTrace() })
            .addTo(disposables)

        stakingViewModel.outputs.badges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // badges is lateinit, so reading it before the first emission throws.
                badges = it
            }, { it.printStackTrace() })
            .addTo(disposables)

        assetViewModel.volume.asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                volume = it.toDouble()
                // A new trading volume recomputes the lock flags of the current list in place.
                levels = updateLevelStates(levels)
                adapter?.notifyDataSetChanged()
            }, { it.printStackTrace() })
            .addTo(disposables)

        // The user with the level config: levels, rank, holdings and pending BTZ are bound from it.
        val initObserver = LevelFragmentInitObserver2(this)
        // Each balances emission is passed to the init observer, which binds the levels, rank,
        // holdings and pending BTZ.
        assetViewModel.outputs.balances
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ initObserver.invoke(it) }, { it.printStackTrace() })
            .addTo(disposables)

        levelViewModel.levels.observe(viewLifecycleOwner) {
            // The LiveData is tied to the view's lifecycle, so updates stop when the view is
            // destroyed.
            levels = updateLevelStates(it)
            adapter?.notifyDataSetChanged()
        }

        levelViewModel.currentRank.observe(viewLifecycleOwner) {
            rankFilter = it
        }
    }

    /**
     * Mutates each LevelInfo in place and returns the same list (null stays null). A level is
     * locked while volume is below its first threshold, e.g. volume 500 against a threshold of
     * 1000 gives locked. Bronze is always unlocked, and unknown names keep their icons. A null or
     * empty thresholds list throws.
     */
    fun updateLevelStates(list: List<LevelInfo>?): List<LevelInfo>? {
        list?.forEach {
            it.locked = volume.toDouble() < it.thresholds!![0].toDouble()
            when (it.name) {
                "bronze" -> {
                    it.icon = R.drawable.rank_bronze
                    it.edgeIcon = R.drawable.rank_edge_bronze
                    it.lockedIcon = R.drawable.ic_locked_silver
                    it.locked = false
                }
                "silver" -> {
                    it.icon = R.drawable.rank_silver
                    it.edgeIcon = R.drawable.rank_edge_silver
                    it.lockedIcon = R.drawable.ic_locked_silver
                }
                "gold" -> {
                    it.icon = R.drawable.rank_gold
                    it.edgeIcon = R.drawable.rank_edge_gold
                    it.lockedIcon = R.drawable.ic_locked_gold
                }
                "platinum" -> {
                    it.icon = R.drawable.rank_platinum
                    it.edgeIcon = R.drawable.rank_edge_platinum
                    it.lockedIcon = R.drawable.ic_locked_platinum
                }
                "diamond" -> {
                    it.icon = R.drawable.rank_diamond
                    it.edgeIcon = R.drawable.rank_edge_diamond
                    it.lockedIcon = R.drawable.ic_locked_diamond
                }
                "emerald" -> {
                    it.icon = R.drawable.rank_emerald
                    it.edgeIcon = R.drawable.rank_edge_emerald
                    it.lockedIcon = R.drawable.ic_locked_emerald
                }
            }
        }
        return list
    }

    /**
     * Throws if levels or adapter is still null. The details are bound first, then the selection
     * flags are cleared so exactly one level is marked.
     */
    override fun onLevelSelected(level: LevelInfo) {
        bindLevel(level)
        levels!!.forEach { it.selected = false }
        level.selected = true
        adapter!!.notifyDataSetChanged()
    }

    fun updateBalanceVisibility(visible: Boolean) {
        // Besides the loader, this always asks the activity to refresh all assets, and the user's
        // levels and pending BTZ (their answer goes to LevelFragmentInitObserver2).
        stakingViewModel.loader.load(visible)
        // The same flag goes to both the staking loader and the wallet refresh.
        assetViewModel.inputs.refreshWallet(visible)
        this.mainActivity?.refreshAllAssets()
    }

    /**
     * While balanceVisible is false, all three texts are masked with asterisks.
     */
    fun updateBalanceDisplay() {
        if (balanceVisible) {
            binding.imgToggleBalance.setImageResource(R.drawable.ic_pass_show)
            // Building from balance.toString() keeps the short decimal form, e.g. 0.1 stays 0.1
            // rather than the long binary expansion that BigDecimal(double) would give.
            binding.txtBalance.text = GeneralHelper.formatDecimal(
                BigDecimal(balance.toString()),
                decimalPlaces,
                false
            )
            binding.txtBalanceLabel.text = this.balanceLabel
            // The total comes from the stored BTZ balance, not from the balance field.
            binding.txtTotalBalance.text = GeneralHelper.formatDecimal(
                SharedPrefUtil.getBtzBalance(),
                decimalPlaces,
                false
            )
        } else {
            binding.imgToggleBalance.setImageResource(R.drawable.ic_pass_hide)
            binding.txtBalance.text = "**********"
            binding.txtBalanceLabel.text = "**********"
            binding.txtTotalBalance.text = "**********"
        }
    }

    /**
     * Throws on a null level. color is hex without a leading '#', e.g. "CD7F32" becomes "#CD7F32",
     * and Color.parseColor throws on malformed text.
     */
    fun bindLevel(level: LevelInfo?) {
        binding.viewLevelBadge.setBackgroundTintList(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(Color.parseColor("#${level!!.color}"))
            )
        )
        binding.txtLevelName.text = level.name!!.toUpperCase(Locale.getDefault())
        binding.txtLevelName.setTextColor(Color.parseColor("#${level.color}"))
        binding.txtDetailFeeDiscount.value = "${level.feeDiscount}%"
        binding.txtDetailBonus.value = "${level.bonus}%"
        binding.txtDetailRequirement.value = level.requirement
        binding.txtDetailReward.value = level.reward
        binding.txtDetailBenefit.value = level.benefit

        // Outside the "gl" region only the shared rows are filled.
        if (!isGlLocale) return

        // Skipped when the level has no futures maker fee. Both fees are printed with no fraction
        // digits in US format, e.g. 2.4 prints "2".
        level.futureMakerFee?.let { maker ->
            val makerFormat = NumberFormat.getInstance(Locale.US)
            makerFormat.minimumFractionDigits = 0
            makerFormat.maximumFractionDigits = 0
            val makerFee = makerFormat.format(level.futureMakerFee)

            val takerFormat = NumberFormat.getInstance(Locale.US)
            takerFormat.minimumFractionDigits = 0
            takerFormat.maximumFractionDigits = 0
            val takerFee = takerFormat.format(level.futureTakerFee)

            val makerText: String
            val takerText: String

            // Equal fees show as one value with an empty sub-value; different fees get maker and
            // taker labels.
            if (maker == level.futureTakerFee) {
                makerText = "$makerFee%"
                takerText = ""
            } else {
                makerText = "${getString(R.string.maker_fees)} $makerFee%"
                takerText = "${getString(R.string.taker_fees)} $takerFee%"
            }

            binding.txtDetailFutureFeeDiscount.value = makerText
            binding.txtDetailFutureFeeDiscount.setSubValue(takerText)
        }
    }

    /**
     * Like the balance rows, but passes true as formatDecimal's third argument.
     */
    fun formatBalance(value: BigDecimal): String = GeneralHelper.formatDecimal(
        value,
        decimalPlaces,
        true
    )

    /**
     * True only when user info has arrived, an adapter is set and an account is stored.
     */
    fun isReady(): Boolean {
        return userInfo != null && adapter != null && SharedPrefs.getAccount() != null
    }

    /**
     * Maps sub-level indexes 0 to 3 to "IV" down to "I"; any other index gives an empty string.
     */
    val Int.tier: String
        get() = when (this) {
            0 -> "IV"
            1 -> "III"
            2 -> "II"
            3 -> "I"
            else -> ""
        }
    // State the level-setup observer (LevelFragmentInitObserver2) fills in.
    var showBtzHolding: Boolean = true
    /** BTZ held in the "th" and "gl" accounts, summed; glHolding is the "gl" amount. */
    var holdingsVolume = 0.0
    var glHolding = 0.0
    /** Width of the current level's sub-level range and the user's position in it (in thousands). */
    var levelRange = 0.0
    var levelProgress = 0.0
    var yourSubLevel: BigDecimal? = null
    /** The badges last drawn, so the icons are rebuilt only when the list changes. */
    var lastBadges: List<BtzBadge>? = null

    /** A sub-level's numeral by its index in the level's sub-levels, e.g. 0 gives "IV". */
    fun getRankText(index: Int): String = index.tier

    /** Shows the given level's details, then the balances. */
    fun updateBalanceDisplay(level: LevelInfo?) {
        // bindLevel runs first, so a null level throws before the balances are drawn.
        bindLevel(level)
        updateBalanceDisplay()
    }

    /** The holdings card opens only when some BTZ is held. */
    fun isHoldingAvailable(): Boolean = holdingsVolume > 0.0

    /**
     * Brings the selected (current) level to the middle of the level list once the level setup has
     * marked it; the list's CenterLayoutManager centres the item it scrolls to.
     */
    fun updateRankViews() {
        // indexOf uses equals; when levels is null or the level is not in it, the index is -1 and
        // nothing scrolls.
        val index = levels?.indexOf(selectedLevel) ?: -1
        if (index >= 0) binding.levelRecycler.smoothScrollToPosition(index)
    }

    /** The share link opens only while the fragment is attached to MainActivity (the click handler uses it). */
    fun canShare(): Boolean = isAdded && mainActivity != null

    /**
     * Holds the two delegated properties, binding and showToolbar, as KProperty references.
     */
    companion object {
        /** The fragment's delegated properties, as Kotlin keeps them for its delegates; Java helpers read it. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(LevelFragment::binding, LevelFragment::showToolbar)
    }
}
