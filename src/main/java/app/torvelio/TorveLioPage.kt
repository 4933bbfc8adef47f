package app.torvelio

/**
 * The pages of the competition web app; [path] is appended to the configured link.
 * TorveLioWebViewFragment matches on ordinals: 0 and 2 are
 * rules pages (they get "&status=running"), 2 and 5 already carry a query (so "&l=" follows),
 * 7 and 8 use the prize background, 10 the detail background. WebBackHandler names
 * "my-profile?statistic=true". Constants 6 and 9 and the other paths are inferred, not known.
 */
enum class TorveLioPage(val path: String) {
    RULES("rules"),
    PRE_HEATING("pre-heating"),
    PRE_HEAT_RULES("rules?status=pre-heating"),
    LEADERBOARD("leaderboard"),
    PROFILE("my-profile"),
    PROFILE_STATISTIC("my-profile?statistic=true"),
    HISTORY("history"),
    CALCULATION("calculating-prizes"),
    PRIZES("prizes"),
    WINNERS("winners"),
    SEASON_DETAIL("season-detail");

    companion object {
        /** The page whose path the web app reports, or null for a page the app does not know. */
        @JvmStatic
        fun fromValue(value: String?): TorveLioPage? = values().firstOrNull { it.path == value }
    }
}
