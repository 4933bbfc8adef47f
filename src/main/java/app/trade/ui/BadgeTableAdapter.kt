/*
 * Binds a list of badge levels into table rows, each showing a badge image, a badge name and up to
 * three detail text sections. The style value is fixed at construction: style 2 drops the middle
 * section, and any other value keeps all three. Each holder records its text views' colors when it
 * is created, so a recycled row that showed a custom color can go back to the layout's own colors.
 */
package app.trade.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.obderen.android.databinding.LayoutListBtzBadgeTableBinding
import app.ui.widget.setTextViewColor
import app.ui.widget.setVisible
import com.obderen.android.gl.R

/**
 * Style defaults to 3 and never changes after construction, so every row bound by one adapter gets
 * the same column layout.
 */
class BadgeTableAdapter @JvmOverloads constructor(private val items: List<BtzBadgeLevelData>, private val style: Int = 3) : RecyclerView.Adapter<BadgeTableAdapter.BadgeViewHolder>() {

    inner class BadgeViewHolder(val binding: LayoutListBtzBadgeTableBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These are read right after inflation, before any bind recolors the views, so they hold
         * the layout's own colors.
         */
        val defaultSection1Colors = binding.txtSection1.textColors
        val defaultSection2Colors = binding.txtSection2.textColors
        val defaultSection3Colors = binding.txtSection3.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_btz_badge_table, parent, false) as View

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws with the missing resource name, so an incomplete layout fails when
        // the holder is created rather than when a row is bound.
        val divider = requireView<View>(R.id.divider)
        requireView<Guideline>(R.id.guideline1)
        val guideline2 = requireView<Guideline>(R.id.guideline2)
        val guideline3 = requireView<Guideline>(R.id.guideline3)
        val imgBadge = requireView<AppCompatImageView>(R.id.img_badge)
        val txtBadge = requireView<AppCompatTextView>(R.id.txt_badge)
        val txtSection1 = requireView<AppCompatTextView>(R.id.txt_section1)
        val txtSection2 = requireView<AppCompatTextView>(R.id.txt_section2)
        val txtSection3 = requireView<AppCompatTextView>(R.id.txt_section3)
        val binding = LayoutListBtzBadgeTableBinding.bind(view)
        return BadgeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        val item = items[position]

        // Moving guidelines 2 and 3 to the same 65% point leaves the middle column no width, and
        // its text is hidden as well. No branch undoes this, because every holder of a style-2
        // adapter takes this same path.
        if(style == 2) {
            holder.binding.guideline2.setGuidelinePercent(0.65f)
            holder.binding.guideline3.setGuidelinePercent(0.65f)
            holder.binding.txtSection2.setVisible(false)
        }
        holder.binding.imgBadge.setImageResource(item.imgBadge)
        holder.binding.txtBadge.text = item.badgeName
        holder.binding.txtSection1.text = item.detailSection1
        holder.binding.txtSection2.text = item.detailSection2
        holder.binding.txtSection3.text = item.detailSection3

        // A null color restores the text views' default colors.
        val detailColor = item.detailTextColor
        if (detailColor != null) {
            holder.binding.txtSection1.setTextViewColor(detailColor)
            holder.binding.txtSection2.setTextViewColor(detailColor)
            holder.binding.txtSection3.setTextViewColor(detailColor)
        } else {
            holder.binding.txtSection1.setTextColor(holder.defaultSection1Colors)
            holder.binding.txtSection2.setTextColor(holder.defaultSection2Colors)
            holder.binding.txtSection3.setTextColor(holder.defaultSection3Colors)
        }
        // Only the last row hides its divider: with 4 items, positions 0 to 2 show it and position
        // 3 does not. Visibility is set on every bind, so a recycled row always shows the right
        // state.
        holder.binding.divider.setVisible(position != items.size - 1)
    }

    override fun getItemCount(): Int = items.size
}
