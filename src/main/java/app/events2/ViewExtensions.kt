package app.events2

import android.widget.Button
import androidx.fragment.app.Fragment
import java.text.DateFormat
import java.util.Date

/**
 * View helpers the withdraw screen's actions (ConfirmTransferAction and WithdrawEventHandler)
 * call. getCurrentDate and getReferenceNo fill the same slot of the success
 * data (its date), the current date and time as the USD-F withdraw screen writes it.
 */
object ViewExtensions {
    @JvmStatic
    fun getCurrentDate(fragment: Fragment): String = DateFormat.getDateTimeInstance().format(Date())

    @JvmStatic
    fun getReferenceNo(fragment: Fragment): String = getCurrentDate(fragment)

    @JvmStatic
    fun setButtonText(button: Button, text: String) {
        button.text = text
    }
}
