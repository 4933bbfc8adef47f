/*
 * Shows menu entries in a RecyclerView, one inflated row per entry. Row creation looks up four
 * child views by ID and throws if any is absent. Binding sets the icon, title, badge and dimming
 * from the entry's flags, then attaches a click action built from the entry and this adapter.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.DashboardMenuBinding
import app.ui.widget.onDebouncedClickListener as setDebouncedClickListener
import app.ui.widget.setVisible
import com.obderen.android.gl.R

/**
 * [RecyclerView.Adapter] that can display a list of [MenuItem] objects.
 */
class MenuAdapter(
    val items: List<MenuItem>,
    val onItemClick: (MenuItem) -> Unit
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MenuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_dashboard_menu, parent, false)
        // Binds the row's views; the first missing one is reported by its resource name
        var missingId = R.id.coming_soon
        // Each lookup sets missingId before it searches, so the thrown message names the exact
        // view not found. For example, if icon is absent, missingId is R.id.icon.
        val comingSoon = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.coming_soon)
        if (comingSoon != null) {
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
            if (icon != null) {
                missingId = R.id.new_icon
                val newIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.new_icon)
                if (newIcon != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                    if (title != null) {
                        // The inflated root is cast to ConstraintLayout, so the layout's root must
                        // be one; it serves as the binding's container and the holder's itemView.
                        return MenuViewHolder(
                            DashboardMenuBinding(view as ConstraintLayout, comingSoon, icon, newIcon, title)
                        )
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        holder.binding.icon.setImageResource(item.iconRes)
        holder.binding.title.setText(item.titleRes)
        holder.binding.comingSoon.setVisible(item.busy)
        // The badge shows when visible or pinned is true. For example, visible=false and
        // pinned=true shows ic_tag_new, while any entry with visible=true gets ic_tag_beta.
        holder.binding.newIcon.setVisible(item.visible || item.pinned)
        if (holder.binding.newIcon.visibility == View.VISIBLE) {
            holder.binding.newIcon.setImageResource(
                if (item.visible) R.drawable.ic_tag_beta else R.drawable.ic_tag_new
            )
        }
        // Both branches set alpha because holders are reused and would otherwise keep the previous
        // entry's 0.3.
        if (item.busy || item.featured || !item.clickable) {
            holder.binding.title.alpha = 0.3F
            holder.binding.icon.alpha = 0.3F
        } else {
            holder.binding.title.alpha = 1F
            holder.binding.icon.alpha = 1F
        }
        // Runs on every bind, passing 1500L and an action made from this entry and the adapter to
        // the debounced listener.
        holder.binding.container.setDebouncedClickListener(1500L, MenuItemAction(item, this@MenuAdapter))
    }

    inner class MenuViewHolder(val binding: DashboardMenuBinding) :
        RecyclerView.ViewHolder(binding.container)
}
