/*
 * Handles the authenticateUser reply that fetchSimulatorSession requests. When authentication
 * succeeds, it stores the live and new mock session tokens in the captured SaveUserTradeModeData
 * and in shared preferences, makes the mock token the shared token, saves the data and hands off
 * to onSessionReady. When it fails, it posts a failed MtSessionResult to simulatorSessionData.
 */
package app.torvelio;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;

import app.account.model.AuthenticateUserResponse;
import app.account.models.SaveUserTradeModeData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AuthSessionCallback extends Lambda implements Function1 {
    /**
     * Saved trade-mode data that receives both tokens; this same object is then saved and passed
     * to onSessionReady.
     */
    public final SaveUserTradeModeData data;
    public final TorveLioViewModel viewModel;
    public final boolean isLoadChart;

    public AuthSessionCallback(SaveUserTradeModeData saveUserTradeModeData, TorveLioViewModel torveLioViewModel, boolean z) {
        super(1);
        this.data = saveUserTradeModeData;
        this.viewModel = torveLioViewModel;
        this.isLoadChart = z;
    }

    @Override
    public Object invoke(Object obj) {
        AuthenticateUserResponse authenticateUserResponse = (AuthenticateUserResponse) obj;
        if (authenticateUserResponse.getAuthenticated()) {
            SaveUserTradeModeData data1 = this.data;
            // The shared token has to be read before setSharedToken below replaces it; swapping
            // these steps would store the mock token as the live one.
            data1.setLiveSessionToken(SharedPrefUtil.getSharedToken());
            data1.setMockSessionToken(authenticateUserResponse.getSessionToken());
            SharedPrefUtil.setMockSessionToken(authenticateUserResponse.getSessionToken());
            SharedPrefUtil.setSharedToken(data1.getMockSessionToken());
            SharedPrefs.INSTANCE.saveUserTradeModeData(this.data);
            this.viewModel.onSessionReady(this.data, this.isLoadChart);
        } else {
            this.viewModel.simulatorSessionData.postValue(new MtSessionResult(false, "Authentication failed", null, 4));
        }
        return Unit.INSTANCE;
    }
}
