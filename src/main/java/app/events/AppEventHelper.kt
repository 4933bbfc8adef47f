package app.events

import analytics.Analytics
import analytics.EventType
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/**
 * Helpers the screens share: analytics events named after the screen they come from, and putting
 * a fragment into a container as a back-stack step.
 */
object AppEventHelper {
    @JvmStatic
    fun logTapEvent(screen: Any?, name: String) = logFragmentEvent(screen, EventType.TAP, name)

    @JvmStatic
    fun logFragmentEvent(screen: Any?, type: EventType, name: String) =
        Analytics.logEvent(type, name, mapOf("screen" to screen?.javaClass?.simpleName))

    /** Replaces the container's fragment with fragment and adds the step to the back stack. */
    @JvmStatic
    fun addFragment(transaction: FragmentTransaction, containerId: Int, fragment: Fragment) {
        transaction.replace(containerId, fragment, fragment.javaClass.simpleName)
        transaction.addToBackStack(fragment.javaClass.simpleName)
    }
}
