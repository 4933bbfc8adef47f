/*
 * Shows an activity list in one of two layouts, chosen by the inherited preview flag. onCreateView
 * inflates either the compact preview binding or the full activity-log binding and keeps it in the
 * matching field. getRecyclerView returns the list of whichever binding exists, so the base class
 * and onViewCreated work on the same list. onViewCreated styles the root and sets up the list,
 * then subscribes to three view-model streams that rebuild the adapter on the main thread, each
 * subscription added to rxDispose. Clicks and refreshes go to listener objects that carry this
 * fragment and an integer code.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.kotlin.addTo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import dashboard.DashboardFragment
import app.ui.binding.ActivityFragmentBinding
import com.obderen.android.databinding.UsdfActivityBinding
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentTapListener
import app.ui.listeners.FragmentTask
import app.ui.listeners.RefreshActionListener
import app.client.FormatUtilsKt as LocaleHelper
import java.text.SimpleDateFormat
import java.util.TimeZone

class USDFActivityLogFragment: ActivityLogFragment() {

    /**
     * Set only when preview is false, so every call through it below does nothing in preview mode.
     */
    var activityLogBinding: ActivityFragmentBinding? = null
    /**
     * Set only when preview is true; the other binding field stays null.
     */
    var usdfBinding: UsdfActivityBinding? = null

    /** The list of the layout this fragment inflated, for the base's load and adapter. */
    override fun getRecyclerView() = if (preview) usdfBinding?.list else activityLogBinding?.listView as RecyclerView?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        // getRecyclerView reads preview again, so the flag must not change after this point, or
        // the list lookup would hit the null binding.
        return if (preview) {
            UsdfActivityBinding.inflate(inflater, container, false).apply {
                usdfBinding = this
            }.root
        } else {
            ActivityFragmentBinding.inflate(inflater, container).apply {
                activityLogBinding = this
            }.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (preview) {
            usdfBinding?.mainContent?.background = null
        } else {
            activityLogBinding?.contentLayout?.let {
                GeneralHelper.applyThemeBackground(it)
            }
        }
        // In preview mode activityLogBinding is null, so this line only takes effect in the full
        // layout, where the header is made visible.
        activityLogBinding?.headerLayout?.visibility = if(preview) View.GONE else View.VISIBLE
        // The list of either layout (the preview's or the full one's).
        recyclerView?.setHasFixedSize(true)
        // A RecyclerView lays out nothing without a layout manager, so this is set before any
        // subscription below attaches an adapter.
        val manager = LinearLayoutManager(context)
        recyclerView?.layoutManager = manager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        // Runs before the later read of SharedPrefs.selectedProduct for the deposit button label.
        SharedPrefs.loadPreferences()
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleHelper.currentLocale())
            .apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
        initRXListeners()

        (
            transferViewModel.activitiesSubject
                .toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    Log.e("WS-Activites","activities are now Loaded")
                    // Cleared on every emission, so a later load can start again.
                    isLoading = false
                    initAdapter(list)
                    // The empty-list text exists only in the preview layout; an empty list shows
                    // it, and any other list hides it.
                    usdfBinding?.txtNoData?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    (parentFragment as? DashboardFragment)?.mainActivity?.refreshAccountAssets()
                }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        ).addTo(rxDispose)

        (
            transferViewModel.errorSubject
                .toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::activitiesError, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        ).addTo(rxDispose)

        (
            transferViewModel.activityPreviewSubject
                .toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    isLoading = false
                    initAdapter(list)
                    // After the adapter is replaced, FragmentTask with code 1 runs on the list's
                    // handler 250 ms later; nothing is posted when there is no list.
                    recyclerView?.postDelayed(FragmentTask(this, 1), 250)
                }, { t ->
                    t.printStackTrace()
                }, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        ).addTo(rxDispose)

        // Pull-to-refresh dispatches code 1 through RefreshActionListener.
        swipeRefreshLayout?.setOnRefreshListener(RefreshActionListener(this, 1))

        // These buttons exist only in the preview layout, so none are wired in full mode.
        usdfBinding?.apply {
            btnDepositThb.setOnClickListener(FragmentActionClickListener(this@USDFActivityLogFragment, 17))
            btnReceiveCrypto.setOnClickListener { mainActivity?.navigate(R.id.deposit) }
            btnVerifyNow.setOnClickListener(FragmentTapListener(this@USDFActivityLogFragment, 18))
            txtShowMore.setOnClickListener(FragmentClickListener(this@USDFActivityLogFragment, 22))
        }

        // The close text exists only in the full layout and dispatches code 19.
        activityLogBinding?.closeText?.setOnClickListener(ClickDispatcher(this, 19))

        usdfBinding?.apply {
            // The THB deposit button is shown only when regionCode is exactly "th"; any other
            // value, including null, hides it.
            btnDepositThb.visibility = if (SharedPrefUtil.regionCode == "th") View.VISIBLE else View.GONE
            // The label is filled with the selected product's name; if no product is selected,
            // null is passed as the format argument.
            btnDepositThb.text = getString(R.string.deposit_thb, SharedPrefs.selectedProduct()?.product)
            txtNoData.text = getString(R.string.usdf_activity_empty_list)
        }
    }
}
