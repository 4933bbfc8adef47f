package app.events2

import activity.ActivityDetailsDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.z_2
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
import app.errors.LogHolder
import app.model2.UserIdInfo
import app.position.state.OrderSummary
import app.ui.util.createDepositReceipt
import app.utils.Keys
import app.utils.TypedKey
import app.utils.ValueSupplier
import appevents.AppEventLogger
import appevents.AppEventsFlusher
import appevents.FlushPolicy
import appevents.FlushReason
import certificates.AppCertificate
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.replaceFragmentAnimated
import json.GsonProvider
import locks.SimpleLock
import logging.Logger
import runtime.ExecutionContext
import safety.CrashShield
import script.ApiCommand
import script.ArrayValue
import script.BooleanValue
import script.NullValue
import script.NumberValue
import script.ObjectValue
import script.ScriptValue
import script.ServiceContainer
import script.StringValue
import script.UndefinedValue
import sdk.LogCategory
import sdk.SdkLogger
import sdk.SdkNotInitializedException
import sorting.OrderComparators
import symbols.Condition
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

class AppEventsUtility : ValueSupplier, SimpleLock {

    fun getPackageChecksum(context: Context): String? {
        if (CrashShield.isObjectCrashing(this)) return null
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)

            // The key carries versionName, so a build with a new version name never reads an older
            // checksum.
            val key = "PCKGCHKSUM;${packageInfo.versionName}"
            val preferences = context.getSharedPreferences(
                "com.facebook.sdk.appEventPreferences",
                Context.MODE_PRIVATE
            )

            val savedPreference = preferences.getString(key, null)
            // Only a stored value of exactly 32 characters is reused; anything else is recomputed
            // and overwritten.
            if (savedPreference != null && savedPreference.length == 32) return savedPreference

            var hash = LegacyMaxLengthFilter.computeChecksum(context)
            if (hash == null) {
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
                hash = LegacyMaxLengthFilter.computeChecksumFromFile(applicationInfo.sourceDir)
            }
            // Passing a null hash to putString removes the key, so the next call computes again.
            preferences.edit().putString(key, hash).apply()

            hash
        } catch (e: Exception) {
            null
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
            null
        }
    }

    fun logClockSkew() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            Logger.log(
                LogCategory.APP_EVENTS, "na.l", "Clock skew detected"
            )
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    override fun supply(): Any? {
        // Reading the key keeps its holder initialized before the value is fetched
        val key: TypedKey<Long> = Keys.longKey
        return ServiceContainer.instance.get().getValue()
    }

    override fun lock() {
    }

    override fun unlock() {
    }

    companion object {

        @JvmField
        val instance = AppEventsUtility()

        /**
         * Must stay in ascending order, because the session quanta loop stops at the first entry
         * that is not below the session length. Months count as 30 days and the year as 365.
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

        @JvmField
        val falseCondition = Condition("CONDITION_FALSE")

        /**
         * A negative index is reported before size is checked. A negative size throws instead of
         * returning a message.
         */
        @JvmStatic
        fun sizeErrorMessage(index: Int, size: Int, desc: String): String {
            return when {
                index < 0 -> "$desc ($index) must not be negative"
                size < 0 -> throw IllegalArgumentException("negative size: $size")
                else -> "$desc ($index) must not be greater than size ($size)"
            }
        }

        /**
         * A null or empty id throws IllegalArgumentException, and so does a non-numeric id, since
         * NumberFormatException is a subclass of it.
         */
        @JvmStatic
        fun getCommandById(id: String?): ApiCommand {
            val command = if (id != null && id.isNotEmpty()) {
                ApiCommand.commandsById[id.toInt()] as ApiCommand?
            } else {
                null
            }
            return command ?: throw IllegalArgumentException("Unsupported commandId $id")
        }

        @JvmStatic
        fun toJavaObject(value: ScriptValue): Any? {
            // UNDEFINED maps to null and is dropped from lists and maps, while NULL maps to "" and
            // is kept. Other values come back as their Double, or as the raw value when
            // numberValue is NaN.
            return when (value) {
                ScriptValue.UNDEFINED -> null
                ScriptValue.NULL -> ""
                is ObjectValue -> toJavaMap(value)
                is ArrayValue -> {
                    val list = ArrayList<Any>()
                    var index = 0
                    while (index < value.length()) {
                        if (index >= value.length()) {
                            throw NoSuchElementException("Out of bounds index: $index")
                        }
                        // Null results are skipped, so list indices shift past every undefined
                        // element.
                        val element = toJavaObject(value.get(index))
                        index++
                        if (element != null) {
                            list.add(element)
                        }
                    }
                    list
                }
                else -> value.let { if (it.numberValue.isNaN()) it.getRawValue() else it.numberValue }
            }
        }

        @JvmStatic
        fun toJavaMap(contextScript: ObjectValue): Map<String, Any> {
            val map = HashMap<String, Any>()
            // Iterates over a copy of the keys, so the key set stays fixed even if properties
            // changes during the loop.
            for (key in ArrayList(contextScript.properties.keys)) {
                val converted = toJavaObject(contextScript.get(key))
                if (converted != null) {
                    map[key] = converted
                }
            }
            return map
        }

        @JvmStatic
        fun checkParamCountExact(opcode: String, count: Int, args: List<*>) {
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
            // args must be an ArrayList; any other List fails this cast with ClassCastException.
            val list = args as ArrayList<*>
            if (list.size > count) {
                throw IllegalArgumentException(
                    "$opcode operation requires at most $count parameters found ${list.size}"
                )
            }
        }

        @JvmStatic
        fun isNonNegativeInteger(value: ScriptValue?): Boolean {
            if (value == null) {
                return false
            }

            val number = value.numberValue
            // -0.0 and positive infinity both pass, because each is >= 0 and equal to its own
            // floor.
            return !number.isNaN() && number >= 0 && number == floor(number)
        }

        @JvmStatic
        fun isSameValue(left: ScriptValue, right: ScriptValue): Boolean {
            // Values of different classes are never the same. NaN never matches, not even NaN, and
            // objects and arrays match only by identity.
            if (left.javaClass != right.javaClass) {
                return false
            }

            return when (left) {
                is NullValue, is UndefinedValue -> true
                is NumberValue -> {
                    if (left.numberValue.isNaN() || right.numberValue.isNaN()) {
                        false
                    } else {
                        left.numberValue.equals(right.numberValue)
                    }
                }

                is StringValue -> {
                    left.getRawValue() == right.getRawValue()
                }

                is BooleanValue -> {
                    left.booleanValue == right.booleanValue
                }

                else -> {
                    left === right
                }
            }
        }

        @JvmStatic
        fun appendPlaceholders(sb: StringBuilder, size: Int) {
            // Size 3 gives "?,?,?"; zero or a negative size appends nothing.
            for (i in 0 until size) {
                sb.append("?")
                if (i < size - 1) {
                    sb.append(",")
                }
            }
        }

        /**
         * Sorts the caller's list in place. Groups keep that sorted order, and the limit counts
         * kept transactions across all sections.
         */
        @JvmStatic
        fun groupTransactionsByDate(
            transactions: ArrayList<AccountTransaction>,
            limit: Int?
        ): List<Section> {
            val sections = mutableListOf<Section>()
            var count = 0

            val grouped = mutableListOf<AccountTransaction>()
            val grouping = LinkedHashMap<String, MutableList<AccountTransaction>>()

            // Uses the default locale and time zone, and the same formatter builds the today and
            // yesterday keys, so they match the group keys.
            val sdf = SimpleDateFormat("dd MMM yyyy")

            val calendarToday = Calendar.getInstance()
            val today = sdf.format(calendarToday.time)

            val calendarYesterday = Calendar.getInstance()
            calendarYesterday.add(Calendar.DATE, -1)
            val yesterday = sdf.format(calendarYesterday.time)

            val calendarSevenDays = Calendar.getInstance()
            calendarSevenDays.add(Calendar.DATE, -7)

            val todayLabel = z_2.j(R.string.today)
            val yesterdayLabel = z_2.j(R.string.yesterday)

            transactions.sortWith(OrderComparators.transactionComparator)

            for (transaction in transactions) {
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
                    // Only allowed reference types pass. Withdraw types also need accountWithdraw,
                    // and Transfer needs a request or a transfer.
                    SharedPrefs.allowedReferenceTypes.contains(it.referenceType) && when {
                        SharedPrefs.withdrawReferenceTypes.contains(it.referenceType) -> it.accountWithdraw != null
                        it.referenceType.equals(
                            "Transfer", ignoreCase = true
                        ) -> (it.request != null || it.transfer != null)

                        else -> true
                    }
                }

                if (groupedList.isNotEmpty()) {
                    val readOnlyList = ArrayList(groupedList)
                    // With limit 5 and groups of 3 and 4 kept items, the second section is cut to
                    // 2 and the third is never reached. Empty groups use none of the limit.
                    if (limit != null) {
                        val len = limit - count
                        if (len < 1) {
                            return sections
                        }
                        if (readOnlyList.size > len) {
                            readOnlyList.subList(len, readOnlyList.size).clear()
                        }
                        count += readOnlyList.size
                    }

                    // Drops duplicates while keeping the order
                    val permissions = LinkedHashSet(readOnlyList)
                    // The limit is applied before duplicates are dropped, so a section can end up
                    // shorter than the count it used.
                    val list = ArrayList(permissions)
                    val section = Section(list, key)
                    sections.add(section)
                }
            }
            return sections
        }

        /**
         * Any null on either side gives false, even when both are null.
         */
        @JvmStatic
        fun matchesId(transaction: AccountTransaction, id: Long?): Boolean {
            return if (transaction.referenceId == null || id == null) {
                false
            } else id == transaction.referenceId
        }

        @JvmStatic
        fun totalAmount(
            contractData: OrderSummary
        ): BigDecimal {
            var totalAmount: BigDecimal

            // Sums the min, max and average prices. The last price is added only when the mock
            // flag is exactly true, and null counts as false.
            totalAmount = BigDecimal.ZERO.add(contractData.minPrice).add(contractData.maxPrice)
                .add(contractData.avgPrice)

            val isTorveLio = SharedPrefUtil.isTorveLioState
            if (isTorveLio == true) {
                totalAmount = totalAmount.add(contractData.lastPrice)
            }

            return totalAmount
        }

        /**
         * True only when at least one activity resolves and every resolved activity is that class
         * in this package; any other handler returns false.
         */
        @JvmStatic
        fun isCustomTabSupported(context: Context, redirectURI: String): Boolean {
            var isCustomTabSupported = false
            val packageManager = context.packageManager
            val customTabIntent = Intent()
            customTabIntent.action = "android.intent.action.VIEW"
            customTabIntent.addCategory("android.intent.category.DEFAULT")
            customTabIntent.addCategory("android.intent.category.BROWSABLE")
            customTabIntent.data = Uri.parse(redirectURI)
            val resolveActivityList = packageManager?.queryIntentActivities(
                customTabIntent, PackageManager.GET_RESOLVED_FILTER
            )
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
        fun logActivateApp(
            applicationId: String,
            accessToken: String,
            context: Context
        ) {
            // Once the class has been flagged, the whole event is skipped.
            if (CrashShield.isObjectCrashing(AppEventsUtility::class.java)) return
            try {
                val params = Bundle()
                params.putString("fb_mobile_launch_source", "Unclassified")
                // The checksum may be null, and the bundle stores it as null.
                params.putString("fb_mobile_pckg_fp", instance.getPackageChecksum(context))
                params.putString("fb_mobile_app_cert_hash", AppCertificate.getCertificateHash(context))

                val logger =
                    AppEventLogger(applicationId, accessToken)
                if (SdkLogger.isLoggingEnabled()) {
                    logger.logEvent("fb_mobile_activate_app", params)
                }
                // The flush runs whether or not the activate event was logged; only EXPLICIT_ONLY
                // skips it.
                if (AppEventLogger.flushPolicy.behavior() != FlushPolicy.FlushBehavior.EXPLICIT_ONLY &&
                    !CrashShield.isObjectCrashing(logger)
                ) {
                    try {
                        AppEventsFlusher.flush(FlushReason.EXPLICIT)
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(t, logger)
                    }
                }
            } catch (t: Throwable) {
                CrashShield.handleThrowable(t, AppEventsUtility::class.java)
            }
        }

        @JvmStatic
        fun logDeactivateApp(applicationId: String, appSessionInfo: CheckedChangeListener?, accessToken: String) {
            if (CrashShield.isObjectCrashing(AppEventsUtility::class.java)) {
                return
            }
            // Without session info no deactivate event is logged.
            if (appSessionInfo == null) {
                return
            }

            try {
                var sessionLength = appSessionInfo.sessionLength ?: 0L

                // Negative durations are logged as clock skew and clamped to zero before use.
                if (sessionLength < 0) {
                    instance.logClockSkew()
                    sessionLength = 0
                }

                val startTime = appSessionInfo.startTime
                val endTime = appSessionInfo.endTime
                var lag =
                    if (endTime == null || startTime == null)
                        0L else endTime - startTime

                if (lag < 0) {
                    instance.logClockSkew()
                    lag = 0
                }

                val params = Bundle()
                params.putInt(
                    "fb_mobile_app_interruptions", appSessionInfo.interruptions
                )

                // Index of the first interval that covers the session length
                var quanta = 0
                // If the class is already flagged, the quanta stays 0.
                if (!CrashShield.isObjectCrashing(AppEventsUtility::class.java)) {
                    try {
                        // Picks the first interval not shorter than the session, so exactly 5
                        // minutes gives 0, 20 minutes (1,200,000 ms) gives 2, and anything over a
                        // year gives 19.
                        while (quanta <
                            SESSION_INTERVALS_MS.size && SESSION_INTERVALS_MS[quanta] < sessionLength
                        ) {
                            ++quanta
                        }
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(t, AppEventsUtility::class.java)
                        quanta = 0
                    }
                }
                // Locale.ROOT keeps the digits ASCII whatever the device locale.
                params.putString(
                    "fb_mobile_time_between_sessions",
                    String.format(
                        Locale.ROOT,
                        "session_quanta_%d",
                        quanta
                    )
                )
                params.putString(
                    "fb_mobile_launch_source",
                    appSessionInfo.launchSource?.toString() ?: "Unclassified"
                )
                // endTime is in milliseconds and becomes whole seconds here; a null endTime gives
                // 0.
                params.putLong("_logTime", (appSessionInfo.endTime ?: 0L) / 1000)

                val logger = AppEventLogger(applicationId, accessToken)
                // For example, a lag of 90,500 ms is reported as 90.5.
                val lagSeconds = lag.toDouble() / 1000.0
                if (SdkLogger.isLoggingEnabled() && !CrashShield.isObjectCrashing(logger)) {
                    try {
                        logger.logEventWithValue(
                            "fb_mobile_deactivate_app",
                            lagSeconds,
                            params,
                            false,
                            AssetFragment.getSessionId()
                        )
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(t, logger)
                    }
                }
            } catch (t: Throwable) {
                CrashShield.handleThrowable(t, AppEventsUtility::class.java)
            }
        }

        @JvmStatic
        fun fromApiTransaction(depositTicket: AccountDeposit, isWithdraw: Boolean): AccountTransaction {

            val deviceLocale = Locale.getDefault()
            val getDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", deviceLocale)

            getDate.setTimeZone(TimeZone.getTimeZone("UTC"))
            val transaction = AccountTransaction()
            // A withdrawal whose lastUpdated starts with 0001-01-01 falls back to createdAt.
            val timestamp = if (isWithdraw) {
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
            // The timestamp must match the pattern, or DateFormat.parse throws ParseException; a
            // null timestamp becomes "" and throws the same way.
            val date = getDate.parse(timestamp ?: "")
            date?.let { parsedDate ->
                transaction.timeStamp = parsedDate.time
                // updatedAt is filled from the parsed time only when it is null, so an existing
                // value is kept.
                if (depositTicket.updatedAt == null) {
                    depositTicket.updatedAt = parsedDate.time
                }
            }
            transaction.credit = depositTicket.amount
            transaction.productId = depositTicket.productId
            // The balance goes through a Double, so only double precision survives; an amount of
            // 1.10 becomes 1.1. A null amount throws here.
            transaction.balance = BigDecimal(depositTicket.amount!!.toDouble().toString())
            transaction.side = ""
            transaction.title = ""
            transaction.omsId = depositTicket.omsId
            transaction.fee = BigDecimal(0)
            transaction.lastTradePrice = BigDecimal(0)
            transaction.status = depositTicket.status ?: ""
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
            transaction.timeStamp = order.timestamp ?: 0
            if (order.side == "Buy") {
                transaction.credit = order.amount
            } else if (order.side == "Sell") {
                transaction.debit = order.amount
            }
            transaction.productId = order.productId
            transaction.balance = order.balance
            transaction.transactionType = order.type
            transaction.side = order.side
            transaction.title = "${order.type} ${order.side}"
            transaction.fee = BigDecimal(0)
            transaction.lastTradePrice = BigDecimal.valueOf(order.lastPrice!!)
            transaction.referenceType = "account_trade"

            return transaction
        }

        @JvmStatic
        fun fromTransferRequest(item: RequestTransferRequest, contacts: List<UserIdInfo>): AccountTransaction {
            // No time zone is set on this formatter, so the quoted Z is matched as text and the
            // time is read in the default zone.
            val getDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

            val transaction = AccountTransaction()
            val date =
                getDate.parse(item.createdTimestamp ?: "")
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
            // The request is the caller's item itself, so the username rewrites below change that
            // object too.
            transaction.request = item

            // Contacts match by email ignoring case, and the first match wins. A matched name is
            // replaced with the tag prefixed by "@".
            val contact = contacts.firstOrNull { it.email.equals(transaction.request?.payerUsername, ignoreCase = true) }
            contact?.let {
                transaction.request?.payerUsername = "@${it.userTag}"
                transaction.request?.payerDisplayName = it.displayName
            }

            val contactTwo = contacts.firstOrNull { it.email.equals(transaction.request?.requestorUsername, ignoreCase = true) }
            contactTwo?.let {
                transaction.request?.requestorUsername = "@${it.userTag}"
                transaction.request?.requestorDisplayName = it.displayName
            }
            transaction.referenceType = "TransferRequest"
            return transaction
        }

        @JvmStatic
        fun applyTransfer(getTransfer: Transfer, item: AccountTransaction?, contacts: List<UserIdInfo>): AccountTransaction? {
            // A null item returns null with nothing changed. A name is rewritten only when the
            // matching contact has a non-null userTag.
            item?.let { transaction ->
                transaction.transfer = getTransfer
                val contact =
                    contacts.firstOrNull { it.email.equals(item.transfer?.receiverUserName, ignoreCase = true) }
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
                transaction.referenceType = "Transfer"
            }

            return item
        }

        @JvmStatic
        fun checkNotEmpty(arg: String, str: String) {
            require(arg.isNotEmpty()) { "Argument '$str' cannot be empty" }
        }

        /**
         * Nulls are checked before emptiness, so a null element throws NullPointerException and an
         * empty collection throws IllegalArgumentException.
         */
        @JvmStatic
        fun checkNoNullRequests(requests: Collection<*>) {
            for (request in requests) {
                Objects.requireNonNull(request, "Container 'requests' cannot contain null values")
            }
            require(requests.isNotEmpty()) { "Container 'requests' cannot be empty" }
        }

        @JvmStatic
        fun requireNonEmpty(value: String?, name: String): String {
            require(!(value == null || value.isEmpty())) { "Argument '$name' cannot be null or empty" }
            return value
        }

        @JvmStatic
        fun checkSdkInitialized() {
            if (!SdkLogger.isInitialized()) {
                throw SdkNotInitializedException(
                    "The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first."
                )
            }
        }

        @JvmStatic
        fun showHomeFragment(activity: AppCompatActivity) {
            activity.replaceFragmentAnimated(R.id.frameLayout, DepositMainFragment(), true)
        }

        @JvmStatic
        fun navigateToTransaction(fragment: Fragment, getTransaction: DepositTicket2? = null) {
            if (getTransaction != null) {
                val status = getTransaction.status
                // Requests in these two statuses show a receipt dialog; any other status reopens
                // the deposit screen on that ticket.
                if (status == "FullyProcessed" || status == "Rejected") {
                    val receipt = createDepositReceipt(getTransaction, fragment.requireContext())
                    ActivityDetailsDialog(receipt).show(
                        fragment.childFragmentManager, null
                    )
                } else {
                    // The fragment must be attached to a MainActivity, or this cast throws.
                    val activity = fragment.activity as MainActivity
                    val mainFragment = DepositMainFragment()
                    mainFragment.ticket = getTransaction
                    activity.replaceFragmentAnimated(R.id.frameLayout, mainFragment, true)
                }
                return
            }

            val activity = fragment.activity
            (activity as MainActivity).replaceFragmentAnimated(R.id.frameLayout, DepositMainFragment(), true)
        }

        /**
         * NaN gives 0.0, while infinities and both zeros come back unchanged; -2.7 gives -2.0.
         */
        @JvmStatic
        fun truncateTowardZero(value: Double): Double {
            if (value.isNaN()) return 0.0
            if (value.isInfinite() || value == 0.0) return value
            val sign = if (value > 0.0) 1.0 else -1.0
            return sign * kotlin.math.floor(kotlin.math.abs(value))
        }

        /**
         * Reduces modulo 2^32 after truncating toward zero, then wraps into Int: 4294967297.0
         * gives 1, 2147483648.0 gives -2147483648, -1.5 gives -1, and NaN, infinities and zero
         * give 0.
         */
        @JvmStatic
        fun doubleToInt32(value: Double): Int {
            if (value.isNaN() || value.isInfinite() || value == 0.0) return 0

            val sign = if (value > 0.0) 1.0 else -1.0
            return (sign * floor(abs(value)) % 4294967296.0).toLong().toInt()
        }

        @JvmStatic
        fun doubleToUnsignedLong(value: Double): Long {
            // Reads the same 32 bits as unsigned, so -1.0 becomes 4294967295 and 4294967296.0
            // becomes 0.
            return doubleToInt32(value).toLong() and 0xFFFFFFFF
        }

        /**
         * Valid ranges satisfy 0 <= start <= end <= size. Start problems are reported first; start
         * 2, end 1, size 5 gives the end-before-start message.
         */
        @JvmStatic
        fun checkRangeBounds(start: Int, end: Int, size: Int) {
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

        /**
         * When size is 0 or negative no index is valid. A non-negative index with a negative size
         * throws IllegalArgumentException instead.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int): Int {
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

        /**
         * toLong keeps only the low 64 bits, and a negative value prints with a sign, so -255
         * gives "-ff".
         */
        @JvmStatic
        fun toHexString(value: BigInteger): String {
            val longValue = value.toLong()
            return longValue.toString(16)
        }

        /**
         * The counter is written back only after the limit check, so the increment that would
         * reach 1,000,001 throws and the stored value stays 1,000,000.
         */
        @JvmStatic
        fun incrementInstructionCounter(context: ExecutionContext): Int {
            val v = doubleToInt32(context.getVariable("runtime.counter").numberValue + 1.0)
            if (v > 1000000) {
                throw IllegalStateException("Instructions allowed exceeded")
            }
            context.setVariable("runtime.counter", NumberValue(v.toDouble()))
            return v
        }

        @JvmStatic
        fun checkState(expression: Boolean, errorMessage: Any?) {
            if (!expression) {
                // errorMessage must be a String or null, or this cast throws ClassCastException.
                throw IllegalStateException(errorMessage as String?)
            }
        }

        @JvmStatic
        fun logException(throwable: Throwable, origin: String) {
            LogHolder.log(throwable, origin, 4)
        }
    }
}
