package app.transaction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation of TransactionViewModel.getProductTransaction.
@DebugMetadata(c = "com.obderen.android.module.transaction.TransactionViewModel", f = "TransactionViewModel.kt", l = {107, 112}, m = "getProductTransaction")
public final class ProductTransactionContinuation extends ContinuationImpl {
    // These fields carry getProductTransaction's locals and its state label across its suspension
    // points.
    public Object savedFirst;  // Saved object across suspension
    public int savedLabel;     // Saved int across suspension
    public Object result;      // Field to save the result
    public int resultLabel;    // Coroutine label
    public final TransactionViewModel viewModel;  // Field to hold the view model

    public ProductTransactionContinuation(TransactionViewModel viewModel, Continuation<? super ProductTransactionContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;  // Assign the view model
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;  // Save the result in the field
        // Setting the sign bit marks a resumed call, so getProductTransaction continues from the
        // saved label instead of starting over. The lower bits keep the label.
        this.resultLabel |= Integer.MIN_VALUE;  // Mark the continuation as resumed
        return TransactionViewModel.getProductTransaction(viewModel, 0, this);
    }
}
