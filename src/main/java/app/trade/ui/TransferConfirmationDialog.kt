/*
 * Shows a full-screen confirmation of a transfer built from an invoice and a product: amount,
 * recipient, transaction id and creation time. Both values are stored in the fragment arguments by
 * property delegates, so the secondary constructor's values remain readable in an instance
 * recreated through the empty constructor. The host activity must implement Parent. The confirm
 * and cancel buttons get click handlers that receive this dialog with codes 20 and 23.
 */
package app.trade.ui

import android.os.Bundle
import android.view.View
import app.client.CoinIconLoader
import app.client.FormatUtilsKt.currentLocale
import app.dispatch4.ClickHandler2
import app.ui.util.applyFullScreenDialogLayout
import app.util.putBundleValue as putValue
import app.model2.InvoiceResponse
import app.account.model.Product
import com.obderen.android.databinding.DialogCrypto2Binding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.viewBinding
import dialog.BaseDialogFragment
import unnamed.ClickDispatcher
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class TransferConfirmationDialog() : BaseDialogFragment(R.layout.dialog_crypto2) {

    interface Parent {
        fun onTransferConfirmed(invoice: InvoiceResponse, product: Product)
    }

    constructor(invoice: InvoiceResponse, product: Product) : this() {
        this.invoice = invoice
        this.product = product
    }

    private val binding by viewBinding(DialogCrypto2Binding::bind)
    /**
     * Cast on first use, so the host activity must implement Parent or this throws.
     */
    val parentCallback: Parent by lazy { activity as Parent }
    /**
     * Reading either property before it is set fails the cast, since the bundle holds no value
     * under that name.
     */
    var invoice by invoice()
    var product by product()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyFullScreenDialogLayout()

        // Populate UI with data from arguments.
        binding.logoBuySell.let { CoinIconLoader.setSymbolIcon(it, product.product) }
        // The amount is converted to BigDecimal and formatted with the product's decimal places
        // before string_2 joins it with the symbol.
        binding.cryptoSentValue.text = resources.getString(
            R.string.string_2,
            GeneralHelper.formatDecimal(BigDecimal(invoice.amount), product.decimalPlaces, false),
            product.product
        )
        binding.dialogTitle.text = resources.getString(R.string.send_title, product.product)
        binding.obderenId.text = resources.getString(R.string.string_1, invoice.displayName, invoice.username)
        binding.note.text = invoice.transactionId
        // hh gives a 12-hour clock and aa the am/pm marker, so 15:07 shows as 03:07PM in English;
        // a missing createdAt shows the current time.
        binding.time.text = SimpleDateFormat("dd-MM-yyyy, hh:mmaa", currentLocale())
            .format(invoice.createdAt ?: Date())
        binding.cryptoName.text = resources.getString(R.string.crypto_amount, product.product)

        // Confirm and cancel buttons
        binding.btnConfirm.setOnClickListener(ClickDispatcher(this@TransferConfirmationDialog, 20))
        binding.btnCancel.setOnClickListener(ClickHandler2(this@TransferConfirmationDialog, 23))
    }

    // Delegates that keep the constructor values in the fragment arguments, keyed by property name.

    private fun invoice(): ReadWriteProperty<Any, InvoiceResponse> =
        object : ReadWriteProperty<Any, InvoiceResponse> {
            override fun getValue(thisRef: Any, property: KProperty<*>): InvoiceResponse =
                arguments?.get(property.name) as InvoiceResponse

            override fun setValue(thisRef: Any, property: KProperty<*>, value: InvoiceResponse) {
                // Creates and attaches an arguments bundle on the first write, so the product
                // delegate written afterwards reuses the same bundle.
                val bundle = arguments ?: Bundle().also { arguments = it }
                bundle.putValue(property.name, value)
            }
        }

    private fun product(): ReadWriteProperty<Any, Product> =
        object : ReadWriteProperty<Any, Product> {
            override fun getValue(thisRef: Any, property: KProperty<*>): Product =
                arguments?.get(property.name) as Product

            override fun setValue(thisRef: Any, property: KProperty<*>, value: Product) {
                val bundle = arguments ?: Bundle().also { arguments = it }
                bundle.putValue(property.name, value)
            }
        }
}
