/*
 * Shows a list of account activities in one of two layouts: a compact preview inside a parent
 * screen, or a full list with its own header and swipe-to-refresh. Arguments read in onCreate pick
 * the mode and an optional product filter, and onCreateView inflates the matching layout so that
 * only one of the two bindings is ever set. onResume, swipe gestures, bus events and a confirmed
 * cancel action all go through loadActivities, which asks transferViewModel's loader for data.
 * Results return on the view model's subjects to initAdapter, and the shared isLoading and
 * isActivitiesLoaded flags stop overlapping requests. KYC state from kycViewModel and from
 * AccountInfoEvent toggles a no-KYC panel, and while that panel is not GONE, initAdapter leaves
 * the empty-state views as they are.
 */
package com.obderen.android.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.obderen.android.ObderenApplication
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activities.ActivitiesViewModel
import app.events2.AppEventsUtility
import app.network2.AlphaPointClient
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.handleThrowable
import dashboard.DashboardFragment
import com.obderen.android.databinding.ActivityDashboardBinding
import app.ui.binding.ActivityFragmentBinding
import activity.ActivityDetailsDialog
import app.trade.ui.EddDialog as EddDialogFragment
import app.event.AccountInfoEvent
import app.event.BtzRefreshEvent
import app.event.FuturesApiSecretEvent
import app.event.GenericStringEvent
import app.event.RefreshEvent
import app.event.SwitchTradingModeEvent as TradingModeEvent
import app.client.ErrorMessageMapper
import app.client.RxBus
import app.client.FormatUtilsKt.currentLocale
import app.client.FormatUtilsKt.formatMillis as formatDate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import json.GsonProvider as GsonInstance
import model.stream.CoreData
import app.account.model.CancelWithdraw
import app.account.model.Section
import app.onboarding.OnboardingViewModel
import app.onboarding.UserState
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.product.ProductViewModel
import app.model2.TransferError
import app.ui.listeners.ActivityLogRunnable
import app.ui.listeners.FragmentUpdateRunnable
import app.ui.listeners.MultiActionRunnable2
import app.ui.listeners.TaskRunnable
import app.ui.listeners.UiUpdateRunnable
import storage.SecurePrefsModel
import trading.TradingMode
import androidx.core.view.isVisible as visible

/**
 * Open with protected accessors so that a subclass can reach the list and swipe layout of the
 * current mode; as ActivityDetailsDialog.Parent it receives the cancel action through
 * onActionSelected.
 */
open class ActivityLogFragment : BaseFragment(), ActivityDetailsDialog.Parent {

    @JvmField var handler: Handler? = null

    /**
     * Page size passed to the loader on every request, in both modes.
     */
    private val pageSize = 6
    /**
     * Alias for BaseFragment's rxDispose; every Rx subscription made in this class is added to it,
     * so all of them share its lifetime.
     */
    private val compositeDisposable get() = rxDispose

    /**
     * Set only in preview mode; in list mode it stays null, so each dashboardBinding?.run block
     * below does nothing.
     */
    private var dashboardBinding: ActivityDashboardBinding? = null
    /**
     * Set only in list mode; it is the mirror of dashboardBinding.
     */
    private var listBinding: ActivityFragmentBinding? = null

    /**
     * Used only to load products and instruments before each activities request.
     */
    private val activityViewModel: ProductViewModel by viewModel()
    private val calendar = Calendar.getInstance()
    /**
     * Supplies the loader and the activities, preview and error subjects that feed initAdapter and
     * activitiesError.
     */
    protected val transferViewModel: ActivitiesViewModel by viewModel()
    /**
     * Its state LiveData drives the no-KYC panel in fetchKyc.
     */
    private val kycViewModel: OnboardingViewModel by viewModel()
    private val dateTimeFormat = SimpleDateFormat("MMMM dd, yyyy hh:mm:ss a", currentLocale())
    /**
     * Read in onCreate, so it is fixed before onCreateView uses it to choose a layout.
     */
    protected var preview = false
    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when there are no arguments
     * at all; loadActivities treats null and 0 alike as no filter.
     */
    private var productId: Int? = null
    private var activitiesDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null
    /**
     * True from the moment a request is issued until a result arrives on a subject or
     * activitiesError runs.
     */
    protected var isLoading: Boolean = false
    /**
     * Set to true by the first initAdapter call that has a view; nothing in this class resets it.
     */
    private var isActivitiesLoaded: Boolean = false

    /**
     * Rewritten on every getSwipeRefreshLayout call: true only in preview mode under a
     * DashboardFragment parent, false in every other case.
     */
    @JvmField var isUsdfParent: Boolean = false

    /**
     * Returns null when the binding for the current mode has not been set.
     */
    open fun getRecyclerView() = if (preview) dashboardBinding?.recyclerView else listBinding?.listView as RecyclerView?
    private fun getProgressBar() = if (preview) dashboardBinding?.previewProgressLinear else listBinding?.progressBar as ProgressBar?
    private fun getContainerLayout(): RelativeLayout =
        if (preview) dashboardBinding?.containerLayout!! else listBinding?.contentLayout as RelativeLayout
    /**
     * Preview under DashboardFragment has no swipe layout. Preview under USDFWalletsFragment
     * borrows that parent's swipeUsdf. Preview under any other parent gets null. List mode uses
     * its own swipeRefresh.
     */
    fun getSwipeRefreshLayout(): SwipeRefreshLayout? = if (preview) {
        if(parentFragment is DashboardFragment){
            isUsdfParent = true
            null
        }
        else{
            isUsdfParent = false
            (parentFragment as? USDFWalletsFragment)?.binding?.swipeUsdf
        }
    } else {
        isUsdfParent = false
        listBinding?.run {
            swipeRefresh as SwipeRefreshLayout?
        }
    }

    /** The list and the swipe layout of the current mode, for USDFActivityLogFragment. */
    @get:JvmName("recyclerViewOrNull") protected val recyclerView: RecyclerView? get() = getRecyclerView()
    /**
     * The JvmName keeps this getter from clashing on the JVM with the getSwipeRefreshLayout()
     * function; reading it also updates isUsdfParent.
     */
    @get:JvmName("swipeRefreshLayoutOrNull") protected val swipeRefreshLayout: SwipeRefreshLayout? get() = getSwipeRefreshLayout()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, preview stays false and productId stays null.
        arguments?.let {
            preview = it.getBoolean(EXTRA_PREVIEW, false)
            productId = it.getInt(EXTRA_PRODUCT_ID)
        }

    }

    /**
     * Preview inflates the dashboard layout and checks its children by hand; list mode inflates
     * through ActivityFragmentBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(preview) {
            val rootView = inflater.inflate(
                R.layout.fragment_activity_dashboard,
                container,
                false
            )

            // Every listed child must exist, otherwise the layout is reported as broken
            fun <T : View> requireChild(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

            // These lookups only check that the layout is complete and fail fast with the resource
            // name; after this the views are reached through dashboardBinding.
            val btnDepositThb = requireChild<Button>(R.id.btn_deposit_thb)
            val btnReceiveCrypto = requireChild<Button>(R.id.btn_receive_crypto)
            val btnSimulateNow = requireChild<AppCompatButton>(R.id.btn_simulate_now)
            val btnVerifyNow = requireChild<Button>(R.id.btn_verify_now)
            requireChild<AppCompatImageView>(R.id.img_info)
            requireChild<AppCompatImageView>(R.id.img_info_nodata)
            requireChild<View>(R.id.line)
            val recyclerView = requireChild<RecyclerView>(R.id.list)
            val torveLioNoTransactionLayout = requireChild<LinearLayoutCompat>(R.id.mock_trade_no_transaction_layout)
            val noDataDepositLayout = requireChild<RelativeLayout>(R.id.no_data_deposit_layout)
            val previewProgress = requireChild<ProgressBar>(R.id.preview_progressLinear)
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            val containerLayout = rootView as RelativeLayout
            val noDataLayout = requireChild<ScrollView>(R.id.sc_no_data)
            val scNoKyc = requireChild<ScrollView>(R.id.sc_no_kyc)
            val txtNoData = requireChild<AppCompatTextView>(R.id.txt_no_data)
            val txtNoKyc = requireChild<AppCompatTextView>(R.id.txt_no_kyc)
            val txtShowMore = requireChild<AppCompatTextView>(R.id.txt_show_more)

            // The binding is made from the same root once every child is known to exist.
            dashboardBinding = ActivityDashboardBinding.bind(rootView)

            return containerLayout
        }


        // List mode: dashboardBinding stays null, so all the preview-only wiring in onViewCreated
        // is skipped.
        listBinding = ActivityFragmentBinding.inflate(inflater, container)
        return listBinding?.root
    }

    /**
     * Runs on every return to the screen, so the list is reloaded each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()

        checkKyc()

        // When the stored flag is set, a forced reload runs and refreshActivities clears the flag
        // through SharedPrefUtil.setRefreshActivities(false); otherwise a normal load is posted so
        // it runs after the list view is laid out.
        if (SharedPrefUtil.getBooleanOrDefault("refresh_activities", false)) {
            refreshActivities()
        } else {
            getRecyclerView()?.post { loadActivities(false) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Preview drops the background so the parent shows through; list mode gets the theme
        // background.
        if (preview) {
            getContainerLayout().background = null
        } else {
            GeneralHelper.applyThemeBackground(getContainerLayout())
        }
        // listBinding is null in preview, so this line only takes effect in list mode, where the
        // header becomes visible.
        listBinding?.headerLayout?.visibility = if (preview) View.GONE else View.VISIBLE

        getRecyclerView()?.setHasFixedSize(true)
        getRecyclerView()?.layoutManager = LinearLayoutManager(context)
        getRecyclerView()?.itemAnimator = DefaultItemAnimator()

        SharedPrefs.getUserProfile()
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).timeZone = TimeZone.getTimeZone("UTC")
        // The bus listeners are registered before the view-model subjects are subscribed.
        initRXListeners()

        // A full result ends the swipe spinner, clears isLoading, rebuilds the adapter and asks
        // the hosting parent's activity to refresh account assets; under any other parent, that
        // last step is skipped.
        transferViewModel.activitiesSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                Log.e("WS-Activites", "activities are now Loaded")
                getSwipeRefreshLayout()?.isRefreshing = false
                isLoading = false
                initAdapter(list)
                if (parentFragment is DashboardFragment){
                    (parentFragment as? DashboardFragment)?.mainActivity?.refreshAccountAssets()
                }
                else if(parentFragment is USDFWalletsFragment){
                    (parentFragment as? USDFWalletsFragment)?.mainActivity?.refreshAccountAssets()
                }

            }
            .addTo(compositeDisposable)

        // Errors clear the same loading state without touching the adapter.
        transferViewModel.errorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::activitiesError)
            .addTo(compositeDisposable)
        // Preview results rebuild the adapter and then call updateParentFragment after 250 ms;
        // errors on this stream are only logged under "activitiesCache".
        transferViewModel.activityPreviewSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                isLoading = false
                initAdapter(list)
                getRecyclerView()?.postDelayed({ updateParentFragment() }, 250)
            }, {
                    error -> AppEventsUtility.logException(error, "activitiesCache")
            })
            .addTo(compositeDisposable)

        // Unlike the other listeners, this chain has no observeOn(mainThread), so refreshFutures
        // runs on whatever thread delivers the event.
        RxBus.listen(FuturesApiSecretEvent::class.java)
            .subscribeOn(Schedulers.io())
            .subscribe({
                Log.d("BaseActivity","received FuturesApiSecretEvent event in ActivityLogFragment")
                mainActivity?.refreshFutures()
            }, {
                it.printStackTrace()
                AppEventsUtility.logException(it, "ActivityLogFragment")
            })
            .addTo(compositeDisposable)
        // Only list mode and a USDFWalletsFragment parent provide a layout here, so in preview
        // under DashboardFragment no swipe refresh is wired.
        getSwipeRefreshLayout()?.setOnRefreshListener {
            loadActivities(false)
        }

        dashboardBinding?.run {
            // When the simulation flag is false or null, the navigation drawer opens with a dimmed
            // layer; only an explicit true opens TradeActivity on its market list.
            btnSimulateNow.setOnClickListener {view: View ->
                if(SharedPrefUtil.getIsSimulationTrade() != true){
                    val catDrawer = mainActivity?.findViewById<DrawerLayout>(R.id.navigation_drawer_layout)
                    catDrawer?.openDrawer(GravityCompat.START)
                    mainActivity?.showDimmedLayer(true)
                }
                else {
                    val tradeIntent = Intent(context, TradeActivity::class.java)
                    tradeIntent.putExtra(TradeActivity.EXTRA_FRAGMENT, "Market List")
                    startActivity(tradeIntent)
                }
            }
            // REORDER_TO_FRONT brings an existing MainActivity forward, opened on the deposit
            // destination, instead of stacking a new one.
            btnDepositThb.setOnClickListener {
                val intent = Intent(requireContext(), MainActivity::class.java)
                intent.putExtra(MainActivity.EXTRA_NAV, R.id.deposit)
                intent.putExtra(MainActivity.EXTRA_TRANSFER_ACTIVITY, true)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
            }
            btnVerifyNow.setOnClickListener {
                startActivity(Intent(requireContext(), KycActivity::class.java))
            }
            // Both links navigate inside the current MainActivity instead of starting a new
            // activity.
            btnReceiveCrypto.setOnClickListener { mainActivity?.navigate(R.id.deposit) }
            txtShowMore.setOnClickListener { mainActivity?.navigate(R.id.activity) }
        }

        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity on the trade tab and
        // removes the activities above it.
        listBinding?.closeText?.setOnClickListener {
            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.putExtra(MainActivity.EXTRA_NAV, R.id.trade)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }

        // The THB deposit button shows only for region "th", with the stored deposit amount
        // formatted into its label.
        dashboardBinding?.run {
            btnDepositThb.visibility = if (
                SharedPrefUtil.getRegion() == "th") View.VISIBLE else View.GONE
            btnDepositThb.text = getString(R.string.deposit_thb, SharedPrefs.getDepositInfo()?.amount)
            txtNoData.text = getString(R.string.activity_empty_list)
            // For region "th", the verify button gets the take-me-there text when the language is
            // unset or is "EN" in any case; otherwise it keeps its layout text.
            if (SharedPrefUtil.getRegion() == "th"
                && SharedPrefUtil.getLanguage() == null)
                btnVerifyNow.text = getString(R.string.take_me_there)
            if (SharedPrefUtil.getRegion() == "th"
                && SharedPrefUtil.getLanguage()?.equals("EN", ignoreCase = true) == true)
                btnVerifyNow.text = getString(R.string.take_me_there)
        }

        // The KYC observer is registered last, after all views and listeners are ready.
        fetchKyc()
    }

    /**
     * Observing with viewLifecycleOwner removes the observer when the view is destroyed; loadKyc
     * then asks for fresh state.
     */
    private fun fetchKyc() {
        kycViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UserState -> {
                    // A null response leaves the panel unchanged, and so does a region other than
                    // "th", "fm" or "gl".
                    state.response?.run {
                        when (SharedPrefUtil.getRegion()) {
                            "th" -> {
                                // The order of checks matters. Not GL-complete and not level 1
                                // shows the generic text; not GL-complete but level 1 shows the
                                // "th" text; GL-complete with EDD required but not completed may
                                // show the EDD dialog and leaves the panel as it is; every other
                                // case hides the panel. A null isEddCompleted does not match the
                                // EDD branch.
                                if (!isGlKycCompleted && !isLv1) {
                                    dashboardBinding?.scNoKyc?.visibility = View.VISIBLE
                                    dashboardBinding?.txtNoKyc?.text = getString(R.string.activity_not_verified)
                                } else if (!isGlKycCompleted && isLv1) {
                                    dashboardBinding?.scNoKyc?.visibility = View.VISIBLE
                                    dashboardBinding?.txtNoKyc?.text = getString(R.string.activity_th_not_verified)

                                } else if (isEddCompleted == false && isEddRequired == true) {
                                    // The dialog is skipped for the rest of the day whose
                                    // "dd/MM/yy" string equals the stored skip date; a missing
                                    // skip date becomes empty and never matches.
                                    val today = formatDate(System.currentTimeMillis(), "dd/MM/yy")
                                    // Stored secure preferences, or a fresh model when the file is missing or unreadable
                                    val securePrefs = try {
                                        // The stored model is JSON in the app's files directory,
                                        // named after the model's fully qualified class name; the
                                        // fallback relies on a public no-argument constructor.
                                        val file = File(ObderenApplication.appContext.filesDir, SecurePrefsModel::class.java.name)
                                        if (file.exists()) {
                                            GsonInstance.gson.fromJson(file.readText(), SecurePrefsModel::class.java)
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    } ?: SecurePrefsModel::class.java.newInstance()
                                    // Above API 23 the skip date comes from the secure preferences
                                    // model; on older versions it comes from plain SharedPrefUtil.
                                    val skippedDate = if (Build.VERSION.SDK_INT > 23) {
                                        securePrefs.prefs.getString("eddSkippedDate")
                                    } else {
                                        SharedPrefUtil.getString("eddSkippedDate")
                                    }
                                    if (today != (skippedDate ?: "")) {
                                        // Any earlier dialog is dismissed first, so
                                        // mainActivity.eddDialog holds only the one being shown.
                                        mainActivity?.run {
                                            eddDialog?.dismiss()
                                            eddDialog = EddDialogFragment()
                                            eddDialog?.show(supportFragmentManager, null)
                                        }
                                    }
                                } else {
                                    dashboardBinding?.scNoKyc?.visibility = View.GONE
                                }
                            }
                            "fm", "gl" -> if (!isLv1) {
                                // For "fm" and "gl", only the level-1 flag decides whether the
                                // panel shows.
                                dashboardBinding?.scNoKyc?.visibility = View.VISIBLE
                                dashboardBinding?.txtNoKyc?.text = getString(R.string.activity_not_verified)
                            } else {
                                dashboardBinding?.scNoKyc?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
        kycViewModel.loadKyc()
    }

    /**
     * Clearing isLoading lets the next loadActivities call go through; isActivitiesLoaded is left
     * as it was.
     */
    fun activitiesError(error: Throwable) {
        isLoading = false
        AppEventsUtility.logException(error, "activitiesError")
        getRecyclerView()?.visibility = View.VISIBLE
        setProgressVisible(false)
        getSwipeRefreshLayout()?.isRefreshing = false
    }

    /** Shows or hides the current mode's progress bar. */
    private fun setProgressVisible(visible: Boolean) {
        // The isVisible setter uses GONE when hiding, so a hidden bar takes up no space.
        getProgressBar()?.visible = visible
    }

    /**
     * Ignored when the fragment has no view, so a result that arrives late does not touch
     * destroyed views.
     */
    fun initAdapter(data: List<Section>) {
        Log.e("WS-Activites", "initAdapter")
        if (view != null) {

            isActivitiesLoaded = true
            getProgressBar()?.visible = false
            // Each load's sections go to a new adapter of the sectioned list (headers and rows).
            getRecyclerView()?.adapter = app.adapters.OrderAdapter(requireContext(), data, null)
            // Preview only, and only while the no-KYC panel is GONE. For example, empty data in
            // simulation mode shows the no-data view and the mock-trade layout and hides the
            // deposit layout; empty data in live mode shows the deposit layout instead.
            dashboardBinding?.run {
                if (scNoKyc.visibility == View.GONE) {
                    noDataLayout.visibility = if (data.isNotEmpty()) View.GONE else View.VISIBLE
                    if (data.isEmpty()) {
                        noDataDepositLayout.visibility =
                            if (SharedPrefUtil.getIsSimulationTrade() == true) View.GONE else View.VISIBLE
                        mockTradeNoTransactionLayout.visibility =
                            if (SharedPrefUtil.getIsSimulationTrade() == true) View.VISIBLE else View.GONE
                    }
                    getRecyclerView()?.visibility = View.VISIBLE
                    // preview is always true inside this block, so the show-more link depends only
                    // on whether data is non-empty.
                    if (preview && data.isNotEmpty()) {
                        txtShowMore.visibility = View.VISIBLE
                    } else {
                        txtShowMore.visibility = View.GONE
                    }

                }
            }
            setLinearProgressVisible(false)
            getSwipeRefreshLayout()?.isRefreshing = false
            updateParentFragment()
        }
    }

    /**
     * The string is sent as the request to getRequestStatus on the IO scheduler, with a linear
     * loader shown from subscription until the response or error arrives on the main thread.
     */
    override fun onActionSelected(cancelWithdraw: String) {
        AlphaPointClient.getRequestStatus(cancelWithdraw, null).subscribeOn(Schedulers.io())
            .doOnSubscribe { mainActivity?.showLoadLinearDelay(true) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                mainActivity?.showLoadLinearDelay(false)
                if (data.result!!){
                    // The spinner is cleared later by initAdapter or activitiesError; if a load is
                    // already in flight after the first success, loadActivities skips, and the
                    // in-flight result clears the spinner.
                    getSwipeRefreshLayout()?.isRefreshing = true
                    loadActivities(true)
                }
                else
                    mainActivity?.handleErrorMessage(data.errormsg)
            }, { error ->
                mainActivity?.showLoadLinearDelay(false)
                mainActivity?.handleThrowable(error)
            }).addTo(compositeDisposable)
    }


    /**
     * Called from onViewCreated; all of its subscriptions go into compositeDisposable.
     */
    protected fun initRXListeners() {

        // This chain has no observeOn, so every branch hands its work to the UI thread through
        // runOnUiThread; labels other than the three listed are ignored.
        activitiesDisposable = RxBus.listen(GenericStringEvent::class.java)
            .subscribe { event ->
                try {
                    // The event's data is JSON for CoreData, whose label chooses the payload type:
                    // TransferError for the two transfer labels and CancelWithdraw for
                    // "CancelWithdraw".
                    val core = GsonInstance.gson.fromJson(event.data, CoreData::class.java)
                    if (TextUtils.equals(core.getLabel(), "ConfirmRequestTransferFunds")) {
                        val error = GsonInstance.gson.fromJson(core.getValue(), TransferError::class.java)
                        mainActivity?.runOnUiThread(
                            TaskRunnable(
                                error,
                                this, 0
                            )
                        )
                    } else if (TextUtils.equals(core.getLabel(), "RejectRequestTransferFunds")) {
                        val reject = GsonInstance.gson.fromJson(core.getValue(), TransferError::class.java)
                        mainActivity?.runOnUiThread(
                            MultiActionRunnable2(
                                reject,
                                this, 0
                            )
                        )
                    } else if (TextUtils.equals(core.getLabel(), "CancelWithdraw")) {
                        val cancel = GsonInstance.gson.fromJson(core.getValue(), CancelWithdraw::class.java)
                        mainActivity?.runOnUiThread(
                            UiUpdateRunnable(
                                cancel,
                                this, 0
                            )
                        )
                    }
                } catch (e: Exception) {
                    // A malformed payload is logged under this class's simple name, and an
                    // ActivityLogRunnable is posted on the UI thread through baseActivity.
                    AppEventsUtility.logException(e, this.javaClass.simpleName)
                    baseActivity?.runOnUiThread(ActivityLogRunnable(this, 0))
                }
            }
            .addTo(compositeDisposable)
        refreshDisposable = RxBus.listen(RefreshEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // With no list view there is nothing to post on, so the event is dropped.
                getRecyclerView()?.postDelayed(FragmentUpdateRunnable(it, this, 0), 250)
            }, { it.printStackTrace() })
            .addTo(compositeDisposable)

        // A bus refresh always asks for a reload; loadActivities still applies its own gate.
        RxBus.listen(BtzRefreshEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                loadActivities(true)
            }
            .addTo(compositeDisposable)
        // The info is saved and then read back. A missing account or level counts as 1 and hides
        // the panel. A level of 0 or below shows the panel and hides the no-data view, and
        // initAdapter then leaves the empty-state views alone while the panel is visible.
        RxBus.listen(AccountInfoEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                SharedPrefs.saveAccountInfo(event.data)
                if ((SharedPrefs.getAccountInfo()?.verificationLevel ?: 1) > 0) {
                    dashboardBinding?.scNoKyc?.visibility = View.GONE
                } else {

                    dashboardBinding?.scNoKyc?.visibility = View.VISIBLE
                    dashboardBinding?.txtNoKyc?.text = getString(R.string.activity_not_verified)
                    dashboardBinding?.noDataLayout?.visibility = View.GONE
                }
            }, { it.printStackTrace() })
            .addTo(compositeDisposable)
        // Only LIVE and MOCK_TRADING change anything; requireContext throws if the fragment is
        // detached when the event arrives.
        RxBus.listen(TradingModeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                when (state.tradingMode) {
                    TradingMode.LIVE -> {
                        dashboardBinding?.txtShowMore?.setTextColor(ContextCompat.getColor(requireContext(), R.color.btz_color_primary))
                        getProgressBar()?.indeterminateTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.btz_color_primary))
                    }
                    TradingMode.MOCK_TRADING -> {
                        dashboardBinding?.txtShowMore?.setTextColor(ContextCompat.getColor(requireContext(), R.color.bg_simulator_primary_color))
                        getProgressBar()?.indeterminateTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.bg_simulator_primary_color))
                        // In mock trading the progress bar is also hidden, not only recoloured.
                        getProgressBar()?.visibility = View.GONE
                    }
                }
            }
            .addTo(compositeDisposable)
    }

    /**
     * The flag is cleared at once, while the reload itself runs 250 ms later, and only when a list
     * view exists to post on.
     */
    fun refreshActivities() {
        getRecyclerView()?.postDelayed({ loadActivities(true) }, 250)
        SharedPrefUtil.setRefreshActivities(false)
    }

    /**
     * Loads go through while no request is pending, or while one is pending but no result has been
     * shown yet; once a result has been shown and a request is pending, calls are skipped. The
     * fragment must also have a context and be visible.
     */
    fun loadActivities(reload: Boolean) {
        Log.e("WS-Activites", "isActivitiesLoaded $isActivitiesLoaded")
        updateParentFragment()
        if ((!isLoading || !isActivitiesLoaded) && context != null && isVisible) {
            activityViewModel.loadProducts(requireContext())
            activityViewModel.loadInstruments()

            activityViewModel.refreshInstruments(false)

            // A productId of null or 0 both request unfiltered activities.
            if (productId != null && productId != 0) {
                transferViewModel.loader.load(reload, preview, pageSize, productId!!)
            } else {
                transferViewModel.loader.load(reload, preview, pageSize)
            }
            // Set after the request is issued; it is cleared by the activities or preview subject
            // or by activitiesError.
            isLoading = true
        }
    }

    private fun updateParentFragment() {
        if (getParentFragment() is DashboardFragment){
            parentFragment as DashboardFragment
        }
        if (getParentFragment() is USDFWalletsFragment){
            parentFragment as USDFWalletsFragment
        }
    }

    /**
     * Argument keys read in onCreate: EXTRA_PREVIEW takes a Boolean and EXTRA_PRODUCT_ID takes an
     * Int.
     */
    companion object {
        const val EXTRA_PREVIEW = "extra_preview"
        const val EXTRA_PRODUCT_ID = "product_id"
    }
}
