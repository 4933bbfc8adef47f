/*
 * Checks that a root view holds every child this withdraw screen expects, then returns the
 * FragmentWalletWithdrawUsdfBinding built for it. WithdrawUsdfBinder is a single shared function
 * object that takes a View. Its invoke runs one ViewBindings.findChildViewById lookup per id and
 * throws NullPointerException, naming the id's resource, at the first miss. The ids are checked in
 * alphabetical order of their names, from address to withdrawal_error, so when several are missing
 * only the alphabetically first is reported. Only after all checks pass is the root cast to
 * ConstraintLayout and handed to the binding class's own bind.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.obderen.android.databinding.FragmentWalletWithdrawUsdfBinding
import com.obderen.android.ui.custom.WarningMessage
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The constructor arguments describe a one-argument function reference: arity 1, owner
 * FragmentWalletWithdrawUsdfBinding, name bind, its JVM descriptor taking a View and returning the
 * binding, and flags 0. Reflective members such as name therefore report bind. invoke narrows the
 * declared Any? result to the binding type.
 */
internal object WithdrawUsdfBinder : FunctionReferenceImpl(
    1,
    FragmentWalletWithdrawUsdfBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/obderen/android/databinding/FragmentWalletWithdrawUsdfBinding;",
    0),
    ((View) -> Any?) {

        // Every view is looked up in layout order; the first missing one aborts the bind.
        override fun invoke(view: View): FragmentWalletWithdrawUsdfBinding {
            // Only this first lookup keeps its id in a local. Every later lookup repeats the R.id
            // constant in both the search and the error message, so renaming an id means editing
            // both places.
            val viewId = com.obderen.android.gl.R.id.address
            // findChildViewById returns null when the root is not a ViewGroup, so such a root
            // always fails here, at address. Otherwise it searches each direct child's subtree in
            // turn and never matches the root itself. On a miss the message reads "Missing
            // required view with ID: " plus the full resource name, e.g. package:id/address, and
            // it is built only on that path.
            val address = ViewBindings.findChildViewById<TextView>(view, viewId) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(viewId)),
            )
            // Presence check only: the found view is not kept, yet a missing available_balance
            // still aborts the bind before cancel is tried.
            ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.available_balance)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(com.obderen.android.gl.R.id.available_balance),
                    ),
                )
            // If the same id occurs in more than one child subtree, the match under the earliest
            // child wins, here and in every lookup.
            val cancel = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.cancel)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.cancel,
                        ),
                    ),
                )
            // clear_address is expected as an ImageView, as is clear_destination_tag, the
            // presence-only check just below.
            val clearAddress = ViewBindings.findChildViewById<ImageView>(view, com.obderen.android.gl.R.id.clear_address)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.clear_address,
                        ),
                    ),
                )
            // Discarded like available_balance; the bind still fails here if clear_destination_tag
            // is absent.
            ViewBindings.findChildViewById<ImageView>(view, com.obderen.android.gl.R.id.clear_destination_tag)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.clear_destination_tag,
                        ),
                    ),
                )
            // The fragment's binding exposes a coinInput field. WithdrawStateHandler joins its
            // text with coinName for the success amount and the "input" entry, e.g. 10 and X give
            // "10 X".
            val coinInput = ViewBindings.findChildViewById<EditText>(view, com.obderen.android.gl.R.id.coin_input)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.coin_input,
                        ),
                    ),
                )
            // coin_name supplies the unit suffix that WithdrawStateHandler appends to both the
            // coin amount and the fee text.
            val coinName = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.coin_name)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.coin_name,
                        ),
                    ),
                )
            // First of eight container ids checked in a row, container_address through
            // container_notes. Of these, only container_destination_tag, container_minimum_error
            // and container_network keep their result.
            ViewBindings.findChildViewById<ConstraintLayout>(view, com.obderen.android.gl.R.id.container_address)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.container_address,
                        ),
                    ),
                )
            // Presence check only, expecting a ConstraintLayout like most containers here.
            ViewBindings.findChildViewById<ConstraintLayout>(view, com.obderen.android.gl.R.id.container_coin)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.container_coin,
                        ),
                    ),
                )
            // container_destination_tag is kept, unlike the two containers checked just before it.
            val containerDestinationTag = ViewBindings.findChildViewById<ConstraintLayout>(view, com.obderen.android.gl.R.id.container_destination_tag)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.container_destination_tag,
                        ),
                    ),
                )
            // container_fee is expected as a LinearLayout, not a ConstraintLayout, and its result
            // is discarded.
            ViewBindings.findChildViewById<LinearLayout>(view, com.obderen.android.gl.R.id.container_fee)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.container_fee,
                        ),
                    ),
                )
            // Presence check only; a miss on container_fiat is reported before
            // container_minimum_error is tried.
            ViewBindings.findChildViewById<ConstraintLayout>(view, com.obderen.android.gl.R.id.container_fiat)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.container_fiat,
                        ),
                    ),
                )
            // container_minimum_error is kept, typed as a LinearLayout.
            val containerMinimumError = ViewBindings.findChildViewById<LinearLayout>(view, com.obderen.android.gl.R.id.container_minimum_error)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.container_minimum_error,
                        ),
                    ),
                )
            // container_network is kept; the network TextView itself is checked later, after max
            // and minimum_amount.
            val containerNetwork = ViewBindings.findChildViewById<ConstraintLayout>(view, com.obderen.android.gl.R.id.container_network)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.container_network,
                        ),
                    ),
                )
            // Last of the container checks; its result is discarded.
            ViewBindings.findChildViewById<LinearLayout>(view, com.obderen.android.gl.R.id.container_notes)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.container_notes,
                        ),
                    ),
                )
            // WithdrawStateHandler reads the text of the binding's currentAddress as the start of
            // the success memo and as the "email" entry saved before a two-factor step.
            val currentAddress = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.current_address)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.current_address,
                        ),
                    ),
                )
            // Its text becomes the memo's tag line in WithdrawStateHandler when the selected
            // network has a destination tag.
            val destinationTagInput = ViewBindings.findChildViewById<EditText>(view, com.obderen.android.gl.R.id.destination_tag_input)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.destination_tag_input,
                        ),
                    ),
                )
            // Presence check only; a miss here is reported even when every later id exists.
            ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.destination_tag_label)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.destination_tag_label,
                        ),
                    ),
                )
            // WithdrawFeeEventHandler writes the loaded fee into the binding's fee text.
            // WithdrawStateHandler then appends the coin name to that text for the success
            // summary.
            val fee = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.fee)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.fee,
                        ),
                    ),
                )
            // fiat_input and fiat_name, the next lookup, are joined with a space into the
            // "input_value" entry that WithdrawStateHandler saves before two-factor steps.
            val fiatInput = ViewBindings.findChildViewById<EditText>(view, com.obderen.android.gl.R.id.fiat_input)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.fiat_input,
                        ),
                    ),
                )
            // Kept as a TextView; see fiat_input for how its text is combined.
            val fiatName = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.fiat_name)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.fiat_name,
                        ),
                    ),
                )
            // Presence check only; lbl_usdf_withdraw must exist even though nothing here reads it.
            ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.lbl_usdf_withdraw)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.lbl_usdf_withdraw,
                        ),
                    ),
                )
            val max = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.max)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.max,
                        ),
                    ),
                )
            // Kept as a TextView; a miss here is reported only if every id sorting before
            // minimum_amount exists.
            val minimumAmount = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.minimum_amount)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.minimum_amount,
                        ),
                    ),
                )
            // The network view is kept as a TextView, while network_copy and network_label right
            // after it are presence checks only.
            val network = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.network)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.network,
                        ),
                    ),
                )
            // Expected as an ImageView and not kept.
            ViewBindings.findChildViewById<ImageView>(view, com.obderen.android.gl.R.id.network_copy)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.network_copy,
                        ),
                    ),
                )
            ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.network_label)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.network_label,
                        ),
                    ),
                )
            // network_warning is typed as the app's own WarningMessage class rather than a
            // platform widget.
            val networkWarning = ViewBindings.findChildViewById<WarningMessage>(view, com.obderen.android.gl.R.id.network_warning)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.network_warning,
                        ),
                    ),
                )
            // note_input is kept as an EditText, as are coin_input, destination_tag_input and
            // fiat_input.
            val noteInput = ViewBindings.findChildViewById<EditText>(view, com.obderen.android.gl.R.id.note_input)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.note_input,
                        ),
                    ),
                )
            // scan is an ImageView. From here through tap_to_paste, every lookup keeps its result.
            val scan = ViewBindings.findChildViewById<ImageView>(view, com.obderen.android.gl.R.id.scan)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.scan,
                        ),
                    ),
                )
            // Starts the ten selected_coin and selected_stable_coin lookups. Both groups have
            // container, icon, name and symbol; the coin group adds balance and currency.
            val selectedCoinBalance = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.selected_coin_balance)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.selected_coin_balance,
                        ),
                    ),
                )
            val selectedCoinContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, com.obderen.android.gl.R.id.selected_coin_container)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.selected_coin_container,
                        ),
                    ),
                )
            val selectedCoinCurrency = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.selected_coin_currency)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.selected_coin_currency,
                        ),
                    ),
                )
            val selectedCoinIcon = ViewBindings.findChildViewById<ImageView>(view, com.obderen.android.gl.R.id.selected_coin_icon)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.selected_coin_icon,
                        ),
                    ),
                )
            val selectedCoinName = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.selected_coin_name)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.selected_coin_name,
                        ),
                    ),
                )
            val selectedCoinSymbol = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.selected_coin_symbol)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.selected_coin_symbol,
                        ),
                    ),
                )
            // selected_stable_coin_container begins the four stable-coin lookups.
            val selectedStableCoinContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, com.obderen.android.gl.R.id.selected_stable_coin_container)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.selected_stable_coin_container,
                        ),
                    ),
                )
            val selectedStableCoinIcon = ViewBindings.findChildViewById<ImageView>(view, com.obderen.android.gl.R.id.selected_stable_coin_icon)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.selected_stable_coin_icon,
                        ),
                    ),
                )
            val selectedStableCoinName = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.selected_stable_coin_name)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.selected_stable_coin_name,
                        ),
                    ),
                )
            val selectedStableCoinSymbol = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.selected_stable_coin_symbol)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.selected_stable_coin_symbol,
                        ),
                    ),
                )
            // tap_to_paste is the last kept lookup before the title check, which is presence-only.
            val tapToPaste = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.tap_to_paste)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.tap_to_paste,
                        ),
                    ),
                )
            // This is the only lookup whose id comes from a different R class than
            // com.obderen.android.gl.R. It is a presence check only, and the result is dropped.
            ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.title)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.title,
                        ),
                    ),
                )
            // Typed as a Button. WithdrawStateHandler calls hideProgress on the binding's withdraw
            // view, passing its current text back as the label.
            val withdraw = ViewBindings.findChildViewById<Button>(view, com.obderen.android.gl.R.id.withdraw)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.withdraw,
                        ),
                    ),
                )
            // withdrawal_error sorts last, so getting past this lookup means every id above was
            // found.
            val withdrawalError = ViewBindings.findChildViewById<TextView>(view, com.obderen.android.gl.R.id.withdrawal_error)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            com.obderen.android.gl.R.id.withdrawal_error,
                        ),
                    ),
                )
            // Throws ClassCastException when the root is not a ConstraintLayout. Because this runs
            // after all child checks, a wrong root with every id present fails here rather than
            // with a missing-view message; afterwards view is smart-cast.
            view as ConstraintLayout
            // The returned object is whatever FragmentWalletWithdrawUsdfBinding.bind returns for
            // this root; the checks above only decide whether this call is reached.
            return FragmentWalletWithdrawUsdfBinding.bind(view)
        }
    }
