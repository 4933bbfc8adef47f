package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obderen.android.gl.R

/**
 * The settings language list: one row per app language, bound by LanguageViewHolder, which reports
 * a tap to the listener (the onboarding list over server languages is LanguageAdapter).
 */
class AppLanguageAdapter(
    private val context: Context,
    private val selectionListener: SelectionListener
) : RecyclerView.Adapter<LanguageViewHolder>() {

    var items: List<AppLanguage> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_onboard_language, parent, false)
        return LanguageViewHolder(view, context, selectionListener)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}

/**
 * Diff of two app-language lists. As LanguageDiffCallback, contents never count as the same, so
 * every kept row is bound again and its check follows the saved language.
 */
class AppLanguageDiffCallback(
    private val oldList: List<AppLanguage>,
    private val newList: List<AppLanguage>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = false
}
