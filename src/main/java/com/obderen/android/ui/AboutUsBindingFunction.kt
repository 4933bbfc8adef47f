/*
 * Checks that a root view holds every child the about-screen binding needs, then builds the
 * binding from it. The lookups run as a fixed chain in which each found child leads to the next
 * and the first missing one stops the chain. The id variable holds the id of the latest lookup, so
 * after a failure it names the absent view and the thrown message reports that resource name. The
 * found children are only tested for null here, and the binding is built from the root alone.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import com.obderen.android.databinding.FragmentAboutBitzzaBinding
import com.obderen.android.gl.R
import androidx.viewbinding.ViewBindings

object AboutUsBindingFunction : (View) -> FragmentAboutBitzzaBinding {
    override fun invoke(view: View): FragmentAboutBitzzaBinding {
        // id is reassigned before every lookup so that, when a lookup returns null, it still holds
        // the id that failed for the message at the end.
        var id = R.id.icon_back
        // A child of the wrong class fails this nullable cast with ClassCastException instead of
        // reaching the missing-view error.
        val iconBack = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView?
        if (iconBack != null) {
            // The root is cast only after the first child is found; a root that is not a
            // LinearLayout throws ClassCastException here.
            val llRoot = view as LinearLayout
            id = R.id.radio_fdc
            val radioFdc = ViewBindings.findChildViewById<View>(view, id) as RadioGroup?
            if (radioFdc != null) {
                id = R.id.radio_fdc_preprod
                val radioFdcPreprod = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
                if (radioFdcPreprod != null) {
                    id = R.id.radio_fdc_prod
                    val radioFdcProd = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
                    if (radioFdcProd != null) {
                        id = R.id.radio_fdc_staging
                        val radioFdcStaging = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
                        if (radioFdcStaging != null) {
                            id = R.id.radio_future_leaderboard
                            val radioFutureLeaderboard = ViewBindings.findChildViewById<View>(view, id) as RadioGroup?
                            if (radioFutureLeaderboard != null) {
                                id = R.id.radio_future_leaderboard_preprod
                                val radioFutureLeaderboardPreprod = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
                                if (radioFutureLeaderboardPreprod != null) {
                                    id = R.id.radio_future_leaderboard_prod
                                    val radioFutureLeaderboardProd = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
                                    if (radioFutureLeaderboardProd != null) {
                                        id = R.id.radio_kyc
                                        val radioKyc = ViewBindings.findChildViewById<View>(view, id) as RadioGroup?
                                        if (radioKyc != null) {
                                            id = R.id.radio_kyc_preprod
                                            val radioKycPreprod = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
                                            if (radioKycPreprod != null) {
                                                id = R.id.radio_kyc_prod
                                                val radioKycProd = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
                                                if (radioKycProd != null) {
                                                    id = R.id.radio_kyc_staging
                                                    val radioKycStaging = ViewBindings.findChildViewById<View>(view, id) as RadioButton?
                                                    if (radioKycStaging != null) {
                                                        // Reached only when all twelve lookups return
                                                        // non-null views.
                                                        return FragmentAboutBitzzaBinding.bind(llRoot)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if radio_kyc is absent, id still equals R.id.radio_kyc, so its resource name
        // goes into the message.
        val missingId = view.resources.getResourceName(id)
        // Every missing view ends here, so no partial binding is ever returned.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
