/*
 * Shows one row per transaction type with its title, its icon, an optional arrow and an optional
 * description, and passes the row's type to the callback on a debounced click. onCreateViewHolder
 * finds four views in the inflated row and passes them to TransactionTypeItemBinding.
 * onBindViewHolder reads titleRes, iconRes, showArrow and descriptionRes from each type.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TransactionTypeItemBinding
import app.ui.util.findViewInChildren
import app.ui.widget.onDebouncedClickListener as setDebouncedClick
import app.ui.widget.setEnabledAndVisible
import app.ui.widget.setVisible
import com.obderen.android.gl.R

class TransactionTypeAdapter(
    private val types: List<TransactionType>,
    private val onTypeClick: (TransactionType) -> Unit
) : RecyclerView.Adapter<TransactionTypeAdapter.TransactionTypeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionTypeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_transaction_type, parent, false)
        // bind the inflated views, failing on the first one that is missing
        var missingId = R.id.transaction_arrow
        val transactionArrow = findViewInChildren<AppCompatImageView>(view, R.id.transaction_arrow)
        if (transactionArrow != null) {
            missingId = R.id.transaction_icon
            val icon = findViewInChildren<AppCompatImageView>(view, R.id.transaction_icon)
            if (icon != null) {
                missingId = R.id.transaction_selected_description
                val transactionSelectedDescription =
                    findViewInChildren<AppCompatTextView>(view, R.id.transaction_selected_description)
                if (transactionSelectedDescription != null) {
                    missingId = R.id.transaction_selected_name
                    val transactionSelectedName =
                        findViewInChildren<AppCompatTextView>(view, R.id.transaction_selected_name)
                    if (transactionSelectedName != null) {
                        // Casting the root throws if the layout's root is not a ConstraintLayout.
                        val layout = view as ConstraintLayout
                        val binding = TransactionTypeItemBinding(
                            layout,
                            transactionArrow,
                            icon,
                            transactionSelectedDescription,
                            transactionSelectedName
                        )
                        return TransactionTypeViewHolder(binding)
                    }
                }
            }
        }
        // Each lookup advances missingId first. With the arrow and icon present but the
        // description missing, the message names transaction_selected_description.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount() = types.size

    override fun onBindViewHolder(
        holder: TransactionTypeViewHolder,
        position: Int
    ) {
        val transaction = types[position]
        val binding = holder.binding

        // Title and icon are set on every bind, so recycled rows need no reset for them.
        binding.transactionSelectedName.text = binding.root.context.getString(transaction.titleRes)
        binding.icon.setImageResource(transaction.iconRes)
        binding.transactionArrow.setEnabledAndVisible(transaction.showArrow)

        // A descriptionRes of 0 means no description, and getString is skipped for it. Both
        // branches set visibility, so a recycled row never shows a previous type's text.
        if (transaction.descriptionRes != 0) {
            binding.transactionSelectedDescription
                .text = binding.root.context.getString(transaction.descriptionRes)
            binding.transactionSelectedDescription.setVisible(true)
        } else {
            binding.transactionSelectedDescription.setVisible(false)
        }

        // The listener is replaced on every bind and captures the type for this position, so a
        // recycled row reports its current type.
        binding.root.setDebouncedClick(1500L) {
            onTypeClick(transaction)
        }
    }

    class TransactionTypeViewHolder(val binding: TransactionTypeItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
