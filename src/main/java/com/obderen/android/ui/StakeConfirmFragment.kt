/*
 * Shows a confirmation screen for staking one or two coins under a chosen term, using the term and
 * its product group read as JSON from shared preferences. Account-position streams fill the
 * available balances, and each edit to an amount field reparses the amount, trims its decimals,
 * recomputes the estimated interest and re-evaluates the confirm button. bindSelectedTerm fills in
 * the limits and the detail rows for a term and runs again whenever a term radio button is picked.
 * Confirm sends the amounts through StakingViewModel's loader, and its success and error streams
 * restore the button. A custom span and movement method turn the end of the agreement text into a
 * link.
 */
package com.obderen.android.ui

import app.account.model.AccountPosition
import app.account.model.Product
import android.app.Activity
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.network2.GatewayClient
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentStakeConfirmBinding
import com.obderen.android.gl.R
import com.obderen.android.presentation.AccountPositionsViewModel
import com.obderen.android.presentation.UserInfoCallback
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.handleThrowable
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.gson.reflect.TypeToken
import app.trade.ui.ActivityDetailsAdapter
import app.trade.ui.ConsentWebViewDialog
import com.obderen.android.utils.extensions.viewBinding
import app.model.DialogDetailDescription
import app.events2.AppEventsUtility
import app.client.FormatUtilsKt as FormatUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import json.GsonProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.staking.StakingConfig
import app.staking.StakingConfigGroup
import app.activities.StakingViewModel
import app.ui.widget.afterTextChanged
import app.ui.widget.setVisible
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The fragment's state is shared through its mutable fields: the text watchers, the term binder
 * and the button logic all read and write amount1, amount2, selectedTerm and the limit fields, so
 * they must be kept consistent across those methods.
 */
class StakeConfirmFragment : BaseFragment(R.layout.fragment_stake_confirm) {

    /**
     * Supplies account positions, both fresh and cached, which are turned into the net available
     * balance per coin.
     */
    private val stakeViewModel: AccountPositionsViewModel by viewModel()

    /**
     * Its loader sends the stake request, and its productInfo and productInfoError streams carry
     * the outcome back to this screen.
     */
    val balanceViewModel: StakingViewModel by viewModel()

    /**
     * The term being confirmed. It starts from shared preferences and is replaced by
     * bindSelectedTerm when another radio option is checked.
     */
    var selectedTerm: StakingConfig? = null

    /**
     * Product group holding the term options shown as radio buttons. Its terms list index matches
     * the radio child index.
     */
    private var productGroup: StakingConfigGroup? = null

    var coin1: Product? = null

    var coin2: Product? = null

    /**
     * Parsed amount from the coin 1 field. It stays zero while the field is empty and keeps its
     * previous value while the field holds only the decimal separator.
     */
    var amount1: BigDecimal = BigDecimal.ZERO

    var amount2: BigDecimal = BigDecimal.ZERO

    /**
     * Amount minus hold from the latest positions, or null until the first positions emission
     * arrives.
     */
    var netBalance1: BigDecimal? = null

    var netBalance2: BigDecimal? = null

    /**
     * Limits filled by bindSelectedTerm from the term's user limit strings, with missing values
     * treated as zero.
     */
    var minStake: BigDecimal? = null

    var maxStake: BigDecimal? = null

    var remainingStake: BigDecimal? = null

    var stakeLimit: BigDecimal? = null

    /**
     * Re-entry guards: rewriting the Editable inside afterTextChanged fires the watcher again, and
     * these flags make that nested call do nothing.
     */
    private var isCoin1Updating = false

    private var isCoin2Updating = false

    val binding by viewBinding(FragmentStakeConfirmBinding::bind)

    /**
     * The English locale fixes the decimal separator to '.', and the watchers compare the typed
     * text against that character.
     */
    private val numberFormat = NumberFormat.getInstance(Locale.ENGLISH)

    private val dateTimeFormat = SimpleDateFormat("dd/MM/yy HH:mm:ss", FormatUtils.currentLocale())

    private val dateFormat = SimpleDateFormat("dd/MM/yy", FormatUtils.currentLocale())

    /**
     * Assigned by updateEstimatedInterest or by a watcher's catch block, and read when the detail
     * rows are built. It must be set before that list is built, or reading it throws.
     */
    private lateinit var estInterest: String

    /**
     * Detail rows currently shown in rvDetails. The last row is the estimated interest, which
     * updateEstimatedInterest rewrites in place.
     */
    private var items: List<DialogDetailDescription> = emptyList()
    /**
     * All subscriptions below are added to the base fragment's rxDispose through this getter.
     */
    private val disposable get() = rxDispose

    companion object {
        /**
         * Takes the first position whose productId matches each coin. A missing coin or position
         * counts as zero amount and zero hold, so net = amount − hold, for example 10 − 2.5 = 7.5.
         */
        private fun StakeConfirmFragment.updateBalances(accountPositions: List<AccountPosition>) {
            val balance1 = accountPositions.firstOrNull { it.productId == coin1?.productId }
            val balance2 = accountPositions.firstOrNull { it.productId == coin2?.productId }

            // Update balances for coin 1
            val net1 = (balance1?.amount ?: BigDecimal(0)).subtract(balance1?.hold ?: BigDecimal(0))
            netBalance1 = net1

            // Update balances for coin 2
            val net2 = (balance2?.amount ?: BigDecimal(0)).subtract(balance2?.hold ?: BigDecimal(0))
            netBalance2 = net2

            // Shown with the coin's decimal places, or 0 places when the coin is null.
            binding.txtAvailableBalanceCoin1.text = GeneralHelper.formatDecimal(net1, coin1?.decimalPlaces ?: 0, false)
            binding.txtAvailableBalanceCoin2.text = GeneralHelper.formatDecimal(net2, coin2?.decimalPlaces ?: 0, false)
        }

    }

    /**
     * Refreshes the user profile and requests new positions on every resume, so balances update
     * after returning to this screen.
     */
    override fun onResume() {
        super.onResume()
        GatewayClient.gatewayService.getUserProfile().enqueue(UserInfoCallback())
        stakeViewModel.inputs.updatePositions(SharedPrefs.getAccountId(), null, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing preference gives null, and JSON that fails to parse is logged and also gives
        // null. In both cases no term is bound and confirm does nothing.
        selectedTerm = SharedPrefUtil.readString("SHARED_STAKE_TERM")?.let {
            try {
                GsonProvider.gson.fromJson<StakingConfig>(it, object : TypeToken<StakingConfig>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        productGroup = SharedPrefUtil.readString("SHARED_STAKE_PRODUCT_GROUP")?.let {
            try {
                GsonProvider.gson.fromJson<StakingConfigGroup>(it, object : TypeToken<StakingConfigGroup>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // Without a term both ids fall back to -1 before the product lookup.
        val coin1Id = selectedTerm?.productId1 ?: -1
        val coin2Id = selectedTerm?.productId2 ?: -1
        coin1 = SharedPrefs.getProductById(coin1Id)
        coin2 = SharedPrefs.getProductById(coin2Id)

        views.add(binding.clRoot)

        // Both fresh and cached positions feed the same balance update on the main thread. Errors
        // are only printed.
        stakeViewModel.outputs.positionsStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateBalances(it) }, { it.printStackTrace() })
            .addTo(disposable)

        stakeViewModel.outputs.cachedPositionsStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateBalances(it) }, { it.printStackTrace() })
            .addTo(disposable)

        stakeViewModel.outputs.errorStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it.printStackTrace() }, { it.printStackTrace() })
            .addTo(disposable)

        // An emission here means the stake succeeded. The button is restored, popUpFragment is
        // called twice and the success fragment is shown.
        balanceViewModel.productInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setButtonLoading(false)
                binding.btnConfirm.isEnabled = true
                mainActivity?.popUpFragment()
                mainActivity?.popUpFragment()
                mainActivity?.replaceFragment(StakeSuccessFragment(), "StakeSuccessFragment")
            }, {
                setButtonLoading(false)
                mainActivity?.handleThrowable(it)
                binding.btnConfirm.isEnabled = true
            })
            .addTo(disposable)

        // Error emissions are mapped to user messages. The button is restored first so a retry is
        // possible even when there is no context or activity.
        balanceViewModel.productInfoError.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ e ->
                setButtonLoading(false)
                binding.btnConfirm.isEnabled = true
                context?.let { ctx ->
                    mainActivity?.let { activity ->
                        var message = e.localizedMessage ?: ""
                        // Server messages are matched against the default texts and shown localized
                        message = when {
                            // The server text is compared with the English version of each known
                            // string resource, and on a match the localized text is shown instead.
                            message == GeneralHelper.getEnglishString(ctx, R.string.stake_in_process) ->
                                GeneralHelper.getLocalizedString(ctx, R.string.stake_in_process)
                            message == GeneralHelper.getEnglishString(ctx, R.string.stake_sold_out) ->
                                GeneralHelper.getLocalizedString(ctx, R.string.stake_sold_out)
                            message == GeneralHelper.getEnglishString(ctx, R.string.stake_reached_max) ->
                                GeneralHelper.getLocalizedString(ctx, R.string.stake_reached_max)
                            // The insufficient-funds match is shown with a different resource, the
                            // _error variant.
                            message == GeneralHelper.getEnglishString(ctx, R.string.stake_insufficient_fund) ->
                                GeneralHelper.getLocalizedString(ctx, R.string.stake_insufficient_fund_error)
                            message == GeneralHelper.getEnglishString(ctx, R.string.stake_inactive) ->
                                GeneralHelper.getLocalizedString(ctx, R.string.stake_inactive)
                            // A null or blank message falls back to the generic server error text.
                            // Any other text is shown as received.
                            message.isBlank() -> GeneralHelper.getLocalizedString(ctx, R.string.server_error)
                            else -> message
                        }
                        activity.handleErrorMessage(message)
                    }
                }
            }, {
                setButtonLoading(false)
                binding.btnConfirm.isEnabled = true
                mainActivity?.handleThrowable(it)
            })
            .addTo(disposable)

        // Back presses are bound to the view lifecycle and only pop this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                mainActivity?.popUpFragment()
            }
        })

        binding.iconBack.setOnClickListener { mainActivity?.popUpFragment() }
        // Each radio button's tag holds its StakingConfig, set in bindTermOption. A button without
        // such a tag does not rebind.
        binding.radio.setOnCheckedChangeListener { group, checkedId ->
            val term = group.findViewById<RadioButton>(checkedId)?.tag as? StakingConfig
            if (term != null) {
                bindSelectedTerm(term)
            }
        }

        // Fills the field with the full net balance, which then passes through the coin 1 watcher
        // like typed input.
        binding.txtMax1.setOnClickListener {
            binding.etCoin1.setText(GeneralHelper.formatDecimal(netBalance1 ?: BigDecimal.ZERO, coin1?.decimalPlaces ?: 0, false))
        }

        binding.txtMax2.setOnClickListener {
            binding.etCoin2.setText(GeneralHelper.formatDecimal(netBalance2 ?: BigDecimal.ZERO, coin2?.decimalPlaces ?: 0, false))
        }

        // With no selected term the click is ignored. Otherwise the button is disabled and shows
        // progress until a success or error emission restores it.
        binding.btnConfirm.setOnClickListener {
            val term = selectedTerm ?: return@setOnClickListener
            binding.btnConfirm.isEnabled = false
            setButtonLoading(true)
            balanceViewModel.loader.stake(term.id, amount1, amount2)
        }

        // Toggling the agreement only re-evaluates the button. The amounts are not reparsed.
        binding.chkAgreement.setOnCheckedChangeListener { _, _ -> updateConfirmButton() }

        binding.imgInfo.setOnClickListener {
            ConsentWebViewDialog(getString(R.string.staking_tc_link), null).show(childFragmentManager, null)
        }

        binding.etCoin1.afterTextChanged { s ->
            if (!isCoin1Updating) {
                // Set before any edit to the Editable so that the replace below does not recurse.
                isCoin1Updating = true
                binding.lblCoin1Error.visibility = View.GONE
                try {
                    if (s.isNotEmpty()) {
                        val text = s.toString()
                        // The separator is always '.' because numberFormat uses the English
                        // locale.
                        val decimalSep = (numberFormat as DecimalFormat).decimalFormatSymbols.decimalSeparator
                        // A lone "." is skipped so that parsing does not fail. amount1 keeps its
                        // previous value in that case.
                        if (text != decimalSep.toString()) {
                            amount1 = BigDecimal(GeneralHelper.parseNumber(text)).stripTrailingZeros()

                            // Only text with a fractional part is trimmed. Whole numbers are left
                            // as typed.
                            if (text.contains(decimalSep)) {
                                val parts = text.split(decimalSep)
                                val decPlaces = coin1?.decimalPlaces ?: 2
                                // Trim the input to the coin's allowed decimal places
                                if (parts.size > 1 && parts[1].length >= decPlaces) {
                                    // For example, with 2 decimal places, "1.234" has 3 fractional
                                    // digits, so the text is rewritten through formatAmount with 2
                                    // places. Reaching exactly 2 digits also triggers the rewrite.
                                    s.replace(0, s.length, GeneralHelper.formatAmount(amount1.toDouble(), decPlaces))
                                    // amount1 is reparsed from the rewritten text so that it
                                    // matches what the field shows.
                                    amount1 = BigDecimal(GeneralHelper.parseNumber(s.toString()))
                                }
                            }
                        }
                    } else {
                        // Clearing the field resets the amount, which disables confirm while coin
                        // 1 exists.
                        amount1 = BigDecimal(0)
                    }
                    updateConfirmButton()
                    updateEstimatedInterest()
                } catch (e: Exception) {
                    // On a parse failure the exception is logged and estInterest is set to "-".
                    // The detail row is not refreshed in this path.
                    AppEventsUtility.logException(e, this::class.java.simpleName)
                    estInterest = "-"
                }
                // Reset outside the try block, so the guard is released even after an exception.
                isCoin1Updating = false
            }
        }

        // Mirrors the coin 1 watcher for coin 2, but refreshes interest before the button.
        binding.etCoin2.afterTextChanged { s ->
            if (!isCoin2Updating) {
                isCoin2Updating = true
                try {
                    binding.lblCoin2Error.visibility = View.GONE
                    if (s.isNotEmpty()) {
                        val text = s.toString()
                        val decimalSep = (numberFormat as DecimalFormat).decimalFormatSymbols.decimalSeparator
                        if (text != decimalSep.toString()) {
                            amount2 = BigDecimal(GeneralHelper.parseNumber(text)).stripTrailingZeros()

                            if (text.contains(decimalSep)) {
                                val parts = text.split(decimalSep)
                                val decPlaces = coin2?.decimalPlaces ?: 2
                                // Trim the input to the coin's allowed decimal places
                                if (parts.size > 1 && parts[1].length >= decPlaces) {
                                    // Same decimal trimming as coin 1, using coin 2's places or 2
                                    // when coin 2 is null.
                                    s.replace(0, s.length, GeneralHelper.formatAmount(amount2.toDouble(), decPlaces))
                                    amount2 = BigDecimal(GeneralHelper.parseNumber(s.toString()))
                                }
                            }
                        }
                    } else {
                        amount2 = BigDecimal(0)
                    }
                    updateEstimatedInterest()
                    updateConfirmButton()
                } catch (e: Exception) {
                    AppEventsUtility.logException(e, this::class.java.simpleName)
                    estInterest = "-"
                }
                isCoin2Updating = false
            }
        }

        // "fixed" and "flexible" are matched ignoring case and shown as localized labels. Any
        // other type is shown raw.
        binding.txtStakingType.text = when {
            selectedTerm?.stakingType.equals("fixed", true) -> context?.getString(R.string.staking_locked)
            selectedTerm?.stakingType.equals("flexible", true) -> context?.getString(R.string.staking_flexible)
            else -> selectedTerm?.stakingType
        }

        // Checks the radio child at the term's position in the group, using StakingConfig
        // equality. An index of -1 gives no child, so nothing is checked. The tags are set only
        // later by bindTermOption, so this check does not rebind through the listener.
        selectedTerm?.let { selectedTerm ->
            productGroup?.terms?.let { terms ->
                val index = terms.indexOf(selectedTerm)
                val child = binding.radio.getChildAt(index)
                val rb = if (child is RadioButton) child else null
                if (rb != null) {
                    binding.radio.check(rb.id)
                }
            }
        }

        val coin1Name = coin1?.product.orEmpty()
        val coin2Name = coin2?.product.orEmpty()

        val coin1Resource = GeneralHelper.getCoinIconRes(coin1Name)
        val coin2Resource = GeneralHelper.getCoinIconRes(coin2Name)

        // Binds the initial term directly. With no term the limits, hints and detail rows stay
        // unset.
        selectedTerm?.let { bindSelectedTerm(it) }

        // Apply to views
        binding.imgCoin2.setImageResource(coin2Resource)
        binding.imgCoin1.setImageResource(coin1Resource)

        binding.imgCoin1Input.setImageResource(coin1Resource)
        binding.txtCoin1Input.text = coin1Name

        binding.imgCoin2Input.setImageResource(coin2Resource)
        binding.txtCoin2Input.text = coin2Name

        binding.run {
            txtAvailableBalanceCoin1Currency.text = coin1Name
            txtAvailableBalanceCoin2Currency.text = coin2Name
            // With two coins the second input row is shown and the label is "A/B". With only coin
            // 1 it is hidden. With no coin 1, neither branch runs.
            if (coin1 != null && coin2 != null) {
                clSecondCoin.setVisible(true)
                txtCoin.text = "$coin1Name/$coin2Name"
            } else if (coin1 != null) {
                clSecondCoin.setVisible(false)
                txtCoin.text = coin1Name
            }

            // Fills the four fixed radio slots from terms indices 0 to 3. Slots without a term are
            // hidden but keep their space.
            bindTermOption(0, rb1, txtSoldOut1)
            bindTermOption(1, rb2, txtSoldOut2)
            bindTermOption(2, rb3, txtSoldOut3)
            bindTermOption(3, rb4, txtSoldOut4)
        }

        val completeTerms = getString(R.string.staking_agreement)
        val terms = getString(R.string.staking_agreement_obderen)
        val spannableTerms = SpannableString(completeTerms)
        spannableTerms.setSpan(TermsClickableSpan(mainActivity), completeTerms.replace(terms, "").length, completeTerms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.txtAgreement.text = spannableTerms
        // The custom movement method is needed so the span highlights on press and fires only on
        // release.
        binding.txtAgreement.movementMethod = LinkTouchMovementMethod()
    }

    /**
     * The button is disabled when any present coin has a zero amount. Otherwise it depends on the
     * agreement checkbox.
     */
    fun updateConfirmButton() {
        val isDisabled = when {
            // compareTo is used instead of equals so that zeros with any scale, such as 0.00,
            // count as zero.
            coin2 != null && amount2.compareTo(BigDecimal.valueOf(0)) == 0 -> true
            coin1 != null && amount1.compareTo(BigDecimal.valueOf(0)) == 0 -> true
            else -> !binding.chkAgreement.isChecked
        }
        binding.btnConfirm.isEnabled = !isDisabled
    }

    /**
     * Simple interest: rate / 365 × amount × days. For example, rate 0.05, amount 1000 and 30 days
     * give about 4.1096 before formatting.
     */
    private fun updateEstimatedInterest() {
        val coin1Amount = amount1.toDouble()
        val coin2Amount = amount2.toDouble()

        // Missing terms fall back to rate "0" and 0 days, which gives zero interest.
        val interestRate1 = (selectedTerm?.interestRate ?: "0").toDouble()
        val interestRate2 = (selectedTerm?.interestRate ?: "0").toDouble()
        val days = (selectedTerm?.termInDays ?: 0).toDouble()

        val interestAmount1 = interestRate1 / 365 * coin1Amount * days
        val interestAmount2 = interestRate2 / 365 * coin2Amount * days

        // Lists one line per present coin. With no coin 1 the result is "-".
        estInterest = when {
            coin1 != null && coin2 != null -> {
                "${GeneralHelper.formatAmount(interestAmount1, coin1?.decimalPlaces ?: 0)} ${coin1?.product}" + "\n" +
                    "${GeneralHelper.formatAmount(interestAmount2, coin2?.decimalPlaces ?: 0)} ${coin2?.product}"
            }

            coin1 != null -> {
                "${GeneralHelper.formatAmount(interestAmount1, coin1?.decimalPlaces ?: 0)} ${coin1?.product}"
            }

            else -> "-"
        }

        // Rewrites only the last row, the estimated interest, and notifies just that position.
        // Before the rows exist this step is skipped.
        if (items.isNotEmpty()) {
            items[items.lastIndex].value = estInterest
            binding.rvDetails.adapter?.notifyItemChanged(items.lastIndex)
        }
    }

    /**
     * Stores the term, derives its limits, clears both amount fields and rebuilds the detail rows.
     */
    fun bindSelectedTerm(term: StakingConfig) {
        selectedTerm = term
        // minStake comes from userMinLimit1 and maxStake from userMinLimit2, and both are shown in
        // the minimum text below.
        minStake = BigDecimal(term.userMinLimit1 ?: "0")
        maxStake = BigDecimal(term.userMinLimit2 ?: "0")
        // Sums the amounts of stored staking entries with a null status for this term id. Amounts
        // that fail to parse count as zero.
        val availedProducts = SharedPrefUtil.getAvailedStakingProducts().filter { it.status == null && it.configId == term.id }
        val stakedRef = availedProducts.fold(BigDecimal.ZERO) { acc, field ->
            acc.plus(field.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO)
        }

        // The per-user maximum minus what is already staked. For example, a limit of 1000 with
        // entries of 200 and 300 leaves 500.
        remainingStake = BigDecimal(term.userMaxLimit1 ?: "0").subtract(stakedRef)
        stakeLimit = BigDecimal(term.userMaxLimit2 ?: "0")

        val minHint1 = coin1?.product.orEmpty()
        val minHint2 = coin2?.product.orEmpty()
        // Clearing the fields runs the watchers, which reset both amounts to zero and disable
        // confirm.
        binding.etCoin1.hint = GeneralHelper.formatAmount(0.0, coin1?.decimalPlaces ?: 0)
        binding.etCoin1.setText("")

        binding.etCoin2.hint = GeneralHelper.formatAmount(0.0, coin2?.decimalPlaces ?: 0)
        binding.etCoin2.setText("")

        // Each present coin gets one line with its own decimal places and product name.
        val minString = when {
            coin1 != null && coin2 != null -> {
                "${GeneralHelper.formatDecimal(minStake ?: BigDecimal.ZERO, coin1?.decimalPlaces ?: 0, false)} $minHint1" + "\n" +
                        "${GeneralHelper.formatDecimal(maxStake ?: BigDecimal.ZERO, coin2?.decimalPlaces ?: 0, false)} $minHint2"
            }
            coin1 != null -> {
                "${GeneralHelper.formatDecimal(minStake ?: BigDecimal.ZERO, coin1?.decimalPlaces ?: 0, false)} $minHint1"
            }
            else -> ""
        }

        val avlString: String = when {
            coin1 != null && coin2 != null -> {
                "${GeneralHelper.formatDecimal(remainingStake ?: BigDecimal.ZERO, coin1?.decimalPlaces ?: 0, false)} $minHint1" + "\n" +
                        "${GeneralHelper.formatDecimal(stakeLimit ?: BigDecimal.ZERO, coin2?.decimalPlaces ?: 0, false)} $minHint2"
            }
            coin1 != null -> {
                "${GeneralHelper.formatDecimal(remainingStake ?: BigDecimal.ZERO, coin1?.decimalPlaces ?: 0, false)} $minHint1"
            }
            else -> ""
        }

        binding.txtMinimum.text = minString
        binding.txtMaximum.text = avlString

        // Must run before the detail list is built, because it assigns the lateinit estInterest
        // read there.
        updateEstimatedInterest()

        val stakeDate = Date(System.currentTimeMillis())
        // Localized plural text for the term length, for example "30 days".
        val apyString = resources.getQuantityString(R.plurals.days, term.termInDays, term.termInDays)

        // The end time is today at 07:00:00.000 in the device time zone, moved forward by
        // termInDays days.
        val calendar = Calendar.getInstance()
        calendar.time = stakeDate
        calendar.set(Calendar.HOUR_OF_DAY, 7)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Calendar carries over month and year boundaries when adding the days.
        calendar.add(Calendar.DAY_OF_MONTH, term.termInDays)

        // The rate is scaled by 100 for display: 0.05 becomes 5, which is formatted to two places
        // and followed by "%".
        val interHours = GeneralHelper.formatDecimal(BigDecimal(term.interestRate).multiply(BigDecimal(100)), 2, false)
        val detailItems: List<DialogDetailDescription?> = listOf(
            DialogDetailDescription(label = resources.getString(R.string.stake_date), labelColor = R.color.btz_color_white_alpha95, value = dateFormat.format(stakeDate)),
            DialogDetailDescription(label = resources.getString(R.string.interest_period), labelColor = R.color.btz_color_white_alpha95, value = apyString),
            DialogDetailDescription(label = resources.getString(R.string.interest_end_date), labelColor = R.color.btz_color_white_alpha95, value = dateTimeFormat.format(calendar.time)),
            DialogDetailDescription(label = resources.getString(R.string.redemption_date), labelColor = R.color.btz_color_white_alpha95, value = dateTimeFormat.format(calendar.time)),
            DialogDetailDescription(label = resources.getString(R.string.est_apy), labelColor = R.color.btz_color_white_alpha95, value = "$interHours%", valueColor = R.color.btz_color_primary),
            DialogDetailDescription(label = resources.getString(R.string.est_interested), labelColor = R.color.btz_color_white_alpha95, value = estInterest, valueColor = R.color.btz_color_primary)
        )

        // Replaces the adapter and layout manager on each term change, so the rows always reflect
        // the latest term.
        items = detailItems.filterNotNull()
        binding.rvDetails.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ActivityDetailsAdapter(items)
        }
    }

    /**
     * Configures one radio slot from the group term at the given index and records the term in the
     * button's tag.
     */
    private fun StakeConfirmFragment.bindTermOption(index: Int, rb: RadioButton, tvSoldOut: TextView) {
        val term = productGroup?.terms?.getOrNull(index)
        if (term == null) {
            // INVISIBLE rather than GONE keeps the other options in place.
            rb.visibility = View.INVISIBLE
            return
        }

        // Check if there's capacity and the term is 'active' and 'not limit reached'
        val currentCap = term.currentCap?.toDoubleOrNull() ?: 0.0
        // Unparseable or missing caps are treated as 0.0.
        val totalCap = term.totalCap.toDoubleOrNull() ?: 0.0
        // True only while currentCap is below totalCap. Equal caps, including both zero, make this
        // false.
        val isCapReached = currentCap < totalCap
        // Requires active equal to 1 and hasReachedLimit exactly false, so a null value counts as
        // unavailable.
        val isAvailable = term.active == 1 && term.hasReachedLimit == false

        rb.tag = term
        rb.text = resources.getQuantityString(R.plurals.days, term.termInDays, term.termInDays)

        context?.let {
            rb.setTextColor(
                if (isAvailable && isCapReached) ContextCompat.getColor(it, R.color.white)
                else ContextCompat.getColor(it, R.color.gray_134)
            )
        }

        // Unavailable options are greyed out and disabled, and the sold-out label shows whenever
        // isCapReached is false.
        rb.isEnabled = isAvailable && isCapReached
        tvSoldOut.setVisible(isCapReached.not())
    }

    /**
     * Swaps the confirm label for a progress indicator while loading and puts the confirm text
     * back afterwards.
     */
    fun setButtonLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.btnConfirm.showProgress {
                buttonTextRes = R.string.confirm
                progressColorRes = R.color.btz_color_white_alpha95
            }
        } else {
            binding.btnConfirm.hideProgress(R.string.confirm)
        }
    }

    /**
     * Opens the staking terms link in a consent dialog and styles the link, doing either only when
     * an activity was given.
     */
    inner class TermsClickableSpan(val activity: Activity?) : ClickableSpan() {
        override fun onClick(widget: View) {
            activity?.let {
                ConsentWebViewDialog(getString(R.string.staking_tc_link), null).show(childFragmentManager, null)
            }
        }

        /**
         * Colour and underline are applied only when an activity is present. Otherwise the default
         * link style remains.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            activity?.let {
                ds.color = ContextCompat.getColor(it, R.color.btz_color_primary)
                ds.isUnderlineText = true
            }
        }
    }

    /**
     * Tracks which terms span was pressed so the click fires only if the finger is lifted over
     * that same span.
     */
    inner class LinkTouchMovementMethod() : LinkMovementMethod() {
        private var pressedSpan: TermsClickableSpan? = null

        override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
            // Every event is consumed by returning true.
            return when (event.action) {
                // Highlights the pressed span's range as selected text.
                MotionEvent.ACTION_DOWN -> {
                    val span = findSpanAt(textView, spannable, event)
                    if (span != null) {
                        pressedSpan = span
                        Selection.setSelection(spannable, spannable.getSpanStart(span), spannable.getSpanEnd(span))
                    }
                    true
                }

                // Moving off the pressed span cancels the press and clears the highlight.
                MotionEvent.ACTION_MOVE -> {
                    val span = findSpanAt(textView, spannable, event)
                    if (pressedSpan != null && span != pressedSpan) {
                        pressedSpan = null
                        Selection.removeSelection(spannable)
                    }
                    true
                }

                else -> {
                    // Up or cancel events are passed to LinkMovementMethod only while a press is
                    // still active, and it runs the span's onClick on release.
                    if (pressedSpan != null) {
                        super.onTouchEvent(textView, spannable, event)
                    }
                    pressedSpan = null
                    Selection.removeSelection(spannable)
                    true
                }
            }
        }

        /**
         * Converts touch coordinates into text-layout coordinates, then looks up the character
         * offset under the touch.
         */
        fun findSpanAt(textView: TextView, buffer: Spannable, event: MotionEvent): TermsClickableSpan? {
            var x = event.x.toInt()
            var y = event.y.toInt()
            // Padding is subtracted and scroll is added so that the coordinates match the layout's
            // own space.
            x -= textView.totalPaddingLeft
            y -= textView.totalPaddingTop
            x += textView.scrollX
            y += textView.scrollY

            val layout = textView.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // Returns the first terms span at that offset, or null when the touch is outside the
            // link.
            val links = buffer.getSpans(off, off, TermsClickableSpan::class.java)
            return if (links.isNotEmpty()) links[0] else null
        }
    }
}
