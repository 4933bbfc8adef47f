/*
 * Renders one row of a language picker. bind shows the language name, stores the AppLanguage in
 * the container's tag, shows the check icon for the saved language and disables the row that
 * matches the running locale. A tap on the container reads that tag back and passes it to the
 * selection listener, so bind must run before any click.
 */
package app.adapters

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.DefaultLanguage
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R

class LanguageViewHolder(
    view: View,
    private val context: Context,
    private val selectionListener: SelectionListener
) : RecyclerView.ViewHolder(view), View.OnClickListener {
    private val languageName: TextView = view.findViewById(R.id.txtLanguage)!!
    private val cbLanguage: ImageView = view.findViewById(R.id.cbLanguage)!!
    private val rlContainer: ViewGroup = view.findViewById(R.id.rlContainer)!!

    init {
        rlContainer.setOnClickListener(this)
    }

    fun bind(appLanguage: AppLanguage) {
        languageName.text = context.getString(appLanguage.nameRes)
        rlContainer.tag = appLanguage
        // With no saved language the default code is used. The match ignores case, so a saved "EN"
        // checks the "en" row.
        val lang = SharedPrefUtil.getLanguage() ?: DefaultLanguage.code
        cbLanguage.visibility = if (lang.equals(appLanguage.code, ignoreCase = true))
            View.VISIBLE else View.GONE

        val config = context.resources.configuration
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            config.locales[0] else config.locale
        // The row matching the configuration's primary locale is disabled, so taps on it never
        // reach onClick. The check icon follows the saved preference instead, so the checked row
        // and the disabled row can differ.
        if (locale.language.equals(appLanguage.code, ignoreCase = true)) {
            rlContainer.visibility = View.VISIBLE
            rlContainer.isEnabled = false
        } else {
            rlContainer.isEnabled = true
        }
    }

    override fun onClick(v: View) {
        selectionListener.onSelected(rlContainer.tag as AppLanguage)
    }
}
