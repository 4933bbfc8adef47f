/*
 * Shows a full-screen receipt dialog for a finished transfer, whose detail is read from the
 * fragment's arguments through a property delegate. The view model's state is observed before a
 * name is supplied. That name comes either from the stored user as an @-prefixed message or from a
 * gateway username request. The transfer must be in the arguments before the view is created,
 * because reading it casts without a null check.
 */
package app.trade.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.client.FormatUtilsKt.currentLocale
import app.network2.GatewayClient
import com.obderen.android.utils.extensions.viewBinding
import app.ui.util.applyFullScreenDialogLayout
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.util.setBundleValue
import app.viewstate.ObderenIdMessage
import app.viewstate.TransferViewModel
import app.viewstate.UsernameCallback
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.domain.req.TransferDetail
import com.obderen.android.databinding.FragmentTransferResultBinding
import com.obderen.android.gl.R
import dialog.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.reflect.KProperty

class TransferResultFragment : BaseDialogFragment(R.layout.fragment_transfer_result) {

    private val binding by viewBinding(FragmentTransferResultBinding::bind)
    private val viewModel: TransferViewModel by viewModel()
    private var transfer by TransferDetailDelegate(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyFullScreenDialogLayout()

        // The observer is tied to the view lifecycle, so it stops receiving state once the view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner, Observer(FragmentStateObserver(this)))

        // Use the stored user's name when available, otherwise ask the gateway for it
        val user = SharedPrefUtil.getUser()
        if (user?.id != null) {
            viewModel.state.postValue(ObderenIdMessage("@${user.username}"))
        } else {
            GatewayClient.getApi().fetchUsername(UsernameCallback(viewModel))
        }

        binding.fromWallet.text = transfer.fromWallet
        binding.toAccount.text = transfer.toAccount
        binding.toWallet.text = transfer.toWallet
        binding.amount.text = transfer.amount
        binding.transactionId.text = transfer.transactionId.toString()
        // The date shown is when the view is built, formatted in the current locale, not a time
        // taken from the transfer.
        binding.receiptDate.text = SimpleDateFormat(
            "MM/dd/yy hh:mm a", currentLocale()
        ).format(Date())

        // A 1500 ms debounce window limits repeated taps on Done before the dismiss action runs.
        binding.btnDone.setDebouncedClickListener(1500L, DismissAction(this))
    }

    /** Reads and writes the transfer detail in the fragment's arguments, keyed by the property name. */
    private class TransferDetailDelegate(private val fragment: Fragment) {
        /**
         * The key is the property name, here "transfer"; a missing bundle or key makes the cast
         * throw instead of returning null.
         */
        operator fun getValue(thisRef: Any, property: KProperty<*>): TransferDetail =
            fragment.arguments?.get(property.name) as TransferDetail

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: TransferDetail) {
            // Creates and attaches a new bundle when none exists, so the first write does not
            // depend on arguments being set earlier.
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            arguments.setBundleValue(property.name, value)
        }
    }
}
