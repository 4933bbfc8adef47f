/*
 * Captures an adapter and a position, so that running it later calls notifyItemChanged for that
 * one row.
 */
package app.adapters;

public final class ItemChangedRunnable implements Runnable {
   public final MarketPairAdapter owner;
   public final int position;

   @Override
   public final void run() {
      this.owner.notifyItemChanged(this.position);
   }

   public ItemChangedRunnable(MarketPairAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }
}
