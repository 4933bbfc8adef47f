/*
 * Retrofit callback for fetchProductsApiConfig that stores a non-null response body as JSON under
 * SHARED_PRODUCTS_API_CONFIG; a null body or a failure leaves the stored value unchanged.
 */
package app.product;

import app.model2.ProductConfigApiResponse;

import com.obderen.android.core.data.SharedPrefUtil;

import json.GsonProvider;

public final class ProductsApiConfigCallback implements retrofit2.Callback<ProductConfigApiResponse> {
    @Override
    public final void onFailure(retrofit2.Call<ProductConfigApiResponse> call, Throwable th) {
        // Failures are ignored.
    }

    @Override
    public final void onResponse(retrofit2.Call<ProductConfigApiResponse> call, retrofit2.Response<ProductConfigApiResponse> response) {
        ProductConfigApiResponse body = response.body();
        // Retrofit gives a null body for unsuccessful HTTP responses, so only successful ones are
        // stored.
        if (body != null) {
            SharedPrefUtil.putString("SHARED_PRODUCTS_API_CONFIG", GsonProvider.gson.toJson(body));
        }
    }
}
