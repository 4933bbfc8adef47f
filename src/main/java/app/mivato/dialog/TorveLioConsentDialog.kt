/*
 * Shows a full-screen dialog that loads a fixed policy page into a WebView tuned to fit its width;
 * the cancel button only dismisses it.
 */
package app.mivato.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.obderen.android.databinding.DialogTorveLioConsentBinding
import com.obderen.android.gl.R
import dialog.BaseDialogFragment
import com.obderen.android.utils.extensions.viewBinding
import app.ui.util.applyFullScreenDialogLayout

class TorveLioConsentDialog : BaseDialogFragment(R.layout.dialog_mock_trade_consent) {
    private val binding by viewBinding(DialogTorveLioConsentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.consentWebview.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later, passing false keeps the renderer at important priority even
                // when the view is not visible.
                setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false)
            }

            // Passing true also clears disk cache files, so the page is fetched fresh each time
            // the dialog opens.
            clearCache(true)
            // Scale 1 with overview mode and wide viewport lets the page zoom out to fit the view
            // width.
            setInitialScale(1)

            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                domStorageEnabled = true
                javaScriptEnabled = true
                // Keeps page text at 100 percent, independent of the system font scaling.
                textZoom = 100

                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            }

            // A transparent background lets the dialog layout show through until and around the
            // page content.
            setBackgroundColor(Color.TRANSPARENT)

            loadUrl("https://docs.example/trading-sim-policy/en.html")
        }
    }
}
