/*
 * Stores the verification level config list as JSON under SHARED_LEVEL_CONFIG. On both success and
 * failure it sets the done LiveData from fetchLevelConfig to TRUE, so TRUE means the request
 * finished, not that it succeeded.
 */
package app.product;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.model2.LevelConfigResponse;

import com.obderen.android.core.data.SharedPrefUtil;

import java.util.List;

import json.GsonProvider;

public final class LevelConfigCallback implements retrofit2.Callback<List<LevelConfigResponse>> {
    public final MutableLiveData<Boolean> done;

    public LevelConfigCallback(MutableLiveData<Boolean> liveData) {
        this.done = liveData;
    }

    @Override
    public final void onResponse(retrofit2.Call<List<LevelConfigResponse>> call, retrofit2.Response<List<LevelConfigResponse>> response) {
        List body = response.body();
        // A null body, as Retrofit gives for unsuccessful HTTP responses, skips the save but still
        // signals done.
        if (body != null) {
            SharedPrefUtil.putString("SHARED_LEVEL_CONFIG", GsonProvider.gson.toJson(body));
        }
        this.done.setValue(Boolean.TRUE);
    }

    @Override
    public final void onFailure(retrofit2.Call<List<LevelConfigResponse>> call, Throwable th) {
        th.printStackTrace();
        Log.d("other APIs", "REST - receive level config json - FAILED");
        this.done.setValue(Boolean.TRUE);
    }
}
