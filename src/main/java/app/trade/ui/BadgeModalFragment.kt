package app.trade.ui

import android.content.res.ColorStateList
import android.os.Bundle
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

    @JvmField var title: String = ""
    @JvmField var description: String = ""

    @JvmField var badgeType: BadgeType? = null
    @JvmField var details: BadgeDetails? = null
    private var benefitDesc: String? = null
    @JvmField var badgeColor: Int? = null

    constructor(badgeType: BadgeType, title: String, description: String) : this() {
        this.badgeType = badgeType
        this.title = title
        this.description = description
        this@BadgeModalFragment.benefitDesc = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFullScreenDialogLayout()

        // Back presses and outside touches cannot dismiss the modal; only txtClose does.
        isCancelable = false

        binding.txtClose.setOnClickListener {
            dismiss()
        }

        binding.titleHeader.text = badgeType?.title
        binding.txtBadgeDesc.text = title
        binding.txtDesc.text = description
        badgeType?.iconRes?.let { binding.imgBadge.setImageResource(it) }
        badgeType?.colorRes?.let { binding.titleHeader.setTextViewColor(it) }

        // A null badgeType falls through to else, leaving every section at its layout default.
        when (badgeType) {
            BadgeType.EARLY_ADOPTER -> {
                binding.line.setVisible(true)
                binding.txtLabelDesc.setVisible(false)
                binding.llBadgeDetailList.setVisible(true)
                // The tint and details apply only when these fields hold values.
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
                // INVISIBLE keeps the line's space in the layout, so the text below does not shift
                // up.
                binding.line.visibility = View.INVISIBLE
                binding.txtLabelDesc.setVisible(true)
                // Only the BFF badge shows the benefit section; a null benefitDesc keeps the
                // layout's own text.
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

    companion object
}
