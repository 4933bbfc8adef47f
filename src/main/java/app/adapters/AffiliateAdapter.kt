/*
 * Shows a list of affiliates from `affiliates`, each row with name, email, rank, commission,
 * accepted date and a rank image loaded with Glide. onCreateViewHolder inflates the row and
 * replaces `context` with the parent's context, which binding then uses for Glide and the arrow
 * drawables. onBindViewHolder fills each row and wires the arrow to open or close an expandable
 * section, with the holder's `expanded` flag recording which state is shown. The adapter reads
 * `affiliates` on every call and never notifies itself, so a caller that assigns new data must
 * also notify.
 */
package app.adapters

import android.content.Context
import android.os.NetworkOnMainThreadException
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import affiliate.AffiliateData
import app.client.FormatUtilsKt.currentLocale
import com.obderen.android.gl.R
import com.obderen.android.databinding.LayoutRvAffiliateBinding
import com.bumptech.glide.Glide
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AffiliateAdapter(var context: Context) :
    RecyclerView.Adapter<AffiliateAdapter.AffiliateViewHolder>() {

    /**
     * While null, the list shows no rows.
     */
    var affiliates: AffiliateData? = null

    override fun getItemCount(): Int {
        // The count is the size of the inner list, or 0 when the wrapper itself is null.
        return if (affiliates != null) affiliates!!.affiliates!!.size else 0
    }

    override fun onBindViewHolder(holder: AffiliateViewHolder, position: Int) {
        // A null entry skips the whole block, so the recycled row keeps what it showed before.
        affiliates?.affiliates?.get(position)?.run {
                try {
                    // The image name comes from the rank in lower case, so rank "Gold" loads
                    // rank-gold.png.
                    Glide.with(context).load("https://assets.example/images/web_assets/levels/rank-${
                        rank!!.lowercase(Locale.getDefault())
                    }.png").into(holder.binding.imgRankProfile)

                } catch (e: NetworkOnMainThreadException) {
                    e.printStackTrace()
                }
                holder.binding.txtName.text = name
                // `formatter` here is the DecimalFormat field, not the date formatter declared
                // later in the try block. With comma grouping, 1234567.891 shows as "1,234,567.89
                // BTZ" and 12.50 as "12.5 BTZ".
                holder.binding.txtCommissionsEarned.text =
                    "${formatter.format(commissions)} BTZ"
                holder.binding.txtExpandCommissionsEarned.text =
                    "${formatter.format(commissions)} BTZ"
                holder.binding.txtEmail.text = email
                holder.binding.txtRanked.text = rank

                try {
                    // The quoted 'Z' is matched as literal text, so the parser is set to UTC
                    // explicitly. Milliseconds are required by the pattern.
                    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    parser.timeZone = TimeZone.getTimeZone("UTC")
                    // A null acceptedDate leaves `date` null, so the label is cleared. A string
                    // that does not fit the pattern throws and lands in the catch below.
                    val date = acceptedDate?.let { parserAcceptedDate -> parser.parse(parserAcceptedDate) }

                    // This local shadows the DecimalFormat field within the try block and prints
                    // day, short month name and year in the app's locale.
                    val formatter = SimpleDateFormat("dd MMM yyyy", currentLocale())
                    holder.binding.txtFriendAcceptedDate.text = date?.let { date -> formatter.format(date) }

                } catch (e: ParseException) {
                    holder.binding.txtFriendAcceptedDate.text = null
                    e.printStackTrace()
                }

                // A new listener replaces the old one on every bind. The holder owns the flag it
                // reads, and binding never resets it.
                holder.binding.imgArrow.setOnClickListener {
                    if (holder.expanded) {
                        holder.binding.llExpandPart.collapse()
                        holder.expanded = false
                        holder.binding.imgArrow.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_chevron_right_black))

                    } else {
                        holder.binding.llExpandPart.expand()
                        holder.expanded = true
                        holder.binding.imgArrow.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_chevron_down_black))
                    }
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AffiliateViewHolder {
        // Replacing `context` with the parent's context means the Glide load and the drawables use
        // the context of the view that hosts the list.
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_rv_affiliate,
            parent,
            false
        )
        val binding = LayoutRvAffiliateBinding.bind(view)
        return AffiliateViewHolder(binding)
    }

    /**
     * Groups digits by three and keeps at most two fraction digits, dropping trailing zeros.
     */
    var formatter = DecimalFormat("###,###,###.##")

    inner class AffiliateViewHolder(val binding: LayoutRvAffiliateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Tracks whether this holder's expandable section is currently open.
        var expanded = false
    }
}
