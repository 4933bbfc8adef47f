/*
 * Stores a freshly loaded product list and publishes it. The list is copied, written as JSON to a
 * mock or a live preference key chosen by the stored state flag, and pushed to productListData as
 * a successful result. It is then handed to SharedPrefs.
 */
package app.torvelio;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import json.GsonProvider;

import java.util.ArrayList;
import java.util.List;

public final class ProductsSaveHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final TorveLioViewModel viewModel;

   public ProductsSaveHandler(TorveLioViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      List list = (List) value;
      ArrayList products = new ArrayList<>(list);
      SharedPrefUtil prefs = SharedPrefUtil.INSTANCE;
      // Only an exact TRUE selects the mock key; false and null both write to the live key.
      if (kotlin.jvm.internal.Intrinsics.areEqual(SharedPrefUtil.getTorveLioState(), Boolean.TRUE)) {
         SharedPrefUtil.putString("SHARED_PRODUCTS_MOCK", GsonProvider.gson.toJson(products));
      } else {
         SharedPrefUtil.putString("SHARED_PRODUCTS_LIVE", GsonProvider.gson.toJson(products));
      }

      // LiveData setValue delivers at once and has to run on the main thread.
      this.viewModel.productListData.setValue(new RefreshTorveLioProductResult(true, "", products));
      SharedPrefs.INSTANCE.saveProducts(products);
      return kotlin.Unit.INSTANCE;
   }
}
