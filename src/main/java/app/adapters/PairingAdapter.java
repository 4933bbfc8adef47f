/*
 * Lists trading pairs with last price, 24-hour change and 24-hour traded value, using level-1 data
 * cached in shared preferences per instrument id. The Product from getFavoriteInstruments decides
 * the quote label. When the pair's quote equals it, the quote is shown as a currency symbol from
 * CurrencyAlias; otherwise the quote code is shown; with no such Product the label is empty. The
 * listener is held weakly and passed to each ProductHolder. The context is captured from the
 * parent in onCreateViewHolder and reused by bind for strings and colours.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obderen.android.core.data.SharedPrefUtil;
import com.obderen.android.core.data.SharedPrefs;
import com.obderen.android.gl.R;
import com.obderen.android.utils.GeneralHelper;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import app.account.model.Instrument;
import app.account.model.Level1UpdateEvent;
import app.account.model.Product;
import app.client.CoinIconLoader;
import app.client.CurrencyAlias;


public final class PairingAdapter extends RecyclerView.Adapter {
    /**
     * Set from the parent each time a holder is created, which always happens before that holder
     * is bound, so bind can rely on it.
     */
    public Context context;
    /**
     * Weak, so neither the adapter nor its holders keep the listener alive.
     */
    public final WeakReference<OnPairingClickListener> listenerRef;
    /**
     * May be null, in which case getItemCount reports zero; bind asserts that it is not null.
     */
    public ArrayList<Instrument> instruments;

    public interface OnPairingClickListener {
        void onPairingClick(Instrument instrument, int position);
    }

    public PairingAdapter(ArrayList<Instrument> instruments, OnPairingClickListener onPairingClickListener) {
        this.listenerRef = new WeakReference<>(onPairingClickListener);
        this.instruments = instruments;
        // Stable ids let RecyclerView match rows across changes, but the id here is the position,
        // so a moved item is treated as a different one.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        this.context = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pairings, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026_pairings, parent, false)");
        WeakReference<OnPairingClickListener> listenerRef = this.listenerRef;
        return new ProductHolder(inflate, listenerRef);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductHolder productHolder = (ProductHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productHolder, "viewHolder");
        ArrayList<Instrument> arrayList = this.instruments;
        kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList);
        Object o = arrayList.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, "instruments!![position]");
        Instrument product = (Instrument) o;
        // Stored before the branch, so the holder has its instrument even when the id is -1.
        productHolder.selectedProduct = product;
        int instrumentId = product.getInstrumentId();
        String suffix = "";
        // An id of -1 skips the level-1 data and blanks all five texts; the coin icon is not set
        // on that path.
        if (instrumentId != -1) {
            productHolder.symbolText.setText(product.getProduct1Symbol() + "/");
            productHolder.pairText.setText(product.getProduct2Symbol());
            SharedPrefUtil sharedPrefUtil = SharedPrefUtil.INSTANCE;
            Level1UpdateEvent level1 = SharedPrefUtil.getLevel1Update(product.getInstrumentId());
            Product baseCurrency = SharedPrefs.INSTANCE.getFavoriteInstruments();
            // Without stored level-1 data, the symbol and pair texts are set and the others cleared.
            if (level1 != null) {
                String quoteSymbol;
                // With no Product from getFavoriteInstruments, the quote label is empty and the
                // price shows without a currency.
                if (baseCurrency != null) {
                    if (TextUtils.equals(product.getProduct2Symbol(), baseCurrency.getProduct())) {
                        // Show the currency's symbol instead of its code when it is the base currency.
                        quoteSymbol = product.getProduct2Symbol();
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quoteSymbol, "code");
                        // Linear search over CurrencyAlias.ALL by exact code. A code that has no
                        // alias keeps the code itself.
                        for (CurrencyAlias currencyAlias : CurrencyAlias.ALL) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(quoteSymbol, currencyAlias.code)) {
                                quoteSymbol = currencyAlias.symbol;
                                break;
                            }
                        }
                    } else {
                        quoteSymbol = product.getProduct2Symbol();
                    }
                } else {
                    quoteSymbol = "";
                }
                TextView textView = productHolder.lastPriceText;
                Context context = this.context;
                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                Resources resources = context.getResources();
                Object[] objArr = new Object[2];
                GeneralHelper generalHelper = GeneralHelper.instance;
                // The price is formatted by GeneralHelper using the instrument's own price
                // decimals. That text and the quote label fill the two placeholders of
                // last_pair_price_fiat.
                objArr[0] = generalHelper.formatNumber(level1.getLastTradedPx(), generalHelper.getPriceDecimals(product.getInstrumentId()), Boolean.FALSE);
                objArr[1] = quoteSymbol;
                textView.setText(resources.getString(R.string.last_pair_price_fiat, objArr));
                BigDecimal rolling24HrPxChange = level1.getRolling24HrPxChange();
                // A negative change gets no prefix because its own minus sign shows. Zero,
                // positive or null change gets "+", so -2 shows as is while 0 or null gets "+".
                String sign = (rolling24HrPxChange != null ? rolling24HrPxChange.compareTo(BigDecimal.valueOf(0L)) : 0) < 0 ? "" : "+";
                TextView textView2 = productHolder.changeText;
                StringBuilder builder = new StringBuilder(sign);
                Context context2 = this.context;
                kotlin.jvm.internal.Intrinsics.checkNotNull(context2);
                // A null change is formatted as zero, matching the "+" chosen above.
                textView2.setText(builder.append(context2.getResources().getString(R.string.last_pair_price_change_old, rolling24HrPxChange != null ? rolling24HrPxChange : BigDecimal.ZERO))
                        .toString());
                TextView textView3 = productHolder.changeText;
                BigDecimal rolling24HrPxChange2 = level1.getRolling24HrPxChange();
                int changeColor;
                // A negative change is red, and zero, positive or null use the primary colour. The
                // colour is set on every bind, so a recycled row does not keep an old colour.
                if ((rolling24HrPxChange2 != null ? rolling24HrPxChange2.compareTo(BigDecimal.valueOf(0L)) : 0) < 0) {
                    Context context3 = this.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context3);
                    changeColor = androidx.core.content.ContextCompat.getColor(context3, R.color.red_market_product);
                } else {
                    Context context3 = this.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context3);
                    changeColor = androidx.core.content.ContextCompat.getColor(context3, R.color.btz_color_primary);
                }
                textView3.setTextColor(changeColor);
                // The icon is chosen by the base symbol, and onViewRecycled clears it, so a reused
                // row does not show the previous coin.
                CoinIconLoader.INSTANCE.setSymbolIcon(productHolder.coinIcon, product.getProduct1Symbol());
                TextView textView4 = productHolder.volumeText;
                // The traded value is 24-hour volume times last price; when there is no last price
                // it is zero.
                BigDecimal volume = level1.getLastTradedPx() != null ? level1.getRolling24HrVolume().multiply(level1.getLastTradedPx()) : BigDecimal.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(volume, "product.rolling24HrVolum\u2026ply(product.lastTradedPx)");
                // Abbreviate the traded value in millions or thousands.
                BigDecimal scaledVolume;
                // Both thresholds are strict. For example, 2,500,000 gives "2.50m", exactly
                // 1,000,000 divides to 1 and falls through to "1000.00k", and 950 stays "950.00".
                // Division by a power of ten always terminates, so the plain divide does not
                // throw.
                if (volume.divide(BigDecimal.valueOf(1000000L)).compareTo(BigDecimal.ONE) > 0) {
                    scaledVolume = volume.divide(BigDecimal.valueOf(1000000L)).setScale(2, RoundingMode.HALF_EVEN);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scaledVolume, "volume.divide(BigDecimal\u2026, RoundingMode.HALF_EVEN)");
                    suffix = "m";
                } else if (volume.divide(BigDecimal.valueOf(1000L)).compareTo(BigDecimal.ONE) > 0) {
                    scaledVolume = volume.divide(BigDecimal.valueOf(1000L)).setScale(2, RoundingMode.HALF_EVEN);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scaledVolume, "volume.divide(BigDecimal\u2026, RoundingMode.HALF_EVEN)");
                    suffix = "k";
                } else {
                    scaledVolume = volume.setScale(2, RoundingMode.HALF_EVEN);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scaledVolume, "volume.setScale(2, RoundingMode.HALF_EVEN)");
                }
                // With scale 2, BigDecimal's toString gives plain digits, so the text is the
                // number followed by "m", "k" or nothing, such as "2.50m".
                textView4.setText(scaledVolume + suffix);
            } else {
                productHolder.lastPriceText.setText("");
                productHolder.changeText.setText("");
                productHolder.volumeText.setText("");
            }
            productHolder.selectedProduct = product;
        } else {
            productHolder.symbolText.setText("");
            productHolder.pairText.setText("");
            productHolder.lastPriceText.setText("");
            productHolder.changeText.setText("");
            productHolder.volumeText.setText("");
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Clears the coin icon so a reused holder starts blank until setSymbolIcon runs on its
        // next bind; rows with id -1 therefore stay blank.
        ProductHolder holder = (ProductHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);
        holder.coinIcon.setImageDrawable(null);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        ArrayList<Instrument> arrayList = this.instruments;
        int size;
        if (arrayList != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList);
            size = arrayList.size();
        } else {
            size = 0;
        }
        return size;
    }
}
