/*
 * Builds a FuturesApiService from the inherited createClient and uses it for one signed call that
 * returns position risk entries.
 */
package app.futures;

import app.model2.Position2;
import app.network.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class FuturesClient extends ApiClient {

    public FuturesApiService futuresApi;

    public FuturesClient() {
        super();
        Object api = createClient("https://fapi.binance.com/").create(FuturesApiService.class);
        Intrinsics.checkNotNullExpressionValue(api, "createCustomAdapter(FUTU…e(FuturesApi::class.java)");
        futuresApi = (FuturesApiService) api;
    }

    public final Object fetchWithdrawNetworks(Continuation<? super List<Position2>> continuation) {
        ApiClient.Signature signature = createSignature();
        // No signature means null is returned and nothing is sent; otherwise the first credential,
        // the timestamp, receivingWindow and the signature are passed on.
        if (signature == null) {
            return null;
        }
        return futuresApi.getPositionRisk(signature.credentials.getFirst(), signature.timestamp, receivingWindow, signature.signature, continuation);
    }
}
