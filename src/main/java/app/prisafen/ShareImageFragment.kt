/*
 * Builds a shareable profile card from a JSON "message" argument and from user and rank data read
 * through SharedPrefUtil. onCreateView inflates the layout and collects its required child views
 * into a ShareCardBinding, which onViewCreated then fills, loading the profile picture, badge,
 * rank frame and QR code with Glide. The two callbacks must run in that order, since binding is
 * only assigned in onCreateView. About 300 ms after setup, the card is captured with
 * shareCardAsImage, but only while SharedPrefUtil.isCurrentPageShare is still set; onDestroyView
 * clears that flag.
 */
package app.prisafen

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.ui.util.UiHelpersKt as ColorResolver
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.google.gson.Gson
import app.ui.binding.ShareCardBinding
import app.util.AppHelpers
import com.bumptech.glide.Glide
import app.model.ShareImageData
import app.client.QrCodeWriter
import app.ui.widget.shareCardAsImage
import androidx.viewbinding.ViewBindings

class ShareImageFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ShareCardBinding
    private lateinit var message: String

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_share_image, group, false)

        // Looks up a required child view; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }

        val imgBadge = findRequired<AppCompatImageView>(R.id.img_badge)
        val imgFrameRank = findRequired<AppCompatImageView>(R.id.img_frame_rank)
        val imgProfile = findRequired<AppCompatImageView>(R.id.img_profile)
        val imgQrcode = findRequired<AppCompatImageView>(R.id.img_qrcode)
        // The logo and profile frame lookups are not kept, but they still make inflation fail fast
        // if either view is missing from the layout.
        findRequired<AppCompatImageView>(R.id.logo)
        findRequired<FrameLayout>(R.id.profile_frame)
        val shareCard = findRequired<CardView>(R.id.share_card)
        val txtCoin = findRequired<AppCompatTextView>(R.id.txt_coin)
        val txtCompareTrade = findRequired<AppCompatTextView>(R.id.txt_compare_trade)
        val txtDisplayName = findRequired<AppCompatTextView>(R.id.txt_display_name)
        val txtDisplayTitle = findRequired<AppCompatTextView>(R.id.txt_display_title)
        val txtPerformance = findRequired<AppCompatTextView>(R.id.txt_performance)

        // The cast requires the layout's root view to be a FrameLayout; any other root throws
        // ClassCastException here.
        binding = ShareCardBinding(
            root = view as FrameLayout,
            imgBadge = imgBadge,
            imgFrameRank = imgFrameRank,
            imgProfile = imgProfile,
            imgQrcode = imgQrcode,
            shareCard = shareCard,
            txtCoin = txtCoin,
            txtCompareTrade = txtCompareTrade,
            txtDisplayName = txtDisplayName,
            txtDisplayTitle = txtDisplayTitle,
            txtPerformance = txtPerformance
        )

        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the flag before teardown stops the delayed capture posted in onViewCreated from
        // running against a destroyed view.
        SharedPrefUtil.isCurrentPageShare = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments.let {
            // A missing argument bundle or a missing "message" key both leave message as an empty
            // string.
            message = it?.getString("message") ?: ""
        }

        SharedPrefUtil.getUser().let { user ->
            val imgUrl = user?.profilePicture?.imageUrl
            if (imgUrl != null)
                Glide.with(requireContext())
                    .load(imgUrl)
                    .into(binding.imgProfile)
        }

        val data: ShareImageData = Gson().fromJson(message, ShareImageData::class.java)

        binding.txtDisplayTitle.text = "MY ${data.label1} ${data.label2}"
        // A null performance shows as empty text rather than the word "null".
        binding.txtPerformance.text = "${data.performance ?: ""}"

        // A value whose text contains a minus sign, such as "-3.2%", is coloured red_market.
        // Everything else, including a null performance (whose text is "null"), uses the primary
        // colour.
        if (data.performance.toString().contains("-")) {
            binding.txtPerformance.setTextColor(ColorResolver.getContextColor(requireContext(), R.color.red_market))
        } else {
            binding.txtPerformance.setTextColor(ColorResolver.getContextColor(requireContext(), R.color.bg_simulator_primary_color))
        }

        data.coin.let { coin ->
            binding.txtCoin.isVisible = !coin.isNullOrEmpty()
            binding.txtCoin.text = coin
        }

        binding.txtCompareTrade.text = data.compared

        data.badge.let { element ->
            if (element.isNullOrEmpty()) {
                binding.imgBadge.isVisible = false
            } else {
                binding.imgBadge.isVisible = true

                // Matching is exact and case-sensitive, so "gold" or any unlisted badge name such
                // as "Bronze" falls back to this default icon.
                var rankIconRes = R.drawable.ic_m_rank_badge
                when (element) {
                    "Silver" -> rankIconRes = R.drawable.ic_s_rank_badge
                    "Gold" -> rankIconRes = R.drawable.ic_gold_rank_badge
                    "Platinum" -> rankIconRes = R.drawable.ic_pt_rank_badge
                }

                Glide.with(requireContext())
                    .load(rankIconRes)
                    .into(binding.imgBadge)
            }
        }

        SharedPrefUtil.getTorveLioRankData().let { item ->
            var tier = ""
            if (item != null) {
                // A missing tier becomes an empty string before it is passed to tierResId.
                tier = item.tier?.name ?: ""
                val rank = tierResId(tier)
                Glide.with(requireContext())
                    .load(rank)
                    .into(binding.imgFrameRank)

                item.additionalUserInfo?.let { info ->
                    binding.txtDisplayName.text = info.profileName
                }
            }
        }

        // With no stored user or no socialId, the invitation part of the URL is empty.
        val invitation = SharedPrefUtil.getUser()?.socialId ?: ""
        val url = "https://exchange.example/signup?aff=$invitation"
        // The QR code is encoded as a square whose side equals the bottom-sheet maximum height in
        // pixels.
        val writer = QrCodeWriter().encode(url, AppHelpers.getBottomSheetMaxHeightPx(), AppHelpers.getBottomSheetMaxHeightPx())

        Glide.with(requireContext())
            .load(writer)
            .into(binding.imgQrcode)

        // Runs once on the main thread 300 ms after the view is set up.
        Handler(Looper.getMainLooper()).postDelayed({
            // The flag is checked when the delay ends rather than when the capture is posted, so a
            // view destroyed within the 300 ms skips the capture.
            if (SharedPrefUtil.isCurrentPageShare)
                binding.shareCard.shareCardAsImage()
        },300)
    }

    companion object {
        const val initialValue = 0
    }
}
