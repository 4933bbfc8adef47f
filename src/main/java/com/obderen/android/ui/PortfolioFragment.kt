/*
 * Shows the account's portfolio: fiat and BTC balance estimates, a pie chart of the asset
 * allocation and two lists of the same assets. Refreshes start in scheduleRefresh, which asks the
 * view model for positions. Results come back through chartCacheSubject and chartSubject into
 * bindPortfolio, which fills the texts, adapters and chart. Errors arrive on updateErrorSubject
 * and only stop the spinner. The "hidePortfolio" and "refreshPortfolio" preference flags, the
 * shouldRefresh field and the two reused adapters carry state between these calls, and every
 * subscription is added to rxDispose.
 */
package com.obderen.android.ui

import app.adapters.AssetBarAdapter
import app.adapters.PortfolioAssetsAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.client.RxBus
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.presentation.AccountPositionsViewModel
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.obderen.android.databinding.FragmentPortfolioBinding
import app.event.SwitchTradingModeEvent
import com.obderen.android.utils.extensions.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.Portfolio
import trading.TradingMode
import app.ui.widget.setVisible
import java.util.concurrent.TimeUnit

class PortfolioFragment : BaseFragment() {

    val binding by viewBinding(FragmentPortfolioBinding::bind)
    private val viewModel: AccountPositionsViewModel by viewModel()
    /**
     * Read from resources in onViewCreated and passed to PortfolioAssetsAdapter only when that
     * adapter is first built.
     */
    @JvmField var isTablet = false
    /**
     * Built on the first bind that has assets; later binds call updateData on the same instance
     * instead of replacing it.
     */
    var assetAdapter: PortfolioAssetsAdapter? = null
    @JvmField var listAdapter: AssetBarAdapter? = null
    /**
     * True only until the first pause and never set back. The first onResume refreshes with the
     * spinner; later resumes refresh only when the "refreshPortfolio" flag was set elsewhere.
     */
    private var shouldRefresh = true

    override fun onPause() {
        super.onPause()
        shouldRefresh = false
    }

    override fun onResume() {
        super.onResume()
        // The preference flag wins over shouldRefresh: it refreshes without the spinner and is
        // cleared at once, so it triggers a single refresh.
        if (SharedPrefUtil.getBoolean("refreshPortfolio")) {
            scheduleRefresh(false)
            SharedPrefUtil.putBoolean("refreshPortfolio", false)
        } else if (shouldRefresh) {
            scheduleRefresh(true)
        }
    }

    /**
     * Sets the swipe indicator after a 250 ms delay and asks for the positions, priced in BTC
     * (the balance's unit) with the cached ones shown first; chartSubject ends the refresh.
     */
    private fun scheduleRefresh(isRefreshing: Boolean) {
        // The returned Disposable joins rxDispose, so a still-pending delayed call is disposed
        // together with the fragment's subscriptions.
        AndroidSchedulers.mainThread().scheduleDirect({
            binding.swipe.isRefreshing = isRefreshing
            viewModel.inputs.updatePositions(SharedPrefs.getAccountId(), "BTC", true)
        }, 250, TimeUnit.MILLISECONDS).addTo(rxDispose)
    }

    fun updateHideIcon() {
        binding.imgMask.setImageResource(
            if (SharedPrefUtil.getBooleanOrDefault("hidePortfolio", false)) {
                R.drawable.ic_pass_hide
            } else R.drawable.ic_pass_show
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.add(binding.clRoot)

        isTablet = resources.getBoolean(R.bool.isTablet)

        // Tied to viewLifecycleOwner, so the callback goes away with the view. It disables itself
        // before popping, so a repeated back press is not handled by it a second time.
        mainActivity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isEnabled) {
                    isEnabled = false
                    mainActivity?.setVisibilityBtmBar(View.VISIBLE)
                    mainActivity?.popUpFragment()
                }
            }
        })

        // Unlike chartSubject, this path leaves the swipe indicator as it is; the cached result
        // only fills the screen early.
        viewModel.chartCacheSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bindPortfolio(it) }, { it.printStackTrace() })
            .addTo(rxDispose)

        viewModel.chartSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding.swipe.isRefreshing = false
                bindPortfolio(it)
            }, { it.printStackTrace() })
            .addTo(rxDispose)

        // Failures come in as normal items, so the subscription survives them; the spinner is
        // stopped and the error is printed.
        viewModel.updateErrorSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    binding.swipe.isRefreshing = false
                    it.printStackTrace()
                },
                {
                    it.printStackTrace()
                }
            ).addTo(rxDispose)

        // Only a switch to LIVE closes this screen; any other mode is ignored.
        RxBus.listen(SwitchTradingModeEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.tradingMode == TradingMode.LIVE) {
                    mainActivity?.popUpFragment()
                }
            }.addTo(rxDispose)

        binding.swipe.setOnRefreshListener {
            scheduleRefresh(true)
        }

        binding.iconBack.setOnClickListener {
            mainActivity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Flips the hide flag, then refreshes without the spinner because bindPortfolio reads the
        // flag when the data returns; the icon changes at once.
        binding.imgMask.setOnClickListener {
            SharedPrefUtil.putBoolean("hidePortfolio", !SharedPrefUtil.getBooleanOrDefault("hidePortfolio", false))
            scheduleRefresh(false)
            updateHideIcon()
        }

        // The title toggles hiding exactly like the mask icon.
        binding.title.setOnClickListener {
            SharedPrefUtil.putBoolean("hidePortfolio", !SharedPrefUtil.getBooleanOrDefault("hidePortfolio", false))
            scheduleRefresh(false)
            updateHideIcon()
        }

        updateHideIcon()

        /*: Pie Chart*/
        binding.chartPieAsset.description.isEnabled = false
        binding.chartPieAsset.setDrawEntryLabels(false)
        binding.chartPieAsset.dragDecelerationFrictionCoef = 0.95f
        binding.chartPieAsset.isDrawHoleEnabled = true
        binding.chartPieAsset.setHoleColor(Color.TRANSPARENT)

        // MPAndroidChart takes this as a percentage of the radius, so the chart draws as a ring
        // whose width is 30% of the radius.
        binding.chartPieAsset.holeRadius = 70f
        binding.chartPieAsset.setDrawCenterText(false)
        // 180 degrees starts the first slice at the left side of the ring.
        binding.chartPieAsset.rotationAngle = 180f
        binding.chartPieAsset.isRotationEnabled = false
        binding.chartPieAsset.isHighlightPerTapEnabled = false

        binding.chartPieAsset.legend.isEnabled = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_portfolio, container, false)
    }

    private fun bindPortfolio(data: Portfolio) {
        // Read once per bind. The texts show the asterisks when hidden, while the tags always keep
        // the real values.
        val hidePortfolio = SharedPrefUtil.getBooleanOrDefault("hidePortfolio", false)
        val product = SharedPrefs.getFiatProduct()
        val fiatProduct = product?.getProduct()
        binding.txtFiatEstimate.text = getString(
            R.string.estimated_balance_fiat,
            fiatProduct,
            if (!hidePortfolio) data.getBalanceEstimateInFiat() else "**********"
        )
        binding.txtFiatEstimate.tag = data.getBalanceEstimateInFiat()
        binding.txtBalance.text = if (!hidePortfolio) data.getBalanceEstimate() else "**********"
        binding.txtBalance.tag = data.getBalanceEstimate()
        binding.txtBalanceUnit.text = "BTC"

        // INVISIBLE, not GONE, keeps the chart's space in the layout. With no assets, neither
        // adapter is updated, so the lists keep their last data.
        if (data.getAssetAllocation().isEmpty()) {
            binding.chartPieAsset.visibility = View.INVISIBLE
            binding.clEmptyState.setVisible(true)
        } else {
            binding.chartPieAsset.visibility = View.VISIBLE
            binding.clEmptyState.setVisible(false)

            // bind data
            if (binding.rvAssetPortfolio.adapter != null && assetAdapter != null) {
                assetAdapter?.updateData(data.getAssetAllocation())
            } else {
                assetAdapter = PortfolioAssetsAdapter(
                    data.getAssetAllocation(), SharedPrefUtil.getBooleanOrDefault("hidePortfolio", false), isTablet
                ) { }
                binding.rvAssetPortfolio.adapter = assetAdapter
            }

            /*: Pie Chart*/
            val yValues = arrayListOf<PieEntry>()
            val colorValues = arrayListOf<Int>()

            for (positionItem in data.getAssetAllocation()) {
                // Slices are sized by fiat value, and colours are added in the same order so
                // colour i paints slice i. For example, assets worth 300 and 100 give slices of
                // 75% and 25%.
                yValues.add(PieEntry(positionItem.getCoinAmountInFiat().toFloat()))
                colorValues.add(positionItem.getCoinColorLegend())
            }

            val pieDataSet = PieDataSet(yValues, "")
            pieDataSet.setDrawIcons(false)
            pieDataSet.sliceSpace = 5f

            pieDataSet.setDrawValues(false)
            pieDataSet.colors = colorValues

            val pieData = PieData(pieDataSet)

            binding.chartPieAsset.data = pieData
            binding.chartPieAsset.invalidate()

            // bind data
            if (binding.listBarAsset.adapter != null && listAdapter != null) {
                listAdapter?.updateData(data.getAssetAllocation())
            } else {
                // Posting waits until the list is laid out, so the widths are measured. The width
                // given to the adapter is the list width minus the chart width, e.g. 1000 − 400 =
                // 600 px.
                binding.listBarAsset.post {
                    listAdapter = AssetBarAdapter(
                        data.getAssetAllocation(), binding.listBarAsset.width - binding.chartPieAsset.width,
                        false
                    )
                    binding.listBarAsset.adapter = listAdapter
                }
            }
        }

        /*: Sync pie with list width*/
        val height = binding.chartPieAsset.height
        binding.listBarAsset.postDelayed(
            {
                // Skips the work if the fragment has been detached during the delay; otherwise it
                // also scrolls the bar list back to its first item.
                if (isAdded) {
                    binding.chartPieAsset.updateLayoutParams {
                        width = height
                    }
                    (binding.listBarAsset.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
                }
            }, 250
        )
    }

    companion object {
        /** The fragment's delegated properties, as Kotlin keeps them for its delegates; Java helpers read it. */
        @JvmField
        val bindingDelegates: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(PortfolioFragment::binding)
    }
}
