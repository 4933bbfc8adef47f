/*
 * Shows a maintenance screen with a support button and a title and message taken from
 * maintenanceData. The language is picked from the region code and the device locale. The view is
 * inflated in onCreateView and bound lazily through MaintenanceFragmentBinder. The viewCache is
 * emptied both by clearState and when the view is destroyed.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obderen.android.utils.extensions.viewBinding
import app.client.FormatUtilsKt.currentLocale
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.databinding.FragmentMaintenanceBinding
import app.ui.listeners.FragmentTapListener
import app.model2.MaintenanceData as MaintenanceStatus

class MaintenanceFragment : BaseFragment(R.layout.fragment_maintenance) {

  private val viewCache = LinkedHashMap<Any, Any>()
  /**
   * Binding fails with NullPointerException if any required view is missing from the inflated
   * layout.
   */
  private val binding: FragmentMaintenanceBinding by viewBinding(MaintenanceFragmentBinder)
  /**
   * If this is not assigned before the view is created, the title and message labels stay empty.
   */
  lateinit var maintenanceData: MaintenanceStatus

  companion object {}

  /**
   * Clears only the view cache, and the maintenance data is kept.
   */
  override fun clearState() {
    viewCache.clear()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_maintenance, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (binding.btnSupport as View).setOnClickListener(FragmentTapListener(this, 11))

    // The support click listener is attached before this check, so the button works even when the
    // texts are left empty.
    if (!::maintenanceData.isInitialized) return
    val data: MaintenanceStatus = maintenanceData

    // Region "gl" always shows the English texts
    if (SharedPrefUtil.getRegionCode() == "gl") {
      (binding.tvTitle as TextView).text = data.title?.english
      (binding.tvDescription as TextView).text = data.message?.english
    } else {
      // Outside region "gl", a Thai locale shows the thai fields and any other language falls back
      // to english. A null title or message leaves that label with null text.
      if (currentLocale().language == "th") {
        (binding.tvTitle as TextView).text = data.title?.thai
        (binding.tvDescription as TextView).text = data.message?.thai
      } else {
        (binding.tvTitle as TextView).text = data.title?.english
        (binding.tvDescription as TextView).text = data.message?.english
      }
    }
  }

  /**
   * The cache is dropped with the view, so cached entries never outlive it.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    viewCache.clear()
  }
}
