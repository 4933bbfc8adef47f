/*
 * Shows one row per wallet position, with its icon, name, a converted balance and the held amount.
 * The balance comes from the last traded price or from a region-specific rule. updateWallets
 * refreshes rows by diffing the old and new lists with WalletDiffCallback, then swapping the list
 * in and dispatching the changes. Row taps go through a weakly held WalletClickListener.
 * onViewRecycled sets a shared placeholder drawable, which every later bind puts on the icon
 * before CoinIconLoader runs.
 */
package app.adapters

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.model.AccountPosition
import app.client.CoinIconLoader
import app.client.CurrencyAlias
import app.events2.AppEventsUtility
import com.obderen.android.databinding.LayoutRvItemCryptoBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import java.lang.ref.WeakReference
import java.math.BigDecimal

class CryptoWalletsAdapter(
	wallets: ArrayList<AccountPosition>,
	context: Context?,
	listener: WalletClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Read once at construction, so a later region change does not affect an existing adapter; it
	 * is true for any region code other than "th".
	 */
	private val isNotThai = SharedPrefUtil.getRegionCode() != "th"

	var wallets: ArrayList<AccountPosition>
	private var context: Context?
	private val listener: WeakReference<WalletClickListener>
	/**
	 * Null until a holder is recycled with a valid tag; once set, it is shared by all rows.
	 */
	private var placeholderIcon: Drawable? = null

	interface WalletClickListener {
		fun onWalletClick(wallet: AccountPosition)
	}

	inner class CryptoViewHolder(
		val binding: LayoutRvItemCryptoBinding,
		val listener: WeakReference<WalletClickListener>
	) : RecyclerView.ViewHolder(binding.root)

	init {
		this.listener = WeakReference(listener)
		this.context = context
		this.wallets = wallets
	}

	/**
	 * The diff is computed against the current list before the field is replaced, then dispatched
	 * so only affected rows are notified; the new list is held by reference.
	 */
	fun updateWallets(newWallets: ArrayList<AccountPosition>) {
		val diffCallback = WalletDiffCallback(this.wallets, newWallets)
		val diffResult = DiffUtil.calculateDiff(diffCallback)

		this.wallets = newWallets
		diffResult.dispatchUpdatesTo(this)
	}

	class WalletDiffCallback(
		private val oldList: List<AccountPosition>,
		private val newList: List<AccountPosition>
	) : DiffUtil.Callback() {

		override fun getOldListSize(): Int = oldList.size
		override fun getNewListSize(): Int = newList.size

		/**
		 * Amount is part of identity here, so a position whose amount changed is treated as a
		 * removal plus an insertion rather than an update.
		 */
		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return oldList[oldItemPosition].productId == newList[newItemPosition].productId &&
					oldList[oldItemPosition].amount == newList[newItemPosition].amount &&
					oldList[oldItemPosition].productSymbol == newList[newItemPosition].productSymbol
		}

		/**
		 * Returning false marks every matched pair as changed, so each one is rebound after an
		 * update.
		 */
		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return false
		}

		override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
			return super.getChangePayload(oldItemPosition, newItemPosition)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		// Kept for the null check before icon loading and for loading the placeholder in
		// onViewRecycled.
		context = parent.context

		val binding = LayoutRvItemCryptoBinding.inflate(inflater, parent, false)

		return CryptoViewHolder(binding, listener)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as CryptoViewHolder).also { cryptoHolder ->
			val wallet = wallets[position]

			val instrument =
				SharedPrefs.getInstrumentBySymbol(wallet.productSymbol)

			// -1 is passed when no instrument matches the wallet symbol.
			val level1 = SharedPrefUtil.getLevel1Update(instrument?.instrumentId ?: -1)

			val product = SharedPrefs.getProductById(wallet.productId)
			val productForBalance = SharedPrefs.getProductById(wallet.productId)
			var displaySymbol: String


			// Once recycling has created the placeholder, it is set first and then replaced by
			// whatever CoinIconLoader sets.
			placeholderIcon?.let { drawable ->
				cryptoHolder.binding.image.setImageDrawable(
					drawable
				)
			}
			if (SharedPrefUtil.isTorveLioState() == true) {
				cryptoHolder.binding.layout.setBackgroundResource(R.drawable.bg_instrument_list)
			} else {
				cryptoHolder.binding.layout.setBackgroundResource(R.drawable.bg_filled_secondary_color_radius4)
			}

			// The listener is read at click time through the weak reference; if it has been
			// collected, the tap does nothing.
			cryptoHolder.binding.root.setOnClickListener { cryptoHolder.listener.get()?.onWalletClick(wallet) }

			// Rows whose product id has no stored product only get the background, placeholder and
			// click handler; their texts keep whatever the view already held.
			product?.let { prod ->
				// Remember the bound position for onViewRecycled
				cryptoHolder.binding.image.tag = cryptoHolder.position

				if (context != null) {
					try {
						CoinIconLoader.setSymbolIcon(
							cryptoHolder.binding.image,
							prod.product
						)
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}

				cryptoHolder.binding.txtCryptoName.text = prod.product
				cryptoHolder.binding.txtCryptoFullName.text =
					StringBuilder().append('(').append(prod.productFullName)
						.append(')').toString()

				// The prefix comes from CurrencyAlias only when the instrument's quote symbol
				// equals the wallet's own product. For example, product X paired as Y/X gets X's
				// displayName, or X itself if no alias code matches; otherwise the prefix is
				// empty.
				displaySymbol = if (instrument != null) {
					if (instrument.product2Symbol == productForBalance!!.product) {
						var tempSymbol = instrument.product2Symbol
						for (i in CurrencyAlias.aliases) {
							if (tempSymbol.equals(i.code)) {
								tempSymbol = i.displayName
								break
							}
						}
						tempSymbol
					} else {
						""
					}
				} else {
					""
				}

				// In regions gl and fm, USDT and USDF balances are shown as the raw amount.
				val isUSDFToUSDT = (SharedPrefUtil.getRegionCode() == "gl" || SharedPrefUtil.getRegionCode() == "fm")
						&& (wallet.productSymbol.equals("USDT") || wallet.productSymbol.equals("USDF"))

				val realCoin =
					SharedPrefUtil.getRegionCode() == "th" && wallet.productSymbol == SharedPrefs.getCurrentProduct()?.product

				val amount: BigDecimal = wallet.amount

				// The first match wins. Stable coins above, or the current product in th, show the
				// raw amount, and BTZ in th goes through convertBtzToThb. Otherwise a level-1
				// update gives lastTradedPx times amount, e.g. 30000 × 2 = 60000. Outside th the
				// balance is zero, except USDF/USDS under isTorveLioState; in th it is the latest
				// THB price times the amount.
				val balance = if (isUSDFToUSDT || realCoin) {
					amount
				} else if (!isNotThai && wallet.productSymbol == "BTZ") {
					GeneralHelper.convertBtzToThb(wallet.amount)
				} else if (level1 != null) {
					level1.lastTradedPx.multiply(amount)
				} else if (isNotThai) {
					if (SharedPrefUtil.isTorveLioState() == true &&
						(prod.product == "USDF" || prod.product == "USDS")
					) {
						amount
					} else {
						BigDecimal.ZERO
					}
				} else {
					GeneralHelper.getCoinTHBLatestPrice(wallet.productSymbol)
						.multiply(wallet.amount)
				}

				val currentProductDecimal = SharedPrefs.getCurrentProduct()

				val currentProductSymbol =
					SharedPrefs.getCurrentProduct()?.product ?: ""

				// Defaults to showing; a null prefs object also yields true because null != false.
				val isShowBalance = SharedPrefUtil.prefs?.getBoolean(
					"showBalCrypto", true
				) != false
				val acctBalance: String
				val fiatValue: String
				if (isShowBalance) {
					// The balance uses the current product's decimal places (2 if none is set),
					// while the second text shows the held amount with the product's own decimal
					// places.
					acctBalance = GeneralHelper.formatDecimal(
						balance, currentProductDecimal?.decimalPlaces ?: 2, true
					)
					fiatValue = GeneralHelper.formatDecimal(
						amount, prod.decimalPlaces, false
					)
				} else {
					acctBalance = "**********"
					fiatValue = "**********"
				}

				// Reads as prefix, formatted balance, a space, then the current product symbol.
				cryptoHolder.binding.amount.text =
					displaySymbol + acctBalance + " " + currentProductSymbol

				cryptoHolder.binding.fiatValue.text =
					fiatValue
				cryptoHolder.binding.fiatValue.apply {
					setTypeface(typeface, Typeface.BOLD)
				}
			}
		}
	}

	override fun getItemCount(): Int = wallets.size

	override fun getItemId(position: Int): Long = wallets[position].productId.toLong()

	/**
	 * Only sets the shared placeholder; the holder's views are not cleared here.
	 */
	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		(holder as CryptoViewHolder).also { cryptoHolder ->
			try {
				val position =
					cryptoHolder.binding.image.tag as? Int ?: RecyclerView.NO_POSITION
				// The placeholder is loaded only when the stored tag is a position still inside
				// the current list.
				if (position != RecyclerView.NO_POSITION && wallets.isNotEmpty() && wallets.size > position) {
					placeholderIcon = context?.let {
						AppCompatResources.getDrawable(it, R.drawable.ic_coin_placeholder_48)
					}
				}
			} catch (e: Exception) {
				// On any failure the placeholder is still loaded and the exception logged, and
				// then recycling continues normally.
				context?.let { context ->
					placeholderIcon = AppCompatResources.getDrawable(
						context, R.drawable.ic_coin_placeholder_48
					)
				}
				AppEventsUtility.logException(e, "Crypto Wallets Adapter")
			}
			super.onViewRecycled(holder)
		}
	}
}
