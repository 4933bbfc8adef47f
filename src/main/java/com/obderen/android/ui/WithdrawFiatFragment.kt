/*
 * Runs the fiat withdraw screen. It checks the typed amount against the spendable balance, a
 * minimum and the daily limit left, and asks the server for the fee of each accepted amount. It
 * also lets the user pick a bank account from a popup list, and polls a ticket's status to fill
 * the result views. The field balance holds the daily withdraw limit from loadBalance, and
 * availableBalance holds that limit minus today's withdrawals, so loadBalance must run before
 * either is derived. The ticket callback classes read and write ticketId, withdrawTicket, binding
 * and setWithdrawEnabled; CreateWithdrawTicketSuccess sets the ticketId that the poll queries.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ListPopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import app.account.model.AccountPosition
import app.account.model.WithdrawTicketUpdateEvent
import app.adapters.BankAccountAdapter
import com.obderen.android.utils.extensions.viewBinding
import app.client.RxBus
import app.event.FiatWalletRefreshEvent
import app.event.AccountDeletedEvent as RxEvent
import app.model2.BankAccount
import app.model2.ConfigResponse
import app.model2.MyBankAccounts
import app.model2.Bank as SupportedCurrency
import app.network2.AlphaPointClient
import app.network2.ApiClient
import app.network2.ConfigClient
import app.network2.ExchangeApi
import com.obderen.android.ui.FragmentClickListener as ScreenClickListener
import com.obderen.android.ui.FragmentActionClickListener as FragmentActionListener
import com.obderen.android.ui.FragmentActionClickListener
import formatting.DecimalInputFormatter as AmountFormatter
import app.trade.ui.RetryErrorDialog
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentTapListener
import app.ui.listeners.WithdrawMaxClickListener
import app.ui.widget.EditableTextWatcher
import app.ui.widget.formatFiat
import app.ui.widget.getStackTraceText
import app.ui.widget.setTextViewColor
import app.ui.widget.setVisible
import app.utils.showToast
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentWithdrawBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleThrowable
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showToastForThrowable
import com.bumptech.glide.Glide
import com.github.razir.progressbutton.bindProgressButton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The three overrides below come from the parent interfaces: one calls popUpFragment, two reload
 * bank accounts from prefs without a network call.
 */
class WithdrawFiatFragment : BaseFragment(R.layout.fragment_withdraw), AddBankAccountFragment.Parent, RetryErrorDialog.Parent {

    /**
     * Guard against re-entry: formatInto rewrites etAmount, which fires the text watcher again,
     * and while this is true that nested call skips formatting and every check.
     */
    private var isFormattingAmount = false
    /**
     * When true, the watcher lets an amount above maxAmount through to the later checks. It is
     * reset only once the minimum and limit checks pass or an exception is caught, so a rejected
     * amount leaves it set.
     */
    var skipLimitCheck = false
    lateinit var listPopupWindow: ListPopupWindow
    var selectedBankAccount: BankAccount? = null
    /**
     * Holds the daily withdraw limit from loadBalance, not the account's funds; zero when no level
     * or product entry matches.
     */
    private lateinit var balance: BigDecimal
    /**
     * The daily limit left: balance minus today's withdrawals. Stays null when no position matches
     * the selected product, and the limit label then shows zero.
     */
    var availableBalance: BigDecimal? = null
    var selectedAccount: AccountPosition? = null
    /**
     * Filled by the status poll; CancelWithdrawTicketSuccess marks it cancelled.
     */
    var withdrawTicket: WithdrawTicketUpdateEvent? = null
    /**
     * The five-second poll; disposed after the first reply whose ticket id equals ticketId.
     */
    private var statusSubscription: Disposable? = null
    /**
     * Empty until CreateWithdrawTicketSuccess stores the new ticket's id; each poll queries with
     * this value.
     */
    var ticketId = ""
    /**
     * Whole-number format with comma grouping for the limit label and limit error; DecimalFormat
     * rounds half-even, so 1500000.75 shows as 1,500,001.
     */
    private lateinit var decimalFormat: DecimalFormat
    /**
     * The pending fee request; a new amount disposes the previous one, so an older reply cannot
     * overwrite newer figures.
     */
    private var feeSubscription: Disposable? = null
    /**
     * True when the configured daily limit is below zero; the limit label is then hidden and the
     * limit check skipped.
     */
    private var isLimitNegative = false
    /**
     * Currency argument of formatFiat for every fee figure shown.
     */
    var currency = "THB"
    /**
     * Spendable balance (amount minus hold) at the product's decimal places; typed amounts above
     * it trigger txtMax unless skipLimitCheck is set.
     */
    var maxAmount: BigDecimal = BigDecimal.ZERO

    /**
     * The popup's adapter is built over this same list, so it is cleared and refilled in place.
     */
    val bankAccounts: ArrayList<BankAccount> = arrayListOf()

    val binding by viewBinding(FragmentWithdrawBinding::bind)

    override fun onPrimaryAction() {
        mainActivity?.popUpFragment()
    }

    override fun onSecondaryAction() {
        loadBankAccounts(false)
    }

    override fun refreshAccounts() {
        loadBankAccounts(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GeneralHelper.applyThemeBackground(binding.flRoot)

        // Binds the withdraw button to this view's lifecycle, so the progress the ticket callbacks
        // show on it is tied to the view.
        viewLifecycleOwner.bindProgressButton(binding.withdraw)
        mainActivity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back first dismisses the bank popup if open. Otherwise this callback
                    // disables itself so it does not catch the next press, calls popUpFragment and
                    // asks the fiat wallet to refresh.
                    if (listPopupWindow.isShowing) {
                        listPopupWindow.dismiss()
                    } else {
                        isEnabled = false
                        mainActivity?.popUpFragment()
                        RxBus.publish(FiatWalletRefreshEvent())
                    }
                }
            },
        )

        // Gives the lateinit a value; loadBalance below replaces it with the daily limit.
        balance = BigDecimal(0)

        // The form starts visible and the result panel hidden.
        binding.withdrawMain.visibility = View.VISIBLE
        binding.withdrawResult.visibility = View.GONE

        // Each RxEvent reloads the bank accounts from the server rather than from prefs.
        RxBus.listen(RxEvent::class.java)
            .subscribe({
                loadBankAccounts(true)
            }, {
                it.printStackTrace()
            })
            .addTo(rxDispose)

        // Polls the current withdraw ticket every five seconds
        statusSubscription = Observable.interval(5, TimeUnit.SECONDS)
            .subscribe({ _ ->
                AlphaPointClient.getRequestResult(ticketId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ k0 ->
                        if (k0.ticketId?.toString() == ticketId) {
                            // Only a reply for the current ticketId is shown. Its amounts use a
                            // fixed two-decimal format with comma grouping, so 1234.5 renders as
                            // 1,234.50.
                            val symbols = DecimalFormatSymbols().apply {
                                groupingSeparator = ','
                                decimalSeparator = '.'
                            }
                            val formatter = DecimalFormat("#,###.##", symbols)
                            formatter.minimumFractionDigits = 2
                            formatter.maximumFractionDigits = 2
                            // Missing reply fields get defaults: id -1, amounts zero, timestamp
                            // and request code empty; the status is kept as received.
                            withdrawTicket = WithdrawTicketUpdateEvent(
                                k0.ticketId?.toInt() ?: -1,
                                k0.amount ?: BigDecimal.ZERO,
                                k0.fee ?: BigDecimal.ZERO,
                                k0.status,
                                k0.updatedAt ?: "",
                                k0.requestCode ?: "",
                            )
                            // Amount followed by the selected product's symbol, e.g. 1,234.50 THB.
                            binding.txtWithdrawResultAmount.text = "${formatter.format(withdrawTicket?.amount ?: 0.toBigDecimal())} ${SharedPrefs.getSelectedProduct()?.product}"
                            binding.txtWithdrawResultFee.text = formatter.format(withdrawTicket?.feeAmt ?: 0.toBigDecimal())
                            binding.txtDate.text = GeneralHelper.formatTimestamp(withdrawTicket!!.lastUpdateTimestamp ?: "")
                            // Only Pending2Fa shows the cancel button. Accepted and Pending share
                            // title and subtitle and differ only in status text. A status not
                            // listed leaves these views as they were, though polling still stops.
                            when (withdrawTicket!!.status) {
                                "Pending2Fa" -> {
                                    binding.imgStatus.setImageResource(R.drawable.ic_mail)
                                    binding.txtTitle.setText(R.string.withdraw_title_pending_2fa)
                                    binding.txtSubtitle.setText(R.string.withdraw_subtitle_pending_2fa)
                                    binding.txtStatus.setText(R.string.wdstatus_pending_2_fa)
                                    binding.btnCancelWithdraw.visibility = View.VISIBLE
                                }
                                "Accepted" -> {
                                    binding.imgStatus.setImageResource(R.drawable.ic_success)
                                    binding.txtTitle.setText(R.string.withdraw_title_accepted)
                                    binding.txtSubtitle.setText(R.string.withdraw_subtitle_accepted)
                                    binding.btnCancelWithdraw.visibility = View.GONE
                                    binding.txtStatus.setText(R.string.wdstatus_accepted)
                                }
                                "Pending" -> {
                                    binding.imgStatus.setImageResource(R.drawable.ic_success)
                                    binding.txtTitle.setText(R.string.withdraw_title_accepted)
                                    binding.txtSubtitle.setText(R.string.withdraw_subtitle_accepted)
                                    binding.btnCancelWithdraw.visibility = View.GONE
                                    binding.txtStatus.setText(R.string.wdstatus_pending)
                                }
                                "FullyProcessed" -> {
                                    binding.imgStatus.setImageResource(R.drawable.ic_success)
                                    binding.txtTitle.setText(R.string.withdraw_title_fully_processed)
                                    binding.txtSubtitle.setText(R.string.withdraw_subtitle_fully_processed)
                                    binding.txtStatus.setText(R.string.wdstatus_fully_processed)
                                    binding.btnCancelWithdraw.visibility = View.GONE
                                }
                                "UserCancelled" -> {
                                    binding.imgStatus.setImageResource(R.drawable.ic_failed)
                                    binding.txtTitle.setText(R.string.withdraw_cancelled)
                                    binding.txtSubtitle.setText(R.string.withdraw_subtitle_user_cancelled)
                                    binding.txtStatus.setText(R.string.wdstatus_user_cancelled)
                                    binding.btnCancelWithdraw.visibility = View.GONE
                                }
                                "Rejected" -> {
                                    binding.imgStatus.setImageResource(R.drawable.ic_failed)
                                    binding.txtTitle.setText(R.string.withdraw_title_rejected)
                                    binding.txtSubtitle.setText(R.string.withdraw_subtitle_rejected)
                                    binding.txtStatus.setText(R.string.wdstatus_rejected)
                                    binding.btnCancelWithdraw.visibility = View.GONE
                                }
                            }
                            // Stops polling after the first matching reply, so later status
                            // changes are not shown by this poll.
                            statusSubscription?.dispose()
                        }
                    }, {
                        it.printStackTrace()
                    })
                    .addTo(rxDispose)
            }, {
                it.printStackTrace()
            })
            .addTo(rxDispose)

        // Must run before the loop below, which subtracts today's withdrawals from the limit this
        // loads.
        loadBalance()

        // Uses the first position of the selected (fiat) product. Example: limit
        // 2,000,000 and 500,000 already withdrawn today leave 1,500,000 available.
        val accounts = SharedPrefs.getAccountPositions()
        // When no position matches, selectedAccount stays an empty AccountPosition and
        // availableBalance stays null.
        selectedAccount = AccountPosition()
        for (account in accounts) {
            if (account.productSymbol == SharedPrefs.getSelectedProduct()?.product) {
                selectedAccount = account
                availableBalance = balance.subtract(account.totalDayWithdraws)
                break
            }
        }

        val symbols = DecimalFormatSymbols().apply {
            groupingSeparator = ','
            decimalSeparator = '.'
        }
        decimalFormat = DecimalFormat("#,###.##", symbols)
        decimalFormat.minimumFractionDigits = 0
        decimalFormat.maximumFractionDigits = 0
        var productSymbol = SharedPrefs.getSelectedProduct()?.product
        // THB shows as its localized string in the label; other symbols, or null, pass through
        // unchanged.
        if (productSymbol.equals("THB", true)) {
            productSymbol = getString(R.string.thb)
        }

        // The limit label, set now and again when the level config comes.
        fun showAmountLimit() {
            binding.txtAmountLimit.text = getString(
                R.string.amount_limit_thb_amount,
                decimalFormat.format(availableBalance ?: BigDecimal.ZERO),
                productSymbol,
            )
        }
        showAmountLimit()
        // Visibility is set once here; the level-config refresh below updates only the text.
        binding.txtAmountLimit.setVisible(!isLimitNegative)
        // Level config can arrive after the view is built, so the limit and its label are
        // recomputed when it reports true.
        mainActivity?.getViewModelProduct()?.apply {
            fetchLevelConfig().observe(
                viewLifecycleOwner,
                Observer {
                    if (it) {
                        loadBalance()
                        // Recomputed only when availableBalance is already set; a null value stays
                        // null.
                        availableBalance = availableBalance?.let { balance.subtract(selectedAccount?.totalDayWithdraws) }
                        showAmountLimit()
                    }
                },
            )
        }

        val selectedProduct = SharedPrefs.getSelectedProduct()?.product
        // Spendable funds are amount minus hold: 10,000 with 2,500 on hold gives 7,500. The result
        // is null when the position has no amount.
        val currentBalance = selectedAccount?.amount?.subtract(selectedAccount?.hold ?: BigDecimal.ZERO)
        // Product decimals default to 2 when the product is unknown.
        val decimalPlaces = SharedPrefs.getProductBySymbol(selectedProduct)?.decimalPlaces ?: 2
        val formattedBalance = GeneralHelper.formatDecimal(currentBalance, decimalPlaces, false)
        // Grouping commas are stripped before parsing, so 7,500.00 becomes 7500.00; text that does
        // not parse gives zero.
        maxAmount = formattedBalance.replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
        binding.currentBalance.setText(formattedBalance)
        binding.txtMax.setOnClickListener(WithdrawMaxClickListener(this, selectedProduct))

        // Runs on every edit: formats the text, then checks the amount against maxAmount, the
        // minimum and the daily limit in that order. Only an amount passing all three, or one that
        // throws, enables the button and requests a fee.
        binding.etAmount.addTextChangedListener(
            EditableTextWatcher { input ->
                if (input.toString().length == 0) {
                    setWithdrawEnabled(false)
                }
                // A lone separator is expanded to 0.0 or 0,0; setText fires the watcher again with
                // that text.
                if (TextUtils.equals(input.toString(), ".")) {
                    binding.etAmount.setText("0.0")
                } else if (TextUtils.equals(input.toString(), ",")) {
                    binding.etAmount.setText("0,0")
                } else if (!isFormattingAmount) {
                    // The amount is parsed from the text as typed, with commas dropped: 1,234.5
                    // gives 1234.5, anything unparsable 0.0.
                    val stringValue = input.toString()
                    isFormattingAmount = true
                    AmountFormatter.formatInto(stringValue, binding.etAmount, 2)
                    val value = stringValue.replace(",", "").toDoubleOrNull() ?: 0.0
                    isFormattingAmount = false

                    try {
                        // Example: with maxAmount 7,500, typing 8,000 clicks txtMax and returns.
                        // With maxAmount zero it returns without touching the button's state.
                        if (!skipLimitCheck && BigDecimal.valueOf(value).compareTo(maxAmount) > 0) {
                            if (maxAmount.signum() != 0) binding.txtMax.performClick()
                            return@EditableTextWatcher
                        }

                        val minimum = SharedPrefs.getProductConfig()?.minimumFiatWithdraw ?: 100
                        // The configured minimum, 100 without a config: 99.99 is then rejected and 100 passes.
                        if (value < minimum) {
                            // The message carries the minimum; the button stays disabled until the
                            // amount reaches it.
                            binding.etAmount.error = getString(R.string.withdraw_minimum, minimum)
                            setWithdrawEnabled(false)
                            return@EditableTextWatcher
                        }

                        // Example: with 1,500,000 available, typing 1,600,000 shows the limit
                        // error with 1,500,000. A negative configured limit skips this check.
                        if (BigDecimal.valueOf(value).compareTo(availableBalance) > 0 && !isLimitNegative) {
                            binding.etAmount.error = getString(R.string.withdraw_limit, decimalFormat.format(availableBalance ?: BigDecimal.ZERO))
                            setWithdrawEnabled(false)
                            return@EditableTextWatcher
                        }

                        skipLimitCheck = false
                    } catch (e: Exception) {
                        skipLimitCheck = false
                        mainActivity?.showToastForThrowable(e, "WithdrawFiatFragment")
                    }
                    binding.etAmount.error = null
                    setWithdrawEnabled(true)
                    val amount = BigDecimal.valueOf(value)

                    // Fees are requested only for products without noFees; otherwise the fee
                    // fields keep their last values.
                    SharedPrefs.getSelectedProduct()?.let {
                        if (!it.noFees) {
                            feeSubscription?.dispose()
                            // Without a position, omsId falls back to 1 and productId to -1.
                            val omsId = selectedAccount?.omsId ?: 1
                            val productId = selectedAccount?.productId ?: -1
                            feeSubscription = ExchangeApi.service
                                .getWithdrawFee(omsId, SharedPrefs.getAccountId(), productId, amount, null)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ withdrawFee ->
                                    val feeAmount = BigDecimal(withdrawFee.feeAmount)
                                    val ticketAmount = withdrawFee.ticketAmount?.toString()?.let(::BigDecimal) ?: BigDecimal.valueOf(0L)
                                    // The daily limit left is refreshed on every fee reply, with
                                    // missing day withdrawals counted as zero.
                                    availableBalance = balance.minus(selectedAccount!!.totalDayWithdraws ?: BigDecimal.valueOf(0L))
                                    val accountBalance = selectedAccount?.amount?.minus(selectedAccount?.hold ?: BigDecimal.valueOf(0L)) ?: BigDecimal.valueOf(0L)
                                    // Example: spendable 7,500, fee 20 and ticket amount 980 sum
                                    // to 1,000 and leave 6,500. The ticket amount turns red when
                                    // zero or below; a sum of zero or less shows dashes instead.
                                    val fee = feeAmount.plus(ticketAmount)
                                    val decimalPlaces = SharedPrefs.getProductById(selectedAccount!!.productId)!!.decimalPlaces
                                    if (fee.compareTo(BigDecimal.ZERO) > 0) {
                                        val balanceAfterWithdraw = accountBalance.minus(fee)
                                        binding.currentBalance.setText(accountBalance.formatFiat(decimalPlaces, currency))
                                        binding.amountToWithdraw.setText(ticketAmount.formatFiat(decimalPlaces, currency))
                                        binding.fee.setText(feeAmount.formatFiat(decimalPlaces, currency))
                                        binding.remainingBalance.setText(balanceAfterWithdraw.formatFiat(decimalPlaces, currency))
                                        if (ticketAmount.compareTo(BigDecimal.ZERO) <= 0) binding.amountToWithdraw.setTextViewColor(
                                            R.color.red,
                                        ) else binding.amountToWithdraw.setTextViewColor(R.color.white)
                                    } else {
                                        binding.currentBalance.setText(accountBalance.formatFiat(decimalPlaces, currency))
                                        binding.amountToWithdraw.setText("-")
                                        binding.fee.setText("-")
                                        binding.remainingBalance.setText("-")
                                        binding.amountToWithdraw.setTextViewColor(R.color.white)
                                    }
                                }, {
                                    mainActivity?.showToastForThrowable(it, "getFee")
                                })
                                .addTo(rxDispose)
                        }
                    }

                }
            },
        )

        // Taps go to listener classes, each built with this fragment and a numeric code.
        binding.addAccountBtn.setOnClickListener(WithdrawFiatClickListener(this, 0))

        binding.back.setOnClickListener(ScreenClickListener(this, 18))

        binding.withdraw.setOnClickListener(FragmentActionClickListener(this, 18))

        binding.btnCancelWithdraw.setOnClickListener(FragmentButtonListener(this, 12))

        binding.done.setOnClickListener(FragmentTapListener(this, 20))

        binding.manage.setOnClickListener(FragmentClickListener(this, 25))

        binding.rlBankList.setOnClickListener(WithdrawFiatClickListener(this, 1))

        // The bank list popup wraps its width to content, takes half the screen height and has no
        // background drawable.
        listPopupWindow = ListPopupWindow(mainActivity!!)
        listPopupWindow.width = ListPopupWindow.WRAP_CONTENT
        listPopupWindow.height = GeneralHelper.getScreenHeight(requireActivity()) / 2
        listPopupWindow.setBackgroundDrawable(null)

        // Bank names come from the config's allBanks, which selectBankAccount needs. With it
        // cached, the accounts load from prefs at once; otherwise the config is fetched first.
        val hash = SharedPrefs.getConfigResponse()?.allBanks

        if (!hash.isNullOrEmpty()) {
            loadBankAccounts(false)
            return
        }

        // Retrofit delivers these callbacks on the main thread. A reply without a body leaves the
        // list unloaded; a failed call runs popUpFragment and reports the error.
        ConfigClient.configApi.getConfig().enqueue(
            object : Callback<ConfigResponse> {
                override fun onResponse(
                    call: Call<ConfigResponse>,
                    response: Response<ConfigResponse>,
                ) {
                    response.body()?.let {
                        SharedPrefs.saveConfig(it)
                        loadBankAccounts(false)
                    }
                }

                override fun onFailure(call: Call<ConfigResponse>, t: Throwable) {
                    mainActivity?.popUpFragment()
                    mainActivity?.handleThrowable(t)
                }
            },
        )
    }

    private fun loadBankAccounts(isShowLoading: Boolean) {
        // With isShowLoading, the list is fetched from the server, saved to prefs and shown. The
        // loader is hidden on success and on error, and an error is toasted with its stack trace
        // text. Without it, the saved list is shown and no request is made.
        if (isShowLoading) {
            ApiClient.getBankAccounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        mainActivity?.showLoadLinearDelay(false)
                        showToast(it.getStackTraceText("getBankAccounts"), 1)
                    },
                    onNext = {
                        mainActivity?.showLoadLinearDelay(false)
                        bankAccounts.clear()
                        bankAccounts.addAll(it.bankAccounts ?: emptyList())
                        SharedPrefs.saveBankAccounts(MyBankAccounts(bankAccounts))

                        updateBankList()
                    },
                )
                .addTo(rxDispose)
        } else {
            bankAccounts.clear()
            bankAccounts.addAll(SharedPrefs.getSavedBankAccounts().bankAccounts)
            updateBankList()
        }
    }

    @SuppressLint("SetTextI18n")
    fun selectBankAccount(bankAccount: BankAccount) {
        // Without a saved config nothing is selected, because bank names are looked up in
        // allBanks.
        val configResponse = SharedPrefs.getConfigResponse() ?: return

        selectedBankAccount = bankAccount
        val hash = configResponse.allBanks!!
        // allBanks is keyed by the bank id as text; an id with no entry gives an empty name.
        val bank: SupportedCurrency? = hash[bankAccount.bankId.toString()]
        // The logo URL comes from getChainName; a blank one falls back to a bundled icon.
        val url = GeneralHelper.getChainName(bankAccount.bankId ?: -1)
        if (url.isNotBlank()) {
            Glide.with(this)
                .load(url)
                .into(binding.imageBank)
        } else {
            binding.imageBank.setImageResource(R.drawable.ic_bottom_menu_btz)
        }

        // Uses the saved language first, otherwise the device locale's language in upper case.
        val language =
            SharedPrefUtil.getLanguage() ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                requireContext().resources.configuration.locales[0].language.uppercase(Locale.getDefault())
            } else {
                requireContext().resources.configuration.locale.language.uppercase(Locale.getDefault())
            }

        val bankName = if (bank != null) {
            // TH shows nameTh; EN and any other language show name. A device locale of th with no
            // saved language gives TH.
            if (language.uppercase(Locale.getDefault()) == "EN") bank.name else if (language.uppercase(Locale.getDefault()) == "TH") bank.nameTh else bank.name
        } else {
            ""
        }

        // Only verify == 1 adds the verified label after the account number.
        val isVerified = if (bankAccount.verify == 1) getString(R.string.verified_bank) else ""
        binding.bankName.text = bankName.toString()
        binding.bankAccount.text = "${bankAccount.accNo} $isVerified"
    }

    /**
     * A non-empty list installs the adapter and preselects the first account. An empty list shows
     * the add-account button instead and clears the selection.
     */
    private fun updateBankList() {
        // Each call builds a new adapter over bankAccounts; a tap dismisses the popup and selects
        // that account.
        if (bankAccounts.isNotEmpty()) {
            listPopupWindow.setAdapter(
                BankAccountAdapter(mainActivity!!, bankAccounts, (object : BankAccountAdapter.OnAccountClickListener {
                    override fun onAccountClick(bankAccount: BankAccount?) {
                        listPopupWindow.dismiss()
                        selectBankAccount(bankAccount!!)
                    }
                })),
            )
            selectBankAccount(bankAccounts.first())
            binding.rlBankList.visibility = View.VISIBLE
            binding.addAccountBtn.visibility = View.GONE
        } else {
            selectedBankAccount = null
            binding.addAccountBtn.visibility = View.VISIBLE
            binding.rlBankList.visibility = View.GONE
        }
    }

    /**
     * Shared with the ticket callback classes: disabled shows gray text, enabled shows white.
     */
    fun setWithdrawEnabled(isEnabled: Boolean) {
        binding.withdraw.isEnabled = isEnabled
        if (isEnabled) {
            binding.withdraw.setTextViewColor(R.color.white)
        } else {
            binding.withdraw.setTextViewColor(R.color.gray_188)
        }
    }

    /** The cancel reply for a ticket waiting for 2FA (the cancel button): a cancelled request shows as user-cancelled. */
    fun onRequestStatusSuccess(reply: app.account.model.CancelWithdraw) {
        // A false or null result shows the reply's errormsg instead.
        if (reply.result == true) {
            binding.imgStatus.setImageResource(R.drawable.ic_failed)
            binding.txtTitle.setText(R.string.withdraw_cancelled)
            binding.txtSubtitle.setText(R.string.withdraw_subtitle_user_cancelled)
            binding.txtStatus.setText(R.string.wdstatus_user_cancelled)
            binding.btnCancelWithdraw.visibility = View.GONE
        } else {
            mainActivity?.handleErrorMessage(reply.errormsg)
        }
    }

    fun onRequestStatusFailure(error: Throwable) {
        // Passes the error to the activity's handler; the result views are left as they were.
        mainActivity?.handleThrowable(error)
    }

    private fun loadBalance() {
        // The limit is found in two steps: first the level matching the account's verification
        // level, then that level's entry for the selected product id. A miss at any step, or no
        // limit, gives zero.
        val levels = SharedPrefs.getLevelConfigs()
        val accountLevel = SharedPrefs.getAccountInfo()?.verificationLevel
        val level = levels.find { it.level == accountLevel }
        val productId = SharedPrefs.getSelectedProduct()?.productId
        val product = level?.products?.find { it.productId == productId?.toLong() }
        val limit = product?.dailyWithdrawLimit
        balance = BigDecimal(limit ?: 0.0)
        // A limit of 2,000,000 leaves this false; -1 sets it, which skips the limit check.
        isLimitNegative = balance < BigDecimal.ZERO
    }
}
