/*
 * Supplies a ViewPager with pages that each hold two banner images, one for each half of a Pair,
 * and turns taps on either image into navigation. instantiateItem inflates the page and hands each
 * image view and its banner to bindBannerImage. That method loads the image through Glide, stores
 * the banner's link as a keyed tag and installs a click listener. The listener sends the link to
 * handleDeepLink on Lollipop and newer, or straight to openUrl on older versions. The page count
 * is passed in, and positions wrap around the list of pairs.
 */
package app.adapters

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.obderen.android.BaseActivity
import com.obderen.android.MainActivity
import com.obderen.android.PublicActivity
import com.obderen.android.gl.R
import com.obderen.android.ui.WebViewFragment
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.showToast
import com.makeramen.roundedimageview.RoundedImageView
import app.menu.MenuItem
import app.model2.Banner
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide

class DualBannerAdapter(
    val banners: List<Pair<Banner?, Banner?>>,
    val activity: BaseActivity,
    val mainActivity: MainActivity?,
    val publicActivity: PublicActivity?,
    private val count: Int
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With 2 pairs and count 5, position 3 shows banners[1]; either side of a pair may be null
        // and is handled in bindBannerImage.
        val banner = banners[position % banners.size]
        val view =
            LayoutInflater.from(activity).inflate(R.layout.pager_banner2_item, container, false)

        val imageView: RoundedImageView = view.findViewById(R.id.imgBanner)
        val imageView2: RoundedImageView = view.findViewById(R.id.imgBanner2)

        bindBannerImage(imageView, banner.first)
        bindBannerImage(imageView2, banner.second)

        container.addView(view)
        return view
    }

    /**
     * A link containing the futures address is opened by an external app through ACTION_VIEW and
     * returns early; anything else replaces the current fragment with a WebViewFragment.
     */
    fun openUrl(url: String) {
        if (url.contains("trade.tradewell.example/futures")) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(browserIntent)
            return
        }
        val webviewFragment = WebViewFragment.newInstance(url)
        activity.replaceFragment(webviewFragment, "WebViewFragment")
    }

    /**
     * Branches are tried top to bottom and the first substring found decides, ignoring case; a
     * link matching none of them falls through to openUrl.
     */
    fun handleDeepLink(url: String) {
        if (url.contains("fdm", ignoreCase = true)) { // Market Place
            if (this.mainActivity != null) {
                this.mainActivity.goToMenu(MenuItem.MARKET_PLACE)
            } else {
                publicActivity?.goToMainActivity()
            }
        } else if (url.contains("fdc", ignoreCase = true)) { // Freedom Card
            if (this.mainActivity != null) {
                this.mainActivity.goToMenu(MenuItem.FREEDOM_CARD)
            } else {
                publicActivity?.goToMainActivity()
            }
        } else if (url.contains("fm", ignoreCase = true)) { // Mock Trade
            if (this.mainActivity != null) {
                if (GeneralHelper.isGlFlavor()) {
                    this.mainActivity.goToMenu(MenuItem.MOCK_TRADING)
                }
            } else {
                publicActivity?.goToMainActivity()
            }
        } else if (url.contains("future", ignoreCase = true)) { // future
            if (GeneralHelper.isGlFlavor()) {
                if (url.contains("trade.tradewell.example/futures")) {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(browserIntent)
                } else {
                    this.mainActivity?.goToFuturesPage()
                }
            } else {
                this.mainActivity?.showToast("Use Tradewell Global App")
            }
        } else { // url
            openUrl(url)
        }
    }

    fun bindBannerImage(imageView: RoundedImageView, banner: Banner?) {
        // A null side of the pair leaves an empty image with no click listener, so tapping that
        // half does nothing.
        if (banner == null) {
            imageView.setImageBitmap(null)
            imageView.setOnClickListener(null)
        } else {
            Glide.with(activity)
                .load(banner.url)
                .into(DualBannerTarget(imageView))
            // The link is stored under the R.id.imgBanner key for both image views, and the
            // listener reads it back with that same key.
            imageView.setTag(R.id.imgBanner, banner.buildLinkWithParams())
            // The listener reads the tag from the tapped view instead of capturing banner, so it
            // uses whatever link that view holds when tapped.
            imageView.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    (it as? RoundedImageView)?.let { imageView ->
                        val option = imageView.getTag(R.id.imgBanner).toString()
                        if (option.trim().isNotEmpty()) handleDeepLink(option)
                    }
                } else {
                    (it as? RoundedImageView)?.let { imageView -> openUrl(imageView.getTag(R.id.imgBanner).toString()) }
                }
            }
        }
    }

    override fun getCount(): Int {
        return count
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    class DualBannerTarget(private val roundedImageView: RoundedImageView) :
        CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) {
            roundedImageView.setImageDrawable(placeholder)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            roundedImageView.setImageDrawable(resource)
        }
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
