/*
 * Shows the futures wallet screen: the wallet total, margin balance, unrealized PNL and wallet
 * balance texts, plus a list that holds either one summary row from AssetsAdapter or the positions
 * adapter. Views are bound by hand in onCreateView, and that must happen first, because every
 * other method reads binding. onViewCreated subscribes to the view models, builds both adapters,
 * wires the buttons and opens the summary tab. The balance observer rewrites the header texts,
 * refills the shared positions list and refreshes both adapters. The hide-balances flag drives
 * both the header masking and what each summary row shows.
 */
package app.futures2

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.obderen.android.gl.R
import com.obderen.android.module.future.ui.customview.ObderenWalletAmountView
import com.obderen.android.ui.BaseFragment
import com.obderen.android.ui.CryptoFragment
import com.obderen.android.ui.custom.FutureWalletField
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import com.obderen.android.utils.extensions.showSuccess
import app.ui.binding.ActivityFragmentBinding
import app.ui.binding.FragmentFuturesWalletBinding
import app.adapters.ClickHandler2 as ItemClickHandler
import app.dispatch4.ClickForwarder
import app.dispatch4.ClickHandler
import app.dispatch4.ClickHandler2
import app.instrument.market.InstrumentViewModel
import app.asset.credit.AssetViewModel
import app.future.trading.FutureTradingViewModel
import app.position.state.AccountState
import app.account.model.AccountPosition
import app.model2.OpenOrder
import app.model2.MarkPrice
import app.model2.Position2
import app.futures.dialogs.FuturesActionListener
import order.OrderParams
import app.ui.widget.maskText
import app.ui.widget.setTextViewColor as styleRadioButtonDefault
import app.ui.widget.toFixedString
import app.ui.widget.unmaskText
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class FuturesWalletFragment : BaseFragment(R.layout.fragment_futures_wallet), FuturesActionListener {
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Set only in onCreateView; any access before that throws, because it is lateinit.
     */
    lateinit var binding: FragmentFuturesWalletBinding
    /**
     * Built in onViewCreated, so null-safe calls on it do nothing until then.
     */
    var adapter: FuturesPositionsAdapter? = null
    var assetsAdapter: AssetsAdapter? = null
    /**
     * showAssetsTab sets this to true, and updateEmptyState then skips the empty check for the
     * attached list.
     */
    var isPositionsTab: Boolean = false
    /**
     * Last value from the home hide-balances stream, reapplied each time balance data arrives.
     */
    var hideBalance: Boolean = false
    val viewModel: FutureTradingViewModel by viewModel()
    val balanceViewModel: AssetViewModel by viewModel()
    private val futuresViewModel: InstrumentViewModel by viewModel()
    /**
     * Null when mainActivity or its home is absent; then no hide-balance updates arrive and
     * summary rows stay masked.
     */
    val homeViewModel by lazy { mainActivity?.home?.getTradeState() }
    /**
     * Replaced, not mutated, on each instrument update, so it holds the latest list passed to
     * updateData.
     */
    var assets = ArrayList<MarkPrice>()
    /**
     * The same list instance goes to FuturesPositionsAdapter and is refilled in place from balance
     * data.
     */
    var positions = ArrayList<Position2>()

    /**
     * When the flag is false, the positions adapter's item count decides: zero hides the list and
     * shows the no-data text, for example 0 items means txtNoData is visible.
     */
    fun updateEmptyState() {
        if (isPositionsTab) {
            binding.list.visibility = View.VISIBLE
            binding.txtNoData.visibility = View.GONE
        } else {
            val count = adapter?.itemCount ?: 0
            if (count == 0) {
                binding.list.visibility = View.GONE
                binding.txtNoData.visibility = View.VISIBLE
            } else {
                binding.list.visibility = View.VISIBLE
                binding.txtNoData.visibility = View.GONE
            }
        }
    }

    /**
     * Highlights rbAssets and dims rbPositions, then refreshes the single summary row before
     * attaching that adapter, so it never shows stale data.
     */
    fun showAssetsTab() {
        isPositionsTab = true
        val textView = binding.rbAssets
        textView.styleRadioButtonDefault(R.color.white)
        binding.rbAssets.setBackgroundResource(R.drawable.bg_solid_22224e_4dp_left)
        val textView2 = binding.rbPositions
        textView2.styleRadioButtonDefault(R.color.color_d2d2d2_80)
        binding.rbPositions.setBackgroundResource(R.drawable.bg_solid_13132c_4dp_right)
        refreshAssetsAdapter()
        binding.list.adapter = assetsAdapter
        updateEmptyState()
    }

    /**
     * Uses the current balance value or an empty AccountState, so the adapter always holds exactly
     * one row. The existing adapter is reused by clearing and re-adding that row; only the first
     * call creates it.
     */
    fun refreshAssetsAdapter() {
        val future = balanceViewModel.futureLiveData.value ?: AccountState()
        val assetsAdapter2 = assetsAdapter
        if (assetsAdapter2 != null) {
            assetsAdapter2.items.clear()
            assetsAdapter2.items.add(future)
            assetsAdapter2.notifyDataSetChanged()
        } else {
            // On row click, hides the bottom bar and opens CryptoFragment for the first position
            // whose productSymbol equals "USDT" (case ignored); if none matches, nothing opens.
            assetsAdapter = AssetsAdapter(arrayListOf(future)) {
                mainActivity?.setVisibilityBtmBar(View.GONE)
                val usdt = balanceViewModel.state.positions.items.firstOrNull { asset ->
                    asset.productSymbol.equals("USDT", true)
                }
                if (usdt != null) {
                    mainActivity?.replaceFragmentAnimated(R.id.frameLayout, CryptoFragment(usdt, true), true)
                }
            }
            // At first creation the tab may already be active, so attach the new adapter right
            // away.
            if (isPositionsTab) {
                binding.list.adapter = assetsAdapter
            }
        }
    }

    /**
     * True unmasks the wallet view and the three header texts, and false masks them. Both adapters
     * are notified so their rows rebind and read the flag again.
     */
    fun setBalanceVisibility(z: Boolean) {
        if (z) {
            binding.wallet.applyMask(true)
            binding.txtMarginBalance.unmaskText()
            binding.txtUnrPNL.unmaskText()
            binding.txtWalletBalance.unmaskText()
        } else {
            binding.wallet.applyMask(false)
            binding.txtMarginBalance.maskText()
            binding.txtUnrPNL.maskText()
            binding.txtWalletBalance.maskText()
        }
        assetsAdapter?.notifyDataSetChanged()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Binds each required child by id instead of using the generated inflate helper.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_futures_wallet, container, false)
        // Id of the first required child that is missing, reported below
        var missingId = R.id.btn_transfer
        // Before each lookup, missingId is set to the id being searched, so on failure it names
        // the first child not found. The three label lookups are only checked and are not kept in
        // the binding.
        val btnTransfer = ViewBindings.findChildViewById<TextView>(view, R.id.btn_transfer)
        if (btnTransfer != null) {
            missingId = R.id.lblMarginBalance
            if (ViewBindings.findChildViewById<TextView>(view, R.id.lblMarginBalance) != null) {
                missingId = R.id.lblUnrPNL
                if (ViewBindings.findChildViewById<TextView>(view, R.id.lblUnrPNL) != null) {
                    missingId = R.id.lblWalletBalance
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.lblWalletBalance) != null) {
                        missingId = R.id.list
                        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
                        if (list != null) {
                            missingId = R.id.rbAssets
                            val rbAssets = ViewBindings.findChildViewById<TextView>(view, R.id.rbAssets)
                            if (rbAssets != null) {
                                missingId = R.id.rbPositions
                                val rbPositions = ViewBindings.findChildViewById<TextView>(view, R.id.rbPositions)
                                if (rbPositions != null) {
                                    missingId = R.id.txtMarginBalance
                                    val txtMarginBalance =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.txtMarginBalance)
                                    if (txtMarginBalance != null) {
                                        missingId = R.id.txtNoData
                                        val txtNoData = ViewBindings.findChildViewById<TextView>(view, R.id.txtNoData)
                                        if (txtNoData != null) {
                                            missingId = R.id.txtUnrPNL
                                            val txtUnrPNL =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.txtUnrPNL)
                                            if (txtUnrPNL != null) {
                                                missingId = R.id.txtWalletBalance
                                                val txtWalletBalance =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.txtWalletBalance)
                                                if (txtWalletBalance != null) {
                                                    missingId = R.id.wallet
                                                    val wallet = ViewBindings.findChildViewById<ObderenWalletAmountView>(
                                                        view,
                                                        R.id.wallet
                                                    )
                                                    if (wallet != null) {
                                                        binding = FragmentFuturesWalletBinding(
                                                            view as ConstraintLayout, btnTransfer, list, rbAssets,
                                                            rbPositions, txtMarginBalance, txtNoData, txtUnrPNL,
                                                            txtWalletBalance, wallet
                                                        )
                                                        return binding.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, so the error carries that view's resource
        // name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed,
        // not when the fragment is.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { message ->
            mainActivity?.handleErrorMessage(message)
        })
        viewModel.successMessage.observe(viewLifecycleOwner, Observer { message ->
            mainActivity?.showSuccess(message)
        })
        // Passes the new list together with the current positions, so the positions adapter always
        // gets both.
        futuresViewModel.futuresLiveData.observe(viewLifecycleOwner, Observer { list ->
            assets = ArrayList(list)
            adapter?.updateData(assets, positions)
            updateEmptyState()
        })
        // Rewrites every header figure from one balance snapshot: marginD for the wallet view and
        // margin balance, marginB for unrealized PNL, and marginA for the wallet balance.
        balanceViewModel.futureLiveData.observe(viewLifecycleOwner, Observer { balanceData ->
            binding.wallet.setAmount(balanceData.marginD)
            binding.txtMarginBalance.text = balanceData.marginD.toFixedString(2)
            val totalUnrealizedPNL = balanceData.marginB
            // Group separators and two decimals are fixed, and the value is truncated toward zero.
            // For example, 1234.567 becomes "1,234.56" and -12.349 becomes "-12.34".
            val format = DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.US))
            format.maximumFractionDigits = 2
            format.minimumFractionDigits = 2
            format.roundingMode = RoundingMode.DOWN
            // Non-negative values get a "+", so zero shows "+0.00". Negative values keep the
            // formatter's own minus sign. Concatenation turns the result into a plain String.
            binding.txtUnrPNL.text = (if (totalUnrealizedPNL.compareTo(BigDecimal.ZERO) < 0) "" else "+") +
                SpannableString(format.format(totalUnrealizedPNL))
            binding.txtWalletBalance.text = balanceData.marginA.toFixedString(2)
            // Reapplies the current masking choice to the texts just written.
            setBalanceVisibility(hideBalance)
            // Cleared and refilled in place so the adapter holding this list sees the new short
            // orders.
            positions.clear()
            positions.addAll(balanceData.shortOrders)
            adapter?.updateData(assets, positions)
            updateEmptyState()
            // Keeps the single summary row in step with the same balance snapshot.
            refreshAssetsAdapter()
        })
        homeViewModel?.hideBalances?.observe(viewLifecycleOwner, Observer { show ->
            hideBalance = show
            setBalanceVisibility(show)
        })
        // Runs before the positions adapter exists, so assetsAdapter is ready when showAssetsTab
        // attaches it.
        refreshAssetsAdapter()
        val context = requireContext()
        // Sheet callbacks wrap this fragment, which is also the FuturesActionListener, so actions
        // from the sheets come back to the overrides below.
        adapter = FuturesPositionsAdapter(
            context, positions, null, { ShowPriceSheet(this).invoke(it) }, { ShowSecondSheet(this).invoke(it) },
            ClickActivePositionHandler(this), { ShowThirdSheet(this).invoke(it) }, { ShowOrderSheet(this).invoke(it) }, true, true
        )
        binding.wallet.maskClickListener = WalletMaskAction(this)
        binding.btnTransfer.setOnClickListener(ClickHandler2(this, 29))
        binding.rbPositions.setOnClickListener(ClickHandler(this, 24))
        binding.rbAssets.setOnClickListener(ClickForwarder(this, 23))
        // Opens on the summary tab; this also sets the initial visibility of the list and the
        // no-data text.
        showAssetsTab()
    }

    /**
     * Does nothing here; the listener interface requires it.
     */
    override fun clearForm() {
    }

    override fun setLeverage(symbol: String, leverage: Int) {
        viewModel.changeLeverage(symbol, leverage)
    }

    /**
     * An order from the listener is handled as closing the position for the symbol, passing along
     * any server open-order ids.
     */
    override fun placeOrder(symbol: String, markPrice: String, quantityRaw: String, serverOpenOrderIds: List<Long>?) {
        viewModel.closePosition(symbol, markPrice, quantityRaw, serverOpenOrderIds)
    }

    /**
     * Forwards the take-profit and stop-loss orders and prices for the active position to the
     * trading view model unchanged.
     */
    override fun updateEstimate(
        takeProfit: OpenOrder?,
        stopLoss: OpenOrder?,
        symbol: String,
        markPriceStr: String,
        takeProfitPrice: Double,
        stopLossPrice: Double
    ) {
        viewModel.updateActivePositionTPSL(takeProfit, stopLoss, symbol, markPriceStr, takeProfitPrice, stopLossPrice)
    }

    /**
     * Does nothing here; the listener interface requires it.
     */
    override fun showOrderState(params: OrderParams?) {
    }

    /**
     * Inner class, so rows can read homeViewModel from the fragment. The shown code always keeps
     * exactly one AccountState in items.
     */
    inner class AssetsAdapter(
        val items: ArrayList<AccountState>,
        val onItemClick: (AccountState) -> Unit
    ) : RecyclerView.Adapter<AssetsAdapter.ViewHolder>() {

        /**
         * Reads the hide-balances value at bind time, which is why setBalanceVisibility notifies
         * this adapter.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val future = items[position]
            val showBalance = homeViewModel?.hideBalances?.value == true
            // Values are fixed to two decimals. progressBar shows marginA plus marginB; for
            // example, 100 and -12.5 give "87.50".
            if (showBalance) {
                (holder.binding.closeText as FutureWalletField).setAmount(future.marginA.toFixedString(2))
                (holder.binding.progressBar as FutureWalletField).setAmount(
                    future.marginA.add(future.marginB).toFixedString(2)
                )
                val unrealizedPnlField = holder.binding.swipeRefresh as FutureWalletField
                val pnl = future.marginB.toFixedString(2)
                (unrealizedPnlField.binding.firstView as TextView).text = pnl
                (unrealizedPnlField.binding.secondView as TextView).text = "USDT"
                // The sign comes from the formatted text, so "0.00" takes the primary color and
                // only negative values take the danger color.
                if (pnl.startsWith("-")) {
                    (unrealizedPnlField.binding.firstView as TextView).styleRadioButtonDefault(R.color.btz_color_danger)
                    (unrealizedPnlField.binding.secondView as TextView).styleRadioButtonDefault(R.color.btz_color_danger)
                } else {
                    (unrealizedPnlField.binding.firstView as TextView).styleRadioButtonDefault(R.color.btz_color_primary)
                    (unrealizedPnlField.binding.secondView as TextView).styleRadioButtonDefault(R.color.btz_color_primary)
                }
                (holder.binding.headerLayout as FutureWalletField).setAmount(
                    future.marginE.toFixedString(2)
                )
            } else {
                (holder.binding.closeText as FutureWalletField).setAmount("****")
                (holder.binding.progressBar as FutureWalletField).setAmount("****")
                (holder.binding.swipeRefresh as FutureWalletField).setAmount("****")
                (holder.binding.headerLayout as FutureWalletField).setAmount("****")
            }
            (holder.binding.root as ConstraintLayout).setOnClickListener(ItemClickHandler(this, future, 6))
        }

        /**
         * Binds the row's children by hand, using the same missingId scheme as onCreateView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_future_wallet, parent, false)
            // Id of the first required child that is missing, reported below
            var missingId = R.id.available_withdrawal
            val availableWithdrawal = ViewBindings.findChildViewById<FutureWalletField>(view, R.id.available_withdrawal)
            if (availableWithdrawal != null) {
                missingId = R.id.iconCrypto
                val iconCrypto = ViewBindings.findChildViewById<ImageView>(view, R.id.iconCrypto)
                if (iconCrypto != null) {
                    missingId = R.id.lbl_transaction_history
                    val lblTransactionHistory = ViewBindings.findChildViewById<TextView>(view, R.id.lbl_transaction_history)
                    if (lblTransactionHistory != null) {
                        missingId = R.id.margin_balance
                        val marginBalance = ViewBindings.findChildViewById<FutureWalletField>(view, R.id.margin_balance)
                        if (marginBalance != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                            if (title != null) {
                                missingId = R.id.unrealize_pnl
                                val unrealizePnl = ViewBindings.findChildViewById<FutureWalletField>(view, R.id.unrealize_pnl)
                                if (unrealizePnl != null) {
                                    missingId = R.id.wallet_balance
                                    val walletBalance =
                                        ViewBindings.findChildViewById<FutureWalletField>(view, R.id.wallet_balance)
                                    if (walletBalance != null) {
                                        // All seven children were found, so the binding can be
                                        // built safely from the root layout.
                                        val layout = view as ConstraintLayout
                                        val itemBinding = ActivityFragmentBinding(
                                            layout, availableWithdrawal, iconCrypto, lblTransactionHistory,
                                            marginBalance, title, unrealizePnl, walletBalance
                                        )
                                        return ViewHolder(itemBinding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Names the first child that was not found, as tracked by missingId.
            val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
            throw NullPointerException(message)
        }

        /**
         * Returns the size of items; in practice this is one, because refreshAssetsAdapter always
         * keeps a single row.
         */
        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The holder keeps the hand-built binding so onBindViewHolder can reach the fields
         * directly.
         */
        inner class ViewHolder(val binding: ActivityFragmentBinding) :
            RecyclerView.ViewHolder(binding.root as ConstraintLayout)
    }
}
