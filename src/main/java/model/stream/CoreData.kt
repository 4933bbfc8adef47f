/*
 * Holds one message frame of five fields, each mapped by Gson to a single-letter JSON key, and
 * exposes read-only aliases over three of them. The frame can be written to an Android Parcel and
 * rebuilt from one. writeToParcel and CREATOR.createFromParcel must keep the same field order (m,
 * i, n, o, s), because a Parcel is read back by position. The companion also holds string
 * constants naming request, subscription and event types.
 */
package model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

data class CoreData(@SerializedName("m") val m: Int,
                    @SerializedName("i") val i: Int,
                    @SerializedName("n") val n: String,
                    @SerializedName("o") val o: String,
                    @SerializedName("s") val s: String) : Parcelable {

    // Callers read the frame's fields by these names: n is the function name, i the sequence
    // number, o the JSON payload.
    fun getLabel(): String = n

    /**
     * getLabel and getValue return n and o unchanged, exactly as functionName and payload do.
     */
    fun getValue(): String = o

    val functionName: String get() = n

    val payload: String get() = o

    /**
     * Widens the Int to Long, so no value can overflow or change sign here.
     */
    val sequence: Long get() = i.toLong()

    /**
     * Writes the two ints and then the three strings. createFromParcel below reads them in exactly
     * this order, so any field added, removed or moved here needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(m)
            writeInt(i)
            writeString(n)
            writeString(o)
            writeString(s)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Companion object holding static vars for CoreData class
     **/
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CoreData> {
            override fun createFromParcel(parcel: Parcel): CoreData {
                // Each !! turns a null string into a NullPointerException. writeToParcel writes
                // only the non-null properties, so a parcel it produced yields three strings.
                return CoreData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CoreData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Code that matches on these must use their values, which in places differ from the
         * constant names. For example, TYPE_UPDATE_ACCOUNTS holds UpdateAccount and
         * TYPE_REQUEST_TRANSFER_FOUND holds RequestTransferFunds.
         */
        const val TYPE_REGISTER_NEW_USER = "RegisterNewUser"
        const val TYPE_AUTHENTICATE_2FA = "Authenticate2FA"
        const val TYPE_Transfer_Funds = "TransferFunds"
        const val TYPE_WEB_AUTHENTICATE_USER = "WebAuthenticateUser"
        const val TYPE_LOGOUT = "LogOut"
        const val TYPE_SEND_ORDER = "SendOrder"
        const val TYPE_CANCEL_ORDER = "CancelOrder"
        const val TYPE_GET_ACCOUNT_INFO = "GetAccountInfo"
        const val TYPE_GET_ACCOUNT_TRANSACTIONS = "GetAccountTransactions"
        const val TYPE_GET_ACCOUNT_POSITIONS = "GetAccountPositions"
        const val TYPE_GET_LEVEL1_SUMMARY = "GetLevel1Summary"
        const val TYPE_UPDATE_ACCOUNTS = "UpdateAccount"
        const val TYPE_RESET_PASSWORD = "ResetPassword"
        const val TYPE_RESEND_VERIFICATION = "ResendVerificationEmail"
        const val TYPE_LEVEL_1_EVENT_UPDATE = "Level1UpdateEvent"
        const val TYPE_LEVEL_2_EVENT_UPDATE = "Level2UpdateEvent"
        const val TYPE_UNSUBSCRIBE_LEVEL_1 = "UnsubscribeLevel1"
        const val TYPE_UNSUBSCRIBE_LEVEL_2 = "UnsubscribeLevel2"
        const val TYPE_UNSUBSCRIBE_TRADES = "UnsubscribeTrades"
        const val TYPE_SUBSCRIBE_ACCOUNT_EVENTS = "SubscribeAccountEvents"
        const val MESSAGE_LOGOUT_EVENT = "LogoutEvent"
        const val TYPE_GET_ACCOUNT_TRADES = "GetAccountTrades"
        const val TYPE_SUBSCRIBE_LEVEL_1 = "SubscribeLevel1"
        const val TYPE_SUBSCRIBE_LEVEL_2 = "SubscribeLevel2"
        const val TYPE_GET_OPEN_ORDERS = "GetOpenOrders"
        const val TYPE_GET_ORDER_HISTORY = "GetOrderHistory"
        const val TYPE_GET_ORDER_FEE = "GetOrderFee"
        const val TYPE_GET_USER_INFO = "GetUserInfo"
        const val TYPE_SET_USER_INFO = "SetUserInfo"
        const val TYPE_GET_USER_CONFIG = "GetUserConfig"
        const val TYPE_SET_USER_CONFIG = "SetUserConfig"
        const val TYPE_GET_INSTRUMENTS = "GetInstruments"
        const val TYPE_CANCEL_WITHDRAW = "CancelWithdraw"
        const val TYPE_GET_REQUEST_TRANSFER_REQUEST_REQUESTED =
            "GetRequestTransferRequestsRequested"
        const val TYPE_GET_REQUEST_TRANSFER_REQUEST_RECEIVED =
            "GetRequestTransferRequestsReceived"
        const val TYPE_GET_PRODUCTS = "GetProducts"
        const val TYPE_GET_USER_ACCOUNTS = "GetUserAccounts"
        const val TYPE_REQUEST_TRANSFER_FOUND = "RequestTransferFunds"
        const val TYPE_CONFIRM_REQUEST_TRANSFER_FUNDS = "ConfirmRequestTransferFunds"
        const val TYPE_REJECT_REQUEST_TRANSFER_FUNDS = "RejectRequestTransferFunds"
        const val TYPE_GET_WITHDRAW_FEE = "GetWithdrawFee"
        const val TYPE_GET_WITHDRAW_TICKET = "GetWithdrawTicket"
        const val TYPE_GET_WITHDRAW_TICKETS = "GetWithdrawTickets"
        const val TYPE_CREATE_WITHDRAW_TICKET = "CreateWithdrawTicket"
        /**
         * This value begins with a lowercase letter, unlike the other values here.
         */
        const val TYPE_CREATE_DEPOSIT_TICKET = "createDepositTicket"
        const val TYPE_GET_DEPOSIT_INFO = "GetDepositInfo"
        const val TYPE_GET_DEPOSIT_TICKET = "GetDepositTicket"
        const val TYPE_GET_DEPOSIT_TICKETS = "GetDepositTickets"
        const val TYPE_GET_TRANSFERS_RECEIVED = "GetTransfersReceived"
        const val TYPE_GET_TRANSFERS = "GetTransfers"
        /**
         * The last five constants drop the TYPE_ prefix. Their values equal their names, except
         * PING, which holds Ping.
         */
        const val PING = "Ping"
        const val GetExchangeWorkingOrders = "GetExchangeWorkingOrders"
        const val EnableGoogle2FA = "EnableGoogle2FA"
        const val Disable2FA = "Disable2FA"
        const val GetOrdersHistory = "GetOrdersHistory"

    }
}
