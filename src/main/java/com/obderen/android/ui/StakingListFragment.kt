/*
 * Shows a searchable, filterable list of staking product groups, reloaded through the view model
 * on every resume and on pull-to-refresh. Each product-group emission is stored in stakingItems
 * and then filtered again with the current checkbox state and search text. Error streams stop the
 * refresh spinner and pass the throwable to the activity. Every checkbox change or text edit
 * rebuilds the adapter through filterItems. All subscriptions are added to rxDispose.
 */
package com.obderen.android.ui

import app.adapters.StakingAdapter
import analytics.Analytics as EventTracker
import analytics.EventType
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleThrowable
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import com.obderen.android.databinding.FragmentStakingListBinding
import json.GsonProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.kotlin.addTo as disposeWith
import app.staking.StakingConfigGroup
import com.obderen.android.utils.extensions.viewBinding
import app.activities.StakingViewModel
import app.ui.widget.setVisible
import java.util.Locale

class StakingListFragment : BaseFragment(R.layout.fragment_staking_list) {

    val binding by viewBinding(FragmentStakingListBinding::bind)
    private val viewModel: StakingViewModel by viewModel()
    /**
     * Latest groups from the view model. Until the first emission it is null, and filterItems then
     * shows an empty list.
     */
    var stakingItems: List<StakingConfigGroup>? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the list is fetched again whenever the
        // fragment comes back to the foreground.
        viewModel.loader.loadStakingProducts(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.add(binding.clRoot)

        // Results are observed on the main thread because the handler touches views directly.
        viewModel.productGroups.hide().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ result ->
            binding.swipe.isRefreshing = false
            stakingItems = result

            // An empty result hides the list without calling filterItems, so the old adapter stays
            // attached but is not visible.
            if (result.isEmpty()) {
                binding.txtNoStaking.setVisible(true)
                binding.list.visibility = View.GONE
            } else {
                binding.txtNoStaking.setVisible(false)
                binding.list.visibility = View.VISIBLE
                // Reapplies the user's current filter so that a refresh does not clear the
                // checkbox or search choice.
                filterItems(binding.chkShowAvailable.isChecked, binding.edtSearch?.text.toString())
            }
        }, {
            it.printStackTrace()
        }).disposeWith(rxDispose)

        // Load failures arrive as normal items and go to the activity's handler. The second lambda
        // only covers the stream itself failing.
        viewModel.stakingProductsError.hide().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
            binding.swipe.isRefreshing = false

            mainActivity?.handleThrowable(it)
        }, {
            binding.swipe.isRefreshing = false

            it.printStackTrace()
        }).disposeWith(rxDispose)

        viewModel.availedProductsError.hide().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
            binding.swipe.isRefreshing = false

            mainActivity?.handleThrowable(it)
        }, {
            it.printStackTrace()
        }).disposeWith(rxDispose)

        // Tied to viewLifecycleOwner, so the callback is removed with the view. Back press and the
        // back icon pop the fragment the same way.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mainActivity?.popUpFragment()
            }
        })

        binding.iconBack.setOnClickListener {
            mainActivity?.popUpFragment()
        }

        binding.chkShowAvailable.setOnCheckedChangeListener { _, isLive ->
            filterItems(isLive, binding.edtSearch?.text.toString())
        }

        binding.swipe.setOnRefreshListener {
            viewModel.loader.loadStakingProducts(true)
        }

        // Search or Done only hides the keyboard and clears focus, and the event is consumed.
        // Filtering already happens on each edit through the watcher below.
        binding.edtSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                v.clearFocus()
                true
            } else false
        }

        binding.edtSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                filterItems(binding.chkShowAvailable.isChecked, s.toString())
            }
        })
    }

    /**
     * Builds a new adapter from stakingItems. A group is kept when it passes both tests. The live
     * test requires hasSingleTermAvailable to be true, and null counts as false. The search test
     * requires productId1 or productId2 to be among the ids whose product name contains the query,
     * ignoring case. Example: query "eth" matches a product named "ETH", so a group whose
     * productId2 is that product's id is kept.
     */
    fun filterItems(isLive: Boolean, itemToFilter: String) {
        val matchedKeys = SharedPrefs.getProductMap().filterValues {
            it.product.lowercase(Locale.getDefault()).contains(itemToFilter.lowercase(Locale.getDefault()))
        }.map { it.value.productId }

        // Tapping an item saves the chosen term and group as JSON in shared preferences, logs a
        // tap event, and then opens StakeConfirmFragment.
        binding.list.adapter = StakingAdapter(
            stakingItems?.filter { item ->
                val hasLiveProduct: Boolean = if (isLive) {
                    item.hasSingleTermAvailable == true
                } else {
                    true
                }

                // With an empty query every group passes this test, even though matchedKeys was
                // still computed above.
                val matchesProduct = if (itemToFilter.isNotEmpty()) {
                    item.productId1 in matchedKeys || item.productId2 in matchedKeys
                } else {
                    true
                }

                hasLiveProduct && matchesProduct
            } ?: emptyList(),
            onItemSelected = { stakingDetail, stakeConfigGroup ->
                SharedPrefUtil.putString("SHARED_STAKE_TERM", GsonProvider.gson.toJson(stakingDetail))
                SharedPrefUtil.putString("SHARED_STAKE_PRODUCT_GROUP", GsonProvider.gson.toJson(stakeConfigGroup))

                EventTracker.logEvent(EventType.TAP, "Tapped Staking Product In Staking List", emptyMap())

                mainActivity?.replaceFragmentAnimated(R.id.frameLayout, StakeConfirmFragment(), true)
            }
        )

        // Shown when the filter leaves nothing. This differs from txtNoStaking, which covers an
        // empty result from the load itself.
        binding.emptyResult?.setVisible(binding.list.adapter?.itemCount == 0)
    }
}
