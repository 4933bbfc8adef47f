/*
 * Lists countries with a flag, a name and a check mark on the country that matches the listener's
 * current item. updateCountries runs a DiffUtil diff of the old and new lists, passing the
 * selected country and the listener's item to TransactionDiffCallback2, and dispatches only the
 * resulting changes. A Bundle payload refreshes only the check mark, while a full bind also sets
 * the holder's country, name and flag. Flags are looked up by resource name built from the country
 * code, with a default icon used when the lookup fails.
 */
package app.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.events2.AppEventsUtility.Companion as ExceptionLogger
import app.model2.Country
import app.ui.widget.setVisible
import com.obderen.android.gl.R
import com.obderen.android.databinding.LayoutRvOnboardCountryBinding
import java.util.Locale

class OnboardCountryAdapter(
    context: Context,
    private val listener: TransactionSelection
) : RecyclerView.Adapter<CountryViewHolder>() {

    /**
     * This adapter only passes the value to the diff callback, and callers assign it.
     */
    var selectedCountry: Country? = null

    private var countries: List<Country> = emptyList()

    fun updateCountries(newData: List<Country>) {
        val diffResult =
            DiffUtil.calculateDiff(
                TransactionDiffCallback2(
                    this.countries,
                    newData,
                    selectedCountry,
                    listener.getItem()
                )
            )
        // The new list must be stored before dispatching, because the notifications it sends cause
        // binds that read `countries`.
        this.countries = newData
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = countries.size

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        // An empty payload list sends a full bind down the else branch.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: CountryViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // A Bundle payload only refreshes the check mark
        if (payloads.isEmpty().not() && payloads[0] is Bundle) {
            val model = countries[position]
            // The comparison ignores case. A country with a null code counts as checked when the
            // listener's item or its code is null.
            holder.binding.imgCheck.setVisible(
                model.code.equals(
                    holder.listener.getItem()?.code,
                    true
                )
            )
        } else {
            val model = countries[position]
            holder.mCountry = model
            holder.binding.tvCountry.text = model.name
            // A null code becomes an empty string, giving the resource name "flag_".
            holder.binding.imgCountry.setImageDrawable(getCountryFlag(holder.binding.root.context, model.code ?: ""))
            holder.binding.imgCheck.setVisible(
                model.code.equals(
                    holder.listener.getItem()?.code,
                    true
                )
            )
        }
    }

    private fun getCountryFlag(context: Context, code: String): Drawable? {
        // Code "TH" looks up flag_th. An unknown name gives id 0, so the getDrawable call below
        // throws and the catch logs the error and returns the fallback icon.
        val drawableResId = context.resources.getIdentifier(
            "flag" + "_" + code.lowercase(Locale.ROOT),
            "drawable",
            context.packageName
        )
        return try {
            ContextCompat.getDrawable(context, drawableResId)
        } catch (t: Exception) {
            ExceptionLogger.logException(t, "Onboard Adapter")
            ContextCompat.getDrawable(context, R.drawable.ic_account_th)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_onboard_country, parent, false)
        val binding = LayoutRvOnboardCountryBinding.bind(itemView)
        // The holder keeps the listener so that payload-only binds can read the current selection.
        return CountryViewHolder(binding, listener)
    }

}
