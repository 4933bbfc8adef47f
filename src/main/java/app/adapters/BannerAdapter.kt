/*
 * Supplies a ViewPager with banner pages. Each page inflates one image view, loads the banner's
 * url into it through Glide and a CustomTarget, and stores the banner's link string as the view's
 * tag. A tap reads that tag back. On Lollipop and newer it goes to handleDeepLink, which picks an
 * in-app menu, a futures page, an external browser or a WebViewFragment by substrings of the link.
 * On older versions it goes straight to openUrl. The page count comes from the constructor, not
 * the list, so positions wrap around the banners.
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

/**
 * mainActivity and publicActivity are both nullable; the menu links use mainActivity when it is
 * present and otherwise fall back to publicActivity.goToMainActivity().
 */
class BannerAdapter(
    val banners: List<Banner>,
    val activity: BaseActivity,
    val mainActivity: MainActivity?,
    val publicActivity: PublicActivity?,
    private val count: Int
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val padding: Int = if (banners.isEmpty()) {
            1
        } else {
            banners.size
        }

        // Positions past the end of the list wrap round: with count 6 and 3 banners, position 4
        // shows banners[1].
        val banner = banners[position % padding]
        val view = LayoutInflater.from(activity).inflate(R.layout.pager_banner_item, container, false)
        val imageView: RoundedImageView = view.findViewById(R.id.imgBanner)

        Glide.with(activity).load(banner.url).into(target(imageView))

        // The click handler reads the link back from this tag rather than from banner, so every
        // page sets it before the listener is attached.
        view.tag = banner.buildLinkWithParams()
        view.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val option = it?.tag.toString()
                // Blank links are ignored in this branch; the older-version branch passes the tag
                // string to openUrl without that check.
                if (option.trim().isNotEmpty()) handleDeepLink(option)
            } else {
                openUrl(it?.tag.toString())
            }
        }

        container.addView(view)

        return view
    }

    fun openUrl(url: String) {
        // A link containing the futures address is handed to an external app through ACTION_VIEW
        // and returns early; any other link replaces the current fragment with a WebViewFragment.
        if (url.contains("trade.tradewell.example/futures")) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(browserIntent)
            return
        }
        val webviewFragment = WebViewFragment.newInstance(url)
        activity.replaceFragment(webviewFragment, "WebViewFragment")
    }

    fun handleDeepLink(url: String) {
        // Branches are tried top to bottom, ignoring case, and the first substring found decides;
        // a link containing both "fdm" and "future" takes this first branch.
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

    override fun getCount(): Int {
        return count
    }

    /**
     * Pages are identified by their root view, which is the object instantiateItem returns.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    class target(private val roundedImageView: RoundedImageView) :
        CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) {
            roundedImageView.setImageDrawable(placeholder)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            roundedImageView.setImageDrawable(resource)
        }
    }
}
