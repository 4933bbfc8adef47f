package dashboard

import com.obderen.android.gl.R

/** The home screen's bottom-bar tabs, each by the menu item id it selects (MainActivity.onGoto). */
enum class BottomNavViewId(val id: Int) {
    dashboard(R.id.tab_dashboard),
    market(R.id.tab_market),
    futures(R.id.tab_futures),
    wallet(R.id.tab_wallet)
}
