/*
 * Lets the user pick small balances from a JSON list passed in as an argument, then convert the
 * chosen ones through TransferViewModel after a confirmation dialog. onViewCreated parses the JSON
 * into balances, wires the list adapter, the select-all box and the convert button, and observes
 * the view model's completed flag and state. Selected product IDs live in selectedPositions. The
 * adapter callback, the select-all listener and RefreshAction all change that list, then
 * updateSelectAllState syncs the check box and the button. onConfirm hands the selection to the
 * view model, whose success or failure state then updates the totals, closes the screen or shows
 * an error.
 */
package app.convert

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.util.putBundleValue as putValue
import app.client.ErrorMessageMapper
import app.client.RxBus
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentConvertSmallBalancesBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showSuccess
import com.obderen.android.utils.extensions.viewBinding
import app.event.BtzRefreshEvent
import app.event.FiatWalletRefreshEvent
import com.google.gson.JsonParser
import utils.MiscUtils
import app.model2.ProductTransactionRecord
import app.model2.AccountPositions as SmallBalanceModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException
import app.selection.ui.AccountBalanceAdapter
import app.events2.AppEventsUtility
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.trade.ui.ConfirmDetailListDialog
import app.viewstate.ConversionCompleted
import app.viewstate.ConversionFailed
import app.viewstate.Idle as ConversionIdle
import app.viewstate.ConversionSuccess
import app.viewstate.TransferViewModel
import app.ui.widget.setCheckedChangeListener as setCheckedListener
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import app.ui.widget.setVisible
import java.math.RoundingMode
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ConvertSmallBalancesFragment() : Fragment(R.layout.fragment_convert_small_balances), ConfirmDetailListDialog.DetailListTwoChoiceAction {

    val binding by viewBinding(FragmentConvertSmallBalancesBinding::bind)
    val mainActivity by lazy { activity as MainActivity }
    val viewModel: TransferViewModel by viewModel()
    /**
     * Scale used for the total amount; falls back to 2 places when no BTZ product is stored.
     */
    @JvmField val decimals = SharedPrefs.findProduct("BTZ")?.decimalPlaces ?: 2
    /**
     * Set only while updateSelectAllState changes the check box, so the select-all listener
     * ignores that change instead of rewriting the selection.
     */
    @JvmField var updatingSelectAll: Boolean = false

    // Kept in the fragment arguments under the property name.
    var data: String by object : ReadWriteProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String =
            arguments?.get(property.name) as String

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            val args = arguments ?: Bundle().also { arguments = it }
            args.putValue(property.name, value)
        }
    }

    /**
     * The string must be JSON matching AccountPositions, since onViewCreated parses it with Gson.
     */
    constructor(data: String) : this() {
        this.data = data
    }

    @JvmField val balances = ArrayList<ProductTransactionRecord>()
    /**
     * Holds product IDs, not list indices; row toggles add or remove single IDs and the select-all
     * box replaces the whole list.
     */
    @JvmField val selectedPositions = ArrayList<Int>()
    lateinit var smallBalanceAdapter: AccountBalanceAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainActivity.setVisibilityBtmBar(View.GONE)
        GeneralHelper.applyThemeBackground(binding.clRoot)
        mainActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mainActivity.popUpFragment()
            }
        })

        binding.iconBack.setDebouncedClick(1500L) { mainActivity.popUpFragment() }

        binding.btnConvertBtz.setDebouncedClick(1500L) {
            // Passes only balances whose productId is selected to the dialog, which calls back
            // onConfirm or onCancel on this fragment.
            ConfirmDetailListDialog.instance(
                balances.filter { position -> selectedPositions.contains(position.productId) }, this)
                .show(childFragmentManager, "ConfirmDetailListDialog")
        }

        binding.selectAll.setCheckedListener { checked ->
            if (!updatingSelectAll) {
                // Cleared first so checking the box again does not add each ID twice, which would
                // break the size comparison in updateSelectAllState.
                selectedPositions.clear()
                if (checked) {
                    // Products without an ID are left out, so select-all can hold fewer IDs than
                    // there are balances.
                    selectedPositions.addAll(balances.mapNotNull { position -> position.productId })
                }
                smallBalanceAdapter.notifyDataSetChanged()
                app.convert.RefreshAction(this).invoke() // the selection's total asked for (none: zero), then the select-all state
            }
        }

        viewModel.completed.observe(viewLifecycleOwner) { completed ->
            binding.btnConvertBtz.hideProgress(binding.btnConvertBtz.text.toString())
            // Only a true value closes the screen; either way the button's progress spinner is
            // removed and its current text kept.
            if (completed) {
                mainActivity.popUpFragment()
                mainActivity.showSuccess(getString(R.string.conversion_success))

                // Both refresh events are posted on the shared bus for any subscriber once the
                // screen has closed.
                val bus = RxBus.subject
                bus.onNext(BtzRefreshEvent())
                bus.onNext(FiatWalletRefreshEvent())
            }
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ConversionSuccess -> {
                    // Matches returned items to existing balances by productName and copies
                    // amountInBtz; items with no matching name are skipped.
                    state.items.forEach { updatedItem ->
                        val existingItem = balances.find { updatedItem.productName == it.productName }
                        existingItem?.setAmountInBtz(updatedItem.amountInBtz)
                    }
                    smallBalanceAdapter.notifyDataSetChanged()
                    // Sums every returned item with a null amount counted as 0, then rounds half
                    // up; with 2 decimals, amounts 0.125 and 0.0 give 0.13.
                    binding.totalAmount.text = state.items.sumOf { it.amountInBtz ?: 0.0 }.toBigDecimal().setScale(decimals, RoundingMode.HALF_UP).toPlainString()
                    // Replaces the click handler so the dialog now lists the returned items,
                    // filtered by the same selected IDs.
                    binding.btnConvertBtz.setDebouncedClick(1500L) {
                        ConfirmDetailListDialog.instance(
                            state.items.filter { position -> selectedPositions.contains(position.productId) }, this)
                            .show(childFragmentManager, "ConfirmDetailListDialog")
                    }
                    updateSelectAllState()
                }
                is ConversionCompleted -> {
                    mainActivity.popUpFragment()
                    mainActivity.showSuccess(getString(R.string.conversion_success))

                    val bus = RxBus.subject
                    bus.onNext(BtzRefreshEvent())
                    bus.onNext(FiatWalletRefreshEvent())
                }
                is ConversionFailed -> {
                    // A non-HTTP throwable fails the cast, and a body that is not JSON or lacks a
                    // message fails parsing; both land in the catch, which logs and maps the
                    // exception. A missing body maps a generic server-error message instead.
                    val message = try {
                        (state.throwable as HttpException).response()?.errorBody()?.string()?.let { body ->
                            val msgServer = JsonParser.parseString(body).asJsonObject["message"].asString
                            // Compared case-insensitively; that server text is swapped for the
                            // local dust-limit string, and any other message is shown as sent.
                            if (msgServer.contains("conversion allowances", true)) getString(R.string.dust_conversion_limit_reached)
                            else msgServer
                        } ?: ErrorMessageMapper.INSTANCE.toMessage(Throwable(getString(R.string.server_error)), "ConversionError", null)
                    } catch (e: Exception) {
                        AppEventsUtility.logException(e, javaClass.simpleName)
                        ErrorMessageMapper.INSTANCE.toMessage(e, "ConversionError", null)
                    }
                    binding.btnConvertBtz.hideProgress(binding.btnConvertBtz.text.toString())
                    mainActivity.handleErrorMessage(message)
                }
                is ConversionIdle -> mainActivity.handleErrorMessage(null)
            }
        }

        // Assigned after the observers are registered; LiveData only delivers once the view
        // lifecycle is started, which follows onViewCreated, so the lateinit is set before any
        // observer uses it.
        smallBalanceAdapter = AccountBalanceAdapter(balances, selectedPositions) { app.convert.RefreshAction(this).invoke() }
        binding.positionsList.adapter = smallBalanceAdapter
        binding.totalAmount.text = GeneralHelper.formatAmount(0.0, decimals)

        // Only positions with an accountId are kept; each takes the symbol of the accountPosition
        // with the same productId, a null productId matching 0, and gets a null symbol when none
        // matches.
        val model: SmallBalanceModel = MiscUtils.GsonInstance.fromJson(data, SmallBalanceModel::class.java)
        balances.addAll(model.positions.filter { product -> product.accountId != null }.map { product ->
            val position = model.accountPosition.firstOrNull { it.productId == (product.productId ?: 0) }
            product.setProductSymbol(position?.productSymbol)
            product
        })

        // With nothing to show, the empty view appears and select-all cannot be used.
        if (balances.isEmpty()) {
            binding.emptyResult.setVisible(true)
            binding.selectAll.isEnabled = false
        } else {
            binding.emptyResult.setVisible(false)
            binding.selectAll.isEnabled = true
        }

        smallBalanceAdapter.notifyDataSetChanged()
    }

    /**
     * Enables convert whenever at least one ID is selected and ticks select-all only when the
     * selection count equals the balance count; with 3 balances and 2 selected the box is
     * unchecked but the button is enabled.
     */
    fun updateSelectAllState() {
        val isSelectAll = when {
            selectedPositions.isEmpty() -> {
                binding.selectAll.isChecked = false
                false
            }
            else -> {
                // Guard raised so the listener does not treat this programmatic change as a tap
                // and rebuild the selection.
                updatingSelectAll = true
                binding.selectAll.isChecked = selectedPositions.size == balances.size
                updatingSelectAll = false
                true
            }
        }
        binding.btnConvertBtz.isEnabled = isSelectAll
    }

    /**
     * Row toggle callback; id must parse as an Int product ID or toInt throws, and position is not
     * used.
     */
    inner class RefreshAction : Function3<String, Int, Boolean, Unit> {
        override fun invoke(id: String, position: Int, selected: Boolean) {
            if (selected) {
                selectedPositions.add(id.toInt())
            } else {
                // Removes the first matching ID value, not an element at an index.
                selectedPositions.remove(id.toInt())
            }

            smallBalanceAdapter.notifyDataSetChanged()
            updateSelectAllState()
        }
    }

    /**
     * Starts conversion of the selected IDs and shows a white spinner on the button; the observers
     * above remove it when a result arrives.
     */
    override fun onConfirm() {
        viewModel.loadProducts(selectedPositions)
        binding.btnConvertBtz.showProgress {
            buttonTextRes = R.string.convert_to_btz
            progressColorRes = R.color.white
        }
    }

    /**
     * Declining the dialog leaves the selection and the screen unchanged.
     */
    override fun onCancel() {
    }

}
