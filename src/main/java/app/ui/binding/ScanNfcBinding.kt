/*
 * Holds the NFC scan screen's buttons, message texts, progress bar and three LinearLayoutCompat
 * sections (cancel, failed, scan) as read-only properties fixed at construction. The binding
 * switches nothing itself: showing one section or message instead of another is up to the code
 * that holds these references, and getRoot returns the private rootView.
 */
package app.ui.binding

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Views of the NFC scan screen (fragment_scan_nfc), as ScanNfcFragment binds them.
 */
class ScanNfcBinding(
    private val rootView: ConstraintLayout,
    val btnCancel: AppCompatButton,
    val btnContinue: AppCompatButton,
    val btnRetry: AppCompatButton,
    val btnRetrySmall: AppCompatButton,
    val dialogFailedHeaderTv: AppCompatTextView,
    val dialogFailedMsg: AppCompatTextView,
    val dialogHeaderTv: AppCompatTextView,
    val dialogImg: AppCompatImageView,
    val dialogMsg: AppCompatTextView,
    val dialogMsgSuccess: AppCompatTextView,
    val llCancel: LinearLayoutCompat,
    val llFailed: LinearLayoutCompat,
    val llScan: LinearLayoutCompat,
    val scanLoading: ProgressBar
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
