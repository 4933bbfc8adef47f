/*
 * Shows a list of transaction sections in one of several modes chosen by a TransactionFilter kept
 * in the fragment arguments, switching between a preview list and a full list. onViewCreated picks
 * which TransactionViewModel LiveData to observe by the filter's ordinal, and each emission flows
 * through updateTransactionList, which toggles the empty-state views and rebuilds the
 * OrderAdapter. Adapter callbacks and the details dialog start Rx requests on the io scheduler,
 * handle results on the main thread and add each subscription to rxDispose. listType must be
 * stored before the view is created, because the first read of it casts the bundle value without a
 * null check.
 */
package app.transaction

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentTransactionsBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.ui.FragmentCheckGoogle2FA
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.showError
import com.obderen.android.utils.extensions.showMessage
import activity.ActivityDetailsDialog
import activity.ActivityModel
import app.adapters.OrderAdapter
import app.account.model.AccountDeposit
import app.account.model.RequestTransferRequest
import app.account.model.Section
import app.api.model.RequestTransferFunds
import app.events2.AppEventsUtility
import app.model2.TransferError
import app.network2.AlphaPointClient
import app.ui.widget.setVisible
import utils.MiscUtils
import app.util.putBundleValue as put
import dashboard.ActivitiesFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.obderen.android.utils.extensions.viewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Keeps the no-argument constructor so the platform can recreate the fragment; the secondary
 * constructor only writes into the arguments bundle, so both values survive recreation.
 */
internal class TransactionListFragment() : BaseFragment(R.layout.fragment_transactions),
    ActivityDetailsDialog.Parent {

    /**
     * Backed by the arguments entry named "listType"; reading it before it is set throws, because
     * null cannot be cast to the non-null TransactionFilter.
     */
    private var listType: TransactionFilter by ListTypeDelegate(this)

    /**
     * Backed by the arguments entry named "productId"; it is null when the key was never written.
     */
    private var productId: Int? by ProductIdDelegate(this)

    val binding by viewBinding(FragmentTransactionsBinding::bind)

    val viewModel: TransactionViewModel by viewModel()

    /**
     * productId is written only when non-null, so a null argument leaves no key and the getter
     * later returns null.
     */
    constructor(listType: TransactionFilter, productId: Int?) : this() {
        this.listType = listType
        if (productId != null) {
            this.productId = productId
        }
    }

    // region UI
    private val activeRecyclerView: RecyclerView
        get() =
            if (listType == TransactionFilter.PREVIEW) {
                // Reading this property also flips visibility: PREVIEW shows listPreview and hides
                // listFull, any other filter does the reverse, so every access re-applies that
                // choice.
                binding.listFull.setVisible(false)
                binding.listPreview.setVisible(true)
                binding.listPreview
            } else {
                binding.listPreview.setVisible(false)
                binding.listFull.setVisible(true)
                binding.listFull
            }

    /**
     * Builds a fresh OrderAdapter for each non-empty list and attaches it to whichever
     * RecyclerView activeRecyclerView selects.
     */
    fun setupAdapter(data: List<Section>) {
        OrderAdapter(
            requireContext(),
            data,
            object : TransactionCallbacks {
                // Requires non-null operatorId and requestCode (the !! throws otherwise); a
                // response is only shown when onTransferToast finds its result false.
                override fun onTransactionSelected(dep: RequestTransferRequest) {
                    (Disposable::addTo)(
                        AlphaPointClient.pointService.requestTransferFunds(
                            RequestTransferFunds(1, dep.operatorId!!, dep.requestCode!!)
                        ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    onTransferToast(it)
                                },
                                {
                                    mainActivity?.handelThrowable(it)
                                },
                                Functions.EMPTY_ACTION
                            ),
                        rxDispose
                    )
                }

                // Serializes the two-field request to JSON and hands it to the 2FA screen with
                // ACTION_TRANSFER instead of sending it here; mainActivity!! throws if the
                // fragment is detached.
                override fun onTransactionLoaded(dep: RequestTransferRequest) {
                    val request = MiscUtils.GsonInstance.toJson(
                        RequestTransferFunds(dep.operatorId!!, dep.requestCode!!)
                    )
                    mainActivity!!.showAuth2FAScreen(FragmentCheckGoogle2FA.ACTION_TRANSFER, request)
                }

                // Looks up the request by requestCode; success goes to onCancelResult and failures
                // to onFetchError.
                override fun onOrderCancelled(dep: AccountDeposit) {
                    (Disposable::addTo)(
                        AlphaPointClient.getRequestResult(dep.requestCode!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    onCancelResult(dep, it)
                                },
                                {
                                    onFetchError(it)
                                },
                                Functions.EMPTY_ACTION
                            ),
                        rxDispose
                    )
                }

                // Needs both requestCode and ticketId non-null; the fetched result is handed to
                // AppEventsUtility to navigate from this fragment.
                override fun onOrderDetailsOpened(dep: AccountDeposit) {
                    (Disposable::addTo)(
                        AlphaPointClient.INSTANCE.getAssetList(
                            dep.requestCode!!,
                            dep.ticketId!!
                        ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    AppEventsUtility.navigateToTransaction(this@TransactionListFragment, it)
                                },
                                {
                                    onFetchError(it)
                                },
                                Functions.EMPTY_ACTION
                            ),
                        rxDispose
                    )
                }

                override fun onProductOpened(item: ActivityModel) {
                    // Shown through childFragmentManager, so this fragment, which implements
                    // ActivityDetailsDialog.Parent, is the dialog's parent fragment.
                    ActivityDetailsDialog(item).show(childFragmentManager, null)
                }
            })
            .also { activeRecyclerView.adapter = it }
    }
    // endregion

    // region Callbacks
    private fun onCancelResult(deposit: AccountDeposit, result: Any) {
    }

    private fun onFetchError(e: Throwable) {
        runOnUi(false)
        mainActivity?.handelThrowable(e)
    }

    /**
     * Shows nothing on success; on failure, message "Denied", code 5 and detail "x" give the toast
     * "Denied. Code:5. x".
     */
    private fun onTransferToast(unT: TransferError) {
        if (!unT.result) {
            Toast.makeText(context, unT.message + ". Code:" + unT.code + ". " + unT.detail, Toast.LENGTH_LONG).show()
        }
    }

    private fun onContentOpened() {
        // Passes productId through unchanged, so it can be null when none was given.
        mainActivity?.showTransactionHistory(productId)
    }

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    /**
     * Called for every LiveData emission; an empty list updates the empty states, a non-empty one
     * rebuilds the adapter.
     */
    fun updateTransactionList(list: List<Section>) {
        if (list.isEmpty()) {
            if (listType == TransactionFilter.PREVIEW) {
                // The dashboard parent shows the empty state of the preview list
                (parentFragment as? ActivitiesFragment)?.run {
                    // Compared with true so a null result falls through to the live branch
                    // alongside false.
                    if (SharedPrefUtil.isTorveLioState() == true) {
                        binding.unverifiedView.setVisible(false)
                        binding.emptyView.setVisible(true)
                        binding.emptyMock.setVisible(true)
                        binding.emptyLive.setVisible(false)
                    } else {
                        // If mainActivity is null, both comparisons are false and neither the
                        // unverified nor the empty view is shown.
                        binding.unverifiedView.setVisible(mainActivity?.isKYCVerified == false)
                        binding.emptyView.setVisible(mainActivity?.isKYCVerified == true)
                        binding.emptyLive.setVisible(true)
                        binding.emptyMock.setVisible(false)
                        binding.btnDepositThb.setVisible(!GeneralHelper.isGlFlavor())
                        binding.btnDepositThb.text = getString(R.string.deposit_thb, SharedPrefs.getFiatProduct()?.product)
                    }
                }
                // The "show more" link is hidden for an empty preview; it reappears only in the
                // non-empty branch for PREVIEW.
                binding.txtShowMore.visibility = View.GONE
            } else {
                binding.tvEmptyHistory.visibility = View.VISIBLE
            }
        } else {
            (parentFragment as? ActivitiesFragment)?.let {
                // The parent's empty view is found by id in its view, so a parent without a view
                // or without that id is simply skipped.
                it.view?.findViewById<View>(R.id.empty_view)?.setVisible(false)
            }
            binding.tvEmptyHistory.visibility = View.GONE
            setupAdapter(list)
            binding.txtShowMore.setVisible(listType == TransactionFilter.PREVIEW)
        }
        // Runs after the branches, so in the empty case the list the getter just made visible is
        // hidden again.
        activeRecyclerView.setVisible(list.isNotEmpty())
    }

    /**
     * Reached from the details dialog; the loading indicator is hidden on both success and error
     * before the result is handled.
     */
    override fun onActionSelected(requestCode: String) {
        (Disposable::addTo)(
            AlphaPointClient.getRequestStatus(requestCode, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        mainActivity?.showLoadLinearDelay(false)
                        // Only a result of exactly true reloads the list; false or null shows
                        // errormsg instead.
                        if (it.result == true) {
                            viewModel.loadTransactions(true)
                        } else {
                            mainActivity?.showMessage(it.errormsg)
                        }
                    },
                    {
                        mainActivity?.showLoadLinearDelay(false)
                        mainActivity?.handelThrowable(it)
                    },
                    Functions.EMPTY_ACTION
                ),
            rxDispose
        )
    }
    // endregion

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed, not the
        // fragment.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { loading ->
            binding.loading.setVisible(loading)
        })
        binding.txtShowMore.setOnClickListener {
            onContentOpened()
        }
        binding.back.setOnClickListener {
            onBackClicked()
        }
        binding.txtClose.setOnClickListener {
            onBackClicked()
        }

        // Branches follow the declaration order of TransactionListType
        when (listType.ordinal) {
            // Uses the full-height layout with a header and starts no load here, updating only
            // when allTransactions emits.
            0 -> {
                binding.rlHeader.setVisible(true)
                binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                viewModel.allTransactions.observe(viewLifecycleOwner, Observer { list ->
                    updateTransactionList(list)
                })
            }
            // Observes before requesting the load, so the reload's result reaches
            // updateTransactionList.
            1 -> {
                viewModel.transactions.observe(viewLifecycleOwner, Observer { list ->
                    updateTransactionList(list)
                })
                viewModel.loadTransactions(true)
            }
            2 -> {
                binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.listFull.setVisible(false)
                binding.tvEmptyHistory.setVisible(false)
                // Clears earlier observers on productTransactions for this owner so only the one
                // registered next receives updates.
                viewModel.productTransactions.removeObservers(viewLifecycleOwner)
                viewModel.productTransactions.observe(viewLifecycleOwner, { pendingOrder ->
                    updateTransactionList(pendingOrder)
                })
                viewModel.loadProductTransactions(productId, false)
            }
            // Same setup as ordinal 2 except that no observers are cleared and
            // loadProductTransactions gets true instead of false.
            3 -> {
                binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.listFull.setVisible(false)
                binding.tvEmptyHistory.setVisible(false)
                viewModel.productTransactions.observe(viewLifecycleOwner, Observer { list ->
                    updateTransactionList(list)
                })
                viewModel.loadProductTransactions(productId, true)
            }
        }
    }
    // endregion


    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}

// region NavArgs
private class ListTypeDelegate(private val fragment: Fragment) : ReadWriteProperty<Any, TransactionFilter> {
    /**
     * The bundle value is cast directly, so a missing key or a value of another type throws at
     * read time.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): TransactionFilter =
        fragment.arguments?.get(property.name) as TransactionFilter

    /**
     * Creates and attaches an empty Bundle when the fragment has no arguments yet, then stores the
     * value under the property's name.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: TransactionFilter) {
        (fragment.arguments ?: Bundle().also { fragment.arguments = it }).put(property.name, value)
    }
}

/**
 * Same arguments-backed storage as ListTypeDelegate, but nullable, so a missing key reads as null
 * instead of throwing.
 */
private class ProductIdDelegate(private val fragment: Fragment) : ReadWriteProperty<Any, Int?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Int? =
        fragment.arguments?.get(property.name) as Int?

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int?) {
        (fragment.arguments ?: Bundle().also { fragment.arguments = it }).put(property.name, value)
    }
}
// endregion
