package app.model2

import com.google.gson.annotations.SerializedName

/** The gateway's answer to a futures transfer: the transfer data and its reference number. */
data class TransferResponse(
    @SerializedName("data")
    val data: FuturesTransferData? = null,
    @SerializedName("referenceNo")
    val referenceNo: String? = null
)
