/*
 * Supplies coin icons for image views by fetching remote images through Glide and keeping them in
 * a shared map keyed by symbol. loadIcon reuses a cached drawable or starts a fetch, and returns a
 * Flow fed by a one-slot channel that IconLoadCallback fills. setSymbolIcon tracks which symbol
 * each view last asked for and falls back to a "default" icon and then a bundled placeholder.
 * preloadIcons calls loadIcon only to fill the map.
 */
package app.client

import androidx.appcompat.content.res.AppCompatResources
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.HashMap
import java.util.Locale
import java.util.WeakHashMap

object CoinIconLoader {

        /**
         * Keys are used exactly as passed to loadIcon. setSymbolIcon and preloadIcons lowercase
         * with Locale.ROOT first, so "ETH" is stored and found as "eth".
         */
        val iconCache = HashMap<String, Drawable>()  // symbol -> Drawable
        @JvmField val instance: CoinIconLoader = this

        /** The symbol most recently requested for each ImageView by setSymbolIcon. */
        private val pendingSymbols = WeakHashMap<ImageView, String>()

    /**
     * Emits at most one value per call: the cached drawable, the fetched one, or null on failure.
     * For an Activity that is finishing or destroyed, nothing is fetched or sent.
     */
    fun loadIcon(image: ImageView?, context: Context, symbol: String): Flow<Drawable?> {
        // A one-slot buffered channel: the single send completes without waiting for a collector.
        // Sends run in launched coroutines rather than inline.
        val channel = Channel<Drawable?>(1)
        val cached = iconCache.get(symbol)
        if (cached != null) {
            CoroutineScope(Dispatchers.IO).launch { channel.send(cached) }
        } else if (context !is Activity || !(context.isDestroyed || context.isFinishing)) {
            val callback = IconLoadCallback(symbol, this, channel, image, context)
            val target = Glide.with(context).load("https://assets.vendor.example/icons/$symbol-48px.png")
            target.into(callback)
        }
        return channel.receiveAsFlow()
    }

    class IconLoadCallback(
        private val symbol: String,
        private val loader: CoinIconLoader,
        private val channel: Channel<Drawable?>,
        private val image: ImageView?,
        private val context: Context
    ) : CustomTarget<Drawable>() {

        /**
         * Shows the bundled icon GeneralHelper picks for the symbol while the fetch runs; a null
         * image, as in preloadIcons, shows nothing.
         */
        override fun onLoadStarted(placeholder: Drawable?) {
            image?.setImageResource(GeneralHelper.getCoinIconRes(symbol))
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val drawable = resource as Drawable
            // Keeps the first drawable stored for a symbol, so a later fetch never replaces it.
            if (CoinIconLoader.iconCache[symbol] == null) {
                CoinIconLoader.iconCache[symbol] = drawable
            }
            loader.offerDrawable(channel, drawable)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}

        /**
         * The placeholder is cached under the symbol, so later lookups hit the cache without
         * another fetch. This request still reports null, which sends setSymbolIcon on to the
         * "default" icon.
         */
        override fun onLoadFailed(error: Drawable?) {
            AppCompatResources.getDrawable(context, R.drawable.ic_coin_placeholder_48)?.let { CoinIconLoader.iconCache[symbol] = it }
            loader.offerDrawable(channel, null)
        }
    }

    private fun offerDrawable(ch: Channel<Drawable?>, d: Drawable?) {
        CoroutineScope(Dispatchers.IO).launch { ch.send(d) }
    }

    /**
     * Looks only in the cache and never starts a fetch; a miss returns null.
     */
    @JvmStatic
    fun getCachedIcon(symbol: String): Drawable? =
        iconCache[symbol.lowercase()]

    @JvmStatic
    fun setSymbolIcon(image: ImageView, symbol: String) {
        // Recorded first so later checks can tell whether the view has since been given another
        // symbol, as when a list row is reused.
        pendingSymbols[image] = symbol
        // Compared before lowercasing, so only the exact uppercase form uses the bundled drawable.
        if (symbol == "BTZ") {
            image.setImageResource(R.drawable.ic_icon_crypto_btz)
            return
        }
        val cached = iconCache[symbol.lowercase(Locale.ROOT)]
        if (cached != null) {
            image.setImageDrawable(iconCache[symbol.lowercase(Locale.ROOT)])
        } else {
            // The symbol is checked on entry and after each suspension, so a stale result is
            // dropped rather than overwriting a newer icon.
            CoroutineScope(Dispatchers.Main).launch {
                if (pendingSymbols[image] != symbol) return@launch
                var resource = instance.loadIcon(image, image.context, symbol.lowercase(Locale.ROOT)).first()
                if (pendingSymbols[image] != symbol) return@launch
                if (resource != null) {
                    image.setImageDrawable(resource)
                    return@launch
                }
                // Fallback order is the symbol's icon, then the "default" fetch, then the bundled
                // placeholder.
                resource = instance.loadIcon(image, image.context, "default").first()
                if (pendingSymbols[image] != symbol) return@launch
                if (resource == null) {
                    resource = AppCompatResources.getDrawable(image.context, R.drawable.ic_coin_placeholder_48)
                }
                image.setImageDrawable(resource)
            }
        }
    }

    /** The screens' names for setSymbolIcon: the symbol's icon into the image. */
    @JvmStatic
    fun loadIcon(image: ImageView, symbol: String) = setSymbolIcon(image, symbol)

    @JvmStatic
    fun load(image: ImageView, symbol: String) = setSymbolIcon(image, symbol)

    /**
     * The returned flows are not collected; the fetches only warm the cache, and the null image
     * leaves views untouched.
     */
    @JvmStatic
    fun preloadIcons(context: Context) {
        for (product in SharedPrefs.getInstruments()) {
            instance.loadIcon(null, context, product.product1Symbol.lowercase(Locale.ROOT))
        }
        for (entry in SharedPrefs.getProducts()) {
            instance.loadIcon(null, context, entry.product.lowercase(Locale.ROOT))
        }
    }
}
