/*
 * Builds a shareable result card from a JSON payload held in the fragment arguments, plus the
 * saved user and active season, then shares that card as an image and leaves the screen.
 * onCreateView looks up every view of the layout and keeps the ones it fills in a binding.
 * onViewCreated parses the payload, fills in name, rank, tier styling and performance, and draws a
 * QR code of a signup link carrying the user's social id. A main-thread handler then shares the
 * card after 300 ms and pops the back stack. onDestroyView clears that handler, so the share never
 * runs once the view is gone.
 */
package app.prisafen

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.viewbinding.ViewBindings
import app.model.ShareSeasonEndImageData
import app.ui.binding.ShareResultImageBinding
import app.ui.widget.setTextViewColor
import app.util.AppHelpers
import utils.MiscUtils
import app.client.QrCodeWriter
import app.ui.widget.shareCardAsImage
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.bumptech.glide.Glide
import unnamed.UiHelpers.badgeColor as getBadgeColorRes
import unnamed.UiHelpers.titleColor as getTitleColorRes

class ShareResultImageFragment : BaseFragment(R.layout.fragment_share_result_image) {
    /**
     * Assigned in onCreateView and read in onViewCreated and in the delayed share callback;
     * reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ShareResultImageBinding
    // Kept in the arguments, so a fragment the system recreates still has it.
    var message: String
        get() = arguments?.getString("message") ?: ""
        set(value) { arguments = (arguments ?: Bundle()).apply { putString("message", value) } }

    companion object {
        const val DEFAULT_RANK = 0
    }

    /**
     * Parsed again from message on every onViewCreated, so it follows the arguments as they are
     * then.
     */
    lateinit var sharedData: ShareSeasonEndImageData
    /**
     * Bound to the main looper so the delayed capture and share run on the UI thread, and can be
     * cancelled in onDestroyView.
     */
    private val shareHandler = Handler(Looper.getMainLooper())
    /**
     * Inflates without attaching to the container, then checks the views; a missing ID throws
     * NullPointerException naming the resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_share_result_image, container, false)

        //---Every view of the layout is required, in layout order
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Only checked for presence; the result is dropped because nothing here changes this view.
        findRequiredView<ConstraintLayout>(R.id.cl_profile_frame)
        findRequiredView<AppCompatImageView>(R.id.img_bg_challenger)
        val imgFrameRank = findRequiredView<AppCompatImageView>(R.id.img_frame_rank)
        findRequiredView<AppCompatImageView>(R.id.img_logo)
        val imgProfile = findRequiredView<AppCompatImageView>(R.id.img_profile)
        val imgQrcode = findRequiredView<AppCompatImageView>(R.id.img_qrcode)
        findRequiredView<LinearLayoutCompat>(R.id.ll_challenger_detail)
        findRequiredView<LinearLayoutCompat>(R.id.ll_display_info)
        findRequiredView<LinearLayoutCompat>(R.id.ll_join_trade)
        val llRank = findRequiredView<LinearLayoutCompat>(R.id.ll_rank)
        val shareCard = findRequiredView<CardView>(R.id.share_card)
        val tvCompareTrade = findRequiredView<AppCompatTextView>(R.id.tv_compare_trade)
        val tvCurrentRank = findRequiredView<AppCompatTextView>(R.id.tv_current_rank)
        findRequiredView<AppCompatTextView>(R.id.tv_display_title)
        findRequiredView<AppCompatTextView>(R.id.tv_header)
        val tvName = findRequiredView<AppCompatTextView>(R.id.tv_name)
        val tvPerformance = findRequiredView<AppCompatTextView>(R.id.tv_performance)
        val tvRankSymbol = findRequiredView<AppCompatTextView>(R.id.tv_rank_symbol)
        val tvTournamentName = findRequiredView<AppCompatTextView>(R.id.tv_tournament_name)
        // The root is cast to FrameLayout, so a layout whose root is another type fails here with
        // ClassCastException.
        binding = ShareResultImageBinding(
            view as FrameLayout,
            imgFrameRank,
            imgProfile,
            imgQrcode,
            llRank,
            shareCard,
            tvCompareTrade,
            tvCurrentRank,
            tvName,
            tvPerformance,
            tvRankSymbol,
            tvTournamentName
        )
        return binding.root
    }

    override fun onDestroyView() {
        //---Mark the share page as no longer current
        SharedPrefUtil.setIsCurrentPageShare(false)
        // Removes the pending share callback, so it can't read a binding whose views are already
        // detached.
        shareHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val obderenUser = SharedPrefUtil.getObderenUser()
        val profilePictureUrl = obderenUser?.profilePicture?.imageUrl
        // With no user or picture URL, nothing is loaded and img_profile keeps whatever the layout
        // sets.
        if (profilePictureUrl != null) {
            Glide.with(requireContext())
                .load(profilePictureUrl)
                .into(binding.imgProfile)
        }

        // message is read from the arguments the caller set before the fragment was added.
        sharedData = MiscUtils.GsonInstance
            .fromJson(message, ShareSeasonEndImageData::class.java)

        val activeSeason = SharedPrefUtil.getSavedActiveSeasonData()
        // Without saved season data, the tournament name stays as the layout sets it.
        if (activeSeason != null) {
            binding.tvTournamentName.text = activeSeason.title
        }

        if (sharedData.userInfo != null) {
            binding.tvName.text = sharedData.userInfo!!.displayName
        }

        if (sharedData.rankingInfo != null) {
            binding.tvCurrentRank.text = sharedData.rankingInfo!!.rank
            binding.tvRankSymbol.text = sharedData.rankingInfo!!.tier
            // A pnl of "-3.5" contains "-", so it shows "-3.5%" in the danger colour; "12" shows
            // "+12%" in the primary colour. Any string without "-", including "0", gets the plus
            // sign.
            if (sharedData.rankingInfo!!.pnl != null) {
                if (sharedData.rankingInfo!!.pnl!!.contains("-")) {
                    binding.tvPerformance.setTextViewColor(R.color.btz_color_danger)
                    binding.tvPerformance.text = StringBuilder().append(sharedData.rankingInfo!!.pnl).append('%')
                        .toString()
                } else {
                    binding.tvPerformance.setTextViewColor(R.color.btz_color_primary)
                    binding.tvPerformance.text = StringBuilder().append('+').append(sharedData.rankingInfo!!.pnl).append('%')
                        .toString()
                }
            }

            // Tier text is uppercased before matching, so "gold" gives 4. A null tier becomes ""
            // and, like any unlisted name, keeps tier 1.
            var tier = 1
            when (sharedData.rankingInfo!!.tier.orEmpty().uppercase()) {
                "BRONZE" -> {
                    tier = 2
                }

                "SILVER" -> {
                    tier = 3
                }

                "GOLD" -> {
                    tier = 4
                }

                "DIAMOND" -> {
                    tier = 5
                }

                "MASTER" -> {
                    tier = 6
                }

                "GRANDMASTER" -> {
                    tier = 7
                }
            }

            //---Rank frame drawable of the tier
            val frameRank = when (tier) {
                // Each tier number picks one drawable resource ID; tier 1 and any other value take
                // the else branch.
                2 -> 2131232394
                3 -> 2131232400
                4 -> 2131232397
                5 -> 2131232396
                6 -> 2131232399
                7 -> 2131232398
                else -> 2131232395
            }
            // Glide loads the frame by resource ID, the same way it loads the URL and bitmap
            // elsewhere in this method.
            Glide.with(requireContext()).load(frameRank).into(binding.imgFrameRank)
            // The badge tint and the title text colour both come from helpers keyed by the same
            // tier number, so frame, badge and label stay in step.
            binding.llRank.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), getBadgeColorRes(tier))) //change color of tier
            binding.tvRankSymbol.setTextViewColor(getTitleColorRes(tier)) //change text color of tier
        }

        // Set whether or not rankingInfo is present.
        binding.tvCompareTrade.text = sharedData.higherThanText

        //---Generate QRcode
        val refCode = SharedPrefUtil.getObderenUser()?.socialId ?: ""
        val url = "https://exchange.example/signup?aff=$refCode"
        val qrCodeWriter = QrCodeWriter()
        // The QR bitmap is square, with each side equal to the bottom sheet's maximum height in
        // pixels.
        val bitmap =
            qrCodeWriter.encode(url, AppHelpers.getBottomSheetMaxHeightPx(), AppHelpers.getBottomSheetMaxHeightPx())
        Glide.with(requireContext())
            .load(bitmap)
            .into(binding.imgQrcode)

        //---Capture and share the card after a short delay
        shareHandler.postDelayed(

            {
                //---Get bitmap from view
                val shareViewBitmap = binding.root.drawToBitmap()

                //---Share the captured bitmap
                binding.shareCard.shareCardAsImage()
                        //---refresh state
                        activity?.supportFragmentManager?.popBackStack()
            },
            300
        )
    }
}
