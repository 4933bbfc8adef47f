package app.transaction;

import android.content.Context;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import com.obderen.android.gl.R;
import com.britefen.ymchat.models.YellowDataCallback;
import trading.TradingMode;
import app.transfer.EstimatedNetworkFee;
import app.ui.widget.ViewUtilsKt;
import app.presenter.FeeLoaded;
import app.presenter.WalletViewModel;

// Implements the Runnable interface; the task that runs is chosen by the task type.
public final class ProductTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 4 have fixed meanings, and any other value falls
     * through to the output path branch.
     */
    public final int taskType; // Defines the type of task to be executed.
    /**
     * Each branch casts field0 and field1 to its own types, so the objects passed in must match
     * the chosen taskType or run() throws ClassCastException.
     */
    public final Object field0;  // Generic field for task parameter 1.
    public final Object field1;  // Generic field for task parameter 2.

    /**
     * Constructor for ProductTaskRunnable.
     *
     * @param param1     The first parameter for the task, its purpose depends on the task type.
     * @param param2     The second parameter for the task, its purpose depends on the task type.
     * @param taskType   An integer representing the type of task to be executed.
     */
    public ProductTaskRunnable(Object param1, Object param2, int taskType) {
        this.taskType = taskType;
        this.field0 = param1;
        this.field1 = param2;
    }

    @Override
    public final void run() {
        // Execute different logic based on the task type.
        switch (this.taskType) {
            case 0: { // Colors the "show more" text and the loading bar for the trading mode.
                TradingMode mode = (TradingMode) this.field0;
                TransactionListFragment fragment = (TransactionListFragment) this.field1;

                // Only the first two TradingMode ordinals change colors, and any other mode leaves
                // the views unchanged. Reordering the enum constants changes which colors apply.
                int ordinal = mode.ordinal();
                if (ordinal == 0) {
                    // First mode: primary colors.
                    AppCompatTextView appCompatTextView = fragment.getBinding().txtShowMore;
                    ViewUtilsKt.setTextViewColor(appCompatTextView, R.color.btz_color_primary);
                    ProgressBar progressBar = fragment.getBinding().loading;
                    ViewUtilsKt.tintProgressDrawable(progressBar, R.color.btz_color_primary);
                } else if (ordinal == 1) {
                    // Second mode: simulator colors.
                    AppCompatTextView appCompatTextView2 = fragment.getBinding().txtShowMore;
                    ViewUtilsKt.setTextViewColor(appCompatTextView2, R.color.bg_simulator_primary_color);
                    ProgressBar progressBar2 = fragment.getBinding().loading;
                    ViewUtilsKt.tintProgressDrawable(progressBar2, R.color.bg_simulator_primary_color);
                }
                return;
            }

            case 1: { // Posts the loaded network fee to the wallet view model.
                WalletViewModel walletViewModel = (WalletViewModel) this.field0;
                EstimatedNetworkFee fee = (EstimatedNetworkFee) this.field1;

                // Post the FeeLoaded state with the network fee to the wallet view model's live data.
                walletViewModel.stateLiveData.postValue(new FeeLoaded(fee));
                return;
            }

            case 4: // Passes the callback and its data to YMChat.
                // field0 must be a YellowDataCallback and field1 a String.
                ((YellowDataCallback) this.field0).success((String) this.field1);
                return;
        }
    }
}
