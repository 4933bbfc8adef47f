/*
 * Singleton one-argument Kotlin function that caches a received leverage bracket list in
 * preferences, then posts it on the RxBus as a LeverageBracketEvent.
 */
package app.binance;

import com.obderen.android.core.data.SharedPrefUtil;

import app.client.RxBus;

import app.event.LeverageBracketEvent;

import json.GsonProvider;

import java.util.List;

public final class LeverageBracketHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public static final LeverageBracketHandler INSTANCE = new LeverageBracketHandler();

  public LeverageBracketHandler() {
    super(1);
  }

  @Override public Object invoke(Object p1) {
    List leverageBrackets = (List) p1;
    // Stored as a (current time, list) pair so the age of the cache can be checked later.
    SharedPrefUtil.putString("binance_leverage_bracket",
        GsonProvider.gson.toJson(new kotlin.Pair<>(System.currentTimeMillis(),
            leverageBrackets)));
    RxBus.postEvent(new LeverageBracketEvent(leverageBrackets));
    return kotlin.Unit.INSTANCE;
  }
}
