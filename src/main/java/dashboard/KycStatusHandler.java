/*
 * Handles an account info event by saving the account data to shared preferences and recording on
 * the dashboard fragment whether the user is KYC verified. It then passes that flag to the main
 * activity when one is attached.
 */
package dashboard;

import app.event.AccountInfoEvent;

import com.obderen.android.MainActivity;
import com.obderen.android.core.data.SharedPrefs;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class KycStatusHandler extends Lambda<Unit> implements Function1<AccountInfoEvent, Unit> {
    public final DashboardFragment owner;

    public KycStatusHandler(DashboardFragment dashboardFragment) {
        super(1);
        this.owner = dashboardFragment;
    }

    @Override
    public final Unit invoke(AccountInfoEvent event) {
        SharedPrefs.INSTANCE.saveAccountInfo(event.data);
        Integer kycLevel = event.data.getVerificationLevel();
        // A missing verification level counts as 1, so the user is treated as verified. Only a
        // level of 0 or below clears the flag: null gives 1 > 0, which is true, and 0 gives false.
        this.owner.isKycVerified = (kycLevel != null ? kycLevel.intValue() : 1) > 0;
        DashboardFragment dashboardFragment = this.owner;
        MainActivity mainActivity = dashboardFragment.mainActivity;
        if (mainActivity != null) {
            mainActivity.setKYCVerified(dashboardFragment.isKycVerified);
        }
        return Unit.INSTANCE;
    }
}
