/*
 * Binds the maintenance layout only after checking that each required child view exists in a fixed
 * order: support button, header image, description, then title. If all are present, the root is
 * cast to ConstraintLayout and handed to the generated binding. Otherwise it throws, naming the
 * first missing ID.
 */
package com.obderen.android.ui

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obderen.android.gl.R
import com.obderen.android.databinding.FragmentMaintenanceBinding

internal object MaintenanceFragmentBinder : (View) -> FragmentMaintenanceBinding {
  override fun invoke(view: View): FragmentMaintenanceBinding {
    // missingId always holds the ID being looked up, so the exception names the first missing view.
    var missingId = R.id.btn_support
    // Each later lookup runs only if the previous view was found, so at most one missing view is
    // reported.
    val btnSupport = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_support) as AppCompatButton?
    if (btnSupport != null) {
      missingId = R.id.img_header
      val imgHeader = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.img_header) as AppCompatImageView?
      if (imgHeader != null) {
        missingId = R.id.tv_description
        val tvDescription = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_description) as AppCompatTextView?
        if (tvDescription != null) {
          missingId = R.id.tv_title
          val tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_title) as AppCompatTextView?
          if (tvTitle != null) {
            // The root view must be a ConstraintLayout
            view as ConstraintLayout
            return FragmentMaintenanceBinding.bind(view)
          }
        }
      }
    }
    // For example, if the button and header are found but tv_description is absent, missingId is
    // still tv_description, and its full resource name appears in the message.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }
}
