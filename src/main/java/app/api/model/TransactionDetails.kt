package app.api.model

import java.io.Serializable

/**
 * A finished internal transfer, read from the detail JSON of its TransferError result; the
 * transfer screen fills in what was sent (input, input_value) and to whom (output_id, output_email).
 */
data class TransactionDetails(
    var input: String? = null,
    var inputValue: String? = null,
    var outputId: String? = null,
    var outputEmail: String? = null
) : Serializable
