/*
 * Feeds a spinner with wallet positions taken straight from the list given at construction. Each
 * getView call inflates a fresh row and checks that its four child views exist. It then fills in
 * the coin symbol, icon and available balance. The balance is the amount minus the hold, shown
 * with the product's decimal places. Each row gets a ContextClickHandler, built from this adapter,
 * the row's position and kind 1, as its click listener.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import app.dispatch4.ContextClickHandler;
import app.client.CoinIconLoader;
import app.account.model.AccountPosition;
import app.account.model.Product;

import java.math.BigDecimal;
import java.util.List;

public final class CryptoSpinnerAdapter extends BaseAdapter {
   /**
    * The caller's list is stored, not copied, so getCount and getItem read whatever that list
    * holds at the time.
    */
   public final List<AccountPosition> wallets;
   public final CryptoSpinnerAdapter.WalletSelectListener listener;
   public final Context context;

   @Override
   public final int getCount() {
      return this.wallets.size();
   }

   @Override
   public final Object getItem(int p0) {
      return this.wallets.get(p0);
   }

   @Override
   public final long getItemId(int p0) {
      // Every row reports id 0, so ids cannot tell rows apart.
      return 0L;
   }

   @Override
   public final View getView(int i, View view, ViewGroup parent) {
      // The recycled view argument is ignored. A new row is inflated on every call, without
      // attaching it to the parent.
      View rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_rcv_spinner_crypto_list, null, false);
      // The required children are looked up in turn. The first one missing throws a
      // NullPointerException naming that view's resource, and the later ones are not checked.
      AppCompatTextView balanceText = ViewBindings.findChildViewById(rootView, R.id.available_balance);
      if (balanceText != null) {
         // The root is cast to ConstraintLayout. This same view gets the click listener and is
         // returned.
         ConstraintLayout layout = (ConstraintLayout)rootView;
         AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, com.obderen.android.gl.R.id.image);
         if (coinIcon != null) {
            LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, R.id.ll_balance);
            if (balanceLayout != null) {
               AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, R.id.name);
               if (nameText != null) {
                  AccountPosition item = this.wallets.get(i);
                  // Name and icon are set only when the symbol is non-empty. Otherwise the row
                  // keeps whatever the layout defines.
                  if (!TextUtils.isEmpty(item.getProductSymbol())) {
                     nameText.setText(item.getProductSymbol());
                     CoinIconLoader.instance.setSymbolIcon(coinIcon, item.getProductSymbol());
                  }

                  // Available balance is the amount minus what is on hold.
                  BigDecimal balance = item.getAmount().subtract(item.getHold());
                  GeneralHelper helper = GeneralHelper.instance;
                  Product product = SharedPrefs.INSTANCE.getProduct(item.getProductSymbol());
                  // Falls back to 2 decimal places when no product is stored for the symbol. For
                  // example, an amount of 10.5 with 0.25 on hold gives a balance of 10.25, passed
                  // with 2 decimals.
                  int decimals = product != null ? product.getDecimalPlaces() : 2;
                  balanceText.setText(helper.formatDecimal(balance, decimals, Boolean.FALSE));
                  layout.setOnClickListener(new ContextClickHandler(this, item, 1));
                  return layout;
               } else {
                  String resourceName = rootView.getResources().getResourceName(R.id.name);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               }
            } else {
               String resourceName = rootView.getResources().getResourceName(R.id.ll_balance);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
         } else {
            String resourceName = rootView.getResources().getResourceName(com.obderen.android.gl.R.id.image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      } else {
         String resourceName = rootView.getResources().getResourceName(R.id.available_balance);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   /**
    * mDataSource becomes the wallets list used by every other method.
    */
   public CryptoSpinnerAdapter(Context context, List<AccountPosition> mDataSource, CryptoSpinnerAdapter.WalletSelectListener listener) {
      super();
      this.context = context;
      this.wallets = mDataSource;
      this.listener = listener;
   }

   /**
    * Single-method callback that takes the chosen AccountPosition.
    */
   public interface WalletSelectListener {
      void onWalletSelected(AccountPosition accountPosition);
   }
}
