/*
 * Bundles a token, an API key and secret, a user id, a pair of strings under futureApiKey, an
 * exchange-info object and a forceClearCacheCounter. The token, keys and user id are final, while
 * the exchange info, futureApiKey and the counter can be replaced in place. All seven fields feed
 * equals, hashCode and toString, so updating a mutable field makes the instance unequal to an
 * earlier copy and changes its hash.
 */
package app.model;

import unnamed.MiscHelpers;
import kotlin.jvm.internal.Intrinsics;

import unnamed.UiHelpers;
import app.model2.BinanceExchangeInfo;
import kotlin.Pair;

public final class SavedCacheData {

    public final String apiKey;
    public BinanceExchangeInfo binanceInfo;
    public final String apiSecret;
    public Integer forceClearCacheCounter;
    public Pair<String, String> futureApiKey;
    public final String token;
    public final Integer userId;

    /**
     * Starts the counter at 0 rather than null. Such a default instance is not equal to one built
     * by the full constructor with all nulls, yet both hash to 0, because the Integer 0 hashes to
     * 0.
     */
    public SavedCacheData() {
        this.token = null;
        this.apiKey = null;
        this.apiSecret = null;
        this.userId = null;
        this.futureApiKey = null;
        this.binanceInfo = null;
        this.forceClearCacheCounter = 0;
    }

    /**
     * Every argument is stored as given, nulls included; nothing is checked.
     */
    public SavedCacheData(final String token, final String apiKey, final String apiSecret, final Integer userId, final Pair<String, String> futureApiKey, final BinanceExchangeInfo binanceInfo, final Integer forceClearCacheCounter) {
        this.token = token;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.userId = userId;
        this.futureApiKey = futureApiKey;
        this.binanceInfo = binanceInfo;
        this.forceClearCacheCounter = forceClearCacheCounter;
    }

    /**
     * Fields appear in the constructor's parameter order; the counter and the closing parenthesis
     * are handed to MiscHelpers.appendChar rather than appended inline.
     */
    public String toString() {
        return MiscHelpers.appendChar(UiHelpers.newBuilderWith("SavedCacheDataModel(token=")
                .append(this.token)
                .append(", apiKey=")
                .append(this.apiKey)
                .append(", apiSecret=")
                .append(this.apiSecret)
                .append(", userId=")
                .append(this.userId)
                .append(", futureApiKey=")
                .append(this.futureApiKey)
                .append(", binanceInfo=")
                .append(this.binanceInfo)
                .append(", forceClearCacheCounter="), this.forceClearCacheCounter, ')');
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof SavedCacheData)) return false;
        final SavedCacheData model = (SavedCacheData) other;
        if (!Intrinsics.areEqual(this.token, model.token)) return false;
        if (!Intrinsics.areEqual(this.apiKey, model.apiKey)) return false;
        if (!Intrinsics.areEqual(this.apiSecret, model.apiSecret)) return false;
        if (!Intrinsics.areEqual(this.userId, model.userId)) return false;
        if (!Intrinsics.areEqual(this.futureApiKey, model.futureApiKey)) return false;
        if (!Intrinsics.areEqual(this.binanceInfo, model.binanceInfo)) return false;
        if (!Intrinsics.areEqual(this.forceClearCacheCounter, model.forceClearCacheCounter)) return false;
        return true;
    }

    /**
     * The chain follows constructor parameter order with 31 as multiplier. The counter comes last
     * and is added unmultiplied, and a null counter contributes 0, just like a counter of 0.
     */
    public int hashCode() {
        int i = 0;
        int i2 = (((((((((((this.token == null ? 0 : this.token.hashCode()) * 31) + (this.apiKey == null ? 0 : this.apiKey.hashCode())) * 31) + (this.apiSecret == null ? 0 : this.apiSecret.hashCode())) * 31) + (this.userId == null ? 0 : this.userId.hashCode())) * 31) + (this.futureApiKey == null ? 0 : this.futureApiKey.hashCode())) * 31) + (this.binanceInfo == null ? 0 : this.binanceInfo.hashCode())) * 31;
        if (this.forceClearCacheCounter != null) {
            i = this.forceClearCacheCounter.hashCode();
        }
        return i2 + i;
    }
}
