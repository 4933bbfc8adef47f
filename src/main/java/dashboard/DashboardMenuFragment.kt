/*
 * Shows the dashboard's shortcut grid, or the TorveLio box panel when mock trading is selected. On
 * view creation it sets shared visibility and clickable flags on MenuItem entries by region,
 * builds a four-column adapter, and redoes both on every product config emission. A bus event
 * about MOCK_TRADING changes that item's clickable state, and in "gl" the item starts
 * non-clickable. Which panel shows follows the TradingMode passed to onApplySelectedMode, or the
 * stored TorveLio state when the view is created.
 */
package dashboard

import io.reactivex.rxjava3.kotlin.addTo
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.event.DisableShortcutMenuEvent
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.databinding.FragmentDashboardMenuBinding
import app.client.RxBus
import trading.TradingMode
import app.tabs.VisibilityAwareFragment
import com.obderen.android.utils.extensions.viewBinding
import app.menu.MenuAdapter as DashboardMenuAdapter
import app.menu.MenuItem
import app.torvelio.TorveLioPage
import app.trade.ui.TradeSide

class DashboardMenuFragment : VisibilityAwareFragment(R.layout.fragment_dashboard_menu) {

    val binding: FragmentDashboardMenuBinding by viewBinding(FragmentDashboardMenuBinding::bind)

    private var menuChanged = false

    /**
     * Requires setupMenuList to have run, since the cast fails unless the grid already holds a
     * DashboardMenuAdapter. Only a false value sets menuChanged, and nothing resets it, so a later
     * true leaves the flag set.
     */
    fun updateMenuItem(menu: MenuItem, isMenuReady: Boolean) {
        val adapter = binding.menu.adapter as DashboardMenuAdapter
        val toUpdateItem = adapter.items.find { it == menu }
        val position = adapter.items.indexOf(toUpdateItem)
        toUpdateItem?.clickable = isMenuReady
        adapter.notifyItemChanged(position)

        if (!isMenuReady) {
            menuChanged = true
        }
    }

    fun setupMenuList() {
        binding.menu.apply {
            layoutManager = GridLayoutManager(context, 4)
            // Deposit variants pass an extra flag to goToMenu that is true only for region "th";
            // every other item uses the plain call.
            adapter = DashboardMenuAdapter(GeneralHelper.getMenuItems(false)) {
                if (it == MenuItem.DEPOSIT || it == MenuItem.DEPOSIT_RAMP || it == MenuItem.DEPOSIT_CRYPTO) {
                    mainActivity?.goToMenu(it, SharedPrefUtil.getRegionCode() == "th")
                } else {
                    mainActivity?.goToMenu(it)
                }
            }
        }
        // The first build in "gl" disables the Simulator shortcut and, through updateMenuItem,
        // sets menuChanged. Later rebuilds from config emissions skip this, so bus events alone
        // decide its state from then on.
        if (SharedPrefUtil.getRegionCode() == "gl" && !menuChanged) {
            updateMenuItem(MenuItem.MOCK_TRADING, false)
        }
    }

    override fun onApplySelectedMode(mode: TradingMode) = onMivaToStatus(mode)

    /**
     * Only LIVE and MOCK_TRADING swap the grid and the TorveLio panel; any other mode leaves both
     * views as they are.
     */
    fun onMivaToStatus(mode: TradingMode) {
        when (mode) {
            TradingMode.LIVE -> {
                binding.gridboxTorveLio.root.visibility = View.GONE
                binding.menu.visibility = View.VISIBLE
            }
            TradingMode.MOCK_TRADING -> {
                binding.gridboxTorveLio.root.visibility = View.VISIBLE
                binding.menu.visibility = View.GONE
            }
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (io.reactivex.rxjava3.disposables.Disposable::addTo)(
            RxBus.listen(DisableShortcutMenuEvent::class.java)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // Events for other items are ignored. Delivery is switched to the main thread
                    // because the handler touches views, and the subscription is added to
                    // rxDispose.
                    if (it.menu == MenuItem.MOCK_TRADING) updateMenuItem(it.menu, it.isMenuReady)
                }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION),
            rxDispose
        )

        // Menu entries depend on the region and on the product config flags
        fun applyMenuFlags() {
        // Only regions "th", "gl" and "fm" set flags; any other code leaves the MenuItem entries
        // with their previous values.
        when (SharedPrefUtil.getRegionCode()) {
            "th" -> {
                MenuItem.DEPOSIT.visible = false
                MenuItem.WITHDRAW.visible = false
                // Opens only when the freedomCard maintenance flag is explicitly false and a
                // restriction exists that does not block the account's verification level (-1
                // without account info). A null config or null maintenance gives false.
                val isFreedomCardOpen = if (SharedPrefs.productConfig?.maintenance?.freedomCard == false) {
                    val restriction = SharedPrefs.productConfig?.freedomCardRestriction
                    restriction != null && !restriction.isRestricted(SharedPrefs.getAccountInfo()?.verificationLevel ?: -1)
                } else {
                    false
                }
                MenuItem.FREEDOM_CARD.visible = isFreedomCardOpen
                MenuItem.FREEDOM_CARD.clickable = isFreedomCardOpen
                MenuItem.MARKET_PLACE.visible = true
                MenuItem.MARKET_PLACE.clickable = true
            }
            "gl", "fm" -> {
                // Comparing with == false treats a missing config or maintenance block as closed,
                // so deposit and withdraw stay hidden.
                val isDepositWithdrawOpen = SharedPrefs.productConfig?.maintenance?.depositWithdraw == false
                MenuItem.DEPOSIT.visible = isDepositWithdrawOpen
                MenuItem.WITHDRAW.visible = isDepositWithdrawOpen
                MenuItem.FREEDOM_CARD.visible = true
                MenuItem.FREEDOM_CARD.clickable = true
                val isMarketPlaceOpen = SharedPrefs.productConfig?.maintenance?.marketPlace == false
                MenuItem.MARKET_PLACE.visible = isMarketPlaceOpen
                MenuItem.MARKET_PLACE.clickable = isMarketPlaceOpen
            }
        }
        }

        // Flags are applied before the adapter is built so the new list reflects them.
        applyMenuFlags()
        setupMenuList()
        mainActivity?.viewModelMivaTo?.loadConfig() // the simulator's season: its joined status readies the Simulator shortcut
        // Each emission reapplies the region flags and replaces the adapter. It is observed with
        // the view's lifecycle, so it stops when the view is destroyed.
        mainActivity?.listenToProductConfig()?.observe(viewLifecycleOwner) {
            applyMenuFlags()
            setupMenuList()
        }

        binding.gridboxTorveLio.apply {
            boxBuySell.setOnClickListener { onClickNavBuy() }
            boxMarket.setOnClickListener { onClickNavMarket() }
            boxStatistics.setOnClickListener { onClickStatistic() }
            boxRule.setOnClickListener { onClickRule() }
        }

        // Compared with == true, so a null stored state selects LIVE.
        if (SharedPrefUtil.isTorveLioState() == true) onMivaToStatus(TradingMode.MOCK_TRADING)
        else onMivaToStatus(TradingMode.LIVE)
    }

    private fun onClickNavBuy() {
        mainActivity?.goToSpotTrading(TradeSide.BUY)
    }

    private fun onClickRule() {
        mainActivity?.goToTorveLioWeb(TorveLioPage.RULES)
    }

    private fun onClickNavMarket() {
        mainActivity?.apply {
            goToMarket()
        }
    }

    private fun onClickStatistic() {
        mainActivity?.goToTorveLioWeb(TorveLioPage.PROFILE_STATISTIC)
    }

}
