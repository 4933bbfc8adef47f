/*
 * Merges four separately loaded lists into one result: a single activity list, the latest deposit,
 * and the completed trades passed through unchanged. Deposit and withdraw tickets are each saved
 * to SharedPrefs and then parsed by the view model's filterAndParseTickets. Ledger entries are
 * converted one by one to processed entries. The parsed tickets and processed entries are joined
 * into one list, nulls are dropped and the list is sorted with DescendingComparator.
 */
package app.activities

import app.account.model.AccountDeposit
import com.obderen.android.core.data.SharedPrefs
import app.api.model.LedgerEntry
import app.account.model.AccountPosition
import app.account.model.AccountDeposit as AccountWithdraw

class LedgerCombiner(private val processor: TicketViewModel) :
    Function1<Array<Any?>, Triple<List<Any>, AccountDeposit, ArrayList<AccountPosition>>> {
    override operator fun invoke(
        args: Array<Any?>
    ): Triple<List<Any>, AccountDeposit, ArrayList<AccountPosition>> {
        // args must hold, in order, completed trades, deposit tickets, withdraw tickets and ledger
        // entries; each cast checks only the outer list type, so a wrong element type fails later,
        // when the element is used.
        val completedTrades = args[0] as ArrayList<AccountPosition>
        val depositTickets = args[1] as ArrayList<AccountWithdraw>
        // The raw list is stored before parsing, so it is saved even if parsing throws.
        SharedPrefs.saveDepositTickets(depositTickets)
        val depObjObO = processor.filterAndParseTickets(depositTickets, "Deposit")
        val depositTicketsParsed = depObjObO.first
        val latestDeposit = depObjObO.second
        val withdrawTickets = args[2] as ArrayList<AccountWithdraw>
        SharedPrefs.saveWithdrawTickets(withdrawTickets)
        val withObjObO = processor.filterAndParseTickets(withdrawTickets, "Withdraw")
        val withdrawTicketsParsed = withObjObO.first
        val ledgerEntries = args[3] as List<*>
        val processedLedgerEntries: MutableList<Any> = ArrayList<Any>()
        for (ledgerEntry in ledgerEntries) {
            // Every element must be a LedgerEntry, or this cast throws.
            val processed: Any = (ledgerEntry as LedgerEntry).toFullyProcessedEntry()
            processedLedgerEntries.add(processed)
        }
        // Deposits, withdrawals and ledger entries merged into one list, ordered by the comparator
        val combinedList: List<Any> = (
            (
                (
                    (depositTicketsParsed + withdrawTicketsParsed) +
                    processedLedgerEntries
                )
            ).filterNotNull()).sortedWith(DescendingComparator<Any>()
        )
        // With 2 parsed deposits, 1 withdrawal and 3 entries, the list returned here holds 6
        // items.
        val mappedList: MutableList<Any> = ArrayList(combinedList.toList())
        return Triple(mappedList, latestDeposit, completedTrades)
    }
}

/** TicketViewModel's static filterAndParseTickets(receiver, list, type), called on the view model: the kept tickets and the last new deposit. */
@Suppress("UNCHECKED_CAST")
private fun TicketViewModel.filterAndParseTickets(list: ArrayList<AccountWithdraw>, ticketType: String) =
    TicketViewModel.filterAndParseTickets(this, list, ticketType) as Pair<List<Any>, AccountDeposit>
