package app.ui.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.obderen.android.gl.R

/**
 * Where a transfer goes: EXTERNAL to a blockchain address, INTERNAL to another user of the
 * exchange. descriptionRes 0 means the row has no description.
 */
enum class TransactionType(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @StringRes val descriptionRes: Int,
    val showArrow: Boolean
) {
    EXTERNAL(R.string.transaction_type_external, R.drawable.ic_transaction_type_external, R.string.transaction_type_external_description, true),
    INTERNAL(R.string.transaction_type_internal, R.drawable.ic_transaction_type_internal, R.string.transaction_type_internal_description, true);

    /** The type the transfer form currently uses; the picker lists the others. */
    var selected: Boolean = false
}
