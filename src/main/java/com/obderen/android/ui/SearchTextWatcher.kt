/*
 * Filters the fragment's wallet list by the typed query after each edit and updates the
 * empty-state views. The query is stored on the fragment, and the adapter then gets either all
 * wallets or only those whose symbol contains the query. The empty-state flags are read back from
 * the adapter's list afterwards, and only afterTextChanged does any work.
 */
package com.obderen.android.ui

import app.adapters.CryptoWalletsAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.widget.setVisible
import java.util.Locale

internal class SearchTextWatcher(
    private val fragment: CryptoWalletsViewFragment,
) : TextWatcher {
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        with(fragment) {
            // A null Editable is treated as an empty query, and a blank query shows every wallet.
            searchQuery = s?.toString() ?: ""
            val isQueryBlank = searchQuery.isBlank()

            if (isQueryBlank) {
                (binding.recyclerView.adapter as? CryptoWalletsAdapter)?.updateWallets(
                    ArrayList(buildWalletItems(wallets)),
                )
            } else {
                val filtered =
                    ArrayList(
                        wallets.filter {
                            // This is a case-insensitive substring match on the symbol only; for
                            // example, the query "Bt" matches the symbol "BTC".
                            it.productSymbol.lowercase(Locale.ROOT).contains(
                                searchQuery.lowercase(Locale.ROOT),
                                false,
                            )
                        },
                    )
                (binding.recyclerView.adapter as? CryptoWalletsAdapter)?.updateWallets(
                    buildWalletItems(filtered),
                )
            }

            // Emptiness is read from the adapter after its update rather than from the filter
            // result, and an adapter that is not a CryptoWalletsAdapter counts as empty.
            val visibleItems = (binding.recyclerView.adapter as? CryptoWalletsAdapter)?.wallets ?: emptyList()
            val isEmpty = visibleItems.isEmpty()

            // When small balances are hidden, an empty list can be explained by that filter, so
            // its own message is tried first.
            if (binding.hideSmallCheck.isChecked) {
                binding.emptySmallBalance.setVisible(isEmpty)
                // The generic empty message is shown here only when the list is empty and the
                // small-balance message ended up GONE.
                binding.emptyResult.setVisible(isEmpty && binding.emptySmallBalance.visibility == View.GONE)
            } else {
                binding.emptySmallBalance.setVisible(false)
                binding.emptyResult.setVisible(isEmpty)
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }
}
