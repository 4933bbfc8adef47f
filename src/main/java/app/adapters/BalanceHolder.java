/*
 * Holds the binding, context, weakly held click listener and selection flag for one
 * search-pairings row. The constructor only stores these values and passes the binding's root view
 * to the RecyclerView holder.
 */
package app.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.databinding.ItemSearchPairingsBinding;

import java.lang.ref.WeakReference;

public final class BalanceHolder extends RecyclerView.ViewHolder {
   public final ItemSearchPairingsBinding binding;
   public final Context context;
   public final WeakReference<SearchPairingsAdapter.PairClickListener> callbackRef;
   /**
    * Not final, unlike the other fields, so the flag can change after the holder is built.
    */
   public boolean selected;

   public BalanceHolder(ItemSearchPairingsBinding binding, Context context, WeakReference<SearchPairingsAdapter.PairClickListener> callbackRef, boolean selected) {
      super(binding.getRoot());
      this.binding = binding;
      this.context = context;
      this.callbackRef = callbackRef;
      this.selected = selected;
   }
}
