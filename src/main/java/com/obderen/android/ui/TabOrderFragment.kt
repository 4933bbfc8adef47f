/*
 * Hosts an Open orders tab and a Completed orders tab, and swaps an OpenOrderTabFragment into
 * frameTabs whenever a tab is selected. onViewCreated reads the arguments and the stored
 * pair-filter flag, subscribes to trading-mode and order-refresh events on RxBus, and creates the
 * child fragments. It then registers the tab listener and only afterwards adds the tabs, because
 * adding the first tab selects it and runs the listener. The show-current-pair checkbox saves its
 * state and redraws the current child from cached orders through refreshFragment. The trading
 * mode, read from SharedPrefUtil or from events, chooses between simulator and live drawables and
 * tints.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.client.RxBus
import app.event.RefreshOrderListEvent
import app.event.SwitchTradingModeEvent
import trading.TradingMode
import io.reactivex.rxjava3.kotlin.addTo as addToDisposables
import com.obderen.android.utils.extensions.viewBinding
import androidx.core.os.bundleOf
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.databinding.FragmentTabOrderBinding
import com.obderen.android.gl.R
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class TabOrderFragment : BaseFragment() {

    /**
     * Read from the "isTab" argument, which newInstance sets to false. When it is true, the header
     * is hidden, the pair checkbox is shown, and tab 1 reuses completedOrderFragment under the tag
     * "CompletedOrderFragment".
     */
    internal var isTab = false

    /**
     * Must be assigned before the tabs are added, because the first addTab triggers onTabSelected,
     * which reads this property.
     */
    internal lateinit var openOrderFragment: OpenOrderTabFragment

    /**
     * Built with isCompleted = true. It is shown for tab 1 only when isTab is true.
     */
    internal lateinit var completedOrderFragment: OpenOrderTabFragment

    /**
     * Loaded from the "showInstrumentsPair" preference in onViewCreated, passed to both children,
     * and used as the checkbox's initial state.
     */
    @JvmField var showInstrumentsPair = false

    private val viewCache = mutableMapOf<Int, View>()
    private val binding by viewBinding(FragmentTabOrderBinding::bind)


    /**
     * Stays -1 only when there are no arguments; a null id passed to newInstance reads back as 0
     * through getInt. RefreshOrderListEvent can change it later, but only children created after
     * that receive the new value.
     */
    internal var selectedInstrumentId = -1
    /**
     * Tag of the child that the checkbox redraws. It is filled on the first checkbox change and
     * kept afterwards.
     */
    internal var currentTag = ""
    /**
     * Compared with -1 when currentTag is first chosen, and -1 picks the open-orders tag.
     */
    internal var selectedTab = -1

    companion object {
        /**
         * A null instrument id or tab is stored as null and read back as 0 by getInt, so a null
         * tab selects tab 0.
         */
        fun newInstance(selectedInstrumentId: Int?, selectedTab: Int?): TabOrderFragment {
            val fragment = TabOrderFragment()
            fragment.arguments = bundleOf(
                "isTab" to false,
                "extra_instrument_id" to selectedInstrumentId,
                "selected_tab" to selectedTab
            )
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. Back
        // press pops this fragment through MainActivity instead of popping the child back stack.
        mainActivity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mainActivity?.popUpFragment()
                }
            })


        arguments?.let {
            isTab = it.getBoolean("isTab")
            selectedInstrumentId = it.getInt("extra_instrument_id")
        }

        showInstrumentsPair =
            SharedPrefUtil.prefs?.getBoolean("showInstrumentsPair", false) ?: false

        RxBus.observe(SwitchTradingModeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The background is re-read from the stored state, while the tab selectors and
                // checkbox tint follow the event's mode.
                updateTabBackground()
                when (it.tradingMode) {
                    TradingMode.LIVE -> {
                        updateTabSelectors(false)
                        binding.chkShowCurrentPair.buttonTintList = ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.btz_color_primary
                        )
                    }
                    TradingMode.MOCK_TRADING -> {
                        updateTabSelectors(true)
                        binding.chkShowCurrentPair.buttonTintList = ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.bg_simulator_primary_color
                        )
                    }
                }

            }
            .addToDisposables(rxDispose)

        RxBus.observe(RefreshOrderListEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only events with isRefresh set change the id.
                if (it.isRefresh) {
                    selectedInstrumentId = it.instrumentId
                }
            }
            .addToDisposables(rxDispose)



        binding.back.setOnClickListener { (activity as MainActivity).popUpFragment() }
        openOrderFragment = OpenOrderTabFragment.newInstance(
            isTab,
            selectedInstrumentId,
            isCompleted = false,
            showInstrumentsPair
        )
        completedOrderFragment = OpenOrderTabFragment.newInstance(
            isTab,
            selectedInstrumentId,
            isCompleted = true,
            showInstrumentsPair
        )

        // Registered before any tab exists, so the automatic selection of the first added tab
        // reaches it.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // getTorveLioState is compared to true, so a null state uses the real-trading
                // selector.
                val drawableID = if (SharedPrefUtil.isTorveLioState() == true) {
                    R.drawable.tab_selector_simulator
                } else {
                    R.drawable.tab_selector
                }

                tab.view.background = ResourcesCompat.getDrawable(resources, drawableID, null)

                // Each selection replaces frameTabs and adds a back-stack entry named by the tag.
                // For example, with isTab false, choosing tab 1 builds a fresh completed list with
                // the pair filter off under "OpenOrderTabFragment_1", while choosing tab 0 reuses
                // openOrderFragment.
                val transaction = childFragmentManager.beginTransaction()
                var fragment: OpenOrderTabFragment? = null
                var tag = ""
                when (tab.position) {
                    0 -> {
                        fragment = openOrderFragment
                        tag = "OpenOrderTabFragment"
                    }
                    1 -> {
                        fragment = if (isTab) {
                            completedOrderFragment
                        } else {
                            OpenOrderTabFragment.newInstance(
                                isTab,
                                selectedInstrumentId,
                                isCompleted = true,
                                false
                            )
                        }

                        tag = if (isTab) {
                            "CompletedOrderFragment"
                        } else {
                            "OpenOrderTabFragment_1"
                        }
                    }
                }
                // For any position other than 0 or 1, fragment stays null and nothing is
                // committed.
                fragment?.let {
                    transaction.replace(R.id.frameTabs, it, tag)
                    transaction.addToBackStack(tag)
                    transaction.commit()


                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        binding.chkShowCurrentPair.setOnCheckedChangeListener { _, isChecked ->
            SharedPrefUtil.putBoolean("showInstrumentsPair", isChecked)
            // For example, on the first change with selectedTab -1 the tag is
            // "OpenOrderTabFragment"; otherwise it is tab 1's tag for the current isTab. Later
            // changes reuse the stored tag.
            currentTag = if (currentTag.isEmpty()) {
                if (selectedTab == -1) {
                    "OpenOrderTabFragment"
                } else {
                    if (isTab) {
                        "CompletedOrderFragment"
                    } else {
                        "OpenOrderTabFragment_1"
                    }
                }
            } else {
                currentTag
            }
            refreshFragment(childFragmentManager, isChecked, currentTag)
        }

        // Adding the first tab to the empty layout selects it, which commits openOrderFragment
        // through the listener.
        binding.tabs.newTab().apply {
            setText(R.string.open_tab)
            binding.tabs.addTab(this)
        }

        binding.tabs.newTab().apply {
            setText(R.string.completed_tab)
            binding.tabs.addTab(this)
        }

        // Each tab gets its own separately inflated custom_tab text view as its customView.
        for (i in 0 until binding.tabs.tabCount) {
            val tab = LayoutInflater.from(context).inflate(R.layout.custom_tab, null) as AppCompatTextView
            binding.tabs.getTabAt(i)?.customView = tab
        }

        // Runs after the default selection of tab 0. Selecting tab 0 again only calls
        // onTabReselected, which does nothing, while 1 switches to the completed list.
        arguments?.let {
            binding.tabs.selectTab(binding.tabs.getTabAt(it.getInt("selected_tab")), true)
        }

        binding.rlHeader.visibility = if (isTab) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.chkShowCurrentPair.visibility = if (isTab) {
            View.VISIBLE
        } else {
            View.GONE
        }

        //show instrument's pair implementation
        binding.chkShowCurrentPair.isChecked = showInstrumentsPair

        // Sets the screen background once from the stored trading state.
        updateTabBackground()
    }

    /**
     * Comparing with == true treats a null state as live trading. The simulator branch uses a
     * fixed resource id.
     */
    private fun updateTabBackground() {
        if (SharedPrefUtil.isTorveLioState() == true) {
            binding.main.setBackgroundResource(2131231685)
        } else {
            binding.main.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background)
        }
    }

    /**
     * Redraws the child under tag from the cached orders with the pair filter on or off (was
     * missing: written from the checkbox listener; tag "OpenOrderTabFragment" is the open list).
     */
    private fun refreshFragment(fm: androidx.fragment.app.FragmentManager, showPair: Boolean, tag: String) {
        // Returns without action if no child with that tag is attached or it has another type. Any
        // tag other than "OpenOrderTabFragment", such as "OpenOrderTabFragment_1", reads the
        // completed orders.
        val child = fm.findFragmentByTag(tag) as? OpenOrderTabFragment ?: return
        val orders = if (tag == "OpenOrderTabFragment") com.obderen.android.core.data.SharedPrefs.getOpenOrders()
            else com.obderen.android.core.data.SharedPrefs.getCompletedOrders()
        child.showOrders(orders, showPair)
    }

    /**
     * Applies the simulator or live selector drawable to every tab view, matching the choice
     * onTabSelected makes for the selected tab.
     */
    private fun updateTabSelectors(isSimulator: Boolean) {
        val drawableID = if (isSimulator) {
            R.drawable.tab_selector_simulator
        } else {
            R.drawable.tab_selector
        }

        for (i in 0 until binding.tabs.tabCount) {
            binding.tabs.getTabAt(i)?.view?.let {
                it.background = ResourcesCompat.getDrawable(resources, drawableID, null)
            }
        }
    }

    /**
     * Empties viewCache, just as onDestroyView does.
     */
    override fun clearState() {
        viewCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // FragmentTabOrderBinding binds to this layout, so the binding is usable only after this
        // view exists.
        return inflater.inflate(R.layout.fragment_tab_order, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
