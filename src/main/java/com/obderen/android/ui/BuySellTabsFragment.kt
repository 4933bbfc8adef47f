/*
 * Shows a two-tab buy/sell screen. A ViewPager holds one BuySellFragment per side, each created by
 * BuySellTabAdapter with an extra_is_buy flag. A TabLayout linked to the pager restyles the tabs
 * and logs an analytics event on each selection. onViewCreated sets the pair label from the stored
 * instruments, wires the back button to pop the back stack and picks the root background from
 * SharedPrefUtil. The system back press is routed through the same back-button click, so both
 * paths behave alike.
 */
package com.obderen.android.ui

import analytics.Analytics
import analytics.EventType
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.google.android.material.tabs.TabLayout
import com.obderen.android.utils.extensions.viewBinding
import app.account.model.Instrument
import app.ui.widget.setTextViewColor

class BuySellTabsFragment : BaseFragment() {

    private val binding by viewBinding(BuySellTabsBinder::bind)

    companion object {

    }

    override fun onResume() {
        super.onResume()

        // Registered with viewLifecycleOwner, so the callback goes away with the view. It replays
        // the back button's click, so both paths pop the back stack.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.imgBack.callOnClick()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val instrument = SharedPrefs.getSelectedInstrument()

        // With no selected instrument the pair label is left as it is. A THB quote (any letter
        // case) shows the selected instrument itself. Any other quote shows the second stored
        // instrument, or nothing if the list has fewer than two.
        if (instrument != null) {
            if(!instrument.product2Symbol.equals("THB",true)) {
                val instrument2 = SharedPrefs.getInstruments().getOrNull(1)

                if(instrument2!=null) {
                    setPairText(instrument2)
                }
            }
            else {
                setPairText(instrument)
            }
        }

        val clRoot : ConstraintLayout = requireView().findViewById(R.id.clRoot)
        views.add(clRoot)

        binding.imgBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Get TabLayout object
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabs)

        val viewPager = requireView().findViewById<ViewPager>(R.id.vpBuySell)

        val adapter = BuySellTabAdapter(childFragmentManager, requireContext())

        viewPager.adapter = adapter

        // Added before setupWithViewPager, so the listener is already in place when the tabs are
        // populated and the first one is selected.
        tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        // Position 0 is the buy page, matching the adapter's ordering.
                        val eventType = if (tab.position == 0) {
                            "Tapped Buy Tab in Simple BuyAndSell"
                        } else {
                            "Tapped Sell Tab in Simple BuyAndSell"
                        }
                        Analytics.logEvent(
                            EventType.TAP,
                            eventType,
                            mapOf()
                        )
                        // A tab gets the custom layout the first time it is styled. Later calls
                        // reuse that view.
                        if(tab.customView == null) {
                            tab.setCustomView(R.layout.custom_tab_buy_sell)
                        }
                        tab.customView?.let {
                            it.findViewById<RelativeLayout>(R.id.rlTab).setBackgroundResource(R.drawable.selected_tab_green)
                            it.findViewById<TextView>(R.id.txt_buy_sell).setTextViewColor(R.color.btz_color_white_alpha95)
                            it.findViewById<TextView>(R.id.txt_buy_sell).setText(if (tab.position == 0) R.string.buy else R.string.sell)
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }

                // Restores the muted look. The label is set again because a custom view replaces
                // the tab's default text.
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if(tab.customView == null) {
                        tab.setCustomView(R.layout.custom_tab_buy_sell)
                    }
                    tab.customView?.let {
                        it.findViewById<RelativeLayout>(R.id.rlTab).setBackgroundResource(R.drawable.unselected_tab)
                        it.findViewById<TextView>(R.id.txt_buy_sell).setTextViewColor(R.color.btz_color_muted)
                        it.findViewById<TextView>(R.id.txt_buy_sell).setText(if (tab.position == 0) R.string.buy else R.string.sell)
                    }
                }

            })
        // Creates the tabs from the adapter's count and page titles, so no tab exists before this
        // call.
        requireView().findViewById<TabLayout>(R.id.tabs)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vpBuySell))

        // The sell tab starts unselected, and onTabUnselected only fires for a tab that was
        // selected, so it is styled here. The !! relies on getCount returning 2.
        val sell = requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!
        if(sell.customView == null) {
            sell.setCustomView(R.layout.custom_tab_buy_sell)
        }
        sell.customView?.let {
            it.findViewById<RelativeLayout>(R.id.rlTab).setBackgroundResource(R.drawable.unselected_tab)
            it.findViewById<TextView>(R.id.txt_buy_sell).setTextViewColor(R.color.btz_color_muted)
            it.findViewById<TextView>(R.id.txt_buy_sell).setText(R.string.sell)
        }

        // A null state counts as false.
        if(SharedPrefUtil.isTorveLioState() == true) {
            binding.root.setBackgroundResource(2131231744)
        } else {
            binding.root.setBackgroundResource(R.drawable.background)
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so each
     * page's arguments are set once, when it is created.
     */
    class BuySellTabAdapter(fragmentManager: FragmentManager, val context: Context) :
        FragmentPagerAdapter(fragmentManager) {

        override fun getItem(position: Int): Fragment {
            val fragment: Fragment
            if (position == 0) {
                fragment = BuySellFragment()

                val bundle = Bundle()
                // Position 0 gets extra_is_buy true. Every other position gets false.
                bundle.putBoolean("extra_is_buy", true)
                fragment.arguments = bundle
            } else {
                fragment = BuySellFragment()

                val bundle = Bundle()
                bundle.putBoolean("extra_is_buy", false)
                fragment.arguments = bundle
            }

            return fragment
        }

        /**
         * Returns the fragment the base adapter created or reattached for this position,
         * unchanged.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val currentFragment = super.instantiateItem(container, position)

            if (position == 0) {
                if (currentFragment is BuySellFragment) {
                    val buySellFragment = currentFragment
                }
            }
            else {
                if (currentFragment is BuySellFragment) {
                    val buySellFragment = currentFragment
                }
            }

            return currentFragment
        }

        /**
         * setupWithViewPager uses these titles to label the tabs.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) {
                context.getString(R.string.buy)
            } else {
                context.getString(R.string.sell)
            }
        }

        /**
         * Fixed at two pages. getTabAt(1) in onViewCreated depends on this count.
         */
        override fun getCount(): Int {
            return 2
        }

    }

    /**
     * Shows product1/product2, e.g. an instrument with symbols X and THB reads X/THB.
     */
    fun setPairText(instrument: Instrument) {
        binding.txtPair.setText("${instrument.product1Symbol}/${instrument.product2Symbol}")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding property is built from this view through BuySellTabsBinder.
        val v: View = inflater.inflate(R.layout.fragment_buy_sell_tab, container, false)
        // Inflate the layout for this fragment

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
