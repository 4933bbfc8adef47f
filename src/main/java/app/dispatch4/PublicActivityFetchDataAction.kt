/*
 * Handles a ReSubscribePublicEvent for a HomeFragment by asking its host PublicActivity to fetch
 * data again, but only while the stored access token is empty.
 */
package app.dispatch4

import app.event.ReSubscribePublicEvent
import com.obderen.android.PublicActivity
import com.obderen.android.core.data.SharedPrefs

class PublicActivityFetchDataAction(val fragment: HomeFragment): Function1<ReSubscribePublicEvent, Unit> {

    override fun invoke(_event: ReSubscribePublicEvent) {
        if (fragment.activity is PublicActivity) {
            val publicActivity = fragment.activity as PublicActivity
            if (SharedPrefs.getAccessToken().isEmpty()) {
                publicActivity.fetchData()
            }
        }
    }
}
