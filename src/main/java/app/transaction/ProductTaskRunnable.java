package app.transaction;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import com.obderen.android.gl.R;
import com.britefen.ymchat.YMChat;
import com.britefen.ymchat.models.YellowDataCallback;
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;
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

            case 2: { // Publishes the install event to the Facebook SDK.
                Context context = (Context) this.field0;
                String appId = (String) this.field1;
                ea.v_2 sdk = ea.v_2.a;

                if (!za.a_2.b(sdk)) {
                    try {
                        ua.a_2 identifiers = ua.a_2.f.b(context);

                        // SharedPreferences keep track of the install ping.
                        SharedPreferences preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        // The key is built per app id, so app id 123 uses "123ping" and each app
                        // id keeps its own last ping time.
                        String pingKey = appId + "ping";
                        // 0 means no ping time has been stored yet for this app id.
                        long lastPingTime = preferences.getLong(pingKey, 0L);

                        // Create the event payload for the mobile install.
                        JSONObject installEvent;
                        try {
                            installEvent = na.f_2.a(na.f_2.a_2.MOBILE_INSTALL_EVENT, identifiers, fa.h_2.a.a(context),
                                    ea.v_2.h(context), context);
                        } catch (JSONException e) {
                            // A JSONException ends the attempt here, before the request is built,
                            // and no ping time is stored.
                            throw new ea.l_2("An error occurred while publishing install.", e);
                        }

                        // Format the application ID into the graph path for publishing the event.
                        String graphPath = String.format("%s/activities", Arrays.copyOf(new Object[]{appId}, 1));

                        ea.y_2 req = ea.y_2.j.i(null, graphPath, installEvent, null);
                        // Because && short-circuits, req.c() is evaluated only while no ping time
                        // is stored. Once a time is written, later runs never overwrite it.
                        if (lastPingTime == 0L && req.c().c == null) {

                            // Update the last ping time in the SharedPreferences.
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putLong(pingKey, System.currentTimeMillis());
                            // apply() writes to disk in the background, but the new value is
                            // readable from preferences immediately.
                            editor.apply();
                        }

                    } catch (Exception e) {
                        // Failures while publishing the install are ignored.
                    } catch (Throwable th) {
                        za.a_2.a(th, sdk);
                    }
                }
                return;
            }

            case 3: { // Persists the app events of an access token app id.
                fa.a_2 accessTokenAppId = (fa.a_2) this.field0;
                fa.r_2 appEvents = (fa.r_2) this.field1;
                if (!za.a_2.b(fa.f_2.class)) {
                    try {
                        fa.g_2.g(accessTokenAppId, appEvents);
                    } catch (Throwable th) {
                        za.a_2.a(th, fa.f_2.class);
                    }
                }
                return;
            }

            case 4: // Passes the callback and its data to YMChat.
                // field0 must be a YellowDataCallback and field1 a String.
                YMChat.a((YellowDataCallback) this.field0, (String) this.field1);
                return;

            default: { // Reports the output path, or an error when there is none.
                String result = (String) this.field0;
                yo.i_2.d_2 reporter = (yo.i_2.d_2) this.field1;

                // Each run makes exactly one report: success with the path, or the error call when
                // the path is null.
                if (result != null) {
                    reporter.success(result);
                } else {
                    reporter.b("error", "output path is null", null);
                }
                return;
            }
        }
    }
}
