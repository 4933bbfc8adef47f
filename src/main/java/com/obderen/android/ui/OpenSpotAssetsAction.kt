/*
 * Handles the convert action for spot assets. With no history orders it opens the small-balance
 * conversion screen, and otherwise it submits the orders' product ids to the transfer view model.
 */
package com.obderen.android.ui

import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import app.convert.ConvertSmallBalancesFragment
import app.model2.AccountPositions
import utils.MiscUtils

internal class OpenSpotAssetsAction(
    private val fragment: CryptoWalletsViewFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // The conversion screen receives AccountPositions serialized to JSON, built from an
            // empty list and the history orders, which are empty on this branch.
            if (spotAssetData.historyOrders.isEmpty()) {
                mainActivity?.let { act ->
                    val json = MiscUtils.GsonInstance.toJson(AccountPositions(ArrayList(), spotAssetData.historyOrders))
                    act.replaceFragmentAnimated(R.id.frameLayout, ConvertSmallBalancesFragment(json), true)
                }
            } else {
                // The button is disabled before the submission, and nothing in this code enables
                // it again.
                binding.convertButton.isEnabled = false
                transferViewModel.submitProducts(spotAssetData.historyOrders.map { it.productId }, true)
            }
        }
    }
}
