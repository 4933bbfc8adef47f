/*
 * Runs the deposit screen by observing the deposit view model's UI states and swapping child
 * fragments (conditions, QR, success) into one container. The current ticket lives in the
 * fragment's arguments through TicketDelegate, so onViewCreated can pick the QR or success screen
 * from it, or, with no ticket, start loading payment methods. On the first loading state it looks
 * through the stored account deposits for an open "New" deposit of the current product and, if one
 * exists, restores it as the session. It also implements DepositView, through which child steps
 * reload balances, set the ticket, close the screen or show messages on the host MainActivity.
 */
package app.deposit2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.client.RxBus
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import app.account.model.DepositTicket2 as GetDepositTicket
import com.obderen.android.databinding.FragmentDepositMainBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.addChildFragment
import com.obderen.android.utils.extensions.viewBinding as fragmentViewBinding
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.showSuccess
import app.util.putBundleValue as putValue
import app.deposit.DepositFailureHandler
import app.deposit.DepositFulfilledState
import app.deposit.DepositViewModel
import app.deposit.ExceptionState
import app.deposit.LoadingState
import app.deposit.NetworkErrorState
import app.deposit.SaveListHandler
import app.deposit.StepState
import app.deposit.StepTask
import app.deposit.TicketLoadedState
import app.deposit.TicketTask
import app.event.FiatWalletRefreshEvent
import io.reactivex.rxjava3.kotlin.addTo
import com.obderen.android.ui.deposit.DepositQrFragment
import app.network2.AlphaPointClient
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.ui.widget.setVisible
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class DepositMainFragment : Fragment(R.layout.fragment_deposit_main), DepositView {

    private val binding by fragmentViewBinding(FragmentDepositMainBinding::bind)
    /**
     * The cast throws on first use unless the fragment is hosted by MainActivity, and every
     * activity call below goes through it.
     */
    private val mainActivity: MainActivity by lazy { activity as MainActivity }
    private val viewModel: DepositViewModel by viewModel()
    private var initialLoad = true
    /**
     * Kept in the arguments bundle under the key "ticket", so it is restored with the arguments
     * when the fragment is recreated; it is null until something sets it.
     */
    var ticket: GetDepositTicket? by TicketDelegate(this)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Refetches only while the fragment is attached and its activity is not finishing, and it
     * expects ticket to be non-null at that point.
     */
    private val retryRunnable = Runnable {
        if (isAdded && !requireActivity().isFinishing) {
            viewModel.fetchTicket(ticket!!, requireContext())
        }
    }
    private var enterAnimation: Animation? = null
    var exitAnimation: Animation? = null

    /**
     * Returns null once the view is gone, which lets CardHideListener check before touching a
     * view.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GeneralHelper.applyThemeBackground(binding.flRoot)
        enterAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.dialog_in)
        exitAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.dialog_out)

        // The observer is bound to the view lifecycle, so states stop arriving once the view is
        // destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) { event ->
            when (event) {
                is StepState -> when (event.step - 1) {
                    0 -> {
                        binding.parentTollbar.setVisible(true)
                        addChildFragment(
                            binding.container.id,
                            DepositConditionsFragment.newInstance(DepositFormStep(this))
                        )
                    }
                    1 -> {
                        binding.parentTollbar.setVisible(true)
                        addChildFragment(binding.container.id, DepositQrFragment())
                    }
                }
                is DepositFulfilledState -> {
                    // With no ticket yet, a fulfilled state is ignored.
                    ticket?.let { viewModel.fetchTicket(it, requireContext()) }
                }
                is TicketLoadedState -> {
                    // Writing through the delegate stores the ticket in the arguments. A status
                    // such as "FullyProcessed" contains "processed" ignoring case, so it leads to
                    // showRetry.
                    ticket = event.ticket
                    event.ticket.status?.let { status ->
                        when {
                            status.contains("processed", true) ->
                                showRetry()
                        }
                    }
                }
                is LoadingState -> if (initialLoad) {
                    initialLoad = false
                    // Clearing the session and the saved ticket first means that, when no matching
                    // deposit is found, no earlier session survives.
                    viewModel.session = null
                    SharedPrefUtil.saveDepositTicket(null)
                    // Skips cancelled and rejected deposits, deposits with an unknown product and
                    // those of another product. The loop stops at the first deposit whose status
                    // equals "New" ignoring case. status and productId must be non-null here, or
                    // the !! throws.
                    for (deposit in SharedPrefs.accountDeposits) {
                        if (deposit.status!!.lowercase(Locale.getDefault()).contains("cancelled"))
                            continue
                        if (deposit.status!!.lowercase(Locale.getDefault()).contains("rejected"))
                            continue
                        val product = SharedPrefs.getProductById(deposit.productId!!) ?: continue

                        if (product.product != SharedPrefs.getCurrentProduct()?.product)
                            continue

                        // The first pattern has no fraction of a second, so a createdAt with
                        // milliseconds fails it and is parsed by the second pattern instead. A
                        // null createdAt becomes "", which fails both, and createdAtMillis is left
                        // as it was.
                        val targetFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                        targetFormatter.timeZone = TimeZone.getTimeZone("UTC")
                        try {
                            val timeObj = targetFormatter.parse(deposit.createdAt ?: "")
                            deposit.createdAtMillis = timeObj?.time
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            try {
                                val targetFormatter2 =
                                    SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                        Locale.getDefault()
                                    )
                                targetFormatter2.timeZone = TimeZone.getTimeZone("UTC")
                                val timeObj = targetFormatter2.parse(deposit.createdAt ?: "")
                                deposit.createdAtMillis = timeObj?.time
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }

                        }

                        // Each deposit the loop gets this far with has its type and amount set,
                        // even when it is not the one chosen; amount must be non-null.
                        deposit.type = "Deposit"
                        deposit.amount = deposit.amount!!.let { amount -> amount.toDouble() }
                            .toBigDecimal()
                        if (deposit.status.equals("New", true)) {
                            viewModel.session = deposit
                            break
                        }
                    }

                    //Already have a session
                    viewModel.session?.let {


                        // The restored ticket is saved for later use, then the ticket task and the
                        // step task are posted to the main thread in that order. With no session,
                        // a DispatchRunnable is posted instead.
                        val ticket = it.toDepositTicket()
                        SharedPrefUtil.saveDepositTicket(ticket)

                        AndroidSchedulers.mainThread().scheduleDirect(TicketTask(viewModel, ticket, 0))
                        AndroidSchedulers.mainThread().scheduleDirect(StepTask(viewModel, 0))
                    } ?: AndroidSchedulers.mainThread().scheduleDirect(app.tasks.DispatchRunnable(viewModel, 3))

                }
                is ExceptionState -> {
                    showErrorMessage(event.message)
                }
                is NetworkErrorState -> mainActivity.handleErrorMessage(
                    getString(R.string.error_no_connection)
                )
                is app.deposit.UnknownErrorState -> mainActivity.handleErrorMessage(getString(R.string.server_error))
            }

        }
        // A ticket that survived in the arguments decides the screen: exactly "FullyProcessed" or
        // "Rejected" hides the toolbar and shows the success screen, while any other status shows
        // the QR.
        ticket?.apply {
            when {
                ticket?.status == "FullyProcessed" || ticket?.status == "Rejected" -> {
                    binding.parentTollbar.setVisible(false)
                    addChildFragment(
                        binding.container.id, DepositSuccessFragment()
                    )
                }
                else -> addChildFragment(binding.container.id, DepositQrFragment())
            }


        } ?: run {
            // Without a ticket, payment methods are fetched on the io scheduler; results go to
            // SaveListHandler and errors to DepositFailureHandler. The subscription is added to
            // the view model's disposables, so the view model, not the view, owns its lifetime.
            AlphaPointClient.INSTANCE.getPaymentMethods()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { SaveListHandler(viewModel).invoke(it) },
                    { DepositFailureHandler(viewModel).invoke(it) }
                )
                .addTo(viewModel.disposables)
        }

        // The back control closes the screen through close(), with 1500 passed as the debounce
        // interval.
        binding.back.setDebouncedClickListener(1500) {
            close()
        }
    }


    /**
     * Refreshes the activity's spot and staking data and publishes a FiatWalletRefreshEvent so
     * that fiat wallet listeners on RxBus reload.
     */
    override fun reload() {
        mainActivity.refreshSpot()
        mainActivity.refreshStaking()
        RxBus.publish(FiatWalletRefreshEvent())
    }

    fun showErrorMessage(message: String) {
        mainActivity.handleErrorMessage(message)
    }

    /** The activity's loading bar over the deposit screen (DepositView's show side; hideProgress moves on to the QR). */
    override fun showProgress() = mainActivity.showLoad(true)

    /**
     * Finishing progress replaces the container's content with the QR screen.
     */
    override fun hideProgress() {
        addChildFragment(binding.container.id, DepositQrFragment())
    }

    override fun getSelectedAccount(): GetDepositTicket? {
        return ticket

    }

    override fun setAccount(ticket: GetDepositTicket) {
        this.ticket = ticket
    }

    /**
     * Closing pops this fragment through the activity rather than through the child fragment
     * manager.
     */
    override fun close() {
        mainActivity.popUpFragment()

    }

    override fun showRetry() {
        addChildFragment(binding.container.id, DepositSuccessFragment())
    }

    /**
     * Balances are reloaded in both cases; true shows the cancelled message and closes the screen,
     * while false puts the conditions form back.
     */
    override fun setConditionAccepted(accepted: Boolean) {
        reload()
        if (accepted) {
            mainActivity.showSuccess(getString(R.string.deposit_cancelled))
            close()
        } else {
            addChildFragment(
                binding.container.id, DepositConditionsFragment.newInstance(DepositFormStep(this))
            )
        }

    }

    /**
     * Reads and writes go to the fragment's arguments under the property's name; a missing bundle
     * reads as null and is created on the first write.
     */
    private class TicketDelegate(private val fragment: Fragment) :
        ReadWriteProperty<Any, GetDepositTicket?> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): GetDepositTicket? =
            fragment.arguments?.get(property.name) as GetDepositTicket?

        override fun setValue(thisRef: Any, property: KProperty<*>, value: GetDepositTicket?) {
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            arguments.putValue(property.name, value)
        }
    }

    /**
     * Stops the window from resizing or panning for the soft keyboard, and it needs an attached
     * activity.
     */
    override fun showBack() {
        activity!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
}

/**
 * When the attached animation ends, it hides the confirm view if the fragment's view still holds
 * one; start and repeat do nothing.
 */
class CardHideListener(private val fragment: DepositMainFragment) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        if (fragment.findCachedViewById(R.id.confirmView) != null) {
            fragment.findCachedViewById(R.id.confirmView)!!.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

/**
 * The deposit ticket a found "New" deposit stands for (the session restore above stores it and
 * shows its QR): the same AlphaPoint ticket's fields.
 */
internal fun app.account.model.AccountDeposit.toDepositTicket(): GetDepositTicket = GetDepositTicket(
    accountId = SharedPrefs.getAccountId(),
    assetId = productId,
    amount = amount,
    omsId = omsId,
    requestCode = requestCode,
    referenceNo = referenceNo,
    operatorId = operatorId,
    status = status,
    fee = fee,
    ticketId = ticketId,
    createdAt = createdAt,
    timestamp = timestamp
)

/**
 * The conditions step's listener: its message (the over-limit text) is shown on the deposit screen.
 * AmountTextChangedHandler reports through it.
 */
class DepositFormStep(private val fragment: DepositMainFragment) : DepositConditionsFragment.ResultListener {
    // Forwards the message to the activity's error display through showErrorMessage.
    override fun onResult(value: String) = fragment.showErrorMessage(value)
}
