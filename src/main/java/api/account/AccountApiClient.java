/*
 * Creates five AccountService proxies when constructed, each aimed at its own base address. Two
 * come from ApiClient.createApi with different flag and mask arguments, two take their address
 * from a stored preference with a fixed fallback, and one uses a fixed address. All five fields
 * are set in the constructor.
 */
package api.account;

import app.network.ApiClient;

import com.obderen.android.core.data.SharedPrefUtil;

public final class AccountApiClient extends ApiClient {
    public AccountService alphaPointApi;
    public AccountService alphaPointSecureApi;
    public AccountService mainApi;
    public AccountService gatewayApi;
    public AccountService restApi;

    public AccountApiClient() {
        // Mask 6 leaves the second and third flags at their defaults.
        alphaPointApi = ((AccountService) ApiClient.createApi(this, false, false, false, 6, null)
                .create(AccountService.class));
        // The preference is read once, here, so changing the stored "gateway" or "rest" value
        // later does not move this instance's proxies.
        gatewayApi = (AccountService) createClient(SharedPrefUtil.getStringOrDefault("gateway", "https://gateway.exchange.example/"))
                .create(AccountService.class);
        restApi = (AccountService) createClient(SharedPrefUtil.getStringOrDefault("rest", "https://gateway.exchange.example/api/"))
                .create(AccountService.class);
        mainApi = (AccountService) createClient("https://api.exchange.example/")
                .create(AccountService.class);
        // Mask 4 leaves only the third flag at its default.
        alphaPointSecureApi = ((AccountService) ApiClient.createApi(this, false, true, false, 4, null)
                .create(AccountService.class));
    }
}
