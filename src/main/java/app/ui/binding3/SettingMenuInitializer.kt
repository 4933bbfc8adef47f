/*
 * Sets a setting menu view's children from the attribute array it is invoked with: the title text,
 * both descriptions, and which of the switch, arrow and bottom line show.
 */
package app.ui.binding3

import android.content.res.TypedArray
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.obderen.android.gl.R
import com.obderen.android.ui.custom.BtzSettingMenuView

/**
 * Reads a BtzSettingMenuView's XML attributes (R.styleable.BtzSettingMenuView): title, the two
 * descriptions, and whether the switch, the next arrow and the bottom line show.
 */
class SettingMenuInitializer(private val view: BtzSettingMenuView) : (TypedArray) -> Unit {
    override fun invoke(it: TypedArray) {
        view.findViewById<TextView>(R.id.txt_menu).text = it.getString(R.styleable.BtzSettingMenuView_menuText)
        view.setDesc(it.getString(R.styleable.BtzSettingMenuView_menuDesc))
        view.setLongDesc(it.getString(R.styleable.BtzSettingMenuView_menuLongDesc))
        val showSwitch = it.getBoolean(R.styleable.BtzSettingMenuView_showSwitch, false)
        view.findViewById<View>(R.id.menu_sw).isVisible = showSwitch
        // The arrow defaults to the opposite of the switch: with neither attribute set the arrow
        // shows, and showSwitch true alone shows the switch without the arrow.
        view.findViewById<View>(R.id.img_next).isVisible = it.getBoolean(R.styleable.BtzSettingMenuView_showNext, !showSwitch)
        // The bottom line shows unless the attribute turns it off.
        view.findViewById<View>(R.id.bottom_line).isVisible = it.getBoolean(R.styleable.BtzSettingMenuView_showBottomLine, true)
    }
}
