/*
 * Holds a numeric trade input with add and subtract buttons and a unit label. Every text change is
 * parsed into currentAmount and sent to amountChangedListener. setAmount writes formatted text and
 * can mark that write so the listener skips it. setCurrency sets the decimal count that setAmount
 * formats with, so call it first when a currency's precision matters; otherwise the default is 2.
 * The add and subtract taps only call the optional callbacks; the field itself never changes the
 * amount.
 */
package com.obderen.android.module.future.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.wallet.formatAmount
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import app.ui.binding.LoginSignupBinding
import app.ui.widget.afterTextChanged
import app.ui.widget.setMaxLength
import app.model2.SymbolInfo
import app.util.AppHelpers

class ObderenTradeTextField : ConstraintLayout {

    val binding: LoginSignupBinding

    /**
     * Nullable, unlike amountChangedListener: while it is unset, taps are ignored.
     */
    @JvmField var onAddClicked: (() -> Unit)? = null
    internal var onSubtractClicked: (() -> Unit)? = null
    /**
     * Digits used by setAmount's formatting; setCurrency replaces the value.
     */
    private var decimalPlaces: Int = 2
    @JvmField internal var currency: SymbolInfo? = null
    var amountChangedListener: (Double) -> Unit = {}
    private var isUserInput = false
    var currentAmount = 0.00
        private set

    /**
     * isUserInput true marks an amount the caller has already taken into account: the text change
     * this causes is shown silently. With false it goes to amountChangedListener as typed text does.
     */
    fun setAmount(amount: Double, isUserInput: Boolean) {

        this.isUserInput = isUserInput
        // Zero clears the field instead of writing a formatted zero. The hint then shows, and the
        // watcher parses the empty text back to 0.0.
        if (amount == 0.00) {

            (binding.fifthView as EditText).setText("")
        } else {
            val txt = amount.formatAmount(decimalPlaces)
            (binding.fifthView as EditText).setText(txt)
        }
    }

    fun setCurrency(currency: SymbolInfo?, unit: String) {
        this.currency = currency
        // The decimal count comes from the symbol's price filter and is also passed to
        // setMaxLength on the text field.
        this.decimalPlaces = AppHelpers.getPriceFilterDecimals(currency)

        (binding.fifthView as EditText).setMaxLength(decimalPlaces)
        findViewById<TextView>(R.id.text_unit).text = unit
    }

    fun setOnAddClicked(listener: () -> Unit) {
        onAddClicked = listener
    }

    fun setOnSubtractClicked(listener: () -> Unit) {
        onSubtractClicked = listener
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = inflate(context, R.layout.layout_obderen_trade_textfield, this)
        val add = ViewBindings.findChildViewById<ImageView>(view, R.id.add)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.add))
        val root = view as ConstraintLayout
        val subtract = ViewBindings.findChildViewById<ImageView>(view, R.id.subtract)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subtract))
        val textField = ViewBindings.findChildViewById<EditText>(view, R.id.text_field)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_field))
        val textUnit = ViewBindings.findChildViewById<TextView>(view, R.id.text_unit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_unit))
        binding = LoginSignupBinding(root, add, root, subtract, textField, textUnit)

        context.withStyledAttributes(attrs, R.styleable.ObderenTradeTextField) {
            textField.setHint(it.getString(R.styleable.ObderenTradeTextField_tradeHintText))
        }

        // Empty text gives null and therefore 0.0. Text such as "." throws NumberFormatException,
        // which also gives 0.0. "1.25" gives 1.25. currentAmount is updated in every case, even
        // when the listener is skipped.
        textField.afterTextChanged { value ->
            currentAmount = try {

                value.toString()
                    .takeIf {
                        it.isEmpty().not()
                    }?.toDouble()

            } catch (exception: NumberFormatException) {
                0.00
            } ?: 0.00

            if (!isUserInput) {
                amountChangedListener(currentAmount)
            }
            // A silent setAmount covers only its own change: typed text notifies again.
            isUserInput = false
        }

        textUnit.setOnClickListener {
        }

        // If no callback is set, a tap does nothing.
        add.setOnClickListener {
            onAddClicked?.invoke()
        }

        subtract.setOnClickListener {
            onSubtractClicked?.invoke()
        }
    }
}
