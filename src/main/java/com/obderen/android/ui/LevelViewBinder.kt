/*
 * Checks, one view ID at a time, that an inflated level layout holds every required child, then
 * builds FragmentLevelBtzBinding from that same root. Each lookup runs
 * ViewBindings.findChildViewById against the root. A null result throws NullPointerException
 * naming the missing resource, so the first absent ID in source order ends the call and later IDs
 * are never checked. The root must also be a ConstraintLayout, which a cast partway through the
 * sequence enforces.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.obderen.android.gl.R
import com.obderen.android.ui.custom.BtzLabelValueTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.obderen.android.databinding.FragmentLevelBtzBinding

/**
 * Singleton function object of type (View) -> FragmentLevelBtzBinding, so it can be passed
 * wherever such a function is expected or called directly as LevelViewBinder(view); it holds no
 * state between calls.
 */
internal object LevelViewBinder : (View) -> FragmentLevelBtzBinding {
    // Views that are only checked for presence are not handed to the binding.
    override operator fun invoke(view: View): FragmentLevelBtzBinding {
        // findChildViewById searches the root's descendants through its direct children and never
        // matches the root itself; it returns null when the root is not a ViewGroup, so such a
        // root already fails here. The message comes from getResourceName, which gives the
        // package:type/entry form of the ID rather than the raw integer.
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.badge_ea_button) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.badge_ea_button)}")
        // Order only decides which error surfaces: if btn_stake and a later ID are both missing,
        // the message names btn_stake.
        val btnStake = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btn_stake) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btn_stake)}")
        val btzClaimDetail = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btz_claim_detail) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btz_claim_detail)}")
        val btzHoldingHideButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.btz_holding_hide_button) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btz_holding_hide_button)}")
        val btzLevelHoldingPanel = ViewBindings.findChildViewById<LinearLayout>(view, R.id.btz_level_holding_panel) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btz_level_holding_panel)}")
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btz_level_holding_title) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btz_level_holding_title)}")
        val btzLevelHoldingValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btz_level_holding_value) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btz_level_holding_value)}")
        val btzSwitch = ViewBindings.findChildViewById<Switch>(view, R.id.btz_switch) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btz_switch)}")
        val btzSwitchDes = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btz_switch_des) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btz_switch_des)}")
        val btzSwitchText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btz_switch_text) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btz_switch_text)}")
        val btzToClaimValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btz_to_claim_value) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btz_to_claim_value)}")
        // The elvis check tests only for presence; the type parameter names the class the caller
        // expects, but the null test does not compare classes.
        val cardList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.card_list) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.card_list)}")
        // This casts the root itself. A root of another class throws ClassCastException, but only
        // after the twelve lookups above have passed, so a missing earlier ID is reported first.
        val root = view as ConstraintLayout
        // Lookups resume after the cast, so from here on the root is known to be a
        // ConstraintLayout while the remaining IDs are checked.
        val detailLevelLine = ViewBindings.findChildViewById<LinearLayout>(view, R.id.detail_level_line) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.detail_level_line)}")
        val detailRankTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.detail_rank_title) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.detail_rank_title)}")
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.earn_btz_title) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.earn_btz_title)}")
        val frameProgress = ViewBindings.findChildViewById<LinearLayout>(view, R.id.frame_progress) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.frame_progress)}")
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.global_rank_title) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.global_rank_title)}")
        val globalRankValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.global_rank_value) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.global_rank_value)}")
        val iconBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_back) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.icon_back)}")
        val imgRankInfo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_rank_info) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.img_rank_info)}")
        // last_updated_value is required together with its label lbl_last_updated, which is
        // checked two lookups later.
        val lastUpdatedValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.last_updated_value) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.last_updated_value)}")
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.lbl_btz_staked) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lbl_btz_staked)}")
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.lbl_last_updated) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lbl_last_updated)}")
        val levelGetClaim = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.level_get_claim) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.level_get_claim)}")
        val levelShareButton = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.level_share_button) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.level_share_button)}")
        val llBadges = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_badges) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ll_badges)}")
        // llBtzSwitch and llScroll are camelCase IDs among snake_case ones; the R.id references
        // must match the layout's spelling exactly.
        val llBtzSwitch = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.llBtzSwitch) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llBtzSwitch)}")
        val llScroll = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llScroll) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llScroll)}")
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_your_rank) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ll_your_rank)}")
        // rank_progress_bg and rank_progress_value are requested only as plain View, so any widget
        // class with these IDs satisfies the check.
        val rankProgressBg = ViewBindings.findChildViewById<View>(view, R.id.rank_progress_bg) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rank_progress_bg)}")
        val rankProgressValue = ViewBindings.findChildViewById<View>(view, R.id.rank_progress_value) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rank_progress_value)}")
        ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scroll) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scroll)}")
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.staking_part) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.staking_part)}")
        // Five icons with suffixes 0 to 4 pair by suffix with the five sub_level_value views
        // below; adding a level means adding a layout ID and a lookup in both runs.
        val subLevelIcon0 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.sub_level_icon0) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sub_level_icon0)}")
        val subLevelIcon1 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.sub_level_icon1) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sub_level_icon1)}")
        val subLevelIcon2 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.sub_level_icon2) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sub_level_icon2)}")
        val subLevelIcon3 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.sub_level_icon3) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sub_level_icon3)}")
        val subLevelIcon4 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.sub_level_icon4) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sub_level_icon4)}")
        // Values use the same 0 to 4 suffixes as the icons above, so sub_level_value2 goes with
        // sub_level_icon2.
        val subLevelValue0 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.sub_level_value0) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sub_level_value0)}")
        val subLevelValue1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.sub_level_value1) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sub_level_value1)}")
        val subLevelValue2 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.sub_level_value2) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sub_level_value2)}")
        val subLevelValue3 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.sub_level_value3) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sub_level_value3)}")
        val subLevelValue4 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.sub_level_value4) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sub_level_value4)}")
        // swipe is expected to be a SwipeRefreshLayout. It is checked late in the sequence, so
        // every earlier missing ID is reported before a missing swipe.
        val swipe = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.swipe)}")
        val toolbar = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")
        // The six txt_detail rows all use BtzLabelValueTextView from
        // com.obderen.android.ui.custom. Each is required, so a layout variant that drops one row
        // fails here with that row's ID in the message.
        val txtDetailDedicatedVipCallSupport = ViewBindings.findChildViewById<BtzLabelValueTextView>(view, R.id.txt_detail_dedicated_vip_call_support) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txt_detail_dedicated_vip_call_support)}")
        val txtDetailFutureFeeDiscount = ViewBindings.findChildViewById<BtzLabelValueTextView>(view, R.id.txt_detail_future_fee_discount) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txt_detail_future_fee_discount)}")
        val txtDetailPersonalBroker = ViewBindings.findChildViewById<BtzLabelValueTextView>(view, R.id.txt_detail_personal_broker) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txt_detail_personal_broker)}")
        val txtDetailReferralIncomeRate = ViewBindings.findChildViewById<BtzLabelValueTextView>(view, R.id.txt_detail_referral_income_rate) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txt_detail_referral_income_rate)}")
        val txtDetailTradingFeeDiscount = ViewBindings.findChildViewById<BtzLabelValueTextView>(view, R.id.txt_detail_trading_fee_discount) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txt_detail_trading_fee_discount)}")
        val txtDetailVoteCount = ViewBindings.findChildViewById<BtzLabelValueTextView>(view, R.id.txt_detail_vote_count) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txt_detail_vote_count)}")
        // txt_staked is a separate view from lbl_btz_staked, which is checked earlier; both must
        // be present.
        val txtStaked = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txt_staked) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txt_staked)}")
        val yourRankIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.your_rank_icon) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.your_rank_icon)}")
        val yourRankName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.your_rank_name) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.your_rank_name)}")
        // your_rank_profile is requested as RoundedImageView from com.makeramen, the only view
        // class in this sequence from outside Android, AndroidX and this app.
        val yourRankProfile = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.your_rank_profile) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.your_rank_profile)}")
        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.your_rank_title) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.your_rank_title)}")
        // bind runs only when every lookup above has succeeded. It receives the same root view,
        // not the local values found above, and any exception it throws propagates to the caller
        // unchanged.
        return FragmentLevelBtzBinding.bind(view)
    }
}
