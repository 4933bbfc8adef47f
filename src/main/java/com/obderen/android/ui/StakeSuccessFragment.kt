/*
 * Shows the confirmation screen after a stake subscription or redemption. onCreateView reads the
 * "type" argument, then onViewCreated uses it to set the title and subtitle, refreshes staking and
 * spot data, and wires the button back to staking.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obderen.android.gl.R
import com.obderen.android.databinding.FragmentStakeRedeemSuccessBinding
import com.obderen.android.utils.extensions.viewBinding

class StakeSuccessFragment : BaseFragment(R.layout.fragment_stake_redeem_success) {
    // Binding
    private val binding by viewBinding(FragmentStakeRedeemSuccessBinding::bind)

    // Extras
    private var stakeType: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_stake_redeem_success, container, false)

        // Stored here so stakeType is set before onViewCreated reads it; a missing bundle or key
        // leaves it null.
        stakeType = arguments?.getString("type")

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views.add(binding.layout)

        // Through the nullable mainActivity, a tap does nothing when no activity is attached.
        binding.button.setOnClickListener {
            mainActivity?.openStaking()
        }

        mainActivity?.refreshStaking()
        mainActivity?.refreshSpot()

        // Any other value, null included, matches neither branch and keeps the layout's own title
        // and subtitle.
        if(stakeType == "subscription") {
            binding.titleText.visibility = View.VISIBLE
            binding.subtitleText.text = getString(R.string.stake_success)
        }else if(stakeType == "redemption") {
            binding.titleText.visibility = View.GONE
            binding.subtitleText.text = getString(R.string.redeem_earlier_success)
        }
    }

    companion object
}
