package analytics

/** What kind of user or app event an analytics event records. */
enum class EventType {
    TAP,
    SWIPE,
    CUSTOM
}
