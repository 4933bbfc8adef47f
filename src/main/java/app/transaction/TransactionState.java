/*
 * Mutable holder of the transaction lists, from transactions and transfers to open orders and
 * section status, each starting out as an empty list. TransactionRepository builds it through Gson
 * from stored JSON or through the long constructor, then copies status into its own section list.
 */
package app.transaction;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.account.model.AccountDeposit;
import app.account.model.AccountTransaction;
import app.account.model.OpenOrder;
import app.account.model.RequestTransferRequest;
import app.account.model.Section;
import app.account.model.Transfer;
import app.staking.AvailedProduct;

// This class holds the state for transactions within the TransactionViewModel.
public final class TransactionState {

    public List<AccountTransaction> transactions;

    public List<Transfer> transfers;

    public List<Transfer> otcSwapTransfers;

    public List<RequestTransferRequest> pendingRFQ;

    public List<RequestTransferRequest> completeRFQ;

    public List<AccountDeposit> pendingOrder;

    public List<AccountDeposit> pendingOrderDetails;

    public List<OpenOrder> openOrders;

    public List<AvailedProduct> bankTransfers;

    public List<AccountTransaction> cancelledOrderList;

    /**
     * The sections that TransactionRepository copies out right after deserializing the stored
     * state.
     */
    public List<Section> status;

    /**
     * Initializes the state for the TransactionViewModel.
     * The list arguments are ignored; every list starts out empty.
     */
    public TransactionState(
            List transactions,
            List transfers,
            List otcSwapTransfers,
            List pendingRFQ,
            List completeRFQ,
            List pendingOrder,
            List pendingOrderDetails,
            List openOrders,
            List bankTransfers,
            List cancelledOrderList,
            List status,
            int mask,
            DefaultConstructorMarker marker) {

        // Initialize the lists with Kotlin's shared empty list.
        List empty = EmptyList.INSTANCE;
        // All eleven fields share the one read-only EmptyList, and the list arguments and mask are
        // ignored, so callers replace a list rather than add to it.
        this.transactions = empty;
        this.transfers = empty;
        this.otcSwapTransfers = empty;
        this.pendingRFQ = empty;
        this.completeRFQ = empty;
        this.pendingOrder = empty;
        this.pendingOrderDetails = empty;
        this.openOrders = empty;
        this.bankTransfers = empty;
        this.cancelledOrderList = empty;
        this.status = empty;
    }

    /**
     * A default constructor that creates an empty state.
     */
    public TransactionState() {
        // Gson uses this no-argument constructor, so fields absent from the stored JSON keep their
        // empty list.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }
}
