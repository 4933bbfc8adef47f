/*
 * Shows a dialog-styled sheet that lists stablecoin positions passed in as a JSON argument, lets
 * the user pick coins and amounts, and sends the choice to the server as a USDF conversion.
 * onViewCreated decodes the argument, keeps the coins whose rounded balance is above zero in
 * availableCoins, and hands that list to ConvertUsdfAdapter together with a StablecoinUpdater.
 * products holds the coins chosen for conversion, and updateConvertButton recomputes the button
 * and select-all state from it. The convert button opens ConvertToUSDFConfirmationDialog with
 * products; its onConvertConfirmed callback posts the request, and TransferViewModel's completed
 * and state LiveData then show the success view or close the sheet.
 */
package app.convert.usdf

import app.convert.usdf.Stablecoin as USDFStablecoin
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import analytics.EventType
import app.network2.ApiClient
import app.position.state.OrderSummary
import app.trade.ui.ConvertToUSDFConfirmationDialog as ConvertUsdfDialog
import app.ui.util.applyDialogWindow
import app.ui.util.UiHelpersKt
import app.ui.widget.DebouncedClickListener
import app.ui.widget.toDoubleOrZero as parseNumberOrZero
import app.ui.widget.setButtonTextColor
import app.ui.widget.setCheckedChangeListener
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.ui.widget.setVisible
import app.viewstate.ErrorToMessageHandler
import app.viewstate.ServerMessageHandler
import app.viewstate.TransferViewModel
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentConvertSmallBalancesBinding
import com.obderen.android.gl.R
import com.obderen.android.presentation.AccountPositionsViewModel
import com.obderen.android.utils.GeneralHelper
import utils.MiscUtils
import app.util.putBundleValue
import com.obderen.android.utils.extensions.viewBinding
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.gson.reflect.TypeToken
import dialog.BaseDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.reflect.KProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConvertSmallBalancesFragment : BaseDialogFragment(R.layout.fragment_convert_small_balances),
    ConvertUsdfDialog.Parent {

    val binding by viewBinding(FragmentConvertSmallBalancesBinding::bind)
    /**
     * Disposed and set to null in onDestroyView.
     */
    @JvmField var disposables: io.reactivex.rxjava3.disposables.Disposable? = null
    val mainActivity: MainActivity by lazy { activity as MainActivity }
    lateinit var stableCoinsAdapter: ConvertUsdfAdapter
    /**
     * Raised by updateConvertButton while it sets selectAll.isChecked itself, so the select-all
     * listener returns at once instead of re-toggling every row.
     */
    @JvmField var isUpdatingSelectAll = false
    /**
     * Must be above zero before updateConvertButton will enable the convert button.
     */
    @JvmField var selectedAmount = 0.0

    @JvmField val products = ArrayList<USDFStablecoin>()
    @JvmField var availableCoins = ArrayList<USDFStablecoin>()
    var listener: BalanceSource? = null

    private val convertViewModel: TransferViewModel by viewModel()
    private val smallBalancesViewModel: AccountPositionsViewModel by viewModel()

    /**
     * Read once when the fragment is constructed; falls back to 2 decimals when no USDF product is
     * cached, and is used to format the total.
     */
    @JvmField val usdfDecimals: Int =
        SharedPrefs.findProductBySymbol("USDF")?.decimalPlaces ?: 2

    /**
     * JSON list of Stablecoin stored in the fragment arguments under the key "data", the
     * property's name, through ArgumentDelegate; onViewCreated decodes it.
     */
    var data by argument<String>()

    interface BalanceSource {
        fun getBalances(): MutableLiveData<OrderSummary>
    }

    override fun onResume() {

        mainActivity.setVisibilityBtmBar(View.GONE)
        GeneralHelper.applyThemeBackground(binding.clRoot)

        with(binding) {
            titleText.setText(R.string.convert_to_usdf_title)
            amountLabel.setText(R.string.amount)
            currencyLabel.setText(R.string.usdf)
            btnConvertBtz.setText(R.string.convert_to_usdf)

            // Taps within 1,500 ms of the last one are dropped. The dialog gets products under
            // "list" and is shown in the child fragment manager; a confirmation comes back through
            // onConvertConfirmed.
            btnConvertBtz.setDebouncedClickListener(1_500L, object :
                DebouncedClickListener {
                override fun onClick(view: View) {
                    ConvertUsdfDialog().apply { arguments = Bundle().apply { putBundleValue("list", products) } }.show(childFragmentManager, null)
                }
            })
        }
        super.onResume()
    }

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        // Setting the field to null after disposing means a later onDestroyView finds nothing to
        // dispose.
        disposables?.dispose()
        disposables = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        UiHelpersKt.applyDialogWindow(this, R.style.dialog_horizontal, 1)
        // The callback is bound to the view's lifecycle, so it is removed once the view is
        // destroyed.
        mainActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this))

        // The anonymous TypeToken subclass keeps the generic List<Stablecoin> type, which Gson
        // needs to build Stablecoin elements rather than plain maps.
        val fetchedListType = object : TypeToken<List<USDFStablecoin>>() {}
        val fetchedProducts: List<USDFStablecoin> =
            MiscUtils.GsonInstance.fromJson(data, fetchedListType.type)

        // Only coins whose balance is still non-zero after rounding to the product's decimals
        val positionsWithBalance = fetchedProducts.filter { position ->
            val balance = SharedPrefs.findProduct(position.productId)
            // Products not found in the cache are formatted with 2 decimals. For example, an
            // amount of 0.001 at 2 decimals formats to 0.00, parses to 0.0 and the coin is
            // dropped.
            val decimalPlaces =
                balance?.decimalPlaces ?: 2

            (
                GeneralHelper.formatAmount(
                    position.amount, decimalPlaces
                )
            ).parseNumberOrZero() > 0.0
        }

        // The adapter shares this list, so the select-all loop below edits the same coin objects
        // the rows display.
        availableCoins = ArrayList<USDFStablecoin>(positionsWithBalance)

        stableCoinsAdapter = ConvertUsdfAdapter(
            availableCoins,
            this@ConvertSmallBalancesFragment.viewLifecycleOwner,
            StablecoinUpdater(this@ConvertSmallBalancesFragment))

        binding.positionsList.adapter = stableCoinsAdapter

        with(binding) {
            iconBack.setDebouncedClickListener(1_500L, object :
                DebouncedClickListener {
                override fun onClick(view: View) {
                    parentFragmentManager.beginTransaction().remove(this@ConvertSmallBalancesFragment)
                        .commit()
                }
            })

            selectAll.setCheckedChangeListener { isChecked ->
                    if (isUpdatingSelectAll) return@setCheckedChangeListener

                    // This is the same flag StableCoinFocusListener raises around its own setText
                    // calls, and it marks the whole bulk change as made by code.
                    stableCoinsAdapter.isUpdating = true
                    // Rows attached to the RecyclerView are toggled through their check box; the
                    // others take the same change on their coin and show it when bound again.
                    for (i in 0 until positionsList.childCount) {
                        val holder = positionsList.getChildViewHolder(positionsList.getChildAt(i)) as ConvertUsdfAdapter.ViewHolder
                        holder.selectAll(isChecked)
                    }
                    // Only coins whose state differs are touched. Each gets its available balance,
                    // amount minus hold (amount 10 with hold 2.5 gives 7.5), or 0.0 when no
                    // position or amount exists.
                    for (coin in availableCoins.filter { it.isSelected != isChecked }) {
                        coin.amount = SharedPrefs.getAccountPositions().find { it.productId == coin.productId }
                            ?.let { it.amount?.minus(it.hold ?: java.math.BigDecimal.ZERO)?.toDouble() } ?: 0.0
                        coin.isSelected = isChecked
                        stableCoinsAdapter.notifyItemChanged(availableCoins.indexOf(coin))
                        stableCoinsAdapter.onAmountChanged(coin)
                    }
                    // Any selectAll.isChecked change made here runs with isUpdatingSelectAll
                    // raised, so this listener does not fire again.
                    updateConvertButton()

                    stableCoinsAdapter.isUpdating = false
            }

            iconBack.setOnClickListener {
                parentFragmentManager.beginTransaction()
                    .remove(this@ConvertSmallBalancesFragment)
                    .commit()
            }

            // Starts at zero, for example "0.00" with the default 2 USDF decimals.
            totalAmount.text = GeneralHelper.formatAmount(0.0, usdfDecimals)
            selectAll.buttonTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.bg_checkbox_btz)

            // With no coins left after filtering, the empty message shows and select-all cannot be
            // used.
            if (availableCoins.isEmpty()) {
                emptyResult.setVisible(true)
                selectAll.isEnabled = false
            } else {
                emptyResult.setVisible(false)
                selectAll.isEnabled = true
            }

            stableCoinsAdapter.notifyDataSetChanged()
        }

        convertViewModel.completed.observe(viewLifecycleOwner) { code ->
            with(binding) {
                // Only true leads to the success view, which closes the sheet when tapped; false
                // or null removes the sheet straight away.
                if (code == true) {
                    btnConvertBtz.hideProgress()
                    formContainer.setVisible(false)
                    successContainer.setVisible(true)

                    successContainer.setDebouncedClickListener(
                        1_500L,
                        object : DebouncedClickListener {
                            override fun onClick(view: View) {
                                parentFragmentManager.beginTransaction()
                                    .remove(this@ConvertSmallBalancesFragment)
                                    .commit()
                            }
                        }
                    )

                } else {
                    parentFragmentManager.beginTransaction()
                        .remove(this@ConvertSmallBalancesFragment).commit()
                }
            }
        }

        // The conversion's answer goes to ConversionResultObserver (registered by nothing; this
        // observer closed the sheet on any answer): the server's message is shown once the
        // balances are asked again and the sheet closes; an error re-enables the button.
        convertViewModel.state.observe(viewLifecycleOwner) {
            // A new ConversionResultObserver is built for every emission and handed this fragment.
            ConversionResultObserver(this@ConvertSmallBalancesFragment).invoke(it)
        }

    }

    /**
     * Called by the confirmation dialog. The request carries the account id and the current
     * products, and its result is observed on the main thread. Errors go to ErrorToMessageHandler
     * and responses to ServerMessageHandler, both built around convertViewModel, whose LiveData
     * the observers in onViewCreated follow.
     */
    override fun onConvertConfirmed() {
        Analytics.instance.logEvent(EventType.TAP, "Tapped USDF Convert Confirm Button", emptyMap())
        val viewModel = convertViewModel
        val accountId = SharedPrefs.getAccountId()
        ApiClient.apiService.convertToUsdf(ConvertToUSDFRequest(accountId, products))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ErrorToMessageHandler(viewModel),
                onNext = ServerMessageHandler(viewModel)
            )
        // Until an observer reacts, the button shows a white spinner and stays disabled and grey.
        binding.btnConvertBtz.showProgress {
            this.buttonTextRes = R.string.convert_to_usdf
            this.progressColorRes = R.color.white
        }
        binding.btnConvertBtz.isEnabled = false
        binding.btnConvertBtz.setButtonTextColor(R.color.gray_188)
    }

    /**
     * The text turns white when products is non-empty and no amount is negative. The button is
     * enabled only if selectedAmount is also above zero and every selected amount fits the
     * available balance. For example, a position of 5 with hold 1 leaves 4, so selecting 4.5
     * disables the button; products with no matching position are skipped.
     */
    fun updateConvertButton() {
        val validAmount =
            products.all { it.amount >= 0 } && products.isNotEmpty()

        if (validAmount) {
            binding.btnConvertBtz.setButtonTextColor(R.color.white)
        } else {
            binding.btnConvertBtz.setButtonTextColor(R.color.gray_188)
        }

        var enableButton = true

        if (!validAmount || !(selectedAmount > 0)) {
            enableButton = false
        } else {
            // Every selected amount must fit into the available (amount - hold) balance
            for (newPosition in products) {
                val balance = SharedPrefs.getAccountPositions().find { balance ->
                    balance.productId == newPosition.productId
                } ?: continue

                if ((balance.amount.subtract(balance.hold)?.toDouble() ?: 0.0) - newPosition.amount < 0.0) {
                    enableButton = false
                    break
                }
            }
        }

        binding.btnConvertBtz.isEnabled = enableButton

        // Select-all shows as checked exactly when every available coin is in products, for
        // example 3 of 3, but not 2 of 3. The guard keeps its listener from running the bulk
        // toggle.
        if (!isUpdatingSelectAll) {
            isUpdatingSelectAll = true
            binding.selectAll.isChecked = products.size == availableCoins.size
            isUpdatingSelectAll = false
        }
    }

    // Reads and writes a fragment argument stored under the property's name
    class ArgumentDelegate<T : Any>(private val fragment: Fragment) {
        /**
         * Reads the argument saved under the property's name and casts it to T.
         */
        operator fun getValue(thisRef: Any, property: KProperty<*>): T =
            fragment.arguments?.get(property.name) as T

        operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // Creates and attaches an empty Bundle the first time a value is set, so later reads
            // find the stored value.
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            arguments.putBundleValue(property.name, value)
        }
    }

    /**
     * Gives delegated properties such as data a bundle slot named after the property.
     */
    fun <T : Any> argument(): ArgumentDelegate<T> = ArgumentDelegate<T>(this)

    companion object {
        /** The fragment's delegated properties, as Kotlin keeps them for its delegates; Java helpers read it. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(ConvertSmallBalancesFragment::binding)
    }
}
