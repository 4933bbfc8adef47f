/*
 * Drives a screen that either sends crypto to an outside address or shows a deposit address for
 * receiving, picked by the STATE argument read into sendType. onViewCreated builds acPositions
 * with the selected coin first, wires the listeners and starts a 500 ms timer that keeps
 * updateBalance current. onResume, which the lifecycle runs after onViewCreated, then reads any
 * scanned QR data. selectAccountPosition sets up the UI for one coin and its networks, and
 * updateSendButtonState recomputes errorMessage from enteredAmount, feeAmount, minimumAmount and
 * the balance. Entering an amount schedules a fee lookup, and validateAddressAndConfirm checks the
 * address on the server before it shows the confirmation dialog.
 */
package com.obderen.android.ui

import app.adapters.CryptoSpinnerAdapter
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.custom.WarningMessage
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.handleThrowable
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.gson.reflect.TypeToken
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import app.client.CoinIconLoader
import app.client.RxBus
import app.client.TokenAllowList
import app.client.FormatUtilsKt.currentLocale
import app.model2.AccountProvider
import app.model2.ValidateCryptoResponse
import app.event.WithdrawQrEvent
import app.util.AppHelpers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit
import json.GsonProvider
import app.ui.listeners.ActionClickListener
import app.ui.listeners.FragmentClickListener as DialogClickListener
import app.ui.listeners.MultiTaskRunnable
import app.ui.listeners.SendCryptoActionListener
import app.ui.listeners.SendCryptoClickListener
import app.ui.listeners.SendCryptoClickListener2
import app.ui.listeners.SendCryptoExternalClickListener
import app.ui.listeners.SendCryptoPasteListener
import app.ui.listeners.SendCryptoTouchListener
import app.ui.listeners.SendCryptoTouchListener2
import listeners.ValidationListMapper
import app.account.model.AccountPosition
import app.account.model.Instrument
import app.network2.AlphaPointClient
import app.network2.ApiClient
import app.network2.ExchangeApi
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.futures.dialogs.ActionClickListener as NetworkSelectListener
import app.ui.dialog.showDestinationTagWarning
import app.product.ProductViewModel

class SendCryptoExternalFragment : BaseFragment() {

    // Views of send_external_view, looked up and cached as the kotlinx synthetic accessors did
    // (findCachedViewById stands for the plugin's _$_findCachedViewById).
    private val findViewCache = HashMap<Int, View?>()

    /**
     * getOrPut computes the value again whenever the stored value is null, so a lookup made while
     * no view exists is not kept, and a later call retries findViewById.
     */
    fun findCachedViewById(id: Int): View? =
        findViewCache.getOrPut(id) { view?.findViewById(id) }

    /**
     * Each accessor casts the cached lookup to a non-null type, so reading one while the fragment
     * has no view throws. This is why the runnables and callbacks check view before touching any
     * widget.
     */
    val btn: Button get() = findCachedViewById(R.id.btn) as Button
    val cancelChooseUser: View get() = findCachedViewById(R.id.cancelChooseUser) as View
    val etDestinationTag: EditText get() = findCachedViewById(R.id.etDestinationTag) as EditText
    val etDestinationTagReceive: TextView get() = findCachedViewById(R.id.etDestinationTagReceive) as TextView
    val etFirst: EditText get() = findCachedViewById(R.id.etFirst) as EditText
    val etSecond: EditText get() = findCachedViewById(R.id.etSecond) as EditText
    val firstWrap: TextView get() = findCachedViewById(R.id.firstWrap) as TextView
    val imgCoin: ImageView get() = findCachedViewById(R.id.imgCoin) as ImageView
    val imgMinimumAmountError: ImageView get() = findCachedViewById(R.id.imgMinimumAmountError) as ImageView
    val lblInsufficientAmount: TextView get() = findCachedViewById(R.id.lblInsufficientAmount) as TextView
    val lblTitle: TextView get() = findCachedViewById(R.id.lblTitle) as TextView
    val llViews: LinearLayout get() = findCachedViewById(R.id.llViews) as LinearLayout
    val rlAddressReceive: View get() = findCachedViewById(R.id.rlAddressReceive) as View
    val rlDestinationTag: View get() = findCachedViewById(R.id.rlDestinationTag) as View
    val rlDestinationTagReceive: View get() = findCachedViewById(R.id.rlDestinationTagReceive) as View
    val rlDismiss: View get() = findCachedViewById(R.id.rlDismiss) as View
    val rlFirstBlock: View get() = findCachedViewById(R.id.rlFirstBlock) as View
    val rlNetwork: View get() = findCachedViewById(R.id.rlNetwork) as View
    val rlNetworkNote: WarningMessage get() = findCachedViewById(R.id.rlNetworkNote) as WarningMessage
    val rlRoot: View get() = findCachedViewById(R.id.rlRoot) as View
    val rlSecondBlock: View get() = findCachedViewById(R.id.rlSecondBlock) as View
    val secondWrap: TextView get() = findCachedViewById(R.id.secondWrap) as TextView
    val sendFee: TextView get() = findCachedViewById(R.id.sendFee) as TextView
    val slChoose: SlidingUpPanelLayout get() = findCachedViewById(R.id.slChoose) as SlidingUpPanelLayout
    val txtAction: TextView get() = findCachedViewById(R.id.txtAction) as TextView
    val txtAddress: TextView get() = findCachedViewById(R.id.txtAddress) as TextView
    val txtAddressPaste: TextView get() = findCachedViewById(R.id.txtAddressPaste) as TextView
    val txtAvailableBalance: TextView get() = findCachedViewById(R.id.txtAvailableBalance) as TextView
    val txtCoin: TextView get() = findCachedViewById(R.id.txtCoin) as TextView
    val txtMinimumAmountError: TextView get() = findCachedViewById(R.id.txtMinimumAmountError) as TextView
    val txtNetwork: TextView get() = findCachedViewById(R.id.txtNetwork) as TextView

    /**
     * Koin provides the view model scoped to this fragment. onResume only uses it to request the
     * futures config.
     */
    val viewModel: ProductViewModel by viewModel()

    /**
     * Holds the latest reason the action cannot go ahead, or blank when it can.
     * updateSendButtonState writes it, and selectAccountPosition reads it in receive mode to
     * decide whether to show the address rows.
     */
    @JvmField var errorMessage = ""
    /**
     * Holds the selected coin's account providers (networks). When there are several, it keeps
     * only those enabled for the current direction. selectAccountPosition rebuilds it on every
     * call.
     */
    @JvmField var networks = ArrayList<AccountProvider>()
    /**
     * Null until a network is chosen. selectAccountPosition resets it and fills it in only when
     * exactly one network is left after filtering.
     */
    var selectedNetwork: AccountProvider? = null
    /**
     * Taken from the chosen network's withdrawMinimum, or 0.0 when that value is absent.
     * updateSendButtonState compares enteredAmount against it.
     */
    var minimumAmount: Double = 0.0
    /**
     * Cleared by onPause unless isLeaving is set, so coming back to the screen does not parse the
     * QR again or reselect the first position.
     */
    var shouldAutoFill: Boolean = true
    /**
     * Set by updateSendButtonState. It is true when the network row still shows the select prompt,
     * or when the chosen network allows the current direction.
     */
    var sendEnabled = false

    /**
     * Runs 500 ms after the last edit of etSecond, because each edit cancels the pending run and
     * posts it again. It asks the server for the withdraw fee for the typed amount on the chosen
     * network and product.
     */
    val getOrderFeeRunnable =
        object : Runnable {
            override fun run() {
                if (view == null) return
                // Trimming with `it <= ' '` also removes control characters, not just spaces,
                // before the empty check.
                val amount = etSecond.text.toString().trim { it <= ' ' }

                if (amount.isEmpty()) return
                if (selectedNetwork == null) {
                    sendFee.text = "-"
                    return
                }

                // The amount is parsed with the device locale, so in a locale that uses a comma as
                // the decimal mark, "1,5" becomes 1.5. If parsing fails, amountDouble stays 0.0
                // and the request is still sent with that value.
                val numberFormatter = NumberFormat.getInstance(Locale.getDefault())
                var amountDouble = 0.0
                try {
                    amountDouble = numberFormatter.parse(amount).toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A missing network or position is sent as -1 rather than skipping the call. The
                // null network case has already returned above.
                val providerId = selectedNetwork?.id ?: -1
                val positionId = selectedPosition?.productId ?: -1

                rxDispose.add(
                    ExchangeApi.service.getWithdrawFeeForDoubleAmount(
                        1,
                        SharedPrefs.getAccountId(),
                        positionId,
                        amountDouble,
                        providerId,
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { orderFees ->
                                feeAmount = orderFees?.feeAmount ?: 0.0

                                // A fee of zero, or a null response mapped to 0.0, still updates
                                // feeAmount but leaves sendFee showing its previous text, such as
                                // the "-" set by selectAccountPosition.
                                if (feeAmount > 0) {
                                    sendFee.text =
                                        feeAmount.toString() +
                                            " " +
                                            (selectedPosition?.productSymbol ?: "")
                                }
                            },
                            { it.printStackTrace() },
                        ),
                )
            }
        }

    /**
     * The text watchers post this after 500 ms. pendingRefresh must be false again before another
     * edit can reschedule it.
     */
    @JvmField val dismissRunnable = MultiTaskRunnable(this, 3)

    @JvmField var coinsPopup: ListPopupWindow? = null
    /**
     * The fee in units of the selected product. updateSendButtonState compares it with
     * enteredAmount, and the confirmation dialog subtracts it from enteredAmount.
     */
    var feeAmount = 0.0
    /**
     * Despite the name, this stores the level-1 lastTradedPx of the selected instrument, or 1 for
     * USDT in the "gl" region when no update exists.
     */
    var cachedBalance = BigDecimal(0)
    /**
     * Stays "" until onViewCreated reads STATE_KEY. With a value other than TYPE_SEND or
     * TYPE_RECEIVE, every send and receive branch is skipped.
     */
    var sendType: String? = ""

    @JvmField var notes = ""

    /**
     * Set to true when a watcher posts dismissRunnable. While it stays true, further edits do not
     * cancel or repost that runnable, so the first edit's timer stands.
     */
    var pendingRefresh = false

    /**
     * This class only reads enteredAmount and receivedAmount after their initial zero.
     * updateSendButtonState and the confirmation dialog depend on both.
     */
    @JvmField var enteredAmount = BigDecimal(0)
    var receivedAmount: BigDecimal = BigDecimal(0)
    var selectedCoinConfig: Instrument? = null
    @JvmField var selectedPosition: AccountPosition? = null
    /**
     * One address-check request per entry of acPositions, in the same order. The zipped result is
     * used as an index back into acPositions.
     */
    var validationRequests = ArrayList<Observable<*>>()

    /**
     * A Handler made without a Looper is bound to the looper of the creating thread. Here that is
     * the main thread, so the posted runnables run on the UI thread.
     */
    val handler = Handler()
    /**
     * The formatted available amount as text. updateSendButtonState parses it back with
     * GeneralHelper.parseNumber to compare it with enteredAmount.
     */
    var availableBalance = ""

    var accounts: ArrayList<AccountPosition> = ArrayList()
    /**
     * When this is true, onPause keeps shouldAutoFill as it is.
     */
    @JvmField var isLeaving: Boolean = false

    /**
     * The coins the user can pick from. After onViewCreated, the selected position sits at index 0
     * and the coin popup's adapter holds this list.
     */
    var acPositions: ArrayList<AccountPosition> = ArrayList()
    var positionsByType: HashMap<String, AccountPosition> = HashMap()

    /**
     * Shows the deposit address for the chosen coin and network. It does nothing in send mode. A
     * stored address is shown at once; otherwise the deposit info is fetched and the last address
     * in its JSON list is shown.
     */
    fun getWalletAddress() {
        if (sendType != TYPE_RECEIVE) return

        // The receive rows are cleared first, so a stale address from the previous coin is never
        // left on screen while the new one loads.
        rlDestinationTagReceive.visibility = View.GONE
        etDestinationTagReceive.text = ""
        txtAddress.text = ""

        val providerId = selectedNetwork?.id ?: -1
        val positionId = selectedPosition?.productId ?: -1

        // An error message is raised when either id is -1. The method still goes on and looks up
        // or requests with those ids.
        if (providerId == -1 || positionId == -1) {
            mainActivity?.handleErrorMessage(null)
        }
        val address = SharedPrefUtil.getWalletAddress(providerId)

        if (address != null) {
            showReceiveAddress(address)
        } else {
            mainActivity?.showLoad(true)
            rxDispose.add(
                AlphaPointClient.getDepositInfo(positionId, providerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { depositInfo ->
                            btn?.let {
                                it.hideProgress(btn?.text.toString())
                            }
                            mainActivity?.showLoad(false)
                            try {
                                // depositInfo is a JSON array of strings. A null result from Gson
                                // hides the address, tag, note and network rows; parse errors are
                                // only printed.
                                val addresses: List<String>? =
                                    GsonProvider.gson
                                        .fromJson(
                                            depositInfo?.depositInfo,
                                            object : TypeToken<List<String>>() {}.type,
                                        )
                                addresses?.let { showReceiveAddress(it.last()) }
                                    ?: run {
                                        rlAddressReceive.visibility = View.GONE
                                        rlDestinationTagReceive.visibility = View.GONE
                                        rlNetworkNote.visibility = View.GONE
                                        rlNetwork.visibility = View.GONE
                                    }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        },
                        { error ->
                            error.printStackTrace()
                            mainActivity?.showLoad(false)
                            mainActivity?.handleThrowable(error)
                        },
                    ),
            )
        }
    }

    /**
     * Parses a scanned or pasted payment string and selects the matching coin. For example,
     * "btc:1Abc?amount=0.5" gives coin "btc", address "1Abc" and amount "0.5", and
     * "xrp:rAbc?dt=42" puts 42 in etDestinationTag and leaves address "rAbc". Input without
     * exactly one colon keeps the whole string as the address and no coin.
     */
    fun initAddressValidationsGlobalScanner(address: String) {
        var finalAddress = address

        var coinSymbol = ""
        var scannedAmount: String? = null
        val splitQr: List<String> = finalAddress.split(":")
        if (splitQr.size == 2) {
            coinSymbol = splitQr[0]
            val splitAddress = splitQr[1].split("?")
            if (splitAddress.size == 2) {
                var splitAddressTemp = splitAddress[1]
                finalAddress = splitAddress[0]
                // Everything after "amount=" becomes scannedAmount, including any later
                // parameters. That text is then removed from splitAddressTemp before the tag is
                // looked for.
                val singleSplit = splitAddressTemp.split("amount=")
                if (singleSplit.size > 1) {
                    scannedAmount = singleSplit[1]
                    splitAddressTemp =
                        splitAddressTemp
                            .replace("amount=", "", ignoreCase = false)
                            .replace(singleSplit[1], "", ignoreCase = false)
                }
                val tagSingleSplit = splitAddressTemp.split("dt=")
                if (tagSingleSplit.size > 1) {
                    etDestinationTag.setText(tagSingleSplit[1])
                }
            } else {
                finalAddress = splitQr[1]
            }
        }

        // Handles a bare "address?dt=tag" form. For example, "rAbc?dt=42" sets the tag field to 42
        // and, after the "?" is removed, leaves "rAbc" as the address.
        val singleSplit = finalAddress.split("dt=")
        if (singleSplit.size > 1) {
            etDestinationTag.setText(singleSplit[1])
            finalAddress = singleSplit[0].replace("?", "", ignoreCase = false)
        }
        // clean coinSymbol
        val cleanSymbol = coinSymbol.replace("erc20", "", ignoreCase = true)
        // check coinSymbol
        if (coinSymbol.isNotEmpty()) {
            var position: Int? = null

            val productMap =
                try {
                    SharedPrefs.getProductMap()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    null
                }

            if (productMap != null) {
                for ((_, product) in productMap) {
                    // A product matches when its full name, with brackets and spaces removed,
                    // equals the cleaned symbol ignoring case. For example, "Bit coin" matches
                    // "bitcoin".
                    if (product.productFullName.replace("[", "", ignoreCase = false).replace("]", "", ignoreCase = false).replace(" ", "", ignoreCase = false).equals(cleanSymbol, ignoreCase = true)) {
                        position = product.productId
                        break
                    }
                }
            }

            var accountPosition: AccountPosition? = null
            if (position != null) {
                for (tempPosition in acPositions) {
                    if (tempPosition.productId == position) {
                        accountPosition = tempPosition
                        break
                    }
                }

                // When a product id matched but the user has no position for it, accountPosition
                // is null and selectAccountPosition returns without changing anything. The scanned
                // amount and address are still filled in.
                selectAccountPosition(accountPosition)
                scannedAmount?.let { etSecond.setText(it) }

                txtAddressPaste.text = finalAddress

                return
            } else {
                for (tempPosition in acPositions) {
                    // This is a substring test, so a cleaned symbol "btc" would match the first
                    // position whose symbol contains BTC.
                    if ((tempPosition.productSymbol ?: "").contains(cleanSymbol, ignoreCase = true)) {
                        accountPosition = tempPosition

                        break
                    }
                }

                if (accountPosition != null) {
                    selectAccountPosition(accountPosition)
                    scannedAmount?.let { etSecond.setText(it) }
                    txtAddressPaste.text = finalAddress

                    return
                }
            }

            // Nothing is selected when acPositions is empty.
            selectAccountPosition(acPositions.firstOrNull())
            // selectAccountPosition clears etSecond, so the scanned amount has to be set after the
            // selection, as it is in each branch.
            scannedAmount?.let { etSecond.setText(it) }
            txtAddressPaste.text = finalAddress
        } else {
            // With no coin in the scan, the address is checked against every held coin. The button
            // shows a spinner until the zipped answers arrive.
            updateSendButtonState(false)
            btn.showProgress { progressColor = Color.WHITE }

            validationRequests.clear()
            for (tempPosition in acPositions) {
                var productSymbol = tempPosition.productSymbol
                // Coins in TokenAllowList are checked as "ETH". Here the symbol is passed in its
                // original case, while validateAddressAndConfirm lowercases it first.
                if (TokenAllowList().contains(productSymbol)) {
                    productSymbol = "ETH".uppercase(Locale.getDefault())
                }
                validationRequests.add(ApiClient.service.checkCryptoAddress("YOUR_SECRET_KEY", finalAddress, productSymbol))
            }
            // zip waits until every request has emitted. ValidationListMapper reduces their
            // results to one index, and if any request fails, the error branch runs instead.
            rxDispose.add(
                Observable.zip(
                    validationRequests,
                    ValidationListMapper.INSTANCE,
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { index ->
                            btn.hideProgress(btn.text.toString())
                            updateSendButtonState(true)
                            // The index must lie within acPositions, which has the same order as
                            // validationRequests.
                            selectAccountPosition(acPositions[index])
                            txtAddressPaste.text = finalAddress
                        },
                        { error ->
                            mainActivity?.handleThrowable(error ?: Throwable())
                            btn.hideProgress(btn.text.toString())
                            updateSendButtonState(true)
                        },
                    ),
            )
        }
    }

    /**
     * Refreshes selectedCoinConfig from the selected symbol, then sets cachedBalance from that
     * instrument's last level-1 update. The timer in onViewCreated calls it every 500 ms while a
     * position is selected.
     */
    fun updateBalance() {
        selectedCoinConfig =
            SharedPrefs.getInstrument(
                selectedPosition?.productSymbol ?: ""
            )

        var balanceFound = false

        selectedCoinConfig?.let {
            SharedPrefUtil.getLevel1Update(it.instrumentId)?.let { update ->
                cachedBalance = update.lastTradedPx
                balanceFound = true
            }
        }

        // If no update exists and the USDT and "gl" fallback does not apply, cachedBalance keeps
        // whatever value it had before.
        if (!balanceFound) {
            if (SharedPrefUtil.getRegionCode() == "gl") {
                if (selectedPosition?.productSymbol == "USDT") {
                    cachedBalance = BigDecimal(1)
                }
            }
        }
    }

    /**
     * Watches etFirst. Each edit schedules dismissRunnable unless one is already pending.
     */
    private fun initEditText3(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (!pendingRefresh) {
                    handler.removeCallbacks(dismissRunnable)
                    pendingRefresh = true
                    handler.postDelayed(dismissRunnable, 500)
                }
            }
        }
    }

    /**
     * Watches etSecond. Unlike dismissRunnable, the fee lookup is cancelled and posted again on
     * every edit, so it runs once, 500 ms after typing stops.
     */
    private fun initEditText6(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                handler.removeCallbacks(getOrderFeeRunnable)
                handler.postDelayed(getOrderFeeRunnable, 500)
                if (!pendingRefresh) {
                    handler.removeCallbacks(dismissRunnable)
                    pendingRefresh = true
                    handler.postDelayed(dismissRunnable, 500)
                }
            }
        }
    }

    /**
     * Highlights one of the two amount blocks, moves focus and opens the keyboard there, and dims
     * the other field. If both flags are true or both are false, it only deselects both blocks and
     * leaves focus and colours as they are.
     */
    fun switchInputFocus(blockOneFocused: Boolean, blockTwoFocused: Boolean) {
        if (blockOneFocused && !blockTwoFocused) {
            etFirst.setTextColor(ContextCompat.getColor(requireContext(), R.color.btz_color_primary))
            // Only etFirst is made focusable here. etSecond relies on being focusable already when
            // it requests focus.
            etFirst.isFocusable = true
            etFirst.isFocusableInTouchMode = true
            etFirst.requestFocus()
            etFirst.setSelection(etFirst.text.length)

            val inputMethodManager =
                requireContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE,
                ) as InputMethodManager

            inputMethodManager.showSoftInput(etFirst, 0)

            // dim the other input
            etSecond.setTextColor(ContextCompat.getColor(requireContext(), R.color.steel))

            rlFirstBlock.isSelected = true
            rlSecondBlock.isSelected = false
        } else if (!blockOneFocused && blockTwoFocused) {
            etSecond.setTextColor(ContextCompat.getColor(requireContext(), R.color.btz_color_primary))
            etSecond.requestFocus()
            etSecond.setSelection(etSecond.text.length)

            val inputMethodManager =
                requireContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE,
                ) as InputMethodManager
            inputMethodManager.showSoftInput(etSecond, 0)

            // dim the other input
            etFirst.setTextColor(ContextCompat.getColor(requireContext(), R.color.steel))

            rlFirstBlock.isSelected = false
            rlSecondBlock.isSelected = true
        } else {
            // if both focused or nothing is focused, deselect both blocks
            rlFirstBlock.isSelected = false
            rlSecondBlock.isSelected = false
        }
    }

    /**
     * Touch listener for rlSecondBlock. On press it focuses the second block. It consumes the
     * release, so no click fires, and returns false for every other action so the view handles
     * them.
     */
    private fun initEditText5(): View.OnTouchListener {
        return View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> switchInputFocus(
                        blockOneFocused = false,
                        blockTwoFocused = true,
                )
                MotionEvent.ACTION_UP -> return@OnTouchListener true
            }
            false
        }
    }

    /**
     * Touch listener for etSecond. It behaves the same as the rlSecondBlock listener and also
     * focuses block two on press.
     */
    private fun initEditText4(): View.OnTouchListener {
        return View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> switchInputFocus(
                        blockOneFocused = false,
                        blockTwoFocused = true,
                )
                MotionEvent.ACTION_UP -> return@OnTouchListener true
            }
            false
        }
    }

    private fun initRxListeners4(): (Throwable) -> Unit = { throwable: Throwable ->
        throwable.printStackTrace()
    }

    /**
     * Called on each tick of the 500 ms timer. The tick value is ignored.
     */
    private fun initRxListeners3(): (Long) -> Unit = {
        if (selectedPosition != null) {
            updateBalance()
        }
    }

    /**
     * Each WithdrawQrEvent posted on RxBus is parsed as if it had just been scanned.
     */
    private fun initRxListeners2(): (WithdrawQrEvent) -> Unit {
        return { event ->
            initAddressValidationsGlobalScanner(event.code)
        }
    }

    private fun initRxListeners1(): (Throwable) -> Unit {
        return { error ->
            mainActivity?.handleThrowable(error)
        }
    }

    /**
     * Shows a deposit address and saves it under "address_<accountId>_<networkId>" when a network
     * id exists. For example, "rAbc?dt=42" is shown as address "rAbc" with tag 42, and the tag row
     * appears.
     */
    fun showReceiveAddress(address: String) {
        rlAddressReceive.visibility = View.VISIBLE
        rlNetworkNote.visibility = View.VISIBLE

        selectedNetwork?.id?.let {
            SharedPrefUtil.putString(
                    "address_" + SharedPrefs.getAccountId() + "_" + it,
                    address,
            )
        }

        txtAddress.text = address

        // The tag row only appears for addresses that contain "?dt="; a bare "dt=" does not count.
        if (address.contains("?dt=")) {
            val singleSplit = address.split("dt=")
            if (singleSplit.size > 1) {
                etDestinationTagReceive.text = singleSplit[1]
                txtAddress.text =
                    singleSplit[0]
                        .replace("?", "", ignoreCase = false)
            }
            rlDestinationTagReceive.visibility = View.VISIBLE
        }
    }

    /**
     * When showing, the panel is made visible before it expands; when hiding, it collapses before
     * it is removed from layout.
     */
    fun setCoinPanelVisible(isVisible: Boolean) {
        if (isVisible) {
            slChoose.run {
                visibility = View.VISIBLE
                panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }
        } else {
            slChoose.run {
                panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                visibility = View.GONE
            }
        }
    }

    /**
     * Switches the whole screen to one coin. It sets the title, icon and available balance, clears
     * the amount fields, stores the selection, rebuilds the network list, fetches the deposit
     * address in receive mode and re-evaluates the send state. It does nothing for a null position
     * or when the fragment has no context or view.
     */
    fun selectAccountPosition(accountPosition: AccountPosition?) {
        if (accountPosition == null) return
        if (context == null) return
        if (view == null) return

        rlDestinationTag.visibility = View.GONE

        val title: String?

        if (sendType == TYPE_RECEIVE) {
            title = String.format(
                            getString(R.string.receive_crypto_title),
                            accountPosition.productSymbol,
                    )
            lblTitle.text = title
        } else {
            title = String.format(getString(R.string.send_crypto_title), accountPosition.productSymbol)
            lblTitle.text = title
        }

        CoinIconLoader.setSymbolIcon(
                imgCoin,
                accountPosition.productSymbol,
        )
        // The available amount is the total minus the amount on hold. For example, 1.5 with 0.2 on
        // hold gives 1.3, formatted with the product's decimal places, or 2 when that is unknown.
        val amount = accountPosition.amount.subtract(accountPosition.hold)

        txtCoin.text = accountPosition.productSymbol

        availableBalance = GeneralHelper.formatDecimal(
                amount,
                SharedPrefs.getProduct(accountPosition.productSymbol)
                        ?.decimalPlaces ?: 2,
                false,
        )

        txtAvailableBalance.text = availableBalance + " " + accountPosition.productSymbol

        GeneralHelper.hideKeyboard(requireActivity(), requireView())

        etFirst.clearFocus()
        etSecond.clearFocus()

        // setText("") triggers the text watchers even on an empty field, so the fields are cleared
        // only when they hold text. This avoids scheduling fee and refresh runs for no change.
        if (!TextUtils.isEmpty(etFirst.text.toString()))
            etFirst.setText("")
        if (!TextUtils.isEmpty(etSecond.text.toString()))
            etSecond.setText("")

        selectedPosition = accountPosition
        SharedPrefs.setSelectedPosition(accountPosition)

        selectedCoinConfig =
            SharedPrefs.getInstrument(
                selectedPosition?.productSymbol ?: ""
            )
        SharedPrefUtil.setInstActive(selectedCoinConfig?.instrumentId)

        secondWrap.text = selectedPosition?.productSymbol ?: ""
        firstWrap.text = SharedPrefs.getBaseProduct()?.product

        updateBalance()

        lblInsufficientAmount.visibility = View.GONE

        if (sendType == TYPE_RECEIVE) {
            // errorMessage still holds the result of the previous updateSendButtonState call,
            // because this method only recomputes it at its very end.
            if (!errorMessage.isBlank()) {
                rlAddressReceive.visibility = View.GONE
                rlDestinationTagReceive.visibility = View.GONE
            } else {
                rlAddressReceive.visibility = View.VISIBLE
            }
            rlNetwork.visibility = View.GONE
        }

        // check accountProviders
        val accountProviders =
            SharedPrefs.getProductsResponse()
                ?.products
                ?.firstOrNull { it.id == selectedPosition?.productId }
                ?.accountProviders
        networks = if (accountProviders != null) ArrayList(accountProviders) else ArrayList()

        // Filtering only happens when there are several networks. A single network is kept even if
        // the current direction is disabled for it; the run block below then hides its note.
        if (networks.size > 1) {
            // keep only networks enabled for the current direction
            val tempProviders = ArrayList<AccountProvider>()
            for (accountProvider in networks) {
                val added =
                    if (sendType == TYPE_RECEIVE) accountProvider.isDepositEnabled == true else accountProvider.isWithdrawalEnabled == true

                if (added) {
                    tempProviders.add(accountProvider)
                }
            }
            networks = ArrayList(tempProviders)
        }

        selectedNetwork = null
        rlNetworkNote.visibility = View.VISIBLE

        if (networks.isNotEmpty()) {
            // A single network is chosen automatically, and its withdraw minimum becomes
            // minimumAmount. With several networks, the row shows the select prompt and
            // selectedNetwork stays null.
            if (networks.size == 1) {
                val network = networks.getOrNull(0)

                network?.let {
                    val name = it.name
                    txtNetwork.text = name
                    val noteResId =
                        if (sendType == TYPE_SEND) R.string.network_note else R.string.network_note_receive
                    rlNetworkNote.setWarning(
                            HtmlCompat.fromHtml(
                                            getString(
                                                    noteResId,
                                                    name,
                                                    name,
                                            ),
                                            HtmlCompat.FROM_HTML_MODE_LEGACY,
                                    )
                                    .toString(),
                    )
                    selectedNetwork = it
                    minimumAmount = it.withdrawMinimum ?: 0.0

                    if (selectedNetwork?.hasDestinationTag == true) {
                        // The destination-tag warning is shown once for each time a tagged network
                        // is auto-selected.
                        showDestinationTagWarning(this)
                    }
                }
            } else {
                txtNetwork.setText(
                        R.string.network_select,
                )
                rlNetworkNote.visibility = View.GONE
            }
        } else {
            rlNetwork.visibility = View.GONE
            rlNetworkNote.visibility = View.GONE
        }

        // The run block lets return@run skip only the note handling; the rest of the method still
        // runs.
        run {
            if (sendType == TYPE_RECEIVE) {
                if (selectedNetwork?.isDepositEnabled == false) {
                    rlNetworkNote.visibility = View.GONE
                    return@run
                }
            }
            if (sendType == TYPE_SEND) {
                if (selectedNetwork?.isWithdrawalEnabled == false) {
                    rlNetworkNote.visibility = View.GONE
                    return@run
                }
            }
        }

        txtAction.setText(R.string.Select)
        // Child 0 of llViews is kept as the list's header. Every other row belongs to the previous
        // coin and is replaced by one row for each network.
        val selector = llViews.getChildAt(0)
        // Clear the previous data
        llViews.removeAllViews()
        llViews.addView(selector)

        for (network in networks) {
            val inflater = LayoutInflater.from(this@SendCryptoExternalFragment.context ?: continue)

            val item = inflater.inflate(R.layout.item_dynamic_popup, null)
            val text = item.findViewById<TextView>(R.id.txtText)!!
            val divider = item.findViewById<View>(R.id.divider)!!

            val itemText: String? = network.name

            text.text = itemText
            // The divider under the last row is hidden. The check uses equality, so an earlier
            // entry equal to the last one also loses its divider.
            divider.visibility = if (networks.last() == network) View.GONE else View.VISIBLE

            item.setOnClickListener(
                    NetworkSelectListener(
                            this,
                            network,
                            itemText,
                            1,
                    ),
            )

            llViews.addView(item)
        }

        cancelChooseUser.setOnClickListener(SendCryptoActionListener(this, 0))
        rlDismiss.setOnClickListener(SendCryptoExternalClickListener(this, 0))

        // The network chooser is shown only when the user has a choice, meaning more than one
        // network. In receive mode it stays hidden while errorMessage is set.
        if (networks.size > 1) {
            if (sendType == TYPE_RECEIVE) {
                if (!errorMessage.isBlank()) {
                    rlNetwork.visibility = View.GONE
                } else {
                    rlNetwork.visibility = View.VISIBLE
                }
            } else {
                rlNetwork.visibility = View.VISIBLE
            }
        } else {
            rlNetwork.visibility = View.GONE
        }

        if (sendType == TYPE_RECEIVE) {
            // An address is requested only for a network that allows deposits. When there are
            // several networks, selectedNetwork is null here, so the address rows are hidden until
            // one is picked.
            if (selectedNetwork?.isDepositEnabled == true) {
                getWalletAddress()
            } else {
                rlAddressReceive.visibility = View.GONE
                rlDestinationTagReceive.visibility = View.GONE
            }
        }

        if (selectedNetwork?.hasDestinationTag == true && sendType == TYPE_SEND) {
            rlDestinationTag.visibility = View.VISIBLE
        }

        // The old fee belonged to the previous coin. It is reset, and the next amount edit fetches
        // a new one.
        sendFee.text = "-"

        updateSendButtonState(true)
    }

    /**
     * Checks the amount, address, minimum, fee, balance and network state, shows the matching
     * labels and sets errorMessage. Later checks overwrite earlier messages. The button itself is
     * re-enabled with white text whenever the method reaches its end, so callers rely on
     * errorMessage and sendEnabled. A null forceCheck counts as true.
     */
    fun updateSendButtonState(forceCheck: Boolean? = true) {
        try {
            // Both amounts must be above zero. With enteredAmount 0.5 and receivedAmount 0,
            // enableBtn is already false here.
            var enableBtn =
                (forceCheck ?: true) && enteredAmount > BigDecimal(0) && receivedAmount > BigDecimal(0)

            if (enableBtn) {
                enableBtn =
                    !txtAddressPaste.text.isBlank() && minimumAmount <= enteredAmount.toDouble()
            }

            val availableBalanceBig =
                BigDecimal(GeneralHelper.parseNumber(availableBalance))
            val feeAmountBig = BigDecimal.valueOf(feeAmount)

            var balanceMatched = true

            lblInsufficientAmount.setText(
                    R.string.dialog_message_insufficient_balance,
            )
            // With a fee of 0.001, an entry of 0.5 against an available "0.3" fails the balance
            // check. An entry of 0.0005 is treated as invalid instead. The == test uses
            // BigDecimal.equals, so only a zero with the same scale as BigDecimal.ZERO counts as
            // "nothing entered".
            if ((enteredAmount > feeAmountBig)) {
                if (availableBalanceBig < enteredAmount) balanceMatched = false
            } else {
                lblInsufficientAmount.setText(
                        R.string.dialog_message_invalid_amount,
                )
                balanceMatched = (enteredAmount == BigDecimal.ZERO)
            }

            imgMinimumAmountError.visibility = View.GONE
            txtMinimumAmountError.visibility = View.GONE

            // The minimum warning is shown whenever the entry is below minimumAmount, including an
            // empty entry of zero when the minimum is positive.
            if (minimumAmount > enteredAmount.toDouble()) {
                val amount = GeneralHelper.formatAmount(
                        minimumAmount,
                        SharedPrefs.getProductById(
                                (selectedPosition?.productId ?: -1),
                        )?.decimalPlaces ?: 2,
                )

                imgMinimumAmountError.visibility = View.VISIBLE
                txtMinimumAmountError.visibility = View.VISIBLE
                txtMinimumAmountError.text = getString(
                        R.string.minimum_amount,
                        amount,
                        selectedPosition?.productSymbol,
                )
            }

            lblInsufficientAmount.visibility =
                if (balanceMatched) View.GONE else View.VISIBLE

            val error =
                if (sendType == TYPE_SEND) getString(R.string.disabled_withdrawal) else getString(R.string.disabled_deposit)

            // show transfer disabled message
            sendEnabled =
                if (sendType == TYPE_SEND) (
                    txtNetwork.text == getString(R.string.network_select) ||
                        selectedNetwork?.isWithdrawalEnabled == true
                    ) else (
                    txtNetwork.text == getString(R.string.network_select) ||
                        selectedNetwork?.isDepositEnabled == true
                    )

            if (!sendEnabled) {
                lblInsufficientAmount.text = error
                lblInsufficientAmount.visibility = View.VISIBLE
                errorMessage = error
            }

            enableBtn = enableBtn && balanceMatched

            if (!enableBtn) {
                errorMessage =
                    "Invalid Fields"
            }

            if (!balanceMatched) {
                errorMessage =
                    lblInsufficientAmount.text.toString()
            }

            // The early returns leave errorMessage set and skip restyling the button, so it keeps
            // its previous state.
            if (context == null) {
                errorMessage =
                    "Context is null"
                return
            }

            if (sendType == TYPE_SEND) {
                if (networks.isEmpty()) {
                    errorMessage =
                        "Withdrawal Template is empty."
                    return
                }
            }

            // Exclude Receive by default
            if (sendType == TYPE_RECEIVE) {
                errorMessage = error
                enableBtn = true
            }

            if (enableBtn && sendEnabled) {
                errorMessage = ""
            }

            btn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            btn.setBackgroundResource(R.drawable.bg_buy_activity)
            btn.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the stored scan, refreshes the send state, then asks the server to validate the
     * entered address for the selected coin. On a valid answer with withdraw set, it builds and
     * shows the confirmation dialog; with withdraw false, a valid answer does nothing further. An
     * invalid answer shows the server's error or the default invalid-address text.
     */
    fun validateAddressAndConfirm(withdraw: Boolean) {
        val address = txtAddressPaste.text.toString()
        SharedPrefs.setScannedQr("")

        updateSendButtonState(true)

        try {
            var productSymbol: String = selectedPosition?.productSymbol?.lowercase(Locale.ROOT) ?: ""
            if (TokenAllowList().contains(productSymbol)) {
                productSymbol = "ETH".uppercase(Locale.getDefault())
            }
            ApiClient.service.validateCryptoAddress(
                            "YOUR_SECRET_KEY",
                            address,
                            productSymbol,
                    )
                    .enqueue(
                            object : Callback<ValidateCryptoResponse> {
                                override fun onResponse(
                                    call: Call<ValidateCryptoResponse>,
                                    response: Response<ValidateCryptoResponse>,
                                ) {
                                    // The callback can arrive after the view is destroyed. Without
                                    // this check, the view accessors and requireActivity below
                                    // would throw.
                                    if (view == null) return

                                    val body = response.body()
                                    // Retrofit returns a null body for a non-success HTTP status,
                                    // so such a response falls through to the error branch with
                                    // the default message.
                                    if (body != null && body.result) {
                                        if (withdraw) {
                                            val inflater = LayoutInflater.from(baseActivity)
                                            val dialogView = inflater.inflate(R.layout.dialog_crypto, null)
                                            val dialog = Dialog(requireActivity())
                                            dialog.setContentView(dialogView)
                                            val btn_confirm = dialogView.findViewById<LinearLayout>(R.id.btn_confirm)!!
                                            val btn_cancel = dialogView.findViewById<Button>(R.id.btn_cancel)!!
                                            val fee = dialogView.findViewById<TextView>(R.id.fee)!!
                                            val cryptoName = dialogView.findViewById<TextView>(R.id.crypto_name)!!
                                            val crypto_sent_value = dialogView.findViewById<TextView>(R.id.crypto_sent_value)!!
                                            val action_buy_sell = dialogView.findViewById<TextView>(R.id.action_buy_sell)!!
                                            val lblCryptoValue = dialogView.findViewById<TextView>(R.id.lblCryptoValue)!!
                                            val crypto_count_value = dialogView.findViewById<TextView>(R.id.crypto_count_value)!!
                                            val receiver_address = dialogView.findViewById<TextView>(R.id.receiver_address)!!
                                            val totalAmount = dialogView.findViewById<TextView>(R.id.totalAmount)!!
                                            val logo_buy_sell = dialogView.findViewById<ImageView>(R.id.logo_buy_sell)!!
                                            val txtNetwork = dialogView.findViewById<TextView>(R.id.txtNetwork)!!
                                            val llNetworkNote = dialogView.findViewById<WarningMessage>(R.id.llNetworkNote)!!
                                            val divNetwork = dialogView.findViewById<View>(R.id.divNetwork)!!
                                            val llDialog = dialogView.findViewById<LinearLayout>(R.id.llDialog)!!
                                            val lblNotes = dialogView.findViewById<TextView>(R.id.lblNotes)!!
                                            val tvNotes = dialogView.findViewById<TextView>(R.id.notes)!!
                                            val divNote = dialogView.findViewById<View>(R.id.divNote)!!

                                            tvNotes.setText(notes)

                                            if (!notes.isBlank()) {
                                                lblNotes.visibility = View.VISIBLE
                                                tvNotes.visibility = View.VISIBLE
                                                divNote.visibility = View.VISIBLE
                                            } else {
                                                lblNotes.visibility = View.GONE
                                                tvNotes.visibility = View.GONE
                                                divNote.visibility = View.GONE
                                            }

                                            val txtDestinationTag = dialogView.findViewById<TextView>(R.id.txtDestinationTag)!!

                                            val productSymbol: String = selectedPosition?.productSymbol ?: ""

                                            if (selectedNetwork?.hasDestinationTag == true) {
                                                dialogView.findViewById<View>(R.id.lblDestinationTag)!!.visibility = View.VISIBLE
                                                dialogView.findViewById<View>(R.id.divDestinationTag)!!.visibility = View.VISIBLE
                                                txtDestinationTag.visibility = View.VISIBLE
                                            }

                                            val paramsDialog = llDialog.layoutParams as RelativeLayout.LayoutParams
                                            // The dialog card is set to 80% of the screen width.
                                            // The window itself is stretched to full size further
                                            // down.
                                            paramsDialog.width = (
                                                    GeneralHelper
                                                            .getScreenWidth(
                                                                    (requireActivity()),
                                                            ) * 0.80
                                                            ).toInt()
                                            llDialog.layoutParams = paramsDialog
                                            // The dialog shows the amount left after the fee. For
                                            // example, 1.0 entered with a 0.01 fee shows 0.99,
                                            // while totalAmount shows the raw text of etSecond.
                                            val enteredAmountAfterFee =
                                                enteredAmount.subtract(BigDecimal.valueOf(feeAmount))

                                            crypto_sent_value.text =
                                                (
                                                    GeneralHelper
                                                        .formatDecimal(
                                                            enteredAmountAfterFee,
                                                            SharedPrefs.getProduct(productSymbol)
                                                                ?.decimalPlaces
                                                                ?: 2,
                                                            false,
                                                        ) + " " + productSymbol
                                                    )

                                            action_buy_sell.text = getString(R.string.send) + " " + productSymbol
                                            fee.text = sendFee.text.toString()
                                            totalAmount.text = etSecond.text.toString() + " " + productSymbol
                                            lblCryptoValue.text =
                                                getString(R.string.crypto_value, productSymbol)
                                            CoinIconLoader.setSymbolIcon(logo_buy_sell, productSymbol)
                                            // The value line uses receivedAmount, shown in the
                                            // instrument's second product with that product's
                                            // decimal places.
                                            crypto_count_value.text =
                                                (
                                                    getString(
                                                        R.string.string_2,
                                                        GeneralHelper.formatDecimal(
                                                            receivedAmount,
                                                            SharedPrefs.getProduct(
                                                                selectedCoinConfig?.product2Symbol ?: "",
                                                            )?.decimalPlaces ?: 2,
                                                            false,
                                                        ),
                                                        selectedCoinConfig?.product2Symbol ?: "",
                                                    )
                                                    )
                                            receiver_address.text = txtAddressPaste.text
                                            cryptoName.text = productSymbol
                                            txtDestinationTag.text = etDestinationTag.text

                                            btn_confirm.setOnClickListener(FragmentClickListener2(this@SendCryptoExternalFragment, dialog, 1))
                                            btn_cancel.setOnClickListener(DialogClickListener(dialog, 17))

                                            divNetwork.visibility = View.VISIBLE
                                            // The dialog's own txtNetwork hides the fragment's
                                            // property, so the screen's value is read through the
                                            // qualified this.
                                            txtNetwork.text = this@SendCryptoExternalFragment.txtNetwork.text

                                            selectedNetwork?.let {
                                                llNetworkNote.setWarning(
                                                            HtmlCompat.fromHtml(
                                                                            getString(
                                                                                    R.string.network_note_popup,
                                                                                    it.name,
                                                                            ),
                                                                            HtmlCompat.FROM_HTML_MODE_LEGACY,
                                                                    )
                                                                    .toString(),
                                                )
                                            }

                                            val window = dialog.window
                                            if (window != null) {
                                                dialog.show()
                                                val wmlp = WindowManager.LayoutParams()
                                                wmlp.copyFrom(window.attributes)
                                                wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT
                                                wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
                                                window.attributes = wmlp
                                                window.setBackgroundDrawableResource(R.color.half_black)
                                            }
                                            dialog.show()
                                        }
                                    } else {
                                        val responseError = body?.error
                                        val error =
                                            if (responseError == null || responseError.isBlank()) {
                                                getString(R.string.invalid_address)
                                            } else {
                                                responseError
                                            }
                                        mainActivity?.handleErrorMessage(error)
                                    }
                                }

                                override fun onFailure(
                                    call: Call<ValidateCryptoResponse>,
                                    t: Throwable,
                                ) {
                                    mainActivity?.handleThrowable(t)
                                }
                            },
                    )
        } catch (e: Exception) {
            e.printStackTrace()
            mainActivity?.handleThrowable(e)
        }
    }

    /**
     * The cached views belong to the destroyed hierarchy. Clearing the cache makes a recreated
     * view look its widgets up again instead of getting the old ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        findViewCache.clear()
        SharedPrefUtil.set2faOnScreen(false)
    }

    /**
     * Clears the active instrument while the screen is not visible and cancels a pending
     * dismissRunnable. A pending fee lookup is not cancelled, but it checks for a null view before
     * running.
     */
    override fun onPause() {
        super.onPause()
        SharedPrefUtil.setInstActive(null)
        if (!isLeaving) {
            shouldAutoFill = false
        }
        handler.removeCallbacks(dismissRunnable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.send_external_view, container, false)
    }

    /**
     * Consumes the scan stored by the scanner screen. When a coin was stored under "qrCoin", it is
     * joined as "coin:qr" so the parser takes the symbol path; otherwise the raw QR is parsed only
     * while shouldAutoFill is true.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchFuturesConfig()

        // If we are not scanning/leaving, do not auto-fill fields
        val qr = SharedPrefs.getScannedQr()
        // Temp try to receive qr and coin here
        val temp = SharedPrefUtil.getStringOrDefault("qrCoin", "") ?: ""
        if (temp.isNotEmpty()) {
            initAddressValidationsGlobalScanner("$temp:$qr")
        } else if (shouldAutoFill) {
            initAddressValidationsGlobalScanner(qr)
        }
        // This runs after the scanner call. With autofill on and no stored coin, the first
        // position is selected and the amount fields are cleared, while txtAddressPaste keeps the
        // parsed address.
        acPositions.run {
            if (temp.isEmpty() && !isEmpty()) {
                if (shouldAutoFill) {
                    selectAccountPosition(this[0])
                }
            }
        }
        // clear scanner
        SharedPrefs.setScannedQr("")
        SharedPrefs.setScannedAmount("")

        checkKyc()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SharedPrefUtil.set2faOnScreen(true)
        this.views.add(rlRoot)
        // bindProgressButton ties the button to the view lifecycle, which the progressbutton
        // library needs before showProgress and hideProgress are used.
        viewLifecycleOwner.bindProgressButton(btn)

        // Back closes the network panel first, then the coin popup, and only then leaves the
        // screen.
        this.mainActivity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object :
                        OnBackPressedCallback(true) {
                            override fun handleOnBackPressed() {
                                if (slChoose.panelState ==
                                        SlidingUpPanelLayout.PanelState.EXPANDED
                                ) {
                                    setCoinPanelVisible(false)
                                } else if (coinsPopup?.isShowing == true) {
                                    coinsPopup?.dismiss()
                                } else {
                                    this@SendCryptoExternalFragment.mainActivity
                                            ?.popUpFragment()
                                }
                            }
                        },
        )

        val dateFormat = SimpleDateFormat("dd/MM/yy, HH:mm:ss", currentLocale())

        arguments?.run {
            sendType = getString(STATE_KEY)

            val isScannerTypeGlobalExternal =
                getBoolean(TYPE_GLOBAL_EXTERNAL, false)
        }

        rxDispose.add(
        RxBus.listen(
                WithdrawQrEvent::class.java,
        )
                .subscribeBy(onError = initRxListeners1(), onNext = initRxListeners2()),
        )
        // The timer runs on the scheduler from GeneralHelper.getDispatcher and keeps cachedBalance
        // fresh while a position is selected.
        rxDispose.add(
                Observable.interval(500, TimeUnit.MILLISECONDS,
                                GeneralHelper.getDispatcher(requireContext()),
                        )
                        .subscribe(
                                initRxListeners3(),
                                initRxListeners4(),
                        ),
        )

        selectedCoinConfig =
            SharedPrefs.getDefaultInstrument() ?: SharedPrefs.getInstruments().getOrNull(0)

        accounts = ArrayList(SharedPrefs.accountPositions)

        acPositions.clear()
        positionsByType.clear()

        // Without a saved selection, the position whose symbol equals the default instrument's
        // first product is picked. Its full amount, without subtracting the hold, becomes
        // availableBalance. The price lookup falls back to instrument id 1 when there is no
        // instrument.
        if (SharedPrefs.getSelectedPosition() == null) {
            for (accountPosition in SharedPrefs.accountPositions) {
                if (accountPosition.productSymbol == (selectedCoinConfig?.product1Symbol ?: "")) {
                    selectedPosition = accountPosition

                    val amount = accountPosition.amount

                    availableBalance = GeneralHelper.formatDecimal(
                            amount,
                            SharedPrefs.getProduct(accountPosition.productSymbol)
                                    ?.decimalPlaces ?: 2,
                            false,
                    )
                    break
                }
            }

            SharedPrefUtil.getLevel1Update(
                    (selectedCoinConfig?.instrumentId ?: 1),
            )?.let { cachedBalance = it.lastTradedPx }
        } else {
            selectedPosition = SharedPrefs.getSelectedPosition()
        }

        // A position is added only when a selection exists, it has a symbol, it is not the base
        // product, its product is listed for the current region and it is not the selected one.
        // With no selection, the list stays empty.
        if (accounts.size != 0) {
            val currentRegionProducts: LinkedList<Int>? =
                SharedPrefs.getProductConfigResponse()
                    ?.locationProduct
                    ?.get(SharedPrefUtil.getRegionCode())

            for (accountPosition in accounts) {
                acPositions.run {
                    val selectedProduct = selectedPosition

                    // Filter selected product in order to be add to top of the list
                    if (!accountPosition.productSymbol.isNullOrEmpty() &&
                            accountPosition.productSymbol != SharedPrefs.getBaseProduct()?.product &&
                            currentRegionProducts?.contains(accountPosition.productId) == true &&
                            selectedProduct != null &&
                            selectedProduct.productId != accountPosition.productId
                    ) {
                        add(accountPosition)
                    }

                    // Take the selected product out so it can be added to the top
                    if (selectedProduct != null && selectedProduct.productId == accountPosition.productId) {
                        // The selected position is replaced by the instance from the current
                        // account list. remove only matters if that position had been added, which
                        // the filter above prevents.
                        selectedPosition = accountPosition

                        updateBalance()

                        remove(accountPosition) // Exclude add on first place and re add on top
                    }
                }
            }
        }
        // Ensure on init has selectedCoinConfig
        if (selectedCoinConfig == null && acPositions.isNotEmpty()) {
            selectedCoinConfig =
                SharedPrefs.getInstrument(
                    acPositions[0].productSymbol,
                )
        }

        // The selected position goes to the top even if the region filter would have left it out,
        // so acPositions[0] is the current coin.
        selectedPosition?.let { acPositions.add(0, it) }

        coinsPopup = ListPopupWindow(requireContext())
        coinsPopup?.width = ViewGroup.LayoutParams.WRAP_CONTENT

        // The adapter gets this new copy. Code that indexes acPositions uses the same list the
        // popup shows.
        acPositions = ArrayList<AccountPosition>(acPositions)

        // Picking a coin in the popup runs the full selectAccountPosition and then closes the
        // popup.
        val arrayAdapter =
            CryptoSpinnerAdapter(
                    requireActivity(),
                    acPositions,
            ) { accountPosition: AccountPosition ->
                selectAccountPosition(accountPosition)
                coinsPopup?.dismiss()
            }

        coinsPopup?.setAdapter(arrayAdapter)

        coinsPopup?.height = (GeneralHelper.getScreenHeight(requireActivity()) / 2)

        view.findViewById<TextView>(R.id.back)!!.setOnClickListener(SendCryptoClickListener2(this, 0))

        // Receive mode hides the amount, address, fee, notes and send controls and shows the
        // generate and copy actions. Send mode wires the amount fields and the address paste
        // instead.
        if (sendType == TYPE_RECEIVE) {
            view.findViewById<RelativeLayout>(R.id.rlAddress)!!.visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.rlDestinationTag)!!.visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.edit_line)!!.visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.llFees)!!.visibility = View.GONE
            view.findViewById<RelativeLayout>(R.id.rlNotes)!!.visibility = View.GONE
            view.findViewById<Button>(R.id.btn)!!.visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.btnGenerate)!!.visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.rlAddressReceive)!!.visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.btnCopy)!!.setOnClickListener(SendCryptoActionListener(this, 1))
            view.findViewById<LinearLayout>(R.id.btnCopyAddress)!!.setOnClickListener(SendCryptoExternalClickListener(this, 1))
            view.findViewById<ImageView>(R.id.btnCopyDT)!!.setOnClickListener(ActionClickListener(this, 10))
            view.findViewById<LinearLayout>(R.id.btnGenerate)!!.setOnClickListener(FragmentActionClickListener(this, 14))
        } else {
            view.findViewById<TextView>(R.id.lblTitle)!!.setText(
                    getString(R.string.send_crypto),
            )

            val scannedAddress = SharedPrefs.getScannedQr()
            // check if address is use
            if (scannedAddress.isNotEmpty()) {
                // A stored scan other than the scanner's placeholder triggers an early send-state
                // check. onResume parses the scan later.
                if (scannedAddress != CheckQrFragment.SCAN_PLACEHOLDER) {
                    try {
                        updateSendButtonState(true)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }

            // etFirst and rlFirstBlock use listener classes, while the second block uses the local
            // touch listeners above. Both amount fields drive the debounced runs through their
            // watchers.
            view.findViewById<EditText>(R.id.etFirst)!!.setOnTouchListener(SendCryptoTouchListener(this))
            view.findViewById<RelativeLayout>(R.id.rlFirstBlock)!!.setOnTouchListener(SendCryptoTouchListener2(this))
            view.findViewById<EditText>(R.id.etFirst)!!.addTextChangedListener(initEditText3())

            view.findViewById<EditText>(R.id.etSecond)!!.setOnTouchListener(initEditText4())
            view.findViewById<RelativeLayout>(R.id.rlSecondBlock)!!.setOnTouchListener(initEditText5())
            view.findViewById<EditText>(R.id.etSecond)!!.addTextChangedListener(initEditText6())

            view.findViewById<TextView>(R.id.txtAddressPaste)!!.setOnClickListener(SendCryptoPasteListener(this, 1))
            view.findViewById<ImageView>(R.id.btnClear)!!.setOnClickListener(SendCryptoClickListener2(this, 2))
        }

        view.findViewById<RelativeLayout>(R.id.rlCoins)!!.setOnClickListener(SendCryptoPasteListener(this, 0))

        view.findViewById<RelativeLayout>(R.id.rlNotes)!!.setOnClickListener(SendCryptoClickListener2(this, 1))

        view.findViewById<ImageView>(R.id.btnQrCode)!!.setOnClickListener(SendCryptoClickListener(this, 1))

        view.findViewById<Button>(R.id.btn)!!.setOnClickListener(SendCryptoActionListener(this, 2))

        view.findViewById<TextView>(R.id.max)!!.setOnClickListener(SendCryptoExternalClickListener(this, 2))

        view.findViewById<RelativeLayout>(R.id.rlNetwork)!!.setOnClickListener(SendCryptoClickListener(this, 0))
    }

    companion object {
        /**
         * TYPE_RECEIVE and TYPE_SEND are the values expected under STATE_KEY in the fragment
         * arguments, and they are compared with sendType throughout.
         */
        const val TYPE_RECEIVE = "TYPE_RECEIVE"
        const val TYPE_SEND = "TYPE_SEND"
        const val STATE_KEY = "STATE"
        const val TYPE_GLOBAL_EXTERNAL = "TYPE_GLOBAL_EXTERNAL"
        // The log tag the listeners read (was missing).
        const val TAG = "SendCryptoExternalFragment"
    }
}
