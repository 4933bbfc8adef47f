/*
 * A full-screen dialog that shows one ActivityModel: its title, up to three icons, a list of label
 * and value rows, and either a cancel/back pair or a single close button. The model is kept in the
 * fragment arguments through ArgumentDelegate, so a fragment rebuilt with the no-argument
 * constructor can still read it. onViewCreated reads the model once and fills the views through
 * the binding made by ActivityDetailsBinder. The Cancel action is forwarded to the parent
 * fragment, which must implement Parent.
 */
package activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.CoinIconLoader
import com.obderen.android.databinding.DialogActivityDetailsBinding
import app.ui.binding.LabelBinding
import app.ui.util.applyFullScreenDialogLayout
import androidx.viewbinding.ViewBindings.findChildViewById
import app.ui.widget.setVisible
import app.util.putBundleValue
import com.obderen.android.gl.R
import com.obderen.android.ui.custom.ObderenLabelTextView
import dialog.BaseDialogFragment
import kotlin.lazy as lazyValue
import com.obderen.android.utils.extensions.viewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ActivityDetailsDialog() : BaseDialogFragment(R.layout.dialog_activity_details) {

    /**
     * Made by ActivityDetailsBinder, so it can only be read once the view exists, which is from
     * onViewCreated on.
     */
    private val binding: DialogActivityDetailsBinding by viewBinding(ActivityDetailsBinder)

    /**
     * Stores the model in the arguments bundle instead of a field, so it is still there when the
     * framework rebuilds the dialog with the empty constructor.
     */
    constructor(data: ActivityModel): this() {
        this.data = data
    }

    interface Parent {
        fun onActionSelected(action: String)
    }
    /**
     * Resolved on first use, which is the first Cancel click; the cast throws if there is no
     * parent fragment or it does not implement Parent.
     */
    val parent: Parent by lazyValue { parentFragment as Parent }

    var data: ActivityModel by ArgumentDelegate(this)

    class ArgumentDelegate(private val fragment: Fragment): ReadWriteProperty<Any, ActivityModel> {
        // The bundle key is the property name, "data"; if the arguments or the entry are missing,
        // the cast of null throws.
        override fun getValue(thisRef: Any, property: KProperty<*>) = fragment.arguments?.get(property.name) as ActivityModel
        override fun setValue(thisRef: Any, property: KProperty<*>, value: ActivityModel) {
            // Creates and attaches a bundle when none exists, so setting data on a fresh fragment
            // works.
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            arguments.putBundleValue(property.name, value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()

        binding.title.text = data.title
        data.bigIcon?.let { binding.bigIcon.setImageResource(it) }
        data.mediumIcon?.let { binding.mediumIcon.setImageResource(it) }
        data.smallIcon?.let { binding.smallIcon.setImageResource(it) }
        // Runs after the bigIcon line above, so a product symbol replaces any big icon resource
        // already set.
        data.productSymbol?.let { productSymbol ->
            if (productSymbol == "BTZ") binding.bigIcon.setImageResource(R.drawable.ic_icon_crypto_btz)
            else CoinIconLoader.setSymbolIcon(binding.bigIcon, productSymbol)
        }

        binding.activityDetails.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ActivityAdapter(data.items)
        }

        // Both containers get an explicit visibility in each branch, so exactly one of them is
        // shown.
        if (data.pending){
            binding.cancelContainer.setVisible(true)
            binding.closeContainer.setVisible(false)
            binding.cancel.setOnClickListener {
                // Only reports the action; the dialog is not dismissed here.
                parent.onActionSelected("Cancel")
            }
            binding.back.setOnClickListener {
                this.dismiss()
            }
        } else {
            binding.cancelContainer.setVisible(false)
            binding.closeContainer.setVisible(true)
            binding.close.setOnClickListener {
                this.dismiss()
            }
        }

    }

    private inner class ActivityAdapter(
        private val items: List<ActivityData>
    ) : RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder>() {

        inner class ActivityViewHolder(
            val binding: LabelBinding
        ) : RecyclerView.ViewHolder(binding.label)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
            /**
             * The row layout's root must be a ObderenLabelTextView, or this cast throws.
             */
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_activity_details, parent, false) as ObderenLabelTextView
            return ActivityViewHolder(LabelBinding(view))
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
            val item = items[position]

            holder.binding.label.setLabels(item.label, item.value)
            holder.binding.label.setTextColor(item.valueColor)
            holder.binding.label.setSubLabel(item.subLabel)
            // Hides the divider on the last row only; with 3 items, rows 0 and 1 show it and row 2
            // does not.
            holder.binding.label.setDividerVisible(position != items.size - 1)

            if (item.subValue != null) {
                holder.binding.label.setSubText(item.subValue)
            }
        }
    }

    /**
     * Looks up each required view in turn, and return@run leaves the block at the first one that
     * is missing. Control then falls through to the throw below.
     */
    private object ActivityDetailsBinder: (View) -> DialogActivityDetailsBinding {
        override fun invoke(view: View): DialogActivityDetailsBinding {
            // id of the view being looked up, reported when it is missing
            var id = R.id.activity_details
            run {
                val activityDetails = findChildViewById(view, id) as RecyclerView? ?: return@run
                id = R.id.back
                val back = findChildViewById(view, id) as Button? ?: return@run
                id = R.id.big_icon
                val bigIcon = findChildViewById(view, id) as AppCompatImageView? ?: return@run
                id = R.id.cancel
                val cancel = findChildViewById(view, id) as Button? ?: return@run
                id = R.id.cancel_container
                val cancelContainer = findChildViewById(view, id) as LinearLayout? ?: return@run
                id = R.id.close
                val close = findChildViewById(view, id) as AppCompatButton? ?: return@run
                id = R.id.close_container
                val closeContainer = findChildViewById(view, id) as LinearLayout? ?: return@run
                id = R.id.container_details
                // These two views are only checked for presence; their references are not kept.
                findChildViewById(view, id) as LinearLayout? ?: return@run
                id = R.id.icon_container
                findChildViewById(view, id) as ConstraintLayout? ?: return@run
                id = R.id.medium_icon
                val mediumIcon = findChildViewById(view, id) as AppCompatImageView? ?: return@run
                id = R.id.small_icon
                val smallIcon = findChildViewById(view, id) as AppCompatImageView? ?: return@run
                id = com.obderen.android.gl.R.id.title
                val title = findChildViewById(view, id) as AppCompatTextView? ?: return@run
                // the root view must be a ConstraintLayout
                view as ConstraintLayout
                // Returns from invoke itself, so the throw below is reached only when a lookup
                // failed.
                return DialogActivityDetailsBinding.bind(view)
            }
            // If, for example, the cancel view is missing, id still holds R.id.cancel and the
            // message names that resource.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
