/*
 * Turns a product refresh failure into a failed RefreshTorveLioProductResult that carries the
 * error message, or a fixed fallback when there is none, and a new empty product list.
 */
package app.torvelio;

import java.util.ArrayList;

public final class RefreshProductErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final TorveLioViewModel viewModel;

   public RefreshProductErrorHandler(TorveLioViewModel viewModel) {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      Throwable error = (Throwable) value;
      String message = error.getMessage();
      if (message == null) {
         message = "refresh product error";
      }
      // Uses setValue, so this has to run on the main thread; the list passed along is never null.
      this.viewModel.productListData.setValue(new RefreshTorveLioProductResult(false, message, new ArrayList<>()));
      return kotlin.Unit.INSTANCE;
   }
}
