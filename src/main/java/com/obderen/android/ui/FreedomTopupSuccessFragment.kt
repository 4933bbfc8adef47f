/*
 * Shows the result of a card top-up or refund, reusing the withdraw summary layout. onCreateView
 * inflates that layout, checks that each expected child view exists, and builds the binding from
 * the same tree. onViewCreated then reads three string arguments, registers back handling, and
 * fills or hides views depending on the type argument. The binding exists only between
 * onCreateView and onDestroyView, so the binding!! calls in onViewCreated rely on running inside
 * that window.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.obderen.android.gl.R

import com.obderen.android.databinding.FragmentWithdrawSummaryBinding

class FreedomTopupSuccessFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view.
     */
    private var binding: FragmentWithdrawSummaryBinding? = null
    /**
     * Filled from the fragment arguments in onViewCreated; all three fields fall back to an empty
     * string when the key is missing.
     */
    private var amount = ""
    private var date = ""
    private var type = ""
    companion object {}
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The third argument is false, so the view is not attached to the container here; the
        // returned root is attached by the fragment machinery.
        val view = inflater.inflate(
            R.layout.fragment_withdraw_summary,
            container, false
        )
        
        // Every view of the layout must be present, including the ones the binding does not keep
        val backResult: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.backResult) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.backResult)}")
        val btnCancelWithdraw: Button = ViewBindings.findChildViewById<Button>(view, R.id.btnCancelWithdraw) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnCancelWithdraw)}")
        val divStatus: View = ViewBindings.findChildViewById<View>(view, R.id.divStatus) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.divStatus)}")
        val done: Button = ViewBindings.findChildViewById<Button>(view, R.id.done) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.done)}")
        val imgStatus: ImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imgStatus) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imgStatus)}")
        val lblNote: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.lblNote) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lblNote)}")
        val lblTitle: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.lblTitle) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lblTitle)}")
        val rlDone: RelativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlDone) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rlDone)}")
        val rlHeader: RelativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlHeader) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rlHeader)}")
        val rlStatus: RelativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlStatus) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rlStatus)}")
        val txtCancel: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.txtCancel) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtCancel)}")
        val txtDate: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.txtDate) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtDate)}")
        val txtStatus: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.txtStatus) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtStatus)}")
        val txtSubtitle: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.txtSubtitle) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtSubtitle)}")
        val txtTitle: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtTitle)}")
        val txtWithdrawResultAmount: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.txtWithdrawResultAmount) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtWithdrawResultAmount)}")
        val txtWithdrawResultAmount2: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.txtWithdrawResultAmount2) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtWithdrawResultAmount2)}")
        val txtWithdrawResultFee: TextView = ViewBindings.findChildViewById<TextView>(view, R.id.txtWithdrawResultFee) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtWithdrawResultFee)}")
        // The binding wraps the view tree already checked above, and all later view access goes
        // through it.
        binding = FragmentWithdrawSummaryBinding.bind(view)
        
        return view
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy; any binding!! call after
        // this point would throw.
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // When there are no arguments, or a key is absent, the matching field is empty, so setText
        // later shows blank text.
        amount = arguments?.getString("amount") ?: ""
        date = arguments?.getString("date") ?: ""
        type = arguments?.getString("type") ?: ""
        
        // Adds the binding's withdrawResult view to the views collection inherited from
        // BaseFragment.
        views.add(binding!!.withdrawResult)
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // It is enabled from the start and sends back presses to popUpFragment. If mainActivity is
        // null, no callback is registered.
        mainActivity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mainActivity?.popUpFragment()
            }
        })
        
        // The header back arrow gets a FragmentActionClickListener built with this fragment and
        // the value 8.
        binding!!.backResult.setOnClickListener(FragmentActionClickListener(this, 8))
        
        // Only these two type values change the label, the title and the amount colour. Any other
        // value, including an empty one, keeps the layout's defaults for those views, while every
        // step after this branch still runs. For example, freedomcard_topup_request shows lblTitle
        // and the top-up title, and colours the amount with red_market.
        if (type == "freedomcard_topup_request") {
            binding!!.lblTitle.visibility = View.VISIBLE
            binding!!.txtTitle.setText(R.string.top_up_success)
            binding!!.txtWithdrawResultAmount2.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_market))
        } else if (type == "freedomcard_topup_refund") {
            // INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
            binding!!.lblTitle.visibility = View.INVISIBLE
            binding!!.txtTitle.setText(R.string.refund_success)
            binding!!.txtWithdrawResultAmount2.setTextColor(ContextCompat.getColor(requireContext(), R.color.btz_color_primary))
        }
        binding!!.txtSubtitle.setText(R.string.check_balance)
        // The amount string is shown exactly as passed. The currency label goes in a separate view
        // on the next lines.
        binding!!.txtWithdrawResultAmount2.setText(amount)
        binding!!.txtWithdrawResultAmount2.visibility = View.VISIBLE
        binding!!.txtWithdrawResultAmount.setText(R.string.baht)
        // The fee is fixed text: "0.00 " followed by the baht string, whatever the amount is.
        binding!!.txtWithdrawResultFee.setText(("0.00 " + getString(R.string.baht)))
        
        // The status row and its divider are hidden for every type.
        binding!!.rlStatus.visibility = View.GONE
        binding!!.divStatus.visibility = View.GONE
        
        binding!!.txtDate.setText(date)
        // The note, the cancel views and the done row are all hidden. The back arrow and the back
        // press remain the ways to leave the screen.
        binding!!.lblNote.visibility = View.GONE
        binding!!.txtCancel.visibility = View.GONE
        binding!!.btnCancelWithdraw.visibility = View.GONE
        binding!!.rlDone.visibility = View.GONE
    }
}
