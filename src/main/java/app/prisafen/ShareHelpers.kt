package app.prisafen

import com.obderen.android.gl.R

/**
 * The rank frame drawn around the profile picture on a
 * shared card, by the competition tier's name (the frames ShareResultImageFragment picks by tier
 * number); an unknown or empty tier gets the first frame.
 */
fun tierResId(tier: String): Int = when (tier.uppercase()) {
    "BRONZE" -> R.drawable.frame_rank_tier2
    "SILVER" -> R.drawable.frame_rank_tier3
    "GOLD" -> R.drawable.frame_rank_tier4
    "DIAMOND" -> R.drawable.frame_rank_tier5
    "MASTER" -> R.drawable.frame_rank_tier6
    "GRANDMASTER" -> R.drawable.frame_rank_tier7
    else -> R.drawable.frame_rank_tier1
}
