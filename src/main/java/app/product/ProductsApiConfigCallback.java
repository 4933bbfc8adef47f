package app.product;

import app.model2.ProductConfigApiResponse;

import com.obderen.android.core.data.SharedPrefUtil;

import json.GsonProvider;

/**
 * Stores the products API config when a body arrives. On failure or a null body, the stored value
 * stays as it was.
 */
public final class ProductsApiConfigCallback implements bz.d_2<ProductConfigApiResponse> {
    @Override
    public final void w(bz.b_2<ProductConfigApiResponse> call, Throwable th) {
        // Failures are ignored.
    }

    @Override
    public final void v(bz.b_2<ProductConfigApiResponse> call, bz.y_2<ProductConfigApiResponse> response) {
        ProductConfigApiResponse body = response.b;
        if (body != null) {
            SharedPrefUtil.putString("SHARED_PRODUCTS_API_CONFIG", GsonProvider.gson.h(body));
        }
    }
}
