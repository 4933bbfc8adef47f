/*
 * Runs a tabbed wallets screen: a ViewPager2 with swiping turned off, tied to a TabLayout, whose
 * pages come from the inner FragmentStateAdapter. navigateToWallet turns a WalletType into a page
 * change or a full-screen fragment push, and then forwards any transfer request to the crypto or
 * fiat page. The adapter stores those two page fragments only when ViewPager2 asks it to create
 * them, so forwarding works only after that has happened. Trading-mode events from RxBus restyle
 * the root and show or hide the tabs. onCreateView must set binding, and onViewCreated must set
 * mAdapter, before any other method here runs.
 */
package wallets

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.client.RxBus
import app.event.SwitchTradingModeEvent
import app.futures2.FuturesWalletFragment
import io.reactivex.rxjava3.kotlin.addTo
import app.tabs.VisibilityAwareFragment
import trading.TradingMode
import app.transfer.MenuFragment
import app.transfer.TransferMode
import app.ui.adapters.WalletType
import app.ui.listeners.WalletTransactionTask
import app.ui.util.findViewInChildren
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.ui.CryptoWalletsViewFragment
import com.obderen.android.ui.EarnFragment
import com.obderen.android.ui.FiatWalletsFragment
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import com.obderen.android.utils.GeneralHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class WalletsTabFragment : VisibilityAwareFragment(R.layout.wallets_tab) {

    companion object {
        /**
         * Page 0, the MenuFragment page, is shown when the view is created and for
         * WalletType.ROOT.
         */
        const val DEFAULT_TAB = 0
    }

    lateinit var binding: WalletsTabBinding
    /**
     * Set in onViewCreated; navigateToWallet and refreshWallets read it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: WalletsPagerAdapter
    /**
     * Seeded once, when the fragment is constructed, from the stored preference; nothing in this
     * class writes to it afterwards.
     */
    val hideBalances = MutableLiveData(SharedPrefUtil.getShowBalCrypto())

    fun navigateToWallet(wallet: WalletType, transferMode: TransferMode?, tokenId: Int?) {
        when (wallet) {
            // The one-argument setCurrentItem scrolls smoothly, unlike the jump used for CRYPTO.
            WalletType.ROOT -> binding.detailViewPager.setCurrentItem(DEFAULT_TAB)
            WalletType.CRYPTO -> {
                // Uses the enum ordinal as the page index, so CRYPTO's ordinal must stay equal to
                // the adapter's crypto position, 1.
                binding.detailViewPager.setCurrentItem(WalletType.CRYPTO.ordinal, false)
                // Without a transfer mode only the page changes; if page 1 was never created, the
                // request is dropped silently.
                if (transferMode != null && mAdapter.cryptoWalletsFragment != null) {
                    if (tokenId != null) {
                        // With a token, a WalletTransactionTask is posted to the UI thread through
                        // the crypto page's activity; if that activity is null, nothing runs.
                        mAdapter.cryptoWalletsFragment!!.mainActivity?.runOnUiThread(WalletTransactionTask(mAdapter.cryptoWalletsFragment!!, tokenId, transferMode, 0))
                    } else {
                        mAdapter.cryptoWalletsFragment!!.mainActivity?.showWalletTransaction(transferMode)
                    }
                }
            }
            // Position 3 is EarnFragment in createFragment.
            WalletType.EARN -> binding.detailViewPager.setCurrentItem(3)
            // The USD-F wallet is a page of its own, over the tabs (its fragment was started by nothing).
            WalletType.USDF -> mainActivity?.replaceFragmentAnimated(R.id.frameLayout, com.obderen.android.ui.USDFWalletsFragment(), true)
            // Selecting the tab lets the TabLayoutMediator move the pager to page 2.
            WalletType.MAIN -> binding.tabs.getTabAt(2)?.select()
            // The futures wallet's row: page 2 of the GL flavor is the futures wallet (the "Main" tab).
            WalletType.FUTURES -> binding.tabs.getTabAt(2)?.select()
            // For the GL flavor, page 2 is futures and fiatWalletsFragment stays null, so only the
            // tab changes.
            // So the GL flavor's fiat wallet (its region's fiat) opens as a page of its own, over the tabs.
            WalletType.FIAT -> {
                if (GeneralHelper.isGlFlavor()) mainActivity?.replaceFragmentAnimated(R.id.frameLayout, FiatWalletsFragment(), true)
                else binding.tabs.getTabAt(2)?.select()
                // Runs right after the tab switch or fragment push, against the adapter's fiat
                // page if one exists; null or any other mode does nothing.
                when (transferMode) {
                    TransferMode.DEPOSIT -> mAdapter.fiatWalletsFragment?.showDeposit()
                    TransferMode.WITHDRAW -> mAdapter.fiatWalletsFragment?.showWithdraw()
                    else -> null
                }
            }
            else -> {}
        }
    }

    /**
     * The tab chosen is the mode's ordinal, so the enum's order decides which page each mode
     * shows.
     */
    fun applyTradingMode(tradingMode: TradingMode) {
        when(tradingMode) {
            TradingMode.LIVE -> {
                binding.rlRoot.setBackgroundResource(R.drawable.background)
                binding.tabs.visibility = View.VISIBLE
                binding.tabs.selectTab(binding.tabs.getTabAt(TradingMode.LIVE.ordinal), true)
            }
            TradingMode.MOCK_TRADING -> {
                binding.rlRoot.setBackgroundResource(R.drawable.background_mock)
                // The tabs are hidden, but the selection below still moves the pager through the
                // mediator.
                binding.tabs.visibility = View.GONE
                binding.tabs.selectTab(binding.tabs.getTabAt(TradingMode.MOCK_TRADING.ordinal), true)
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates by hand and resolves each required child view, failing fast with the resource
        // name if one is missing.
        val view = inflater.inflate(R.layout.wallets_tab, container, false)

        val id = R.id.detailViewPager
        val detailViewPager: ViewPager2? = findViewInChildren(view, id)

        if (detailViewPager == null) {
            val missingId: String = view.resources.getResourceName(R.id.detailViewPager)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The layout root must be a RelativeLayout or this cast throws; it serves as both root and
        // rlRoot of the binding.
        val coordinatorLayout = view as RelativeLayout

        val id2 = R.id.tabs
        val tabs: TabLayout? = findViewInChildren(view, id2)

        if (tabs == null) {
            val missingId: String = view.getResources().getResourceName(R.id.tabs)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        this.binding = WalletsTabBinding(coordinatorLayout, detailViewPager, coordinatorLayout, tabs)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-runs checkKyc on every resume, not only on first display.
        checkKyc()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.add(binding.rlRoot)

        mAdapter = WalletsPagerAdapter(requireActivity())
        // Keeping up to four pages on each side alive makes ViewPager2 create the other pages
        // early, which fills the adapter's crypto and fiat references.
        binding.detailViewPager.offscreenPageLimit = 4
        binding.detailViewPager.adapter = mAdapter
        // Disable swipe
        binding.detailViewPager.isUserInputEnabled = false

        // autoRefresh false means the tabs are not rebuilt when the adapter changes; smoothScroll
        // false makes tab clicks jump pages.
        TabLayoutMediator(binding.tabs, binding.detailViewPager, false, false) { tab, position ->
            tab.text = when (position) {
                0 -> context?.getString(R.string.menu)
                1 -> context?.getString(R.string.crypto)
                2 -> context?.getString(R.string.main)
                3 -> context?.getString(R.string.earn)
                4 -> context?.getString(R.string.futures)
                else -> ""
            }
        }.attach()

        // The nullable result is compared to true, so null counts as not mock; the next line then
        // resets the page to DEFAULT_TAB, keeping only the background and tab visibility.
        if (SharedPrefUtil.isTorveLioState() == true) applyTradingMode(TradingMode.MOCK_TRADING)
        binding.detailViewPager.currentItem = DEFAULT_TAB

        // Observe trading mode switches on the main thread
        RxBus.listen(SwitchTradingModeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event -> applyTradingMode(event.tradingMode) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .addTo(rxDispose)

        // Posted to the main looper, so this subscription starts after onViewCreated returns; like
        // the one above, it is held in rxDispose.
        AndroidSchedulers.mainThread().scheduleDirect {
            RxBus.listen(SwitchTradingModeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ applyTradingMode(it.tradingMode) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
                .addTo(rxDispose)
        }
    }

    fun refreshWallets() {
        // The work is posted to the main looper, so callers on any thread get it run on the UI
        // thread.
        AndroidSchedulers.mainThread().scheduleDirect {
            checkKyc()
            // Throws if page 1 has not been created yet; the fiat page is optional because it is
            // never created in the GL flavor.
            mAdapter.cryptoWalletsFragment!!.onUpdateData()
            mAdapter.fiatWalletsFragment?.onUpdateData()
        }
    }

    /**
     * Uses the activity's fragment manager and lifecycle, so the page fragments belong to the
     * activity rather than to this fragment.
     */
    inner class WalletsPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
        var cryptoWalletsFragment: CryptoWalletsViewFragment? = null
        var fiatWalletsFragment: FiatWalletsFragment? = null

        /**
         * Positions: 0 menu, 1 crypto, 2 futures or fiat depending on the flavor, 3 earn; the else
         * branch repeats position 2.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = when (position) {
                0 -> MenuFragment()
                // The reference is replaced each time ViewPager2 recreates this page, so callers
                // reach the newest instance.
                1 -> { cryptoWalletsFragment = CryptoWalletsViewFragment(); cryptoWalletsFragment as CryptoWalletsViewFragment }
                3 -> EarnFragment()
                2 -> {
                    if (GeneralHelper.isGlFlavor()) {
                        FuturesWalletFragment()
                    } else {
                        fiatWalletsFragment = FiatWalletsFragment(); fiatWalletsFragment as FiatWalletsFragment
                    }
                }
                else -> {
                    if (GeneralHelper.isGlFlavor()) {
                        FuturesWalletFragment()
                    } else {
                        fiatWalletsFragment = FiatWalletsFragment(); fiatWalletsFragment as FiatWalletsFragment
                    }
                }
            }
            return fragment as Fragment
        }

        /**
         * Only positions 0 to 3 are ever requested, so the mediator makes four tabs.
         */
        override fun getItemCount(): Int = 4
    }

}
