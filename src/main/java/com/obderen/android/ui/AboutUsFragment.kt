/*
 * Shows the about screen, with a back button and a check listener on each of the eight radio
 * buttons, then hides the three radio groups that hold them. The binding comes from
 * AboutUsBindingFunction through the viewBinding delegate, and the shown code reads it only inside
 * onViewCreated, after the view exists.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.View
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.viewBinding
import app.ui.widget.setVisible as visible
import app.ui.listeners.AboutUsCheckChangeListener
import app.ui.listeners.AboutUsCheckedListener
import app.ui.listeners.AboutUsKycToggleListener
import app.ui.listeners.FragmentToggleListener
import app.ui.listeners.KycToggleListener
import app.ui.listeners.MultiCheckChangeListener
import app.ui.listeners.StakeToggleListener

class AboutUsFragment : BaseFragment(R.layout.fragment_about_bitzza) {

    private val binding by viewBinding(AboutUsBindingFunction)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the root view in the collection inherited from BaseFragment.
        views.add(binding.llRoot)
        // Back navigation delegates to the inherited pop().
        binding.iconBack.setOnClickListener {
            pop()
        }

        // Each listener receives this fragment; AboutUsCheckedListener is given 0 here and 1 for
        // radioFutureLeaderboardProd, so one class serves two buttons.
        binding.radioFdcPreprod.setOnCheckedChangeListener(AboutUsCheckedListener(this, 0))

        binding.radioFutureLeaderboardPreprod.setOnCheckedChangeListener(StakeToggleListener(this, 0))

        binding.radioFutureLeaderboardProd.setOnCheckedChangeListener(AboutUsCheckedListener(this, 1))

        binding.radioKycPreprod.setOnCheckedChangeListener(FragmentToggleListener(this, 0))

        binding.radioKycProd.setOnCheckedChangeListener(AboutUsKycToggleListener(this))

        binding.radioKycStaging.setOnCheckedChangeListener(KycToggleListener(this, 0))

        binding.radioFdcStaging.setOnCheckedChangeListener(AboutUsCheckChangeListener(this))

        binding.radioFdcProd.setOnCheckedChangeListener(MultiCheckChangeListener(this, 0))

        // The groups are hidden after their buttons are wired, so the listeners stay attached
        // while nothing is shown.
        binding.radioFdc.visible(false)
        binding.radioKyc.visible(false)
        binding.radioFutureLeaderboard.visible(false)

    }

    companion object {
        // The delegated-property array that the Java check listeners read (Kotlin's own is synthetic).
        @JvmField
        val bindingDelegates: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
