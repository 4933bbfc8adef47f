/*
 * Holds the app's shared static helpers, reached from Java through the companion's @JvmStatic and
 * @JvmField members. One group turns deposits, withdrawals, trades, transfer requests and
 * transfers into AccountTransaction rows. groupTransactionsByDate then sorts those rows, filters
 * them and splits them into dated sections, with an optional cap on the row count. Other helpers
 * check argument counts and index ranges, convert doubles the way 32-bit integer conversion wraps,
 * test whether a redirect URI resolves to a custom-tab activity, and open the deposit screen or a
 * receipt dialog. The class has no fields of its own, so its three instances share no state.
 */
package app.events2

import activity.ActivityDetailsDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.account.model.AccountDeposit
import app.account.model.AccountTransaction
import app.account.model.DepositTicket2
import app.account.model.OpenOrder
import app.account.model.RequestTransferRequest
import app.account.model.Section
import app.account.model.Transfer
import app.account.model.WithdrawTransaction
import app.deposit2.DepositMainFragment
import app.model2.ExchangeIdInfo
import app.position.state.OrderSummary
import app.ui.util.UiHelpersKt.createDepositReceipt
import com.obderen.android.MainActivity
import com.obderen.android.ObderenApplication
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import json.GsonProvider
import java.math.BigDecimal
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.floor

class AppEventsUtility {

    companion object {

        /**
         * The class has no instance state, so this instance, sharedUtil and helper are three
         * separate but interchangeable objects.
         */
        @JvmField
        val instance = AppEventsUtility()

        /**
         * Intervals in milliseconds, in ascending order from 5 minutes to 365 days; the month
         * entries count each month as 30 days, so 2 months is 60 days.
         */
        @JvmField
        val SESSION_INTERVALS_MS = longArrayOf(
            5 * 60 * 1000L, // 5 minutes
            15 * 60 * 1000L, // 15 minutes
            30 * 60 * 1000L, // 30 minutes
            60 * 60 * 1000L, // 1 hour
            6 * 60 * 60 * 1000L, // 6 hours
            12 * 60 * 60 * 1000L, // 12 hours
            24 * 60 * 60 * 1000L, // 1 day
            2 * 24 * 60 * 60 * 1000L, // 2 days
            3 * 24 * 60 * 60 * 1000L, // 3 days
            7 * 24 * 60 * 60 * 1000L, // 1 week
            2 * 7 * 24 * 60 * 60 * 1000L, // 2 weeks
            3 * 7 * 24 * 60 * 60 * 1000L, // 3 weeks
            4 * 7 * 24 * 60 * 60 * 1000L, // 4 weeks
            60 * 24 * 60 * 60 * 1000L, // 2 months
            90 * 24 * 60 * 60 * 1000L, // 3 months
            120 * 24 * 60 * 60 * 1000L, // 4 months
            150 * 24 * 60 * 60 * 1000L, // 5 months
            180 * 24 * 60 * 60 * 1000L, // 6 months
            365 * 24 * 60 * 60 * 1000L // 1 year
        )

        @JvmField
        val sharedUtil = AppEventsUtility()

        @JvmField
        val helper = AppEventsUtility()

        @JvmStatic
        fun sizeErrorMessage(index: Int, size: Int, desc: String): String {
            // Checks the index first, so a negative index returns its message even when size is
            // also negative. A negative size with a non-negative index throws instead of returning
            // a message.
            return when {
                index < 0 -> "$desc ($index) must not be negative"
                size < 0 -> throw IllegalArgumentException("negative size: $size")
                else -> "$desc ($index) must not be greater than size ($size)"
            }
        }

        @JvmStatic
        fun checkParamCountExact(opcode: String, count: Int, args: List<*>) {
            // Throws on any count but the exact one, so 2 arguments for a required 3 and 4
            // arguments both fail.
            if (args.size != count) {
                throw IllegalArgumentException("$opcode operation requires $count parameters found ${args.size}")
            }
        }

        @JvmStatic
        fun checkParamCountAtLeast(opcode: String, count: Int, args: List<*>) {
            if (args.size < count) {
                throw IllegalArgumentException(
                    "$opcode operation requires at least $count parameters found ${args.size}"
                )
            }
        }

        @JvmStatic
        fun checkParamCountAtMost(opcode: String, count: Int, args: List<*>) {
            val list = args as ArrayList<*>
            if (list.size > count) {
                throw IllegalArgumentException(
                    "$opcode operation requires at most $count parameters found ${list.size}"
                )
            }
        }

        @JvmStatic
        fun appendPlaceholders(sb: StringBuilder, size: Int) {
            // Writes one '?' per slot with commas only between them: size 3 gives "?,?,?", and a
            // size of 0 or less writes nothing.
            for (i in 0 until size) {
                sb.append("?")
                if (i < size - 1) {
                    sb.append(",")
                }
            }
        }

        @JvmStatic
        fun groupTransactionsByDate(
            transactions: ArrayList<AccountTransaction>,
            limit: Int?
        ): List<Section> {
            val sections = mutableListOf<Section>()
            var count = 0

            val grouped = mutableListOf<AccountTransaction>()
            val grouping = LinkedHashMap<String, MutableList<AccountTransaction>>()

            // Uses the default locale, so month abbreviations in both the keys and the today and
            // yesterday comparisons follow the device language.
            val sdf = SimpleDateFormat("dd MMM yyyy")

            val calendarToday = Calendar.getInstance()
            val today = sdf.format(calendarToday.time)

            val calendarYesterday = Calendar.getInstance()
            calendarYesterday.add(Calendar.DATE, -1)
            val yesterday = sdf.format(calendarYesterday.time)

            val calendarSevenDays = Calendar.getInstance()
            calendarSevenDays.add(Calendar.DATE, -7)

            val todayLabel = ObderenApplication.string(R.string.today)
            val yesterdayLabel = ObderenApplication.string(R.string.yesterday)

            // Sorts the caller's list in place, newest first. Because the LinkedHashMap keeps
            // insertion order, the sections also come out newest day first.
            transactions.sortWith(compareByDescending { it.timeStamp })

            for (transaction in transactions) {
                // A row whose formatted date equals today's or yesterday's string is filed under
                // the localized label instead of the date, so those two days get readable
                // headings.
                val key = sdf.format(Date(transaction.timeStamp)).let { dateKey ->
                    when (dateKey) {
                        today -> todayLabel
                        yesterday -> yesterdayLabel
                        else -> dateKey
                    }
                }
                grouping.getOrPut(key) { mutableListOf() }.add(transaction)
            }

            grouping.forEach { (key, values) ->

                val groupedList = values.filter {
                    // A row is kept only if its referenceType is allowed and carries the data its
                    // detail view needs: withdraw types need accountWithdraw, and "Transfer" rows
                    // need a request or a transfer object.
                    SharedPrefs.allowedReferenceTypes.contains(it.referenceType) && when {
                        SharedPrefs.withdrawReferenceTypes.contains(it.referenceType) -> it.accountWithdraw != null
                        it.referenceType.equals(
                            "Transfer", ignoreCase = true
                        ) -> (it.request != null || it.transfer != null)

                        else -> true
                    }
                }

                // Days whose rows are all filtered out produce no section and use none of the
                // limit.
                if (groupedList.isNotEmpty()) {
                    val readOnlyList = ArrayList(groupedList)
                    if (limit != null) {
                        // The limit counts rows across all sections. With limit 5, a first section
                        // of 3 leaves len 2, so a 4-row second section is cut to 2 and count
                        // becomes 5. The next non-empty section then sees len 0 and returns the
                        // sections built so far.
                        val len = limit - count
                        if (len < 1) {
                            return sections
                        }
                        if (readOnlyList.size > len) {
                            readOnlyList.subList(len, readOnlyList.size).clear()
                        }
                        // count grows by the trimmed size before duplicates are removed below, so
                        // removed duplicates still use part of the limit.
                        count += readOnlyList.size
                    }

                    // Drops duplicates while keeping the order
                    val permissions = LinkedHashSet(readOnlyList)
                    // Duplicate detection depends on AccountTransaction's equals and hashCode.
                    val list = ArrayList(permissions)
                    val section = Section(list, key)
                    sections.add(section)
                }
            }
            return sections
        }

        @JvmStatic
        fun matchesId(transaction: AccountTransaction, id: Long?): Boolean {
            // A null on either side never matches, even when both are null.
            return if (transaction.referenceId == null || id == null) {
                false
            } else id == transaction.referenceId
        }

        @JvmStatic
        fun totalAmount(
            contractData: OrderSummary
        ): BigDecimal {
            var totalAmount: BigDecimal

            // Sums min, max and average prices. lastPrice is added only when isTorveLioState()
            // returns exactly true; false and null both leave it out.
            totalAmount = BigDecimal.ZERO.add(contractData.minPrice).add(contractData.maxPrice)
                .add(contractData.avgPrice)

            val isTorveLio = SharedPrefUtil.isTorveLioState()
            if (isTorveLio == true) {
                totalAmount = totalAmount.add(contractData.lastPrice)
            }

            return totalAmount
        }

        @JvmStatic
        fun isCustomTabSupported(context: Context, redirectURI: String): Boolean {
            var isCustomTabSupported = false
            val packageManager = context.packageManager
            // Builds the intent a browser redirect would fire: VIEW with DEFAULT and BROWSABLE
            // categories, aimed at the redirect URI.
            val customTabIntent = Intent()
            customTabIntent.action = "android.intent.action.VIEW"
            customTabIntent.addCategory("android.intent.category.DEFAULT")
            customTabIntent.addCategory("android.intent.category.BROWSABLE")
            customTabIntent.data = Uri.parse(redirectURI)
            val resolveActivityList = packageManager?.queryIntentActivities(
                customTabIntent, PackageManager.GET_RESOLVED_FILTER
            )
            // Returns true only when every resolved activity is the named custom-tab class inside
            // this app's own package. One other handler returns false at once, and an empty or
            // null result also gives false.
            if (!resolveActivityList.isNullOrEmpty()) {
                for (info in resolveActivityList) {
                    val activityInfo = info.activityInfo
                    if ("com.facebook.CustomTabActivity" != activityInfo.name || context.packageName != activityInfo.packageName) {
                        return false
                    }
                    isCustomTabSupported = true
                }
            }
            return isCustomTabSupported
        }

        @JvmStatic
        fun fromApiTransaction(depositTicket: AccountDeposit, isWithdraw: Boolean): AccountTransaction {

            val deviceLocale = Locale.getDefault()
            // The quoted Z is matched as literal text, so the formatter is set to UTC and the time
            // is read as UTC.
            val getDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", deviceLocale)

            getDate.setTimeZone(TimeZone.getTimeZone("UTC"))
            val transaction = AccountTransaction()
            val timestamp = if (isWithdraw) {
                // The withdrawal details are read again from the deposit's raw JSON to get
                // lastUpdated.
                val withdrawalTicket =
                    GsonProvider.gson.fromJson(depositTicket.rawJson, WithdrawTransaction::class.java)
                (withdrawalTicket.lastUpdated ?: "").let { lastUpdated ->
                    if (lastUpdated.startsWith("0001-01-01")) {
                        depositTicket.createdAt
                    } else {
                        withdrawalTicket.lastUpdated
                    }
                }
            } else {
                depositTicket.createdAt
            }
            val date = getDate.parse(timestamp ?: "")
            date?.let { parsedDate ->
                transaction.timeStamp = parsedDate.time
                // The parsed time is copied into the deposit's updatedAt only when that field is
                // empty, so an existing value is kept.
                if (depositTicket.updatedAt == null) {
                    depositTicket.updatedAt = parsedDate.time
                }
            }
            transaction.credit = depositTicket.amount
            transaction.productId = depositTicket.productId
            // The amount goes through Double and its string form, so 0.1 becomes BigDecimal 0.1
            // with the short decimal scale, not the long binary expansion of the double.
            transaction.balance = BigDecimal(depositTicket.amount!!.toDouble().toString())
            transaction.side = ""
            transaction.title = ""
            transaction.omsId = depositTicket.omsId
            transaction.fee = BigDecimal(0)
            transaction.lastTradePrice = BigDecimal(0)
            transaction.status = depositTicket.status ?: ""
            // Both deposits and withdrawals set accountWithdraw. This is the field
            // groupTransactionsByDate requires for withdraw reference types.
            transaction.accountWithdraw = depositTicket
            if (isWithdraw) {
                transaction.transactionType = "Withdraw"
                transaction.referenceType = "Withdraw"
            } else {
                transaction.transactionType = "Deposit"
                transaction.referenceType = "Deposit"
            }

            return transaction
        }

        @JvmStatic
        fun fromTrade(order: OpenOrder): AccountTransaction {

            val transaction = AccountTransaction()
            // A missing order timestamp becomes 0, the epoch, so such rows sort last under the
            // newest-first order.
            transaction.timeStamp = order.timestamp ?: 0
            // The match is exact and case-sensitive: "Buy" fills credit, "Sell" fills debit, and
            // any other side leaves both unset.
            if (order.side == "Buy") {
                transaction.credit = order.amount
            } else if (order.side == "Sell") {
                transaction.debit = order.amount
            }
            transaction.productId = order.productId
            transaction.balance = order.balance
            transaction.transactionType = order.type
            transaction.side = order.side
            // Joins type and side, for example "Limit Buy".
            transaction.title = "${order.type} ${order.side}"
            transaction.fee = BigDecimal(0)
            transaction.lastTradePrice = BigDecimal.valueOf(order.lastPrice!!)
            transaction.referenceType = "account_trade"

            return transaction
        }

        @JvmStatic
        fun fromTransferRequest(item: RequestTransferRequest, contacts: List<ExchangeIdInfo>): AccountTransaction {
            // The quoted Z is matched as text, so the formatter is set to UTC and the time is
            // read as UTC.
            val getDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            getDate.setTimeZone(TimeZone.getTimeZone("UTC"))

            val transaction = AccountTransaction()
            val date =
                getDate.parse(item.createdTimestamp ?: "")
            // When the timestamp cannot be read as a date, timeStamp keeps AccountTransaction's
            // default.
            date?.let { parsedDate ->
                transaction.timeStamp = parsedDate.time
            }
            transaction.credit = item.amount
            transaction.productId = item.productId
            transaction.balance = item.amount
            transaction.transactionType = ""
            transaction.side = ""
            transaction.title = ""
            transaction.omsId = item.omsId
            transaction.fee = BigDecimal.ZERO
            transaction.lastTradePrice = BigDecimal.ZERO
            transaction.request = item

            // Contacts are matched to the payer by email, ignoring case. The first match turns the
            // username into an "@" tag and fills the display name; with no match, both keep their
            // values.
            val contact = contacts.firstOrNull { it.email.equals(transaction.request?.payerUsername, ignoreCase = true) }
            contact?.let {
                transaction.request?.payerUsername = "@${it.userTag}"
                transaction.request?.payerDisplayName = it.displayName
            }

            // Runs after the payer lookup and uses the same email match for the requestor.
            val contactTwo = contacts.firstOrNull { it.email.equals(transaction.request?.requestorUsername, ignoreCase = true) }
            contactTwo?.let {
                transaction.request?.requestorUsername = "@${it.userTag}"
                transaction.request?.requestorDisplayName = it.displayName
            }
            transaction.referenceType = "TransferRequest"
            return transaction
        }

        @JvmStatic
        fun applyTransfer(getTransfer: Transfer, item: AccountTransaction?, contacts: List<ExchangeIdInfo>): AccountTransaction? {
            // A null item returns null without using the transfer. Otherwise the transaction is
            // changed in place and the same object is returned.
            item?.let { transaction ->
                transaction.transfer = getTransfer
                val contact =
                    contacts.firstOrNull { it.email.equals(item.transfer?.receiverUserName, ignoreCase = true) }
                // Names are replaced only when the matching contact has a non-null userTag; a
                // match without one leaves both names unchanged.
                contact?.userTag?.let {
                    transaction.transfer?.receiverUserName = "@${it}"
                    transaction.transfer?.receiverDisplayName = contact.displayName
                }

                val otherContact =
                    contacts.firstOrNull { it.email.equals(transaction.transfer?.senderUserName, ignoreCase = true) }
                otherContact?.userTag?.let {
                    transaction.transfer?.senderUserName = "@${it}"
                    transaction.transfer?.senderDisplayName = otherContact.displayName
                }
                transaction.productId = getTransfer.productId
                // "Transfer" plus a non-null transfer is what lets this row pass the filter in
                // groupTransactionsByDate.
                transaction.referenceType = "Transfer"
            }

            return item
        }

        @JvmStatic
        fun checkNotEmpty(arg: String, str: String) {
            require(arg.isNotEmpty()) { "Argument '$str' cannot be empty" }
        }

        @JvmStatic
        fun checkNoNullRequests(requests: Collection<*>) {
            // Null elements are checked before emptiness, so a null element gives a
            // NullPointerException and an empty collection gives IllegalArgumentException.
            for (request in requests) {
                Objects.requireNonNull(request, "Container 'requests' cannot contain null values")
            }
            require(requests.isNotEmpty()) { "Container 'requests' cannot be empty" }
        }

        @JvmStatic
        fun requireNonEmpty(value: String?, name: String): String {
            // After require passes, value is known to be non-null, so it is returned as String.
            require(!(value == null || value.isEmpty())) { "Argument '$name' cannot be null or empty" }
            return value
        }

        @JvmStatic
        fun showHomeFragment(activity: AppCompatActivity) {
            activity.replaceFragmentAnimated(R.id.frameLayout, DepositMainFragment(), true)
        }

        @JvmStatic
        fun navigateToTransaction(fragment: Fragment, getTransaction: DepositTicket2? = null) {
            // FullyProcessed and Rejected tickets are treated as final and shown as a receipt
            // dialog. Other statuses open the deposit screen with the ticket attached.
            if (getTransaction != null) {
                val status = getTransaction.status
                if (status == "FullyProcessed" || status == "Rejected") {
                    val receipt = createDepositReceipt(getTransaction, fragment.requireContext())
                    ActivityDetailsDialog(receipt).show(
                        fragment.childFragmentManager, null
                    )
                } else {
                    val activity = fragment.activity as MainActivity
                    val mainFragment = DepositMainFragment()
                    mainFragment.ticket = getTransaction
                    activity.replaceFragmentAnimated(R.id.frameLayout, mainFragment, true)
                }
                return
            }

            // With no ticket, a new deposit screen is opened. Like the branch above, this expects
            // the fragment's host to be MainActivity.
            val activity = fragment.activity
            (activity as MainActivity).replaceFragmentAnimated(R.id.frameLayout, DepositMainFragment(), true)
        }

        @JvmStatic
        fun truncateTowardZero(value: Double): Double {
            // NaN becomes 0.0, while infinities and ±0.0 are returned as they are. Other values
            // lose their fraction toward zero: -2.7 gives -2.0 and 2.7 gives 2.0.
            if (value.isNaN()) return 0.0
            if (value.isInfinite() || value == 0.0) return value
            val sign = if (value > 0.0) 1.0 else -1.0
            return sign * kotlin.math.floor(kotlin.math.abs(value))
        }

        @JvmStatic
        fun doubleToInt32(value: Double): Int {
            // Follows 32-bit wrapping. The value is truncated toward zero and taken modulo 2^32,
            // keeping the sign. The Long is then narrowed to its low 32 bits. Examples:
            // 4294967297.0 gives 1, -1.5 gives -1, and 3000000000.0 gives -1294967296.
            if (value.isNaN() || value.isInfinite() || value == 0.0) return 0

            val sign = if (value > 0.0) 1.0 else -1.0
            return (sign * floor(abs(value)) % 4294967296.0).toLong().toInt()
        }

        @JvmStatic
        fun doubleToUnsignedLong(value: Double): Long {
            // Masks the signed 32-bit result into 0..4294967295, so -1.0 gives 4294967295.
            return doubleToInt32(value).toLong() and 0xFFFFFFFF
        }

        @JvmStatic
        fun checkRangeBounds(start: Int, end: Int, size: Int) {
            // The message is chosen in order: a bad start first, then a bad end, then end before
            // start. For example, start 2, end 1, size 5 gives the "less than start index"
            // message. Any message from sizeErrorMessage throws IllegalArgumentException when size
            // is negative.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    when {
                        start < 0 || start > size -> sizeErrorMessage(start, size, "start index")
                        end < 0 || end > size -> sizeErrorMessage(end, size, "end index")
                        else -> "end index ($end) must not be less than start index ($start)"
                    }
                )
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int): Int {
            // The index must be in 0 until size, so an index equal to size fails.
            return if (index in 0 until size) {
                index
            } else {
                throw IndexOutOfBoundsException(
                    if (index < 0) {
                        "index ($index) must not be negative"
                    } else if (size < 0) {
                        throw IllegalArgumentException("negative size: $size")
                    } else {
                        "index ($index) must be less than size ($size)"
                    }
                )
            }
        }

        @JvmStatic
        fun toHexString(value: BigInteger): String {
            // Only the low 64 bits are kept, and a negative result is written with a minus sign,
            // so BigInteger -255 gives "-ff".
            val longValue = value.toLong()
            return longValue.toString(16)
        }

        @JvmStatic
        fun checkState(expression: Boolean, errorMessage: Any?) {
            if (!expression) {
                throw IllegalStateException(errorMessage as String?)
            }
        }

        @JvmStatic
        fun logException(throwable: Throwable, origin: String) {
            // origin is used as the log tag, and the throwable's stack trace is logged with its
            // message.
            android.util.Log.e(origin, throwable.message, throwable)
        }
    }
}
