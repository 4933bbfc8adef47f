/*
 * Restores a saved session into shared preferences after a cache clear started from the settings
 * fragment. When the clear_complete flag becomes true, it writes back the saved values (token,
 * keys, ids, futures key, exchange info and force-clear counter) and marks the cache as restored.
 * It then tells the fragment to drop its listener registration, to require a 2FA check, and to run
 * a follow-up action on the UI thread.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.SharedPreferences;

import app.model.SavedCacheData;
import app.model2.BinanceExchangeInfo;
import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.ui.SettingFragment;
import json.GsonProvider;

public final class SettingPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SettingFragment fragment;

    public SettingPreferenceListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        SettingFragment settingFragment = this.fragment;
        int flag = SettingFragment.DEFAULT_FLAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
        // All three conditions must hold: the changed key, its stored value being true, and the
        // fragment's cacheCleared flag. Because of this, unrelated preference writes and clears
        // started elsewhere are ignored.
        if (kotlin.jvm.internal.Intrinsics.areEqual(key, "clear_complete") && sharedPreferences.getBoolean("clear_complete", false) && settingFragment.cacheCleared) {
            // Reset before restoring, so a later clear_complete change cannot restore the same
            // saved data a second time.
            settingFragment.cacheCleared = false;
            SavedCacheData savedCacheData = settingFragment.getSettingsState();
            // A missing saved state throws the uninitialized-property exception naming
            // savedCacheDataModel, and by then cacheCleared is already false.
            if (savedCacheData == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("savedCacheDataModel");
                throw null;
            }
            // Restore the values saved before the cache was cleared
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            SharedPrefUtil.setSharedToken(savedCacheData.token);
            SharedPrefs sharedPrefs = SharedPrefs.INSTANCE;
            String apiKey = savedCacheData.apiKey;
            // A null key or secret is stored as an empty string rather than left unset.
            if (apiKey == null) {
                apiKey = "";
            }
            SharedPrefUtil.putString("apiKey", apiKey);
            String apiSecret = savedCacheData.apiSecret;
            if (apiSecret == null) {
                apiSecret = "";
            }
            SharedPrefUtil.putString("apiSecret", apiSecret);
            Integer userId = savedCacheData.userId;
            // A null userId becomes 0, and the same saved userId is written as both the user id
            // and the account id.
            sharedPrefs.setUserId(userId != null ? userId.intValue() : 0);
            Integer userId2 = savedCacheData.userId;
            sharedPrefs.setAccountId(userId2 != null ? userId2.intValue() : 0);
            // Unlike the two ids above, the temporary user id is passed as the raw Integer, so a
            // null value reaches putIntOrRemove unchanged.
            SharedPrefUtil.putIntOrRemove("TEMP_USER_ID", savedCacheData.userId);
            SharedPrefUtil.setFuturesApiKeySecret(savedCacheData.futureApiKey);
            BinanceExchangeInfo binanceInfo = savedCacheData.binanceInfo;
            GsonProvider gsonProvider = GsonProvider.instance;
            // Exchange info is saved as JSON text from the shared Gson instance; a null value
            // serializes to the text null.
            SharedPrefUtil.putString("binance_exchange_info", GsonProvider.gson.toJson(binanceInfo));
            Integer forceClearCacheCounter = savedCacheData.forceClearCacheCounter;
            // Here a null counter is turned into 0 before the call, unlike the temporary user id.
            SharedPrefUtil.putIntOrRemove("FORCE_CLEAR_CACHE_COUNTER", forceClearCacheCounter != null ? forceClearCacheCounter.intValue() : 0);
            SharedPrefUtil.putBoolean("newlyCacheCleared", Boolean.TRUE);
            sharedPrefs.setCacheRestored(true);
            sharedPrefs.notifyCacheRestored();
            settingFragment.setPrefListenerRegistered(false);
            settingFragment.needs2FACheck = true;
            // runOnUiThread runs the action at once when already on the UI thread and posts it
            // otherwise; with no activity attached, the follow-up is skipped.
            Activity activity = settingFragment.getBaseActivity();
            if (activity != null) {
                activity.runOnUiThread(new FragmentActionRunnable(settingFragment, 0));
            }
        }
    }
}
