/*
 * Row holder for a pairing list. The constructor registers the holder as the row's click listener
 * and looks up its six child views by id. onClick passes the stored instrument and the row's
 * adapter position to a weakly held listener.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.gl.R;

import java.lang.ref.WeakReference;

import app.account.model.Instrument;

public final class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   /**
    * Assigned outside the constructor. Until it is set, clicks on the row do nothing.
    */
   public Instrument selectedProduct;
   public View rootView;
   public TextView symbolText;
   public TextView pairText;
   public TextView lastPriceText;
   public TextView changeText;
   public ImageView coinIcon;
   public TextView volumeText;
   public final WeakReference<PairingAdapter.OnPairingClickListener> listenerRef;

   @Override
   public final void onClick(View v) {
      PairingAdapter.OnPairingClickListener listener = this.listenerRef != null ? this.listenerRef.get() : null;
      Instrument position = this.selectedProduct;
      // The tap is forwarded only when both an instrument and a live listener are present.
      if (this.selectedProduct != null && listener != null) {
         int adapterPosition = this.getAdapterPosition();
         listener.onPairingClick(position, adapterPosition);
      }

   }

   public ProductHolder(View itemView, WeakReference<PairingAdapter.OnPairingClickListener> listener) {
      super(itemView);
      this.rootView = itemView;
      // The row is registered before the lookups, so the holder receives clicks from the moment it
      // is built.
      itemView.setOnClickListener(this);
      // The casts have no null checks. If the layout lacks one of these ids, the field is simply
      // left null rather than failing here.
      View found = this.rootView.findViewById(R.id.product1);
      this.symbolText = (TextView)found;
      found = this.rootView.findViewById(R.id.product2);
      this.pairText = (TextView)found;
      found = this.rootView.findViewById(R.id.last_price);
      this.lastPriceText = (TextView)found;
      found = this.rootView.findViewById(R.id.change_price);
      this.changeText = (TextView)found;
      found = this.rootView.findViewById(R.id.iconCoin);
      this.coinIcon = (ImageView)found;
      found = this.rootView.findViewById(R.id.volume);
      this.volumeText = (TextView)found;
      this.listenerRef = listener;
   }
}
