package com.obderen.android.ui

import android.os.Bundle
import android.view.View
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import widgets.visible

class AboutUsFragment : BaseFragment(R.layout.fragment_about_bitzza) {

    private val binding by viewBinding(AboutUsBindingFunction)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views.add(binding.llRoot)
        binding.iconBack.setOnClickListener {
            navController.popBackStack()
        }

        // Listeners act only on check, so unchecking keeps the last value. Enum ordinals are
        // stored, so reordering the constants changes what a saved value means.
        binding.radioFdcPreprod.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                networkEnvironment = Network.PREPROD.ordinal
            }
        }

        // This group and the FDC group both write networkEnvironment, so whichever button was
        // checked last wins.
        binding.radioFutureLeaderboardPreprod.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                networkEnvironment = Network.PREPROD.ordinal
            }
        }

        binding.radioFutureLeaderboardProd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                networkEnvironment = Network.PROD.ordinal
            }
        }

        binding.radioKycPreprod.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                kycEnvironment = KycUrl.PREPROD.ordinal
            }
        }

        binding.radioKycProd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                kycEnvironment = KycUrl.PROD.ordinal
            }
        }

        binding.radioKycStaging.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                kycEnvironment = KycUrl.STAGING.ordinal
            }
        }

        binding.radioFdcStaging.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                networkEnvironment = Network.STAGING.ordinal
            }
        }

        binding.radioFdcProd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                networkEnvironment = Network.PROD.ordinal
            }
        }

        binding.radioFdc.visible(false)
        binding.radioKyc.visible(false)
        binding.radioFutureLeaderboard.visible(false)

    }
}
