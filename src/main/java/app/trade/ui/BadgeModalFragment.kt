/*
 * Shows a non-cancellable, full-screen dialog that describes one badge and closes only through its
 * close text. Callers use the three-argument constructor and may set details and badgeColor before
 * showing it. The framework uses the no-argument constructor when it recreates the fragment.
 * onViewCreated first copies saved state back into the fields, then fills the layout and picks the
 * visible sections by badge type. onSaveInstanceState writes the keys that restoreState reads, so
 * the two must change together.
 */
package app.trade.ui

import android.content.res.ColorStateList
import android.os.Bundle
import java.io.Serializable
import android.view.View
import androidx.core.content.ContextCompat
import com.obderen.android.utils.extensions.viewBinding
import app.ui.util.applyFullScreenDialogLayout
import app.ui.widget.setTextViewColor
import app.ui.widget.setVisible
import com.obderen.android.databinding.LayoutBtzBadgeModalBinding
import com.obderen.android.gl.R
import dialog.BaseDialogFragment
import app.trade.ui.EaBadgeData as BadgeDetails

class BadgeModalFragment() : BaseDialogFragment(R.layout.layout_btz_badge_modal) {

    private val binding by viewBinding(LayoutBtzBadgeModalBinding::bind)

    /**
     * These default to empty strings, so a fragment recreated without saved state shows blank text
     * rather than failing.
     */
    @JvmField var title: String = ""
    @JvmField var description: String = ""

    @JvmField var badgeType: BadgeType? = null
    @JvmField var details: BadgeDetails? = null
    private var benefitDesc: String? = null
    /**
     * Holds a color resource id, not a color value; ContextCompat.getColor resolves it before the
     * divider is tinted.
     */
    @JvmField var badgeColor: Int? = null

    constructor(badgeType: BadgeType, title: String, description: String) : this() {
        this.badgeType = badgeType
        this.title = title
        this.description = description
        this@BadgeModalFragment.benefitDesc = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring before any binding makes the views below show the saved values after
        // recreation, not the defaults of the no-argument constructor.
        savedInstanceState?.let { restoreState(it) }
        applyFullScreenDialogLayout()

        isCancelable = false

        binding.txtClose.setOnClickListener {
            dismiss()
        }

        binding.titleHeader.text = badgeType?.title
        binding.txtBadgeDesc.text = title
        binding.txtDesc.text = description
        badgeType?.iconRes?.let { binding.imgBadge.setImageResource(it) }
        badgeType?.colorRes?.let { binding.titleHeader.setTextViewColor(it) }

        // A null badge type falls into the else branch, so every optional section stays as the
        // layout defines it.
        when (badgeType) {
            BadgeType.EARLY_ADOPTER -> {
                binding.line.setVisible(true)
                binding.txtLabelDesc.setVisible(false)
                binding.llBadgeDetailList.setVisible(true)
                badgeColor?.let {
                    binding.line.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), it)
                    )
                }
                details?.let {
                    binding.txtAccumulateRate.value = it.accumulateRate
                    binding.txtFeeDiscount.value = it.tradingFeeDiscount
                    binding.txtDedicatedVip.value = it.vipCallSupport
                    binding.txtVoteCount.value = it.voteCount
                }
            }

            BadgeType.BFF_BADGE, BadgeType.MOTOR_BADGE, BadgeType.SOCIAL_BADGE -> {
                // INVISIBLE keeps the divider's space, so the layout does not shift for these
                // three types.
                binding.line.visibility = View.INVISIBLE
                binding.txtLabelDesc.setVisible(true)
                // Within the shared branch, only the BFF type shows the benefit block, and its
                // text is set only when benefitDesc is non-null.
                if (badgeType == BadgeType.BFF_BADGE) {
                    binding.llBenefit.setVisible(true)
                    benefitDesc?.let {
                        binding.txtBenefitDesc.text = it
                    }
                }
            }

            else -> Unit
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_DESCRIPTION, description)
        outState.putSerializable(KEY_BADGE_TYPE, badgeType as Serializable?)
        badgeColor?.let { outState.putInt(KEY_BADGE_COLOR, it) }
        // Only the vipCallSupport string of details is written, so after recreation details is
        // rebuilt from that one value.
        details?.let { outState.putString(KEY_DETAILS, it.vipCallSupport) }
    }

    private fun restoreState(state: Bundle) {
        title = state.getString(KEY_TITLE) ?: title
        description = state.getString(KEY_DESCRIPTION) ?: description
        (state.getSerializable(KEY_BADGE_TYPE) as? BadgeType)?.let { badgeType = it }
        // The key check is needed because getInt returns 0 for a missing key, which would
        // otherwise replace a null color with 0.
        if (state.containsKey(KEY_BADGE_COLOR)) badgeColor = state.getInt(KEY_BADGE_COLOR)
        state.getString(KEY_DETAILS)?.let { details = BadgeDetails(it) }
    }

    companion object {
        private const val KEY_TITLE = "badge_modal_title"
        private const val KEY_DESCRIPTION = "badge_modal_description"
        private const val KEY_BADGE_TYPE = "badge_modal_badge_type"
        private const val KEY_BADGE_COLOR = "badge_modal_badge_color"
        private const val KEY_DETAILS = "badge_modal_details"
    }
}
