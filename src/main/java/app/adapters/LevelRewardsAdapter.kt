/*
 * Shows one card per level in a RecyclerView and reports a tapped card to a LevelClickListener.
 * onCreateViewHolder inflates each card and stores the parent's context in the shared context
 * field. onBindViewHolder then uses that context for resource text and for inflating reward rows.
 * Binding paints the card from its LevelInfo (images, threshold, title, colour, rank, selection
 * and lock states), fills a reward strip chosen by the card's position, and crops the background
 * image to its top 80 percent. The adapter never changes isSelected itself, so a tap shows no
 * change until the list is rebound.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.model.ListItem
import app.model2.LevelInfo
import com.obderen.android.databinding.LevelCardBinding
import app.ui.widget.setVisible
import com.obderen.android.gl.R
import java.util.Locale

class LevelRewardsAdapter(
    var context: Context,
    var levels: List<LevelInfo>,
    val listener: LevelClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the owner of the list and called once per tap with the LevelInfo at the
     * tapped row.
     */
    interface LevelClickListener {
        fun onLevelSelected(level: LevelInfo)
    }

    inner class LevelViewHolder(
        val binding: LevelCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The row is read from levels at tap time, so a holder recycled to another row reports
            // that row's level.
            binding.root.setOnClickListener {
                listener.onLevelSelected(levels[adapterPosition])
            }
            // The close button is hidden on every card.
            binding.closeButton.visibility = View.INVISIBLE
            binding.closeButton.setOnClickListener {
            }
            binding.giftButton.setOnClickListener {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Replaces the constructor context with the parent's, so later resource lookups and
        // inflation in onBindViewHolder use the hosting view's context.
        context = parent.context
        val binding = LevelCardBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_btz_card_level, parent, false)
        )
        return LevelViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return levels.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val levelViewHolder = viewHolder as LevelViewHolder
        val levelInfo = levels[position]

        // Setting the resource on each bind restores the full-size image before the crop at the
        // end of this method, so rebinding a recycled card never crops an already cropped bitmap.
        levelViewHolder.binding.cardBg.setImageResource(levelInfo.bgImageId)
        levelViewHolder.binding.cardBgLock.setImageResource(levelInfo.lockImageId)

        levelViewHolder.binding.rankLabel.setBackgroundResource(levelInfo.egdeImageId)
        levelViewHolder.binding.badgeFrame.setBackgroundResource(levelInfo.egdeImageId)

        // Shows the first entry of subLevel with a k suffix, so 5 becomes 5k. subLevel must be
        // non-null with at least one entry, or this throws.
        levelViewHolder.binding.minimumValueLevel.text = "${levelInfo.subLevel!![0]}k"
        levelViewHolder.binding.levelCardTitle.text = levelInfo.title!!.uppercase(Locale.getDefault())
        // color must come without the leading hash and in a form Color.parseColor accepts, such as
        // ff8800. Any other text makes parseColor throw IllegalArgumentException.
        levelViewHolder.binding.levelCardTitle.setTextColor(Color.parseColor(buildString {
            append('#')
            append(levelInfo.color)
        }))

        if (levelInfo.currentRank) {
            levelViewHolder.binding.rankLabel.visibility = View.VISIBLE
            levelViewHolder.binding.rankLabel.text =
                context.resources.getText(R.string.current_rank)

        } else {
            levelViewHolder.binding.rankLabel.visibility = View.INVISIBLE
        }

        // A selected card is fully opaque with its frame shown. Others are dimmed to 40 percent,
        // with the frame hidden but still taking its space.
        if (levelInfo.isSelected) {
            levelViewHolder.binding.mainBg.alpha = 1F
            levelViewHolder.binding.cardFrame.visibility = View.VISIBLE
        } else {
            levelViewHolder.binding.mainBg.alpha = 0.4F
            levelViewHolder.binding.cardFrame.visibility = View.INVISIBLE
        }

        levelViewHolder.binding.cardBgLock.setVisible(levelInfo.isLocked)

        // Rewards are fixed per adapter position, not read from LevelInfo. Position 0 lists two,
        // positions 1 to 5 one each, and any later position none.
        val rewardListMap: MutableList<ListItem> = mutableListOf()
        when (position) {
            0 -> {
                rewardListMap.add(
                    ListItem(
                        context.resources.getText(R.string.Sticker).toString(),
                        "BRONZE III", R.drawable.ic_sticker
                    )
                )
                rewardListMap.add(
                    ListItem(
                        context.resources.getText(R.string.T_Shirt).toString(),
                        "BRONZE I", R.drawable.ic_shirt
                    )
                )
            }
            1 -> {
                rewardListMap.add(
                    ListItem(
                        context.resources.getText(R.string.Flask).toString(),
                        "SILVER IV", R.drawable.ic_flask
                    )
                )
            }
            2 -> {
                rewardListMap.add(
                    ListItem(
                        context.resources.getText(R.string.Leger).toString(),
                        "GOLD IV", R.drawable.ic_ledger
                    )
                )
            }
            3 -> {
                rewardListMap.add(
                    ListItem(
                        context.resources.getText(R.string.Airpods).toString(),
                        "PLATINUM IV", R.drawable.ic_airpods
                    )
                )
            }
            4 -> {
                rewardListMap.add(
                    ListItem(
                        context.resources.getText(R.string.AuraStudio).toString(),
                        "DIAMOND IV", R.drawable.ic_aura
                    )
                )
            }
            5 -> {
                rewardListMap.add(
                    ListItem(
                        context.resources.getText(R.string.IpadPro).toString(),
                        "EMERALD IV", R.drawable.ic_ipad
                    )
                )
            }
        }

        // Clears rows added by an earlier bind of this recycled card; without it, rewards from
        // each bind would pile up.
        levelViewHolder.binding.rewardListView.removeAllViews()
        for (element in rewardListMap) {
            // Each row is inflated with no parent, so the layout attributes on its XML root are
            // not applied before addView.
            val view =
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.reward_list_view,
                    null
                )
            val imgIcon: ImageView = view.findViewById(R.id.icon)
            val strName = view.findViewById<TextView>(R.id.rank)
            val strWeight = view.findViewById<TextView>(R.id.title)

            imgIcon.setImageResource(element.icon)
            strWeight.text = element.title
            strName.text = element.rank
            levelViewHolder.binding.rewardListView.addView(view)
        }
        // cardBg must hold a BitmapDrawable at this point, or the cast below throws
        // ClassCastException.
        val drawable = levelViewHolder.binding.cardBg.drawable

        // Keep only the top 80% of the card background
        val bounds: Bitmap = (drawable as BitmapDrawable).bitmap
        val reduceSize = 80F

        // For a 500 px tall bitmap, 500 * 80 / 100 = 400, so rows 0 to 399 are kept at full width.
        // Any fraction is dropped by toInt.
        val reduceHeight = (bounds.height * reduceSize / 100.0f).toInt()
        val resizedBitmap = Bitmap.createBitmap(bounds,0, 0,bounds.width,reduceHeight)
        levelViewHolder.binding.cardBg.setImageBitmap(resizedBitmap)

    }


}
