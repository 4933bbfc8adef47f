/*
 * Collects a deposit amount and four acceptance checkboxes, and enables the next button only when
 * the amount parses to a non-zero number and all four boxes are checked. Every edit or checkbox
 * change funnels into updateNextButton. That method reveals the remember-acceptance box once all
 * four are ticked, then uses that box's visibility as the gate. View-model state goes to
 * DepositStateHandler and a debounced next click to DepositSubmitAction. The companion's static
 * helpers give those handlers the private parent screen, button progress and error display.
 */
package app.deposit2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.arch.core.executor.ArchTaskExecutor
import app.deposit.DepositViewModel
import com.github.razir.progressbutton.hideProgress as hideButtonProgress
import com.github.razir.progressbutton.showProgress as showButtonProgress
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.EditableTextWatcher as AfterTextChangedWatcher
import app.ui.widget.setCheckedChangeListener as onCheckedChange
import app.ui.widget.toDoubleOrZero as parseNumberOrZero
import app.ui.widget.setButtonTextColor
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.ui.widget.setVisible
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentDepositConditionsBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import com.github.razir.progressbutton.bindProgressButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

class DepositConditionsFragment : Fragment(R.layout.fragment_deposit_conditions) {

    val binding by viewBinding(FragmentDepositConditionsBinding::bind)

    /**
     * The cast runs on first access, so a host that is not MainActivity fails there with
     * ClassCastException; the result is then cached.
     */
    private val mainActivity: MainActivity by lazy { activity as MainActivity }

    /**
     * The parent fragment must implement DepositView; like mainActivity, the cast is deferred
     * until first use.
     */
    private val depositFragment: DepositView by lazy { parentFragment as DepositView }

    val viewModel: DepositViewModel by viewModel()

    interface ResultListener {
        fun onResult(value: String)
    }

    @JvmField var listener: ResultListener? = null

    @JvmField var initialized = false
    /**
     * Both defaults are copied into the coin and label views in onViewCreated, so new values must
     * be set before the view is created to show.
     */
    var currencyCode = "THB"
    var currencyName = "Baht"
    @JvmField var conditionsChecked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        depositFragment.showBack()

        // Observing with viewLifecycleOwner stops delivery to DepositStateHandler once the view is
        // destroyed, even if the fragment lives on.
        viewModel.uiState.observe(viewLifecycleOwner, DepositStateHandler(this))

        // The button must be bound here before setNextButtonLoading can show progress on it.
        viewLifecycleOwner.bindProgressButton(binding.next)

        binding.coin.text = currencyCode
        // With the defaults the label reads as the amount string followed by " (Baht)".
        binding.label.text = getString(R.string.amount)+ " ("+ currencyName + ")"

        binding.amount.addTextChangedListener(AfterTextChangedWatcher {
            updateNextButton(this)
        })
        binding.chkCondition1.onCheckedChange {
            updateNextButton(this)
        }
        binding.chkCondition2.onCheckedChange {
            updateNextButton(this)
        }
        binding.chkCondition2.onCheckedChange {
            updateNextButton(this)
        }
        binding.chkCondition3.onCheckedChange {
            updateNextButton(this)
        }
        binding.chkCondition4.onCheckedChange {
            updateNextButton(this)
        }
        binding.chkRememberAcceptance.onCheckedChange {
        }
        // Taps within 1500 ms of an accepted tap are dropped, so one press cannot start two
        // submissions.
        binding.next.setDebouncedClickListener(1500L) {
            DepositSubmitAction(this).invoke()
        }
        // The load runs on the IO pool so it does not block the main thread during view creation.
        ArchTaskExecutor.getIOThreadExecutor().execute(viewModel::loadDepositTransactions)
        // Pre-check every condition unless the acceptance was explicitly not remembered
        if (SharedPrefUtil.preferences?.getBoolean("DEPOSIT_CONDITION", true) ?: true) {
            binding.chkCondition1.isChecked = true
            binding.chkCondition2.isChecked = true
            binding.chkCondition3.isChecked = true
            binding.chkCondition4.isChecked = true
            binding.chkRememberAcceptance.isChecked = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Evaluated once at construction from shared preferences. With no matching level or product it
     * is 0.0. BigDecimal(double) keeps the exact binary value, so a limit of 0.1 becomes
     * 0.1000000000000000055511151231257827…
     */
    @JvmField val minimumAmount: BigDecimal = run {
        val levelId = SharedPrefUtil.getObderenUser()?.kycLevel?.toInt()
        val levels = SharedPrefs.getLevels()
        val kycInfo = SharedPrefs.getKycInfo()
        val depositProducts = levels
            .find { it.level == kycInfo?.level }?.products
        // Product 3 of the user's KYC level holds the amount
        val limit = depositProducts?.find { it.productId == 3L }?.dailyWithdrawLimit ?: 0.0
        BigDecimal(limit)
    }

    /**
     * The remember box's visibility doubles as the all-four-checked flag read below. For example,
     * an amount of "0" or "0.00" parses to 0.0 and keeps the button disabled even with every box
     * ticked.
     */
    fun updateNextButton(fragment: DepositConditionsFragment) {
        with(fragment) {
            binding.chkRememberAcceptance.setVisible(
                (
                    binding.chkCondition1.isChecked &&
                        binding.chkCondition2.isChecked &&
                        binding.chkCondition3.isChecked &&
                        binding.chkCondition4.isChecked
                    )
            )
            val enable = binding.amount.text.toString().isNotEmpty() &&
                binding.amount.text.toString().parseNumberOrZero() != 0.00 &&
                binding.chkRememberAcceptance.visibility == View.VISIBLE

            binding.next.isEnabled = enable

            // The text colour follows the enabled state, white when usable and gray_187 otherwise.
            if (enable) {
                binding.next.setButtonTextColor(R.color.white)
            } else {
                binding.next.setButtonTextColor(R.color.gray_187)
            }
        }
    }
    companion object {
    /** The parent deposit screen (the handlers beside this fragment reach it through here). */
    @JvmStatic
    fun getParentDepositFragment(fragment: DepositConditionsFragment): DepositView = fragment.depositFragment

    @JvmStatic
    fun setNextButtonLoading(fragment : DepositConditionsFragment, loading : Boolean) {
        with(fragment) {
            if (loading) {
                binding.next.showButtonProgress { }
            } else {
                binding.next.hideButtonProgress(binding.next.text.toString())
            }
        }
    }

    @JvmStatic
    fun showMessage(fragment : DepositConditionsFragment, message: String) {
        fragment.mainActivity.handleErrorMessage(message)
    }

        /**
         * The bundle is empty and the listener is held only in a field, so a fragment recreated by
         * the system comes back with listener null.
         */
        fun newInstance(listener: ResultListener?): DepositConditionsFragment {
            val bundle = Bundle()
            val fragment = DepositConditionsFragment()
            fragment.arguments = bundle
            fragment.listener = listener
            return fragment
        }
    }
}
