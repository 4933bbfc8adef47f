/*
 * Shows the dashboard's asset card in one of two modes: a live wallet total, or a simulator
 * portfolio with its PnL rate and a prompt to verify identity. onViewCreated first fills the
 * wallet from a total cached in shared preferences. It then picks the mode from the saved
 * simulator flag, observes fresh totals from AssetViewModel, and listens on RxBus for rank
 * updates. updateMode only switches layouts and restarts the simulator shimmers. The totals
 * observer stops those shimmers and fills in the amounts, so in simulator mode a new total must
 * arrive after every mode switch.
 */
package dashboard

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentDashboardAssetBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.PortfolioFragment
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import com.obderen.android.utils.extensions.viewBinding
import app.asset.credit.AssetViewModel
import app.client.RxBus
import app.client.FormatUtilsKt.currentLocale
import app.event.UpdateMtuiEvent
import app.torvelio.TorveLioPage
import app.tabs.VisibilityAwareFragment
import trading.TradingMode
import io.reactivex.rxjava3.kotlin.addTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.abs

class DashboardAssetFragment : VisibilityAwareFragment(R.layout.fragment_dashboard_asset) {

    /**
     * Koin supplies the view model; its totalAssetLiveData feeds both the live wallet and the
     * simulator portfolio.
     */
    private val viewModel: AssetViewModel by viewModel()

    val binding by viewBinding(FragmentDashboardAssetBinding::bind)

    /**
     * Hides the wallet spinner and shows the amount together with the selected product's full
     * name. The name is empty when no product is selected.
     */
    fun showTotalAsset(totalAssets: BigDecimal) {
        binding.loadingWallet.visibility = View.GONE

        binding.txtWalletSymbol.visibility = View.VISIBLE
        binding.txtWalletSymbol.text = SharedPrefs.getSelectedProduct()?.productFullName.orEmpty()
        // The selected product's decimalPlaces set the precision, with 2 used when no product is
        // selected, so 1234.5 is formatted with two decimal places.
        val assetText = GeneralHelper.formatAmount(totalAssets.toDouble(),
            SharedPrefs.getSelectedProduct()?.decimalPlaces ?: 2
        )
        binding.wallet.text = assetText
    }

    /**
     * Runs before any live total arrives. If a total was cached earlier, it is shown at once; a
     * cached string that does not parse shows as zero.
     */
    fun loadTotalAsset() {
        if (SharedPrefUtil.getBooleanOrDefault("lastTotalAssetLoaded", false)) {
            val totalAsset = SharedPrefUtil.getStringOrDefault("lastTotalAsset", "0.00")
            showTotalAsset(totalAsset?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
        } else {
            // With no cached total, a "--" placeholder and the spinner are shown until the
            // observer calls showTotalAsset.
            binding.wallet.text = "--"
            binding.txtWalletSymbol.visibility = View.GONE
            binding.loadingWallet.visibility = View.VISIBLE
        }
    }

    /**
     * The dashboard's mode switch (DashboardFragment.applyTradingMode). The simulator's portfolio and PnL then wait,
     * under their shimmer, for the next total: it is asked for (a total already delivered comes no more).
     */
    override fun onApplySelectedMode(mode: TradingMode) {
        updateMode(mode)
        if (mode == TradingMode.MOCK_TRADING) mainActivity?.refreshAllAssets()
    }

    /**
     * Does not fetch data itself; it only toggles layouts, so callers that need a new simulator
     * total must request one, as onApplySelectedMode does.
     */
    fun updateMode(mode: TradingMode) {
        when (mode) {
            TradingMode.LIVE -> {
                binding.liveWalletLayout.visibility = View.VISIBLE
                binding.torveLioPortfolioLayout.visibility = View.GONE
                binding.torveLioTxtKyc.visibility = View.GONE
            }

            TradingMode.MOCK_TRADING -> {
                binding.liveWalletLayout.visibility = View.GONE
                binding.torveLioPortfolioLayout.visibility = View.VISIBLE
                // Both shimmers restart and both amounts are hidden on every switch into simulator
                // mode, until the totals observer replaces them.
                binding.loadingMockPortAmount.visibility = View.VISIBLE
                binding.loadingMockPnlAmount.visibility = View.VISIBLE
                binding.loadingMockPortAmount.startShimmer()
                binding.loadingMockPnlAmount.startShimmer()
                binding.txtPnlAmount.visibility = View.GONE
                binding.txtPortAmount.visibility = View.GONE
                val txtKyc = getString(R.string.verify_now)
                val colorPurple = ContextCompat.getColor(requireContext(), R.color.bg_simulator_primary_color)
                // Without saved season data the KYC text keeps whatever it held before; only its
                // visibility is updated below.
                SharedPrefUtil.getSavedActiveSeasonData()?.let { data ->
                    val endDate = data.thresholdDate.orEmpty()
                    // The threshold must match this UTC pattern, or the date is left out. The date is
                    // printed as dd/MM/yy in the device's default time zone.
                    val fullText = String.format(
                        getString(R.string.txt_dashboard_kyc_desc),
                        runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", currentLocale()).apply { timeZone = TimeZone.getTimeZone("UTC") }
                            .parse(endDate)!!.let {
                                SimpleDateFormat("dd/MM/yy", currentLocale()).format(it)
                            } }.getOrNull() ?: ""
                    ) + txtKyc
                    val spannable = SpannableString(fullText)
                    // The styled range is the first place the verify-now text appears in the
                    // combined string. The same range is used for the colour, underline, bold and
                    // TermsSpan spans.
                    val start = fullText.indexOf(txtKyc)
                    val end = start + txtKyc.length
                    // set foreground color
                    spannable.setSpan(ForegroundColorSpan(colorPurple), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // set underline
                    spannable.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // set style
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(TermsSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.torveLioTxtKyc.setLinkTextColor(colorPurple)
                    // Without a link movement method, the spans in the text would not react to
                    // taps.
                    binding.torveLioTxtKyc.movementMethod = LinkMovementMethod.getInstance()
                    binding.torveLioTxtKyc.text = spannable
                }
                // When the main activity or its registration state is missing, this counts as not
                // registered, so the verify prompt is shown.
                val isRegisterFinal = mainActivity?.viewModelMivaTo?.isRegisterFinal ?: false
                if (isRegisterFinal) {
                    binding.torveLioTxtKyc.visibility = View.GONE
                } else {
                    binding.torveLioTxtKyc.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadTotalAsset()

        // Each emitted total is rendered according to the saved simulator flag at that moment, not
        // the mode last passed to updateMode.
        viewModel.totalAssetLiveData.observe(viewLifecycleOwner) { asset ->
            if (SharedPrefUtil.isTorveLioState() == true) {
                // initial mock trading credit
                val wallet = BigDecimal.valueOf(10000.0)
                // For example, an asset of 500 becomes a portfolio of 10500.
                val totalAssets = asset.add(wallet)
                // The shimmers are stopped only while still visible, so repeated totals do not
                // stop them again.
                if (binding.loadingMockPortAmount.visibility == View.VISIBLE) {
                    binding.loadingMockPortAmount.stopShimmer()
                    binding.loadingMockPnlAmount.stopShimmer()
                    binding.loadingMockPortAmount.visibility = View.GONE
                    binding.loadingMockPnlAmount.visibility = View.GONE
                }
                binding.txtPnlAmount.visibility = View.VISIBLE
                binding.txtPortAmount.visibility = View.VISIBLE
                binding.txtPortAmount.text = GeneralHelper.formatAmount(totalAssets.toDouble(), 2)
                // The rate is null when no initial-unit data is saved, which shows "-". With
                // status "0000" and initialUnits 1000, a total of 10500 gives (10500 / 1000 − 10)
                // × 10 = 5.0. Any other status uses 1000 as the divisor.
                val rate: Double? = SharedPrefUtil.getTorveLioInitialUnitData()?.let { data ->
                    if (data.statusCode == "0000") {
                        val initialUnits = if (data.initialUnits != null) data.initialUnits as Double else 1000.0
                        (totalAssets.toDouble() / initialUnits - 10.0) * 10
                    } else {
                        (totalAssets.toDouble() / 1000.0 - 10.0) * 10
                    }
                }
                binding.txtPnlAmount.text = rate?.let {
                    // The rate is rounded to two decimals with half-even rounding, for example
                    // 5.125 becomes 5.12. A result of −0.0 is turned into 0.0, so "0.00%" is shown
                    // instead of a negative zero.
                    val newRate = (Math.rint(it * 100) / 100).run { if (this == 0.0) abs(this) else this }
                    GeneralHelper.formatAmount(newRate, 2) + "%"
                } ?: "-"
            } else {
                showTotalAsset(asset)
            }
        }

        binding.liveWalletLayout.setOnClickListener {
            mainActivity?.goToWallet() // the wallet tab's menu (walletDashboard); the app sets no NavController
        }

        // Unlike the arrow below, this entry point also marks in shared preferences that the
        // portfolio was opened from the dashboard.
        binding.torveLioPortfolioSizeLayout.setOnClickListener {
            SharedPrefs.set(SharedPrefs.KEY_IS_FROM_DASHBOARD, true)
            mainActivity?.replaceFragmentAnimated(R.id.frameLayout, PortfolioFragment(), true)
        }

        binding.torveLioPnlLayout.setOnClickListener {
            mainActivity?.goToTorveLioWeb(TorveLioPage.LEADERBOARD)
        }

        binding.torveLioImgArrow.setOnClickListener {
            mainActivity?.replaceFragmentAnimated(R.id.frameLayout, PortfolioFragment(), true)
        }

        binding.imgPnlInfo.setOnClickListener {
            mainActivity?.goToTorveLioWeb(TorveLioPage.RULES)
        }

        // The first layout follows the saved flag. Later switches come through
        // onApplySelectedMode.
        if (SharedPrefUtil.isTorveLioState() == true) {
            updateMode(TradingMode.MOCK_TRADING)
        } else {
            updateMode(TradingMode.LIVE)
        }

        // Events are handled on the main thread so the views can be touched. The subscription is
        // added to rxDispose and ends when that container is disposed.
        RxBus.register(UpdateMtuiEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { subscribeUpdateDashboard(it) }.addTo(rxDispose)
    }

    private fun subscribeUpdateDashboard(it: UpdateMtuiEvent) {
        // Only the rank event updates this card; the rank is read from shared preferences rather
        // than from the event, with "N/A" when none is saved.
        when (it.mtuiEvent) {
            MOCK_TRADE_USER_RANK -> {
                binding.txtCurrentRank.text = SharedPrefUtil.getTorveLioRankData()?.rank?.toString() ?: "N/A"
            }

            else -> {}
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}

/** UpdateMtuiEvent's code for a new user rank (an unboxed enum: ordinal + 1, after 1 = season detail saved). UNSURE */
private const val MOCK_TRADE_USER_RANK = 2
