/*
 * Runnable with two modes for a DepositViewModel. Mode 0 posts StepState(2). Any other mode posts
 * EnabledState taken from the stored product config's enableCustomerVerifySlip flag.
 */
package app.deposit;

import app.model2.ProductConfigResponse;
import com.obderen.android.core.data.SharedPrefs;

public final class StepTask implements Runnable {
    public final int mode;
    public final DepositViewModel owner;

    public StepTask(DepositViewModel depositViewModel, int i) {
        this.mode = i;
        this.owner = depositViewModel;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.uiState.postValue(new StepState(2));
                return;
            default:
                // A missing config and a null flag both count as enabled, so EnabledState(false)
                // appears only when the config holds false.
                ProductConfigResponse productConfig = SharedPrefs.INSTANCE.getProductConfig();
                Boolean enabled;
                boolean value;
                // Enabled unless the stored config says otherwise
                if (productConfig != null && (enabled = productConfig.getEnableCustomerVerifySlip()) != null) {
                    value = enabled;
                } else {
                    value = true;
                }
                this.owner.uiState.postValue(new EnabledState(value));
                return;
        }
    }
}
