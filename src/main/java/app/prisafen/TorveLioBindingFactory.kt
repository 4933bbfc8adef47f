/*
 * Builds a ProgressWebBinding from an inflated layout root. The root is cast to
 * LinearLayoutCompat, and the progress bar and WebView are searched for among its children by ID.
 * If either one is missing, the factory throws a NullPointerException that names the missing
 * resource.
 */
package app.prisafen

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.ProgressWebBinding
import android.webkit.WebView
import app.ui.util.findViewInChildren
import com.obderen.android.gl.R

object TorveLioBindingFactory : Function1<View, ProgressWebBinding> {

    override fun invoke(view: View): ProgressWebBinding {
        // A root of any other view type fails here with a ClassCastException.
        val rootView = view as LinearLayoutCompat

        val progressLinear = view.findViewInChildren<ProgressBar>(R.id.progressLinear) ?: run {
            val resourceName = view.resources.getResourceName(R.id.progressLinear)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val webview = view.findViewInChildren<WebView>(R.id.webview) ?: run {
            val resourceName = view.resources.getResourceName(R.id.webview)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        return ProgressWebBinding(
            rootView,
            progressLinear,
            webview,
        )
    }
}
