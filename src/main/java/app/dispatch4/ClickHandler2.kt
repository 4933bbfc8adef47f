/*
 * Routes a view click to a screen-specific handler chosen by an integer action code, casting the
 * stored target to the type that handler expects. Each listener instance is bound to one target
 * and one action at construction, so both must be paired correctly or the cast in the matching
 * branch throws ClassCastException. Most branches only call into the target (dismiss, navigate,
 * restyle tabs), but some do real work: the futures order branch validates the form and builds an
 * OrderParams request, the passport branches convert dates and store identity data, and the
 * exit-dialog branch resets persisted session state and reconnects the public socket.
 */
package app.dispatch4

import activity.ActivityDetailsDialog
import analytics.EventType
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.URLUtil
import android.widget.EditText
import app.wallet.formatAmount
import com.obderen.android.ObderenApplication
import androidx.core.os.bundleOf
import app.account.model.AccountInfo
import app.adapters.DualBannerAdapter
import app.adapters.LevelRewardsAdapter
import app.bankaccount.ManageBankAccountFragment
import app.client.RxBus
import app.dispatch5.SpotChartFragment
import app.dispatch5.SpotChartLiveFragment
import app.dispatch5.SpotOrdersFragment
import app.event.AccountInfoEvent
import app.event.ClearWorkingEvent
import app.event.DisableShortcutMenuEvent
import app.event.RefreshStateData
import app.events.AppEventHelper
import app.futures.dialogs.CloseAllPositionDialog
import app.futures.dialogs.ConfirmPositionDialog
import app.futures.dialogs.FuturesActionListener
import app.futures.dialogs.MarkPriceDialog
import app.futures.dialogs.TransferFuturesDialog
import app.futures2.FuturesHistoryFragment
import app.futures2.FuturesLeaderboardFragment
import app.futures2.FuturesWalletFragment
import app.instrument.market.InstrumentListFragment
import app.menu.MenuItem
import app.mivato.dialog.ExitMivaToDialog
import app.mivato.dialog.KycCheckDialog
import app.network2.AlphaPointClient
import app.trade.ui.AmountFragment
import app.trade.ui.MarketType
import app.trade.ui.TradeSide
import app.trade.ui.TransferConfirmationDialog
import app.websocket.PublicSocket
import com.obderen.android.MainActivity
import com.obderen.android.PinActivity
import com.obderen.android.RootedDeviceActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.databinding.DialogPnlDetailBinding
import com.obderen.android.module.future.ui.customview.ObderenTradeAssetView
import com.obderen.android.module.future.ui.customview.ObderenTradeTextField
import com.obderen.android.ui.InfoFragment
import com.obderen.android.ui.showAddBankAccount
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.addChildFragment
import com.obderen.android.utils.extensions.checkKycVerified
import com.obderen.android.utils.extensions.showErrorResource
import dashboard.ActivitiesFragment
import dashboard.DashboardAssetFragment
import futures.ui.FuturesOrderbookFragment
import futures.ui.FuturesTradeFragment
import futures.ui.Side
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import json.GsonProvider
import kyc.KycNfcResultModel
import kyc.PassportData
import nfc.identity.IdentityVerifyFragment
import nfc.identity.PassportInfoFragment
import nfc.identity.ScanNfcFragment
import order.OrderParams
import validation.isOrderFormValid

/**
 * Shared click listener; [action] selects which handler runs for [target].
 */
class ClickHandler2(val target: Any, val action: Int) : View.OnClickListener {

    /**
     * The clicked view is used only by branches 0, 1, 3 and 4; the other branches act on the
     * target alone.
     */
    override fun onClick(view: View) {

        // Any code not listed, including negative values or anything above 28, falls through to
        // the final else branch and is treated as a FuturesWalletFragment target.
        when (action) {
            0 /* MainActivity */ -> {
                // The clicked view is passed along, so the static handler can tell which control
                // on the maintenance screen was tapped.
                MainActivity.onMaintenanceConfirmClicked(target as MainActivity, view)
            }
            1 /* PinActivity */ -> {
                PinActivity.handleViewClick(target as PinActivity, view)
            }
            // If publicActivity is null, the click does nothing.
            2 /* HomeFragment */ -> {
                (target as HomeFragment).publicActivity?.goToMainActivity()
            }
            3 /* RootedDeviceActivity */ -> {
                RootedDeviceActivity.onLineButtonClick(target as RootedDeviceActivity, view)
            }
            4 /* DualBannerAdapter */ -> {
                (target as DualBannerAdapter).let {
                    // The banner's target string must be stored as a String tag under the
                    // imgBanner id; a missing tag makes the non-null cast throw.
                    val url = view.getTag(R.id.imgBanner) as String
                    if (URLUtil.isValidUrl(url)) {
                        // Valid URLs whose text includes open?page are routed in-app, other valid
                        // URLs are opened externally, and strings that are not valid URLs are also
                        // treated as deep links.
                        if (url.contains("open?page")) {
                            it.handleDeepLink(url)
                        } else {
                            it.openUrl(url)
                        }
                    } else {
                        it.handleDeepLink(url)
                    }
                }
            }
            5 /* LevelRewardsAdapter */ -> {
                (target as LevelRewardsAdapter.LevelViewHolder).let {
                    // This only reveals the detail layout; repeated taps leave it visible, because
                    // nothing in this branch hides it.
                    it.binding.detailLayout.visibility = View.VISIBLE
                }
            }
            6 /* FuturesOrderbookFragment */ -> {
                (target as FuturesOrderbookFragment).let {
                    // The symbol is copied onto the dialog before it is shown, so it reflects the
                    // orderbook's symbol at the moment of the tap.
                    val futures: MarkPriceDialog = MarkPriceDialog().apply {
                        symbol = it.symbol
                    }
                    futures.show(it.childFragmentManager, null)
                }
            }
            7 /* FuturesTradeFragment */ -> {
                val fragment = target as FuturesTradeFragment
                // The tap is logged before any check, so rejected attempts are recorded too.
                AppEventHelper.logFragmentEvent(fragment, EventType.TAP, "Tapped Futures Place order ")
                if (!fragment.mainActivity.checkKycVerified()) return
                // The result of the session check is not used; the flow continues regardless.
                GeneralHelper.checkSessionTimeout(ObderenApplication.appContext, R.string.time_out_description)
                // indexOfProduct returns -1 when the product is absent, which is treated the same
                // as an invalid form.
                val hasFuturesProduct = GeneralHelper.indexOfProduct(5) != -1
                // Instead of placing the order, an invalid form or a missing product opens the
                // transfer dialog and stops the click.
                if (!isOrderFormValid(fragment.tradeState) || !hasFuturesProduct) {
                    TransferFuturesDialog().show(fragment.childFragmentManager, null)
                    return
                }
                // A reduce-only order may not exceed the quantity that can be reduced
                if (fragment.binding.chkReduce.checked) {
                    // Only a strictly larger quantity is rejected: quantity 3 against position 2
                    // shows the error, while quantity 2 against position 2 passes.
                    if (fragment.tradeState.quantity > fragment.tradeState.positionAmount) {
                        fragment.mainActivity?.showErrorResource(R.string.reduce_quantity_error)
                        return
                    }
                }
                // A pair such as BTC/USDT becomes BTCUSDT; a null instrument or symbol yields an
                // empty string.
                val symbol = fragment.selectedInstrument?.getSymbol()?.replace("/", "") ?: ""
                val orderType = fragment.marketType
                // A stop price equal to the mark price is neither above nor below it, so
                // takeProfit is false and a plain STOP or STOP_MARKET type is sent.
                val aboveMarket = fragment.tradeState.stopPrice > fragment.tradeState.markPrice
                val belowMarket = fragment.tradeState.stopPrice < fragment.tradeState.markPrice
                val isBuy = fragment.side == Side.BUY
                // A take-profit is a buy triggering below the mark or a sell triggering above it.
                // For example, a buy with mark 100 and stop 95 gives belowMarket true, so a
                // STOP_LIMIT order is sent as TAKE_PROFIT.
                val takeProfit = belowMarket && isBuy || aboveMarket && !isBuy
                // LIMIT and MARKET orders send their enum name unchanged.
                val orderTypeValue = when (orderType) {
                    futures.ui.MarketType.STOP_LIMIT -> if (takeProfit) "TAKE_PROFIT" else "STOP"
                    futures.ui.MarketType.STOP_MARKET -> if (takeProfit) "TAKE_PROFIT_MARKET" else "STOP_MARKET"
                    else -> orderType.name
                }
                val side = fragment.side.name
                // The server takes plain numbers: the grouping commas ("2,300") are dropped.
                val quantity = fragment.tradeState.quantity.formatAmount(fragment.parentCallback.quantityPrecision, null, true).replace(",", "")
                // Limit and stop prices use the price precision rather than the quantity
                // precision, with the same comma stripping.
                val price = fragment.tradeState.limitPrice.formatAmount(fragment.parentCallback.pricePrecision, null, true).replace(",", "")
                val stopPrice = fragment.tradeState.stopPrice.formatAmount(fragment.parentCallback.pricePrecision, null, true).replace(",", "")
                val reduceOnly = fragment.binding.chkReduce.checked
                val cost = fragment.binding.futureAsset.getCost()
                // Unlike the request values, this display price uses false as the last formatting
                // argument and keeps its commas.
                val priceInQuote = fragment.tradeState.limitPrice.formatAmount(fragment.parentCallback.pricePrecision, null, false)
                // The position-size text combines the formatted quantity, the coin label shown in
                // qtyCoin, the amount, and the fixed label USDT.
                val positionSize = fragment.getString(
                    R.string.position_size_reference,
                    fragment.tradeState.quantity.formatAmount(fragment.parentCallback.quantityPrecision, null, true),
                    fragment.binding.qtyCoin.text.toString(),
                    fragment.tradeState.amount.formatAmount(fragment.parentCallback.pricePrecision, null, false),
                    "USDT"
                )
                val orderForm = fragment.tradeState
                // Only the first character is title-cased, so isolated becomes Isolated. The fixed
                // English locale keeps the result from depending on the device language.
                val marginMode = orderForm.marginType.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString()
                }
                // Mode and leverage are separated by two spaces, producing text such as Isolated
                // 10x.
                val marginInfo = "$marginMode  ${orderForm.leverage}x"
                // The numeric code is 1 to 4 for LIMIT, MARKET, STOP_MARKET and STOP_LIMIT. The
                // when has no else branch, so these four are the only values, and any new value
                // would not compile here until it is mapped.
                val params = OrderParams(
                    symbol, when (orderType) { futures.ui.MarketType.LIMIT -> 1; futures.ui.MarketType.MARKET -> 2; futures.ui.MarketType.STOP_MARKET -> 3; futures.ui.MarketType.STOP_LIMIT -> 4 }, orderTypeValue, isBuy, side, quantity, price, stopPrice,
                    reduceOnly, cost, marginInfo, positionSize, priceInQuote
                )
                val instrument = fragment.selectedInstrument
                // Symbols listed here skip the confirmation dialog
                val skipConfirmation = if (instrument == null) {
                    false
                } else {
                    val symbols = SharedPrefUtil.getSkipConfirmationSymbols()
                    // The saved symbols are compared against the slash-free form, so they must be
                    // stored without slashes to match.
                    symbols.contains(instrument.getSymbol()?.replace("/", ""))
                }
                // Either path receives the same params; skipping confirmation goes straight to
                // showOrderState.
                if (!skipConfirmation) {
                    val dialog = ConfirmPositionDialog()
                    dialog.item = params
                    dialog.show(fragment.childFragmentManager, null)
                } else {
                    fragment.showOrderState(params)
                }
            }
            8 /* ObderenTradeAssetView */ -> {
                (target as ObderenTradeAssetView).onClickAction.invoke()
            }
            9 /* ObderenTradeTextField */ -> {
                (target as ObderenTradeTextField).let { textField ->
                    val onSubtractClicked = textField.onSubtractClicked
                    // A caller-supplied subtract callback replaces the default price stepping
                    // completely.
                    if (onSubtractClicked != null) {
                        onSubtractClicked.invoke()
                    } else {
                        // One price step down, as the add button steps up (SymbolInfo.increasePrice).
                        val amount = textField.currency?.decreasePrice(textField.currentAmount)
                        // A null or non-numeric result counts as 0.0, and any result that parses
                        // to zero, such as 0.00, clears the field instead of showing it.
                        val value = amount?.toDoubleOrNull() ?: 0.0
                        if (value != 0.0) {
                            (textField.binding.fifthView as EditText).setText(amount)
                        } else {
                            (textField.binding.fifthView as EditText).setText(null)
                        }
                    }
                }
            }
            10 /* CloseAllPositionDialog */ -> {
                (target as CloseAllPositionDialog).let {
                    AppEventHelper.logFragmentEvent(
                        it,
                        EventType.TAP,
                        "Tapped Futures Confirm in Close All Pos Popup"
                    )
                    // The dialog is dismissed before the listener is notified.
                    it.dismiss()
                    // parentDialog must implement FuturesActionListener, or this cast throws.
                    val listener = it.parentDialog as FuturesActionListener
                    listener.clearForm()
                }
            }
            11 /* TransferFuturesDialog */ -> {
                (target as TransferFuturesDialog).let {
                    it.dismiss()
                    // The transfer is opened for the futures product with a success callback tied
                    // to this dialog, after the dialog is dismissed.
                    it.mainActivity.showTransfer(
                        product = MarketType.GL_FUTURES,
                        fn = it.TransferFuturesSuccessCallback()
                    )
                }
            }
            12 /* InstrumentListFragment */ -> {
                (target as InstrumentListFragment).let {
                    // Sorting is re-applied with the fragment's stored name sort key.
                    it.applySort(it.sortNameKey)
                }
            }
            13 /* SpotChartFragment */ -> {
                (target as SpotChartFragment).let {
                    AppEventHelper.logFragmentEvent(it, EventType.TAP, "Tapped Sell Button in Trade")

                    val mainActivity: MainActivity? = it.mainActivity
                    // If the activity reference is null, the tap is logged but nothing else
                    // happens; otherwise spot trading opens on the sell side for the selected
                    // pair.
                    mainActivity?.goToSpotTrading(TradeSide.SELL, it.selectedPair)
                }
            }
            14 /* SpotChartLiveFragment */ -> {
                (target as SpotChartLiveFragment).let {
                    // The Info tab is styled as selected and the Orders and Order Book tabs as
                    // unselected before the content is swapped.
                    it.binding.orders.applyUnselectedStyle()
                    it.binding.info.applySelectedStyle()
                    it.binding.orderBook.applyUnselectedStyle()

                    // -1 is passed as inst_id when no instrument is set.
                    val instrument = it.instrument?.getInstrumentId() ?: -1
                    it.currentFragment = InfoFragment().apply {
                        arguments = bundleOf("inst_id" to instrument)
                    }

                    // The !! is satisfied because currentFragment was assigned just above.
                    it.addChildFragment(
                        it.binding.container.id,
                        it.currentFragment!!
                    )
                }
            }
            15 /* SpotOrdersFragment */ -> {
                (target as SpotOrdersFragment).showOpenOrders()
            }
            16 /* IdentityVerifyFragment */ -> {
                (target as IdentityVerifyFragment).let {
                    // Moves the NFC flow to the manual passport-details step.
                    it.nfcActivity.setFragment(PassportInfoFragment())
                }
            }
            17 /* PassportInfoFragment */ -> {
                (target as PassportInfoFragment).let {

                    // If any of the three fields is empty, the click is ignored without a message.
                    if (
                        it.binding.edtPassportNum.text.toString()
                            .isEmpty() || it.binding.edtDateExpiry.text.toString()
                            .isEmpty() || it.binding.edtDateBirth.text.toString().isEmpty()
                    ) return

                    // The document number is saved before the dates are checked, so it stays set
                    // even if a date below fails to parse.
                    it.viewModel.documentNumberOverride =
                        it.binding.edtPassportNum.text.toString()

                    // Dates are entered as dd/MM/yyyy and stored in the MRZ form yyMMdd
                    val formatter = SimpleDateFormat("dd/MM/yyyy")
                    // For example, 25/12/2030 is parsed and written back as 301225.
                    val outputPattern = SimpleDateFormat("yyMMdd")
                    val date = try {
                        formatter.parse(it.binding.edtDateExpiry.text.toString())
                    } catch (e: ParseException) {
                        // A date that does not parse ends the click without advancing the step.
                        return
                    }
                    it.viewModel.expiryDateOverride = outputPattern.format(date as Date)

                    val formatter2 = SimpleDateFormat("dd/MM/yyyy")
                    val outputPattern2 = SimpleDateFormat("yyMMdd")
                    val date2 = try {
                        formatter2.parse(it.binding.edtDateBirth.text.toString())
                    } catch (e: ParseException) {
                        return
                    }
                    // The birth date uses the same conversion, so 01/02/1990 becomes 900201, and
                    // it is stored in photoIdentifier.
                    it.viewModel.photoIdentifier = outputPattern2.format(date2 as Date)

                    // The scan step opens only after all three values are stored.
                    it.nfcActivity.setFragment(ScanNfcFragment())
                }
            }

            18 /* ScanNfcFragment */ -> {
                (target as ScanNfcFragment).let {
                    // The result intent carries no extras; the passport result travels through
                    // shared preferences instead.
                    val returnIntent = Intent()

                    val viewModel = it.nfcActivity.viewModelNfc
                    // The passport record is assembled from the values earlier steps put in the
                    // NFC view model, with a fixed image/jpg type.
                    val passport = PassportData(
                        viewModel.documentNumberOverride,
                        viewModel.expiryDateOverride,
                        viewModel.signatureIdentifier,
                        "image/jpg"
                    )
                    val kycNfcResultModel = KycNfcResultModel(true, 201, passport)
                    // The result model, built with the fixed values shown, is serialized with the
                    // shared Gson instance and stored under PASSPORT_DATA_KEY.
                    val data = GsonProvider.gson.toJson(kycNfcResultModel)
                    SharedPrefUtil.putString(
                        "PASSPORT_DATA_KEY", data
                    )
                    // The data is written before the activity sets RESULT_OK and finishes, so it
                    // is already stored when the result is delivered.
                    it.requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                    it.requireActivity().finish()
                }
            }
            19 /* ActivityDetailsDialog */ -> {
                (target as ActivityDetailsDialog).let {
                    it.dismiss()
                }
            }
            20 /* ManageBankAccountFragment */ -> {
                (target as ManageBankAccountFragment).let {
                    it.showAddBankAccount()
                }
            }
            21 /* ActivitiesFragment */ -> {
                (target as ActivitiesFragment).let {
                    it.mainActivity?.goToMenu(MenuItem.DEPOSIT)
                }
            }
            22 /* DashboardAssetFragment */ -> {
                (target as DashboardAssetFragment).let {
                    val context = it.requireContext()
                    val title: String = it.getString(R.string.txt_what_is_performance_index)
                    val detail: String = it.getString(R.string.txt_pnl_detail)
                    val closeText: String = it.getString(R.string.close)

                    // The layout is inflated without a parent; the dialog's window supplies the
                    // parameters set below.
                    val binding = DialogPnlDetailBinding.inflate(LayoutInflater.from(context), null, false)
                    // The dialog is not cancelable, so back presses and outside taps do not close
                    // it; only the close button wired below does.
                    val dialog = Dialog(context).apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setCancelable(false)
                        setContentView(binding.root)
                        // The window fills the screen with a transparent background, so only the
                        // inflated layout's own drawing is visible.
                        window!!.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }

                    binding.txtTitle.text = title
                    binding.txtDetail.text = detail
                    binding.btnClose.text = closeText

                    binding.btnClose.setOnClickListener {
                        dialog.dismiss()
                    }

                    dialog.show()
                }
            }
            23 /* TransferConfirmationDialog */ -> {
                (target as TransferConfirmationDialog).let {
                    it.dismiss()
                }
            }
            24 /* AmountFragment */ -> {
                (target as AmountFragment).let {
                    // The amount field is filled with the full available amount, rounded to the
                    // product's decimal places or to 2 when no product is selected.
                    it.binding.tvAmount.setText(
                        GeneralHelper.formatAmount(
                            it.availableAmount,
                            it.selectedProduct?.getDecimalPlaces() ?: 2
                        )
                    )
                }
            }
            25 /* ExitMivaToDialog */ -> {
                (target as ExitMivaToDialog).let {
                    it.dismiss()
                    // Only an explicit false takes this exit path; true or null continue to the
                    // switch back to live trading below.
                    if (SharedPrefUtil.getTorveLioState() == false) {
                        it.listener.onConfirmExit()
                        return
                    }
                    // The flag is cleared and the listener told the exit was cancelled before
                    // services, working state and cached data are reset.
                    SharedPrefUtil.setIsTorveLioState(false)
                    it.listener.onCancelExit()
                    AlphaPointClient.initServices()
                    RxBus.bus.onNext(ClearWorkingEvent())
                    SharedPrefUtil.syncMockLevel1Updates(false)
                    SharedPrefs.clearCache()
                    // The chosen socket address is committed under the server key before the
                    // public socket is disconnected, recreated and reconnected.
                    val serverAddress = if (SharedPrefUtil.getTorveLioState() == true) {
                        "wss://api.mock-exchange.example/wsgateway/"
                    } else {
                        "wss://api.exchange.example/WSGateway/"
                    }
                    SharedPrefUtil.putStringCommit("server", serverAddress)
                    PublicSocket.INSTANCE.disconnect()
                    PublicSocket.INSTANCE.createSocket()
                    PublicSocket.INSTANCE.reconnect()
                    // Cached order books and both stored activity lists are cleared so that no
                    // data from the previous mode remains.
                    SharedPrefUtil.clearOrderBooks()
                    SharedPrefUtil.putStringCommit("activities", null)
                    SharedPrefUtil.putStringCommit("activities_preview", null)
                    // Restore the live session saved before switching to mock trading
                    val data = SharedPrefs.getLiveSession()
                    if (data != null) {
                        // Missing live account or user ids are stored as 0.
                        SharedPrefs.setAccountId(data.getLiveAccountId() ?: 0)
                        SharedPrefs.setUserId(data.getLiveUserId() ?: 0)
                        SharedPrefUtil.setSharedToken(data.getLiveSessionToken())
                        SharedPrefs.setAccountInfo(data.getLiveAccountInfo())

                        // If no account info was stored, a minimal AccountInfo with only the
                        // account id is broadcast.
                        val accountInfo = SharedPrefs.getAccountInfo() ?: AccountInfo(
                            accountId = SharedPrefs.getAccountId()
                        )

                        RxBus.bus.onNext(AccountInfoEvent(accountInfo))
                    }
                    RxBus.bus.onNext(
                        RefreshStateData()
                    )

                    // The saved live instrument lists overwrite the active keys only when present
                    // and non-empty; otherwise the existing lists are kept.
                    val instrumentsLive = SharedPrefUtil.readString("SHARED_LIVE_INSTRUMENTS_ALL")
                    val instrumentsLiveFiltered = SharedPrefUtil.readString("SHARED_LIVE_INSTRUMENTS")
                    if (!instrumentsLive.isNullOrEmpty()) {
                        SharedPrefUtil.putStringCommit("SHARED_INSTRUMENTS_ALL", instrumentsLive)
                    }
                    if (!instrumentsLiveFiltered.isNullOrEmpty()) {
                        SharedPrefUtil.putStringCommit("SHARED_INSTRUMENTS", instrumentsLiveFiltered)
                    }

                    // The shortcut-menu event is posted with false before the delayed task is
                    // scheduled.
                    RxBus.bus.onNext(DisableShortcutMenuEvent(false))
                    // The trading startup task runs on the main thread 2000 ms after this click.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        StartupTaskRunnable.tradingTask, 2000L)
                }
            }
            26 /* KycCheckDialog */ -> {
                (target as KycCheckDialog).let {
                    it.dismiss()
                    // With a null listener, the click only dismisses the dialog.
                    it.listener?.onConfirm()
                }
            }
            27 /* FuturesHistoryFragment */ -> {
                (target as FuturesHistoryFragment).let {
                    AppEventHelper.logFragmentEvent(
                        it,
                        EventType.TAP,
                        "Tapped Futures Trade History Tab"
                    )
                    it.binding.orderHistory.applyUnselectedStyle()
                    it.binding.tradeHistory.applySelectedStyle()
                    // The trade adapter is attached and the empty state follows its item count;
                    // when there is no adapter, the empty state is shown and the list keeps its
                    // current adapter.
                    it.selectedTab = "trade"
                    it.tradeAdapter?.let { adapter ->
                        it.binding.listHistory.adapter = adapter
                        it.updateEmptyState(adapter.itemCount == 0)
                    } ?: it.updateEmptyState(true)
                }
            }
            28 /* FuturesLeaderboardFragment */ -> {
                (target as FuturesLeaderboardFragment).let {
                    // Removes the top fragment through the activity, if the activity is present.
                    it.mainActivity?.popUpFragment()
                }
            }
            else /* FuturesWalletFragment */ -> {
                (target as FuturesWalletFragment).let {
                    // This branch also catches every action code not matched above; unlike action
                    // 11, the transfer opens without a success callback.
                    AppEventHelper.logFragmentEvent(
                        it,
                        EventType.TAP,
                        "Tapped Futures transfer in futures wallet tab"
                    )
                    it.mainActivity?.let { activity ->
                        activity.showTransfer(
                            product = MarketType.GL_FUTURES
                        )
                    }
                }
            }
        }
    }
}
