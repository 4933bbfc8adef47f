/*
 * Gathers the user's activity history from several REST endpoints, merges it into dated sections,
 * caches it and publishes it to the UI through Rx subjects. A call to loader.load either serves
 * cached sections or, with refresh set, creates a fresh set of PublishSubjects, wires two
 * combineLatest pipelines over them, and only then starts the requests that feed them, so no first
 * emission is missed. The first pipeline gathers usernames from transfers and transfer requests
 * and looks up any that are not already stored. The second waits for every source, builds sections
 * with SharedPrefs.buildActivities, stores them and emits them on activitiesSubject. Socket
 * replies arriving on the event bus go through handleEvent into the same subjects, which stay null
 * until the first refresh.
 */
package app.activities

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.network2.ExchangeApi
import app.network2.StakingApi
import app.network2.ApiClient
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.workers.ActivitiesWorker
import app.event.GenericStringEvent as ActivityEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.api.model.LedgerEntry
import app.events2.AppEventsUtility.Companion.logException
import app.account.model.AccountTransaction
import app.account.model.AccountDeposit as AccountWithdraw
import app.account.model.OpenOrder
import app.account.model.RequestTransferRequest
import app.account.model.Section
import app.account.model.Transfer
import model.stream.CoreData
import app.model2.ExchangeIdInfo as ObderenIdInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.client.RxBus
import app.client.SocketClient
import app.staking.AvailedProduct
import utils.MiscUtils

/**
 * Extends HandlerViewModel with the socket client; handler, flushRunnable, disposables and
 * cancelPendingFlush are not declared here, so they come from that base.
 */
class ActivitiesViewModel(context: Context, socketClient: SocketClient) : HandlerViewModel(socketClient) {
    val sentinel = object {}

    /**
     * Rebuilt on every load call from that call's arguments, but enqueued only after a full list
     * for the all-account view has been built.
     */
    var activitiesWorkRequest: OneTimeWorkRequest? = null

    // Sequence numbers matched against incoming socket replies
    private val accountTransactionsRequestId = 0L
    private val transfersRequestId = 0L
    private val transfersReceivedRequestId = 0L
    private val orderHistoryRequestId = 0L
    private val requestsRequestedRequestId = 0L
    private val requestsReceivedRequestId = 0L
    private val withdrawTicketsRequestId = 0L
    private val depositTicketsRequestId = 0L

    /**
     * WorkManager instance taken from the constructor context; it queues the background worker
     * built in load.
     */
    val workManager = WorkManager.getInstance(context)
    /**
     * Entry point for callers. With refresh false it serves cached sections and falls back to a
     * refresh only when the cache for that account and preview mode is empty or missing.
     */
    val loader = object : ActivitiesLoader {
        override fun load(refresh: Boolean, isPreview: Boolean, maxPreviewSize: Int, optionalAccountId: Int?, flush: Boolean) {
            // Passes the worker the localized today and yesterday labels, together with the
            // preview flag, preview size and account id that this call received.
            activitiesWorkRequest = OneTimeWorkRequest.Builder(ActivitiesWorker::class.java)
                .setInputData(
                    workDataOf("today" to context.getString(R.string.today),
                        "yesterday" to context.getString(R.string.yesterday),
                        "maxPreviewSize" to maxPreviewSize,
                        "isPreview" to isPreview,
                        "productId" to optionalAccountId)
                )
                .build()

            if (refresh) {
                // Each refresh creates new subjects, because a PublishSubject does not replay.
                // Callbacks hold the subjects of the load that started them, so a response that
                // arrives late goes to those subjects and not to a newer load's.
                accountTransactionsSubject = PublishSubject.create()
                transfersSubject = PublishSubject.create()
                transfersReceivedSubject = PublishSubject.create()
                orderHistorySubject = PublishSubject.create()
                requestRequestedSubject = PublishSubject.create()
                requestReceivedSubject = PublishSubject.create()
                depositTicketsSubject = PublishSubject.create()
                withdrawTicketsSubject = PublishSubject.create()
                titlesSubject = PublishSubject.create()
                ledgerSubject = PublishSubject.create()
                stakingProductsSubject = PublishSubject.create()
                transferIdsSubject = PublishSubject.create()
                transferReceivedIdsSubject = PublishSubject.create()
                requestRequestedIdsSubject = PublishSubject.create()
                requestReceivedIdsSubject = PublishSubject.create()
                // These locals shadow the fields of the same names, so every unqualified subject
                // name below, including those inside lambdas, refers to this load's subjects.
                val accountTransactionsSubject = this@ActivitiesViewModel.accountTransactionsSubject
                val transfersSubject = this@ActivitiesViewModel.transfersSubject
                val transfersReceivedSubject = this@ActivitiesViewModel.transfersReceivedSubject
                val orderHistorySubject = this@ActivitiesViewModel.orderHistorySubject
                val requestRequestedSubject = this@ActivitiesViewModel.requestRequestedSubject
                val requestReceivedSubject = this@ActivitiesViewModel.requestReceivedSubject
                val depositTicketsSubject = this@ActivitiesViewModel.depositTicketsSubject
                val withdrawTicketsSubject = this@ActivitiesViewModel.withdrawTicketsSubject
                val titlesSubject = this@ActivitiesViewModel.titlesSubject
                val ledgerSubject = this@ActivitiesViewModel.ledgerSubject
                val stakingProductsSubject = this@ActivitiesViewModel.stakingProductsSubject
                val transferIdsSubject = this@ActivitiesViewModel.transferIdsSubject
                val transferReceivedIdsSubject = this@ActivitiesViewModel.transferReceivedIdsSubject
                val requestRequestedIdsSubject = this@ActivitiesViewModel.requestRequestedIdsSubject
                val requestReceivedIdsSubject = this@ActivitiesViewModel.requestReceivedIdsSubject


                // The previous titles pipeline is removed before a new one is built, so only the
                // newest load's id subjects drive user lookups.
                titlesSubscription?.let { disposables.remove(it) }
                // combineLatest emits once each of the four id subjects has a value, then again on
                // every later value, each time with the latest set from all four. listOfNotNull
                // drops nothing here, because each subject was just created.
                titlesSubscription = Observable.combineLatest(listOfNotNull(transferIdsSubject,
                    transferReceivedIdsSubject,
                    requestReceivedIdsSubject,
                    requestRequestedIdsSubject))
                { arrays ->
                    arrays
                }.subscribe(
                    { emails ->
                        val mail: MutableSet<String> = HashSet()
                        // Unions the four sets; for example {A, B} and {B, C} with two empty sets
                        // give {A, B, C}. The unchecked cast relies on the id subjects carrying
                        // Set<String>.
                        emails.forEach{ mail.addAll(it as Set<String>) }
                        // skip ids whose info is already stored
                        val adminMails = SharedPrefs.getObderenUsers()
                        // Removes names that already have stored user info under that email, so
                        // only unknown names are sent to the lookup.
                        adminMails.forEach{  mail.remove(it.email) }
                        // With nothing left to look up, an empty list is emitted right away so the
                        // activities pipeline, which also waits on titlesSubject, is not held
                        // back. Otherwise the lookup response goes to TicketsCallback.
                        if (mail.isNullOrEmpty()) titlesSubject?.onNext(ArrayList())
                        else
                            ApiClient.gatewayService.getUserIdsByEmails(mail)
                                .enqueue(TicketsCallback(this@ActivitiesViewModel))
                    },
                    { throwable ->
                        titlesSubject?.onNext(ArrayList<ObderenIdInfo>())
                        // An error still emits an empty title list first. The combineLatest stream
                        // ends after onError, so later id sets from this load are not looked up.
                        throwable.printStackTrace()
                    }
                )
                titlesSubscription?.addTo(disposables)

                // The order of this list sets the array indices read in the combiner: 0 account
                // transactions, 1 transfers, 2 received transfers, 3 order history, 4 requests
                // made, 5 requests received, 6 deposits, 7 withdrawals, 8 titles, 9 ledger, 10
                // staking products.
                val list: List<PublishSubject<out Any>?> = listOf(
                    accountTransactionsSubject,
                    transfersSubject,
                    transfersReceivedSubject,
                    orderHistorySubject,
                    requestRequestedSubject,
                    requestReceivedSubject,
                    depositTicketsSubject,
                    withdrawTicketsSubject,
                    titlesSubject,
                    ledgerSubject,
                    stakingProductsSubject)

                // Removes the previous load's activities pipeline before building the one for this
                // load.
                activitiesSubscription?.let { disposables.remove(it) }
                // Nothing is built until all eleven subjects have emitted at least once. The REST
                // error handlers below send to errorSubject rather than to their subject, so a
                // failed source leaves this load's combined list unbuilt.
                activitiesSubscription = Observable.combineLatest(list.filterNotNull())
                { arr ->
                    arr
                }.subscribe(
                    { arr ->
                        cancelPendingFlush()
                        // Fetched titles come first, so distinctBy on email keeps a fetched entry
                        // over a stored one. For example, fetched [x] and stored [x, y] give the
                        // fetched x plus the stored y. The merged list is then written back as
                        // JSON.
                        val titles = ((arr[8] as List<ObderenIdInfo>) + SharedPrefs.getObderenUsers())
                            .distinctBy { it.email }
                        SharedPrefUtil.putString("OBDEREN_IDS", MiscUtils.GsonInstance.toJson(titles))
                        SharedPrefs.getObderenUsers()
                        val transfers = arr[1] as ArrayList<Transfer>
                        val transfersReceived = arr[2] as ArrayList<Transfer>
                        // Order history is used only for the all-account view; a per-account list
                        // gets an empty list in its place.
                        val orderHistory = if (optionalAccountId == null) {
                            arr[3] as ArrayList<OpenOrder>
                        } else {
                            ArrayList()
                        }
                        val requestRequested = arr[4] as ArrayList<RequestTransferRequest>
                        val requestReceived = arr[5] as ArrayList<RequestTransferRequest>
                        val depositTickets = arr[6] as ArrayList<AccountWithdraw>
                        val withdrawTickets = arr[7] as ArrayList<AccountWithdraw>
                        val ledger = arr[9] as List<LedgerEntry>
                        val stakingProducts = arr[10] as List<AvailedProduct>
                        val today = context.getString(R.string.today)
                        val yesterday = context.getString(R.string.yesterday)
                        // buildActivities receives -1 when no account id was given.
                        val productId = optionalAccountId ?: -1
                        GeneralHelper.getLocale()
                        // Builds the sections from the raw lists, the localized day labels, the
                        // account id and the preview flag and size.
                        val activities = SharedPrefs.buildActivities(
                            transfers,
                            transfersReceived,
                            orderHistory,
                            requestRequested,
                            requestReceived,
                            depositTickets,
                            withdrawTickets,
                            ledger,
                            stakingProducts,
                            today,
                            yesterday,
                            productId,
                            isPreview,
                            maxPreviewSize
                        )
                        // Full lists go to the activities store, per account or global. Previews
                        // are stored as JSON under a key suffixed with the account id, so account
                        // 7 uses activities_preview_7.
                        if (!isPreview) {
                            if (optionalAccountId != null) {
                                SharedPrefUtil.saveActivitiesForAccount(optionalAccountId, activities)
                            } else {
                                SharedPrefUtil.saveActivities(activities)
                            }
                        } else {
                            if (optionalAccountId != null) {
                                SharedPrefUtil.putString("activities_preview_$optionalAccountId", activities.toJson())
                            } else {
                                SharedPrefUtil.putString("activities_preview", activities.toJson())
                            }
                        }
                        Log.d("activityList", "dispatching to UI")
                        // Freshly built lists are emitted on activitiesSubject; cached lists
                        // served without a refresh use activityPreviewSubject instead.
                        activitiesSubject.onNext(activities)
                        // The worker is queued only for the all-account view. KEEP under the
                        // class's simple name means a new request is ignored while an earlier one
                        // with that name is still pending or running.
                        if (optionalAccountId == null) {
                            activitiesWorkRequest?.let {
                                workManager.enqueueUniqueWork(ActivitiesViewModel::class.java.simpleName, ExistingWorkPolicy.KEEP, it)
                            }
                        }
                    },
                    { thr ->
                        thr.printStackTrace()
                        // Failures while building sections, such as a bad cast on an index, end
                        // this pipeline and are sent to errorSubject; the next refresh builds a
                        // new pipeline.
                        errorSubject.onNext(thr)
                    }).addTo(disposables)

                activitiesSubscription?.addTo(disposables)

                // Each REST fetch below caches its result, either as JSON under a fixed key or
                // through a SharedPrefs saver, and then emits the list on this load's subject.
                ExchangeApi.service.getAccountTransactions(SharedPrefs.getUserId(), 1, 0, 100).subscribe(
                    { result ->
                        val transactions = ArrayList(result)
                        SharedPrefUtil.putString("SHARED_ACCOUNT_TRANSACTIONS", MiscUtils.GsonInstance.toJson(transactions))
                        accountTransactionsSubject?.onNext(transactions)
                    },
                    { thr ->
                        thr.printStackTrace()
                        errorSubject.onNext(thr)
                    }).addTo(disposables)

                ExchangeApi.service.getTransfers(SharedPrefs.getUserId(), 1, 0, 100).subscribe(
                    { result ->
                        val transfers = ArrayList(result)
                        SharedPrefUtil.putString("SHARED_TRANSFERS", MiscUtils.GsonInstance.toJson(transfers))
                        transfersSubject?.onNext(transfers)
                        // Collects both sides' usernames. A missing name is added as an empty
                        // string, and the HashSet keeps each name once, so transfers from A to B
                        // and from B to C give {A, B, C}.
                        val ids = HashSet<String>()
                        for (transfer in transfers) {
                            ids.add(transfer.senderUserName ?: "")
                            ids.add(transfer.receiverUserName ?: "")
                        }
                        transferIdsSubject?.onNext(ids)
                    },
                    { thr ->
                        thr.printStackTrace()
                        errorSubject.onNext(thr)
                    }).addTo(disposables)

                // Same pattern for received transfers, which feed their own id subject so that all
                // four sets reach the titles pipeline separately.
                ExchangeApi.service.getTransfersReceived(SharedPrefs.getUserId(), 1, 0, 100).subscribe(
                    { result ->
                        val transfers = ArrayList(result)
                        SharedPrefUtil.putString("SHARED_TRANSFERS_RECEIVED", MiscUtils.GsonInstance.toJson(transfers))
                        transfersReceivedSubject?.onNext(transfers)
                        val ids = HashSet<String>()
                        for (transfer in transfers) {
                            ids.add(transfer.senderUserName ?: "")
                            ids.add(transfer.receiverUserName ?: "")
                        }
                        transferReceivedIdsSubject?.onNext(ids)
                    },
                    { thr ->
                        thr.printStackTrace()
                        errorSubject.onNext(thr)
                    }).addTo(disposables)

                ExchangeApi.service.getOrderHistory(SharedPrefs.getUserId(), 1).subscribe(
                    { result ->
                        val orders = ArrayList(result)
                        // Order history is saved through SharedPrefs.saveHistoryOrders rather than
                        // as raw JSON under a key.
                        SharedPrefs.saveHistoryOrders(orders)
                        orderHistorySubject?.onNext(orders)
                    },
                    { thr ->
                        thr.printStackTrace()
                        errorSubject.onNext(thr)
                    }).addTo(disposables)

                // For requests made, the names collected are the requestor and the payer of each
                // request.
                ExchangeApi.service.getTransferRequestsRequested(SharedPrefs.getUserId(), 1, 1).subscribe(
                    { result ->
                        val requests = ArrayList(result)
                        SharedPrefUtil.putString("SHARED_REQUEST_TRANSFER_REQUEST_REQUESTED", MiscUtils.GsonInstance.toJson(requests))
                        requestRequestedSubject?.onNext(requests)
                        val ids = HashSet<String>()
                        for (request in requests) {
                            ids.add(request.requestorUsername ?: "")
                            ids.add(request.payerUsername ?: "")
                        }
                        requestRequestedIdsSubject?.onNext(ids)
                    },
                    { thr ->
                        thr.printStackTrace()
                        errorSubject.onNext(thr)
                    }).addTo(disposables)

                // Same collection for requests received; its id set goes to
                // requestReceivedIdsSubject.
                ExchangeApi.service.getTransferRequestsReceived(SharedPrefs.getUserId(), 1, 0, 100).subscribe(
                    { result ->
                        val requests = ArrayList(result)
                        SharedPrefUtil.putString("SHARED_REQUEST_TRANSFER_REQUEST_RECEIVED", MiscUtils.GsonInstance.toJson(requests))
                        requestReceivedSubject?.onNext(requests)
                        val ids = HashSet<String>()
                        for (request in requests) {
                            ids.add(request.requestorUsername ?: "")
                            ids.add(request.payerUsername ?: "")
                        }
                        requestReceivedIdsSubject?.onNext(ids)
                    },
                    { thr ->
                        thr.printStackTrace()
                        errorSubject.onNext(thr)
                    }).addTo(disposables)

                // Withdrawal tickets are saved through SharedPrefs before they are emitted, as
                // deposits are below.
                ExchangeApi.service.getWithdrawTickets(SharedPrefs.getUserId(), 1).subscribe(
                    { result ->
                        val tickets = ArrayList(result)
                        SharedPrefs.saveAccountWithdraws(tickets)
                        withdrawTicketsSubject?.onNext(tickets)
                    },
                    { thr ->
                        thr.printStackTrace()
                        errorSubject.onNext(thr)
                    }).addTo(disposables)

                // Deposit tickets come from an ExchangeApi helper that takes no user id, unlike
                // the service calls above.
                ExchangeApi.getDepositTickets().subscribe(
                    { result ->
                        val tickets = ArrayList(result)
                        SharedPrefs.saveAccountDeposits(tickets)
                        depositTicketsSubject?.onNext(tickets)
                    },
                    { thr ->
                        thr.printStackTrace()
                        errorSubject.onNext(thr)
                    }).addTo(disposables)

                // a request id of -1 is reported as a server error
                if (accountTransactionsRequestId == -1L ||
                    transfersRequestId == -1L ||
                    transfersReceivedRequestId == -1L ||
                    orderHistoryRequestId == -1L ||
                    requestsRequestedRequestId == -1L ||
                    requestsReceivedRequestId == -1L ||
                    withdrawTicketsRequestId == -1L ||
                    depositTicketsRequestId == -1L
                ) {
                    errorSubject.onNext(Throwable(context.getString(R.string.server_error)))
                }

                // With an account, that account's ledger is fetched. A null body, which Retrofit
                // gives for unsuccessful responses, or a failure falls back to the stored ledger,
                // so ledgerSubject still emits and the combined stream is not blocked.
                if (optionalAccountId != null) {
                    ApiClient.activityService.getLedgerEntries(SharedPrefs.getUserId(), optionalAccountId)
                        .enqueue(object : Callback<List<LedgerEntry>> {
                            override fun onResponse(call: Call<List<LedgerEntry>>, response: Response<List<LedgerEntry>>) {
                                val entries = response.body()
                                if (entries != null) {
                                    ledgerSubject?.onNext(entries)
                                    Log.d("ledger json", MiscUtils.GsonInstance.toJson(entries))
                                    SharedPrefs.saveLedger(MiscUtils.GsonInstance.toJson(entries), optionalAccountId)
                                } else {
                                    ledgerSubject?.onNext(SharedPrefs.getLedger(optionalAccountId))
                                }
                            }

                            override fun onFailure(call: Call<List<LedgerEntry>>, t: Throwable) {
                                ledgerSubject?.onNext(SharedPrefs.getLedger(optionalAccountId))
                            }
                        })
                    // Staking products are requested for this account only.
                    fetchAvailedProducts(this@ActivitiesViewModel, optionalAccountId)
                } else {
                    // Without an account, the ledger is fetched only when the stored language is
                    // "th", for the product looked up by that code (-1 when none is stored). Other
                    // languages get an empty list so the combined stream still receives a ledger
                    // value.
                    if (SharedPrefUtil.getLanguage() == "th") {
                        val thbProductId = SharedPrefs.getProduct("THB")?.productId ?: -1
                        ApiClient.activityService.getLedgerEntries(SharedPrefs.getUserId(), thbProductId)
                            .enqueue(object : Callback<List<LedgerEntry>> {
                                override fun onResponse(call: Call<List<LedgerEntry>>, response: Response<List<LedgerEntry>>) {
                                    val entries = response.body()
                                    if (entries != null) {
                                        // Keeps only the two top-up entry types; the filtered
                                        // list, not the full response, is what gets saved under
                                        // that product id.
                                        val topUps = entries.filter {
                                            it.type == "freedomcard_topup_request" || it.type == "freedomcard_topup_refund"
                                        }
                                        ledgerSubject?.onNext(topUps)
                                        SharedPrefs.saveLedger(MiscUtils.GsonInstance.toJson(topUps), thbProductId)
                                    } else {
                                        ledgerSubject?.onNext(SharedPrefs.getLedger(thbProductId))
                                    }
                                }

                                override fun onFailure(call: Call<List<LedgerEntry>>, t: Throwable) {
                                    ledgerSubject?.onNext(SharedPrefs.getLedger(thbProductId))
                                }
                            })
                    } else {
                        ledgerSubject?.onNext(ArrayList())
                    }
                    // With null as the account id, staking products are not limited to one
                    // account.
                    fetchAvailedProducts(this@ActivitiesViewModel, null)
                }

                // Arms a 30-second timer (30 000 ms) that reports a server error. removeCallbacks
                // runs first, so a repeat flush replaces the pending runnable instead of adding a
                // second one. cancelPendingFlush runs at the start of each combined emission.
                if (flush) {
                    handler.removeCallbacks(flushRunnable)
                    flushRunnable = Runnable {
                        errorSubject.onNext(Throwable(context.getString(R.string.server_error)))
                    }
                    handler.postDelayed(flushRunnable, TimeUnit.SECONDS.toMillis(30))
                }
            } else {
                // The cache is chosen by preview flag and account: isPreview with account 7 reads
                // that account's preview, while no preview and no account reads the global list.
                val prev = if (!isPreview) {
                    if (optionalAccountId != null) {
                        SharedPrefUtil.getActivities(optionalAccountId)
                    } else {
                        SharedPrefUtil.getActivities()
                    }
                } else {
                    if (optionalAccountId != null) {
                        SharedPrefUtil.getActivitiesPreview(optionalAccountId)
                    } else {
                        SharedPrefUtil.getActivitiesPreview()
                    }
                }
                // An empty or missing cache triggers a refresh with the same arguments and flush
                // left at its default of false. A cache hit is emitted on activityPreviewSubject
                // in both preview and full modes.
                if (prev.isNullOrEmpty()) load(true, isPreview, maxPreviewSize, optionalAccountId)
                else activityPreviewSubject.onNext(prev)
            }
        }
    }

    /**
     * Each of these subjects is created on each refresh and is null before the first, so socket
     * replies that arrive earlier reach a subject only where the ?. calls find one.
     */
    var accountTransactionsSubject: PublishSubject<ArrayList<AccountTransaction>>? = null
    var transfersSubject: PublishSubject<ArrayList<Transfer>>? = null
    var transfersReceivedSubject: PublishSubject<ArrayList<Transfer>>? = null
    var orderHistorySubject: PublishSubject<ArrayList<OpenOrder>>? = null
    var requestRequestedSubject: PublishSubject<ArrayList<RequestTransferRequest>>? = null
    var requestReceivedSubject: PublishSubject<ArrayList<RequestTransferRequest>>? = null
    var depositTicketsSubject: PublishSubject<ArrayList<AccountWithdraw>>? = null
    var withdrawTicketsSubject: PublishSubject<ArrayList<AccountWithdraw>>? = null
    @JvmField var titlesSubject: PublishSubject<List<ObderenIdInfo>>? = null
    var ledgerSubject: PublishSubject<List<LedgerEntry>>? = null
    @JvmField var stakingProductsSubject: PublishSubject<List<AvailedProduct?>>? = null

    /**
     * These id subjects feed only the titles pipeline, never the activities list itself.
     */
    var transferIdsSubject: PublishSubject<Set<String>>? = null
    var transferReceivedIdsSubject: PublishSubject<Set<String>>? = null
    var requestRequestedIdsSubject: PublishSubject<Set<String>>? = null
    var requestReceivedIdsSubject: PublishSubject<Set<String>>? = null

    /**
     * Handles kept so the next refresh can remove the old pipelines before building new ones.
     */
    var activitiesSubscription: Disposable? = null
    var titlesSubscription: Disposable? = null
    /**
     * Created once with the view model, unlike the per-load subjects, so UI subscriptions survive
     * refreshes.
     */
    val activitiesSubject = PublishSubject.create<List<Section>>()
    val activityPreviewSubject = PublishSubject.create<List<Section>>()
    /**
     * Receives failures from the REST fetches, the activities pipeline, socket parsing and the
     * flush timer.
     */
    val errorSubject = PublishSubject.create<Throwable>()

    /**
     * Parses a socket message and routes it by function name and sequence number. The raw payload
     * is cached under the same key the REST path uses, then read back through the typed getter, so
     * the subject receives parsed objects.
     */
    private fun handleEvent(message: String) {
        try {
            val data = MiscUtils.GsonInstance.fromJson(message, CoreData::class.java)
            when {
                // TextUtils.equals accepts a null function name without throwing. The sequence
                // must equal the stored field, and every such field is a val set to 0.
                TextUtils.equals(data.functionName, "GetAccountTransactions") && data.sequence == accountTransactionsRequestId -> {
                    accountTransactionsSubject?.let {
                        SharedPrefUtil.putString("SHARED_ACCOUNT_TRANSACTIONS", data.payload)
                        it.onNext(SharedPrefs.getAccountTransactions())
                    }
                }
                TextUtils.equals(data.functionName, "GetTransfers") && data.sequence == transfersRequestId -> {
                    transfersSubject?.let {
                        SharedPrefUtil.putString("SHARED_TRANSFERS", data.payload)
                        it.onNext(ArrayList(SharedPrefs.getTransfers()))
                    }
                    // The id set is rebuilt from the cache even when transfersSubject is null; it
                    // is emitted only if transferIdsSubject exists.
                    val ids = HashSet<String>()
                    for (transfer in SharedPrefs.getTransfers()) {
                        ids.add(transfer.senderUserName ?: "")
                        ids.add(transfer.receiverUserName ?: "")
                    }
                    transferIdsSubject?.onNext(ids)
                }
                TextUtils.equals(data.functionName, "GetTransfersReceived") && data.sequence == transfersReceivedRequestId -> {
                    transfersReceivedSubject?.let {
                        SharedPrefUtil.putString("SHARED_TRANSFERS_RECEIVED", data.payload)
                        it.onNext(ArrayList(SharedPrefs.getTransfersReceived()))
                    }
                    val ids = HashSet<String>()
                    for (transfer in SharedPrefs.getTransfersReceived()) {
                        ids.add(transfer.senderUserName ?: "")
                        ids.add(transfer.receiverUserName ?: "")
                    }
                    transferReceivedIdsSubject?.onNext(ids)
                }
                TextUtils.equals(data.functionName, "GetOrderHistory") && data.sequence == orderHistoryRequestId -> {
                    orderHistorySubject?.let {
                        // The history orders key is written raw here, while the REST path stores
                        // orders through saveHistoryOrders.
                        SharedPrefUtil.putString("SHARED_HISTORY_ORDERS", data.payload)
                        it.onNext(ArrayList(SharedPrefs.getHistoryOrders()))
                    }
                }
                TextUtils.equals(data.functionName, "GetRequestTransferRequestsRequested") && data.sequence == requestsRequestedRequestId -> {
                    requestRequestedSubject?.let {
                        SharedPrefUtil.putString("SHARED_REQUEST_TRANSFER_REQUEST_REQUESTED", data.payload)
                        it.onNext(ArrayList(SharedPrefs.getRequestTransferRequestsRequested()))
                    }
                    val ids = HashSet<String>()
                    for (request in SharedPrefs.getRequestTransferRequestsRequested()) {
                        ids.add(request.requestorUsername ?: "")
                        ids.add(request.payerUsername ?: "")
                    }
                    requestRequestedIdsSubject?.onNext(ids)
                }
                TextUtils.equals(data.functionName, "GetRequestTransferRequestsReceived") && data.sequence == requestsReceivedRequestId -> {
                    requestReceivedSubject?.let {
                        SharedPrefUtil.putString("SHARED_REQUEST_TRANSFER_REQUEST_RECEIVED", data.payload)
                        it.onNext(ArrayList(SharedPrefs.getRequestTransferRequestsReceived()))
                    }
                    val ids = HashSet<String>()
                    for (request in SharedPrefs.getRequestTransferRequestsReceived()) {
                        ids.add(request.requestorUsername ?: "")
                        ids.add(request.payerUsername ?: "")
                    }
                    requestReceivedIdsSubject?.onNext(ids)
                }
                // Deposit and withdrawal replies cache their payloads under their own keys before
                // being re-read as lists.
                TextUtils.equals(data.functionName, "GetDepositTickets") && data.sequence == depositTicketsRequestId -> {
                    depositTicketsSubject?.let {
                        SharedPrefUtil.putString("SHARED_ACCOUNT_DEPOSIT", data.payload)
                        it.onNext(ArrayList(SharedPrefs.getAccountDeposits()))
                    }
                }
                TextUtils.equals(data.functionName, "GetWithdrawTickets") && data.sequence == withdrawTicketsRequestId -> {
                    withdrawTicketsSubject?.let {
                        SharedPrefUtil.putString("SHARED_ACCOUNT_WITHDRAW", data.payload)
                        it.onNext(ArrayList(SharedPrefs.getAccountWithdraws()))
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse or read failure is logged with the class name and forwarded to
            // errorSubject. Catching it here keeps the exception out of the bus subscriber, which
            // has no error handler.
            logException(e, javaClass.simpleName)
            errorSubject.onNext(e)
        }
    }

    init {
        // Subscribes to events of this type on RxBus for the view model's lifetime and passes each
        // event's data to handleEvent. The handle is kept in disposables with the rest.
        RxBus.observe(ActivityEvent::class.java).subscribe { event ->
            handleEvent(event.data)
        }.addTo(disposables)
    }

    /**
     * Takes a nullable receiver; Gson writes a null list as the text null.
     */
    private fun List<Section>?.toJson(): String = MiscUtils.GsonInstance.toJson(this)

    /**
     * Callers may omit accountId, which means all accounts, and flushAfter, which means no timeout
     * timer.
     */
    interface ActivitiesLoader {
        fun load(refresh: Boolean,
                 isPreview: Boolean,
                 maxPreviewSize: Int,
                 accountId: Int? = null,
                 flushAfter: Boolean = false
        )
    }

    companion object {
        @JvmStatic
        fun fetchAvailedProducts(viewModel: ActivitiesViewModel, accountId: Int?) {
            app.network2.StakingClient.stakingApi.getStakingAccount(SharedPrefs.getUserId())
                .enqueue(FilteredProductCallback(accountId, viewModel))
        }
    }
}
