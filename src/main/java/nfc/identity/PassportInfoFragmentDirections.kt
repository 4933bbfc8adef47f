package nfc.identity

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obderen.android.gl.R

/**
 * Navigation actions from the passport details screen (action id in res/values/kyc_ids.xml), as
 * Navigation's Safe Args would generate them.
 */
class PassportInfoFragmentDirections private constructor() {
    companion object {
        /** On to the NFC chip read. */
        fun passportInfoAdvance(): NavDirections = ActionOnlyNavDirections(R.id.passportInfoAdvance)
    }
}
