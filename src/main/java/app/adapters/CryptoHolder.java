/*
 * Keeps one market row's binding and the instrument shown in it. A click reports that instrument
 * and the row's adapter position to a weakly held callback.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MarketRowBinding;
import app.account.model.Instrument;

import java.lang.ref.WeakReference;

public final class CryptoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   /**
    * The constructor does not set this field, so it stays null until assigned elsewhere, and a
    * click made before then passes null to the callback.
    */
   public Instrument selectedItem;
   public final MarketRowBinding binding;
   public final Context context;
   public final WeakReference<MarketPairAdapter.MarketPairCallback> callbackRef;
   public final WeakReference<MarketPairAdapter.MarketPairCallback> clickRef;

   @Override
   public final void onClick(View v) {
      MarketPairAdapter.MarketPairCallback callback = this.clickRef != null ? this.clickRef.get() : null;
      if (callback != null) {
         int adapterPosition = this.getAdapterPosition();
         callback.onItemClicked(this.selectedItem, adapterPosition);
      }

   }

   public CryptoHolder(MarketRowBinding binding, Context context, WeakReference<MarketPairAdapter.MarketPairCallback> callbackRef) {
      super(binding.getRoot());
      this.binding = binding;
      this.context = context;
      this.callbackRef = callbackRef;
      // Both fields hold the same weak reference, and onClick reads only clickRef.
      this.clickRef = callbackRef;
   }
}
