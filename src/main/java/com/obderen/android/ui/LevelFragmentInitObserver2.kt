/*
 * Handles a successful user-data result for the level screen: it stores the user on the fragment
 * and builds the horizontal level list from the cached level config. When the user, the adapter
 * and the product config are all present, it works out the current level and sub-level from staked
 * plus held amounts. That result drives the level name, the progress bar split, the badge row, the
 * tier markers and their images, the last-calculated time and the selection flags on the levels.
 * State is shared through fields on the fragment, so later steps read values such as volume,
 * holdingsVolume, selectedLevel and yourSubLevel that earlier steps wrote. The switch click
 * subscription is kept in a field so that a repeat call replaces it instead of adding another.
 */
package com.obderen.android.ui

import com.jakewharton.rxbinding4.view.clicks
import app.account.model.AccountPosition
import app.adapters.LevelRewardsAdapter
import android.graphics.Color
import android.os.NetworkOnMainThreadException
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DividerItemDecoration
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.utils.CenterLayoutManager
import com.obderen.android.utils.GeneralHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.Glide as ImageLoader
import kotlin.jvm.internal.Lambda
import app.presenter.DispatchConsumer as ErrorConsumer
import app.ui.listeners.FragmentRunnable
import app.ui.listeners.LevelBadgeClickListener
import app.ui.listeners.LevelClickListener
import app.presenter.DispatchConsumer as NextConsumer
import app.model2.ObderenUserResponse
import app.model2.BtzBadge
import app.model2.LevelInfo
import app.client.FormatUtilsKt as LocaleHelper
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Callback with one untyped argument that writes into the given fragment; its only state of its
 * own is the switch subscription.
 */
internal class LevelFragmentInitObserver2(private val fragment: LevelFragment) :
    Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Subscription made on the previous call. It is removed from the fragment's disposable
     * container before a new one is added, so repeated results leave one live switch listener.
     */
    private var switchClicks: io.reactivex.rxjava3.disposables.Disposable? = null


    /**
     * Runs once per delivered result and touches views throughout, so it has to be called on the
     * main thread.
     */
    override fun invoke(user: Any?) {
        // The payload must be a Pair whose first element is a ObderenUserResponse, or the casts
        // throw ClassCastException. The second element is not read here.
        val stateObjectPair = user as Pair<*, *>
        val userResponse = stateObjectPair.first as ObderenUserResponse
        // The pull-to-refresh spinner is stopped first, so it stops even if a later step throws.
        fragment.binding.swipeRefresh.setRefreshing(false)
        // Resets this stored flag to false once data has arrived.
        SharedPrefUtil.putBoolean("refresh_staking", false)
        fragment.userInfo = userResponse
        val centerLayoutManager = CenterLayoutManager(fragment.context)
        fragment.layoutManager = centerLayoutManager
        // Orientation 0 is horizontal, so the levels scroll sideways; the divider below reads this
        // same value.
        centerLayoutManager.orientation = 0
        fragment.binding.levelRecycler.setLayoutManager(fragment.layoutManager)
        // The level config must already be cached, or the !! throws NullPointerException.
        val levelConfig = SharedPrefs.getLevelConfig()!!
        val levels: List<LevelInfo>? = levelConfig.levelsInfo
        // Level states are updated here before the list is stored, and again near the end once the
        // current rank is known.
        fragment.updateLevelStates(levels)
        fragment.levels = levels
        if (levels != null) {
            // The first level starts as the selection and is replaced by the computed rank further
            // down; an empty list throws here.
            fragment.selectedLevel = levels.get(0)
            fragment.adapter = LevelRewardsAdapter(
                fragment.requireContext(),
                levels,
                fragment
            )
            fragment.binding.levelRecycler.setAdapter(fragment.adapter)
            // The divider is added only when none exists, because this runs on every refresh and
            // each call would otherwise stack another divider.
            if (fragment.binding.levelRecycler.getItemDecorationCount() == 0) {
                val itemDecoration = DividerItemDecoration(
                    fragment.binding.levelRecycler.getContext(),
                    fragment.layoutManager!!.orientation
                )
                val drawable = androidx.core.content.ContextCompat.getDrawable(
                    fragment.mainActivity!!,
                    com.obderen.android.gl.R.drawable.card_divider
                )
                // Without a drawable, the decoration keeps its default divider.
                if (drawable != null) {
                    itemDecoration.setDrawable(drawable)
                }
                fragment.binding.levelRecycler.addItemDecoration(itemDecoration)
            }
        }
        val stakedBtz = userResponse.getStakedBtz()
        // A missing or non-numeric staked amount becomes 0.0, e.g. "abc" gives 0.0.
        fragment.volume = stakedBtz?.toDoubleOrNull() ?: 0.0
        fragment.binding.tvStakedBtz
            .setText(GeneralHelper.formatAmount(fragment.volume, fragment.decimalPlaces))
        fragment.showBtzHolding =
            SharedPrefUtil.prefs?.getBoolean("isShowBtzHolding", true) ?: true
        fragment.binding.infoButton.setOnClickListener(LevelClickListener(fragment, 1))

        // Date pattern used later to show the last-calculated time: day/month/year followed by a
        // time pattern from resources.
        fragment.rankFilter =
            "dd/MM/yyyy " + fragment.mainActivity!!.resources.getText(com.obderen.android.gl.R.string.timeformat)
        // Everything below needs the adapter, so it runs only when the levels were non-null above
        // and a product config is cached.
        if (fragment.userInfo != null && fragment.adapter != null && SharedPrefs.getProductConfig() != null) {
            val productConfig = SharedPrefs.getProductConfig()
            fragment.currentTier = productConfig!!.btzProductID
            val accountPositions = SharedPrefs.getAccountPositions()
            var accountBTZPos: AccountPosition? = null
            // Takes the first position whose product symbol is BTZ.
            for (position in accountPositions) {
                if (position.getProductSymbol() == "BTZ") {
                    accountBTZPos = position
                    break
                }
            }
            if (accountBTZPos != null) {
                accountBTZPos.getAccountId()!!.toInt()
            } else {
                SharedPrefs.getAccountInfo()!!
            }
            if (fragment.userInfo != null && fragment.userInfo!!
                    .getAccountBtzHoldings() != null
            ) {
                // Reset before summing, so totals from a previous call are not carried over.
                fragment.holdingsVolume = 0.0
                for (holding in fragment.userInfo!!
                    .getAccountBtzHoldings()!!) {
                    // The type match is case sensitive. Only th and gl holdings count toward the
                    // total, and any other type is skipped. With several th holdings, upperBound
                    // ends as the amount of the last one.
                    if (holding.getType().equals("th", false)) {
                        fragment.holdingsVolume =
                            fragment.holdingsVolume + (holding.getAmountBTZ()?.toDouble() ?: 0.0)
                        fragment.upperBound = holding.getAmountBTZ()?.toDouble() ?: 0.0
                    } else if (holding.getType().equals("gl", false)) {
                        fragment.holdingsVolume =
                            fragment.holdingsVolume + (holding.getAmountBTZ()?.toDouble() ?: 0.0)
                        // glHolding keeps the last gl amount, not a sum.
                        fragment.glHolding = holding.getAmountBTZ()?.toDouble() ?: 0.0
                    }
                }
            }
            // Missing account info reads as off.
            fragment.toggleOn = SharedPrefs.getAccountInfo()?.isBtzOn ?: false
            val levelsForAccount: List<LevelInfo> = fragment.levels!!
            // Fallback used if no threshold is reached; it throws if the first level has no
            // sub-levels.
            var nextSubLevel = levelsForAccount[0]
                .getSubLevel()!![0]
            // The volume is in thousands, matching the "k" tier labels. For example, 2,500 staked plus
            // 1,500 held gives 4.0.
            val volumeInThousands = (fragment.holdingsVolume + fragment.volume) / 1000.0
            var currentRank: LevelInfo? = null

            // Walk levels and sub-levels from the highest down to find the first one reached
            var foundNextRank = false
            // For example, take levels with sub-levels [1, 5] and [10, 50] and a volume of 12. The
            // second level is checked first: 50 fails and 10 matches, so the rank is that level
            // and the sub-level is 10.
            for (level in com.google.common.collect.Lists.reverse(fragment.levels)) {
                currentRank = level
                for (subLevel in com.google.common.collect.Lists.reverse(level.getSubLevel())) {
                    // The first threshold at or below the volume wins. If none matches, currentRank is
                    // the last level visited and nextSubLevel stays the first sub-level of the
                    // first level.
                    if (volumeInThousands >= subLevel.toDouble()) {
                        nextSubLevel = subLevel
                        foundNextRank = true
                        break
                    }
                }
                // Leaves the outer loop too, so currentRank stays on the level where the match was
                // found.
                if (foundNextRank) {
                    break
                }
            }

            var lowerBound = 0.0
            if (currentRank != null) {
                // The bounds are the first and last sub-levels of that rank, so the bar shows
                // progress within the current level only.
                lowerBound = currentRank.getSubLevel()!![0].toDouble()
            }
            val upperBound = if (currentRank != null) currentRank.getSubLevel()!![currentRank.getSubLevel()!!.size - 1].toDouble() else 0.0
            val vol: Double = volumeInThousands
            // The volume is clamped to between lowerBound and upperBound. For example, with bounds 10
            // and 50 and volume 30, levelRange is 40 and levelProgress is 20.
            val volume = if (vol > upperBound) upperBound else vol
            val realVolume =
                if (volume < lowerBound) lowerBound else volume
            fragment.levelRange = upperBound - lowerBound
            fragment.levelProgress = realVolume - lowerBound

            fragment.selectedLevel = currentRank
            fragment.yourSubLevel = nextSubLevel
            // The title is followed by rank text for the position of the reached sub-level within
            // the level. indexOf gives -1 when that sub-level is not in the level, as when no
            // threshold matched and the fallback came from another level.
            val levelName = fragment.selectedLevel!!.getTitle() + " " +
                    fragment.getRankText(fragment.selectedLevel!!.getSubLevel()!!
                        .indexOf(fragment.yourSubLevel!!))
            fragment.binding.tvLevelName.setText(levelName.uppercase(Locale.getDefault()))
            // Fraction of the bar to fill, e.g. 20 / 40 gives 0.5. The two views below share a row
            // and split it by weight: the filled one gets progress and the remaining one gets 1 -
            // progress, each 2 pixels high with width 0 so that weight sets the width.
            val progress = (fragment.levelProgress / fragment.levelRange).toFloat()
            val upperLevelParams = LinearLayout.LayoutParams(
                0,
                2,
                progress
            )
            val lowerLevelParams = LinearLayout.LayoutParams(
                0,
                2,
                1.0f - progress
            )
            fragment.binding.progressFilled.layoutParams = upperLevelParams
            fragment.binding.progressRemaining.layoutParams = lowerLevelParams
            // The level color is stored without a leading #, so one is added; parseColor throws
            // IllegalArgumentException on a format it cannot read.
            fragment.binding.progressFilled.setBackgroundColor(
                Color.parseColor('#'.toString() + fragment.selectedLevel!!.getColor())
            )

            // futureSelected is set when any badge has id 1; this code only ever sets it to true.
            if (fragment.userInfo!!.getBadges() != null) {
                for (id: BtzBadge in fragment.userInfo!!.getBadges()!!) {
                    if (id.getId() == 1) {
                        fragment.futureSelected = true
                        break
                    }
                }
            }

            val badges = fragment.userInfo?.getBadges()
            // The badge row is rebuilt only when the list differs from the last one shown, so an
            // unchanged list keeps its views.
            if (badges != null && badges != fragment.lastBadges) {
                fragment.lastBadges = badges
                fragment.binding.badgeContainer.removeAllViews()
                for (item: BtzBadge in badges) {
                    val activity = fragment.mainActivity
                    if (activity != null) {
                        val view = AppCompatImageView(activity, null)
                        // Icons are 30 dp with a 4 dp end gap, converted to pixels for the screen
                        // density.
                        val iconSize =
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f,
                                view.resources.displayMetrics
                            ).toInt()
                        val iconMargin =
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f,
                                view.resources.displayMetrics
                            ).toInt()
                        val params = LinearLayout.LayoutParams(
                            iconSize,
                            iconSize
                        )
                        params.marginEnd = iconMargin
                        view.setLayoutParams(params)
                        // The drawable name comes from the badge name, with spaces turned into
                        // underscores and letters lower-cased; e.g. "Early Bird" gives
                        // ic_badge_early_bird. A null name gives ic_badge_null.
                        val badgeName = item.getName()?.let {
                            it.replace(" ", "_", false).lowercase(Locale.getDefault())
                        }
                        val drawableName = "ic_badge_" + badgeName
                        // getIdentifier returns 0 when no drawable has that name.
                        view.setImageResource(
                            activity.resources.getIdentifier(
                                drawableName.trim().toString(),
                                "drawable",
                                activity.packageName
                            )
                        )
                        view.setOnClickListener(LevelBadgeClickListener(item, fragment))
                        fragment.binding.badgeContainer.addView(view)
                    }
                }
            }
            val pendingTotal = fragment.userInfo?.getPendingBtz()?.getTotal() ?: BigDecimal.ZERO
            // The button is enabled only when the pending total is above zero, since compareTo
            // returns 1 only for greater; a missing total counts as zero.
            fragment.binding.claimButton.setEnabled(pendingTotal.compareTo(BigDecimal.ZERO) == 1)
            fragment.binding.ivProfile.setImageResource(2131232695)
            // Default images are set first. The profile picture then loads over ivProfile if the
            // cached user has an image URL.
            fragment.binding.ivRank.setImageResource(com.obderen.android.gl.R.drawable.ic_rank_default)
            SharedPrefUtil.getObderenUser()?.getProfilePicture()?.let { profilePicture ->
                profilePicture.getImageUrl()?.let { url ->
                    try {
                        ImageLoader.with(fragment.requireContext())
                            .load(url)
                            .into(fragment.binding.ivProfile)
                    } catch (e: NetworkOnMainThreadException) {
                        e.printStackTrace()
                    }
                }
            }
            fragment.updateBalanceDisplay(fragment.selectedLevel)
            // balanceLabel holds the pending total formatted with the fragment's decimal places;
            // it stays unchanged when there is no pending value.
            if (fragment.userInfo!!.getPendingBtz() != null) {
                fragment.balanceLabel = GeneralHelper
                    .formatAmount(
                        fragment.userInfo!!.getPendingBtz()!!.getTotal()
                            ?.toDouble() ?: 0.0, fragment.decimalPlaces
                    )
            }
            fragment.binding.tvGlobalRank.text = SharedPrefUtil.getGlobalRank().toString()

            var calculatedAt: String? = fragment.userInfo!!.getLastCalculatedAt()
            val claimedAt: String? = fragment.userInfo!!.getLastClaimedAt()
            // Uses the later of the two times and needs both to be non-null, otherwise an empty
            // string results. If parsing fails, the calculated time is kept as it was.
            var date_calculated: String? = if (calculatedAt != null && claimedAt != null) {
                // The trailing Z is a literal, so this format reads both times in the default
                // zone. It only orders them, and both share that zone, unlike the conversion
                // below, which reads in UTC.
                val format =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                try {
                    val date_cal_ = format.parse(calculatedAt)
                    val date_claim_ = format.parse(claimedAt)
                    if (date_cal_ == null || date_cal_ < date_claim_) {
                        calculatedAt = claimedAt
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                calculatedAt
            } else ""
            // An empty string skips the conversion and is shown as empty text.
            if (!TextUtils.isEmpty(date_calculated)) {
                val lastCalculatedView = fragment.binding.tvLastCalculated
                // Convert the UTC timestamp to the device time zone
                val format =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                try {
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    val date = format.parse(date_calculated)
                    // rankFilter is the display pattern built above, applied in the device's
                    // default zone.
                    val format2 = SimpleDateFormat(fragment.rankFilter, LocaleHelper.currentLocale())
                    if (date != null) {
                        format2.timeZone = TimeZone.getDefault()
                        date_calculated = format2.format(date)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                lastCalculatedView.text = date_calculated
            } else {
                fragment.binding.tvLastCalculated.text = date_calculated
            }
            fragment.updateFeeDisplay()
            // Every level sharing the selected title is marked; the match is by title, not by
            // identity.
            for (level in fragment.levels!!) {
                if (level.getTitle() == fragment.selectedLevel!!.getTitle()) {
                    level.setSelected(true)
                    level.markCurrentRank()
                }
            }

            val tiers = fragment.selectedLevel!!.getSubLevel()
            // All tier slots are hidden first, so slots beyond this level's sub-level count stay
            // hidden. Both view lists must be at least as long as the tier list, or indexing
            // throws.
            for (i in fragment.imageViews!!.indices) {
                fragment.imageViews!![i]!!.visibility = View.GONE
                fragment.textViews!![i]!!.visibility = View.GONE
            }
            var i = 0
            for (tier: BigDecimal in tiers!!) {
                fragment.imageViews!![i]!!.visibility = View.VISIBLE
                fragment.textViews!![i]!!.visibility = View.VISIBLE
                // Tier label in thousands, e.g. 25 becomes "25k".
                fragment.textViews!![i]!!.text = tier.toString() + "k"
                val badgeView = fragment.imageViews!![i]!!
                val levelTitle = fragment.selectedLevel!!.getTitle()
                val rank = fragment.getRankText(i)
                // Tiers at or below the reached sub-level get this level's active image and higher
                // tiers get the inactive one; an empty rank text uses a fixed promote image
                // instead.
                val compareTo = tier.compareTo(fragment.yourSubLevel!!)

                try {
                    val urlString: String =
                        if (rank.isNotEmpty()) if (compareTo <= 0) String.format(
                            "https://assets.exchange.example/images/web_assets/loyalty-token/ic-bdg-%s-%s-active.png",
                            levelTitle!!.lowercase(Locale.getDefault()),
                            rank.lowercase(Locale.getDefault())
                        ) else String.format(
                            "https://assets.exchange.example/images/web_assets/loyalty-token/ic-bdg-%s-inactive.png",
                            rank.lowercase(Locale.getDefault())
                        ) else "https://assets.exchange.example/images/web_assets/loyalty-token/ic-bdg-promote-inactive.png"

                    Glide.with(fragment)
                        .load(urlString)
                        .into(badgeView)

                } catch (e: NetworkOnMainThreadException) {
                    e.printStackTrace()
                }


                val indicator = LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                // == on BigDecimal uses equals, which also compares scale, unlike compareTo above.
                // The reached tier sits 12 pixels higher than the others because it has no top
                // margin.
                if (tier == fragment.yourSubLevel) {
                    indicator.setMargins(0, 0, 0, 0)
                } else {
                    indicator.setMargins(0, 12, 0, 0)
                }
                fragment.imageViews!![i]!!.layoutParams = indicator
                i++
            }
            // The line's weight is twice the number of gaps between tiers, e.g. 4 tiers give a
            // weight of 6.
            val lineParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                ((tiers.size - 1) * 2).toFloat()
            )
            fragment.binding.tierLine.layoutParams = lineParams


            // Runs after the selection flags are set, so the list redraws with the new current
            // rank.
            fragment.updateLevelStates(fragment.levels)
            fragment.adapter!!.notifyDataSetChanged()
            fragment.updateRankViews()

            // Drops the previous subscription before subscribing again.
            switchClicks?.let { fragment.getRxDispose().remove(it) }
            val clicks =
                fragment.binding.btzSwitch.clicks()
                    .debounce(250L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        NextConsumer(LevelSetupToggleHandler(fragment), 25),
                        ErrorConsumer(LevelSetupErrorLogger, 26),
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                    )
            switchClicks = clicks
            fragment.getRxDispose().add(clicks)
            // Posted to the list's queue, so it runs after the current main-thread work, including
            // the adapter update above.
            fragment.binding.levelRecycler.post(FragmentRunnable(fragment, 2))
        }

    }

}
