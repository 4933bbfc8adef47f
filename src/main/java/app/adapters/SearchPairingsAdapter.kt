/*
 * Lists market tickers as selectable trading pairs, each row showing a favorite marker, coin icon,
 * pair name, last price and signed 24-hour change. Prices come from a stored level-1 update when
 * one exists for the instrument. Otherwise they come from the instrument's futures data, with
 * decimals taken from the stored Binance exchange info. Row taps go to a ClickHandler built with
 * the weakly held PairClickListener. Stable ids derived from the pair string let RecyclerView keep
 * rows across updates.
 */
package app.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.model.Instrument
import app.account.model.Level1UpdateEvent
import app.account.model.MarketTicker
import app.client.CoinIconLoader
import app.client.CurrencyAlias
import helpers.instrumentPair
import app.model2.SymbolInfo
import com.obderen.android.databinding.ItemSearchPairingsBinding
import app.util.AppHelpers
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.lang.ref.WeakReference
import java.math.BigDecimal

class SearchPairingsAdapter(items: ArrayList<MarketTicker>, listener: PairClickListener) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Set from the parent on each view-holder creation; null until the first one.
	 */
	private var context: Context? = null

	private val listener: WeakReference<PairClickListener>

	private var items: ArrayList<MarketTicker>?

	internal var favoritesOnly = false

	interface PairClickListener {
		fun onPairClick(instrument: Instrument, itemNumber: Int)
	}

	init {
		this.listener = WeakReference(listener)
		this.items = items
		// Stable ids mean getItemId must give each pair a distinct, unchanging value.
		setHasStableIds(true)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		context = parent.context

		val binding = ItemSearchPairingsBinding.inflate(
			LayoutInflater.from(parent.context), parent, false
		)

		// favoritesOnly is passed as a value, so changing it later only reaches holders created
		// afterwards.
		return BalanceHolder(binding, context!!, listener, favoritesOnly)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as BalanceHolder).also { balanceHolder ->
			val ticker = items!![position]
			items?.let { items ->
				val instrument = items[position].instrument

				balanceHolder.binding.root.setOnClickListener(ClickHandler(balanceHolder, instrument, 1))

				// selected picks the favorites store. Futures favorites are keyed by the
				// concatenated symbols, e.g. BTC + USDT gives "BTCUSDT"; other favorites are keyed
				// by instrument id, and a null id list counts as not favorite.
				val isFavorite = if (balanceHolder.selected) {
					SharedPrefUtil.isFavoriteFuture(instrument.product1Symbol + instrument.product2Symbol)
				} else {
					SharedPrefUtil.getFavoriteInstruments()?.contains(instrument.instrumentId)
						?: false
				}

				if (isFavorite) {
					balanceHolder.binding.iconFavorite.setImageResource(R.drawable.ic_favorite_filled_primary_color)
				} else {
					balanceHolder.binding.iconFavorite.setImageResource(R.drawable.ic_favorite_unfilled)
				}

				CoinIconLoader.setSymbolIcon(
					balanceHolder.binding.iconCoin,
					instrument.product1Symbol
				)
				balanceHolder.binding.txtProduct.text =
					instrument.product1Symbol + "/" + instrument.product2Symbol

				val level1: Level1UpdateEvent? =
					SharedPrefUtil.getLevel1Update(instrument.instrumentId)

				val currentProduct = SharedPrefs.getCurrentProduct()

				// Empty when no current product is set. If the quote symbol is the current
				// product, it is swapped for the symbol of the first CurrencyAlias.ALL entry with
				// that code; otherwise the quote symbol is kept.
				val product2Symbol = if (currentProduct != null) {
					if (TextUtils.equals(instrument.product2Symbol, currentProduct.product)) {
						var tempSymbol = instrument.product2Symbol
						for (i in CurrencyAlias.ALL) {
							if (tempSymbol.equals(i.code)) {
								tempSymbol = i.symbol
								break
							}
						}
						tempSymbol
					} else {
						instrument.product2Symbol
					}
				} else {
					""
				}
				if (level1 != null) {
					balanceHolder.binding.lastPrice.text = balanceHolder.context!!.resources.getString(
						R.string.last_pair_price_fiat, GeneralHelper.formatDecimal(
							level1.lastTradedPx,
							GeneralHelper.getPriceDecimals(instrument.instrumentId),
							false
						), product2Symbol
					)
					// A null change compares as 0, so it gets the "+" prefix and the primary color
					// and is printed as zero.
					val preFix =
						if ((level1.rolling24HrPxChange?.compareTo(BigDecimal.valueOf(0))
								?: 0) >= 0
						) "+" else ""
					balanceHolder.binding.changePrice.text = StringBuilder(preFix).append(
						balanceHolder.context!!.resources.getString(
							R.string.last_pair_price_change_old,
							level1.rolling24HrPxChange ?: BigDecimal.ZERO
						)
					).toString()
					balanceHolder.binding.changePrice.setTextColor((if ((level1.rolling24HrPxChange?.compareTo(
							BigDecimal.valueOf(0)
						) ?: 0) < 0
					) {
						ContextCompat.getColor(balanceHolder.context!!, R.color.red_market_product)
					} else {
						ContextCompat.getColor(balanceHolder.context!!, R.color.btz_color_primary)
					}))
				} else {
					// Fallback when no level-1 update is stored: the futures last price and change
					// default to zero when missing.
					val pairingFutures = instrument.futuresData

					val lastPrice = if (pairingFutures?.lastPrice != null) {
						pairingFutures.lastPrice.toBigDecimal()
					} else {
						BigDecimal.valueOf(0)
					}

					val priceChange = if (pairingFutures?.priceChange != null) {
						pairingFutures.priceChange.toBigDecimal()
					} else {
						BigDecimal.valueOf(0)
					}

					// Matched against Binance symbols by the pair string with its slash removed.
					val pairingInfo: SymbolInfo? =
						SharedPrefUtil.binanceExchangeInfo?.symbols?.find { info ->
							info.symbol == instrument.instrumentPair().replace("/", "")
						}
					// Stays 2 unless a PRICE_FILTER with a tickSize is found, in which case
					// countDecimals of the tick size is used.
					var decimals = 2

					pairingInfo?.filters?.let { filters ->
						val filterPrice =
							filters.firstOrNull { it.filterType == "PRICE_FILTER" }

						filterPrice?.let { filter ->
							decimals =
								filter.tickSize?.let { AppHelpers.countDecimals(it) } ?: 2
						}
					}

					val formattedPrice = GeneralHelper.formatDecimal(lastPrice, decimals, false)

					// Without futures data both texts are cleared, so a reused row shows no stale
					// price.
					if (pairingFutures != null) {
						balanceHolder.binding.lastPrice.text =
							balanceHolder.context!!.resources.getString(
								R.string.last_pair_price_fiat, formattedPrice, product2Symbol
							)

						val preFix =
							if (priceChange.compareTo(BigDecimal.valueOf(0)) >= 0) "+" else ""
						balanceHolder.binding.changePrice.text =
							StringBuilder(preFix).append(
								balanceHolder.context!!.resources.getString(
									R.string.last_pair_price_change_old, priceChange
								)
							).toString()
						balanceHolder.binding.changePrice.setTextColor((if (priceChange.compareTo(
								BigDecimal.valueOf(0)
							) < 0
						) {
							ContextCompat.getColor(balanceHolder.context!!, R.color.red_market_product)
						} else {
							ContextCompat.getColor(balanceHolder.context!!, R.color.btz_color_primary)
						}))
					} else {
						balanceHolder.binding.lastPrice.text = ""
						balanceHolder.binding.changePrice.text = ""
					}
				}
			}
		}
	}

	override fun getItemCount(): Int {
		return items?.size ?: 0
	}


	override fun getItemId(position: Int): Long {
		// A null list yields null.hashCode(), which Kotlin gives as 0; tickers with the same pair
		// string share an id.
		return items?.get(position)?.instrument?.instrumentPair().hashCode().toLong()
	}

}
