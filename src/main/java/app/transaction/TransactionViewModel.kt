package app.transaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.model.AccountTransaction
import app.account.model.Section
import app.network2.ExchangeApi
import com.obderen.android.core.data.SharedPrefs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The account's transactions from GetAccountTransactions, newest first, grouped into one Section
// per day (used by the Koin view-model list, DispatchRunnable and TransactionListFragment).
class TransactionViewModel : ViewModel() {

    val isLoading = MutableLiveData(false)
    /** The full history (TransactionListFragment's ALL list, which starts no load itself): loaded when first observed. */
    val allTransactions = object : MutableLiveData<List<Section>>() {
        override fun onActive() {
            if (value == null) loadTransactions(false)
        }
    }
    val transactions = MutableLiveData<List<Section>>()
    val productTransactions = MutableLiveData<List<Section>>()

    /** The last saved list, read back by DispatchRunnable. */
    val lastTransactionsLiveData = MutableLiveData<List<Section>>()

    private val disposables = CompositeDisposable()

    /** Loads the account's transactions (the account the app trades on: the simulator's in the simulator) into transactions and allTransactions. */
    fun loadTransactions(refresh: Boolean) {
        // Without refresh a list already shown is kept and no request is made.
        if (!refresh && transactions.value != null) return
        load(refresh) { sections ->
            transactions.value = sections
            allTransactions.value = sections
        }
    }

    /** Loads the transactions of one product (all when productId is null) into productTransactions. */
    fun loadProductTransactions(productId: Int?, refresh: Boolean) {
        load(refresh, productId) { productTransactions.value = it }
    }

    private fun load(refresh: Boolean, productId: Int? = null, onLoaded: (List<Section>) -> Unit) {
        isLoading.value = true
        disposables.add(
            ExchangeApi.service.getAccountTransactions(SharedPrefs.getAccountId(), SharedPrefs.getOmsId(), 0, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    isLoading.value = false
                    onLoaded(toSections(list.filter { productId == null || it.productId == productId }))
                }, {
                    isLoading.value = false
                    // The list shown is kept as it was; a later load requests it again.
                })
        )
    }

    private fun toSections(items: List<AccountTransaction>): List<Section> {
        val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val byDay = LinkedHashMap<String, MutableList<AccountTransaction>>()
        for (item in items.sortedByDescending { it.timeStamp }) {
            byDay.getOrPut(format.format(Date(item.timeStamp))) { ArrayList() }.add(item)
        }
        return byDay.map { (day, dayItems) -> Section(dayItems, day) }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
