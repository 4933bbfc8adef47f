/*
 * Shows the stored user's referral code and a list of their affiliates, which it fetches
 * asynchronously. onViewCreated wires the close, copy and share buttons, builds referralLink from
 * the user's socialId, and sets up the list with a divider. It then shows the progress bar and
 * enqueues getAffiliates. The callback keeps the response in affiliateData, gives its data to the
 * adapter, rebuilds expandedFlags and switches between the affiliate panel and the empty panel.
 * Every callback path ends with runOnUi(false).
 */
package com.obderen.android.ui

import app.adapters.AffiliateAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.databinding.FragmentReferralBinding
import affiliate.Affiliates as AffiliatesResponse
import app.network2.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.obderen.android.utils.extensions.viewBinding as scoped
import java.text.DecimalFormat

class ReferralFragment : BaseFragment() {

    /**
     * Holds one flag per affiliate, all false after each response that has a body; it stays null
     * until the first such response.
     */
    private var expandedFlags: MutableList<Boolean>? = null
    private var adapter: AffiliateAdapter? = null
    /**
     * Assigned in onViewCreated, so the copy and share listeners read the finished link when they
     * run later.
     */
    var referralLink: String = ""
    /**
     * Emptied both by clearState and in onDestroyView.
     */
    private val itemStates = mutableMapOf<Any, Any>()
    override fun clearState() {
        itemStates.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.add(binding.llRoot)
        binding.back.setOnClickListener {
            closeKeyboard()
            onBackPressed()
        }
        binding.txtClose.setOnClickListener {
            closeKeyboard()
            FragmentClickListener(this, 13).onClick(it) // kind 13: the screen's close
        }
        binding.btnCopy.setOnClickListener {
            closeKeyboard()
            val clipboard =
                baseActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Share", referralLink)
            clipboard.setPrimaryClip(clip)
            showToast(
                "Copied Details Successful",
                ToastMode.SUCCESS,
                baseActivity?.applicationContext
            )
        }
        binding.btnShare.setOnClickListener {
            closeKeyboard()
            share(referralLink, "share_text", "referral", null)
        }
        val user = SharedPrefUtil.getObderenUser()
        // A missing user or socialId leaves the aff parameter empty, while the text view below
        // shows the raw socialId, which may be null.
        referralLink = "https://exchange.example/signup?aff=${user?.socialId ?: ""}"
        binding.txtReferralLink.text = user?.socialId
        adapter = AffiliateAdapter(requireContext())
        binding.rvList.adapter = adapter
        val layout = LinearLayoutManager(context)
        binding.rvList.layoutManager = layout
        // Adds a divider only when the list has no decoration yet, so at most one is attached.
        if (binding.rvList.itemDecorationCount == 0) {
            val mDividerItemDecoration = DividerItemDecoration(
                binding.rvList.context,
                layout.orientation
            )
            // If the drawable cannot be loaded, DividerItemDecoration keeps its default divider.
            ContextCompat.getDrawable(requireActivity(), R.drawable.divider_row)?.let {
                mDividerItemDecoration.setDrawable(it)
            }
            binding.rvList.addItemDecoration(mDividerItemDecoration)
        }
        val apUserId = user?.apUserId
        setLinearProgressVisible(true)
        ApiClient.apiService.getAffiliates().enqueue(object : Callback<AffiliatesResponse> {
            override fun onResponse(
                call: Call<AffiliatesResponse>,
                response: Response<AffiliatesResponse>
            ) {
                // A response with no body skips every update below, including the adapter refresh.
                // Only the progress is hidden then (after the block), as on the other paths.
                response.body()?.let {
                    // Stored before the attachment check, so the data is kept even when the view
                    // is already gone.
                    affiliateData = it
                    adapter?.affiliates = it.data
                    // A fresh list each time keeps its size equal to the current affiliate count;
                    // for example, 3 affiliates give [false, false, false].
                    expandedFlags = mutableListOf()
                    // True only when the affiliate list exists and has at least one entry.
                    var hasAffiliates = !affiliateData?.data?.affiliates.isNullOrEmpty()
                    affiliateData?.data?.affiliates?.forEach {
                        expandedFlags?.add(false)
                    }
                    // Only touch the views while the fragment is still attached
                    if (baseActivity != null && this@ReferralFragment.view != null) {
                        // Null data and data with an empty affiliate list both end in the
                        // no-affiliate panel.
                        when (affiliateData?.data) {
                            null -> {
                                binding.llAffiliatePart.visibility = View.GONE
                                binding.rlNotHaveAffiliate.visibility = View.VISIBLE
                            }
                            else -> when {
                                hasAffiliates -> {
                                    binding.rlNotHaveAffiliate.visibility = View.GONE
                                    binding.llAffiliatePart.visibility = View.VISIBLE
                                    binding.txtCommissionsEarned.text = affiliateData?.summary?.text
                                    // The pattern groups thousands and keeps at most two decimals
                                    // without trailing zeros; for example, 1234567.891 gives
                                    // "1,234,567.89 BTZ" and 5.0 gives "5 BTZ".
                                    binding.txtYourEarned.text = "${amountFormat.format(affiliateData?.totalEarned)} BTZ"
                                    binding.txtAffiliateTitle.text = String.format(
                                        getString(R.string.your_affiliates),
                                        affiliateData?.data?.affiliates?.size
                                    )
                                }
                                else -> {
                                    binding.llAffiliatePart.visibility = View.GONE
                                    binding.rlNotHaveAffiliate.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    // Runs whether or not the fragment is still attached.
                    adapter?.notifyDataSetChanged()
                    runOnUi(false)
                } ?: runOnUi(false)
            }

            override fun onFailure(call: Call<AffiliatesResponse>, t: Throwable) {
                // Only the stored data is cleared; the adapter and panels keep whatever they last
                // showed.
                affiliateData = null
                runOnUi(false)
            }
        })
    }

    /**
     * This is a property initializer, so it is set at construction, well before the network
     * callback can use it.
     */
    private val amountFormat = DecimalFormat("###,###,###.##")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = inflater.inflate(R.layout.fragment_referral, container, false)

    private val binding by scoped(FragmentReferralBinding::bind)

    private var affiliateData: AffiliatesResponse? = null

    override fun onDestroyView() {
        super.onDestroyView()
        itemStates.clear()
    }
}
