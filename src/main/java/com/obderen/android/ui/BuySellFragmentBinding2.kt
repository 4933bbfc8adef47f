/*
 * Validates a layout's view tree before binding it. A singleton function object takes the root
 * view and looks up each required child id in turn with ViewBindings.findChildViewById. It casts
 * each match to the widget class the screen expects, and throws a NullPointerException naming the
 * id's resource when a lookup returns null. Once every lookup succeeds, it requires the root
 * itself to be a RelativeLayout and hands that same root to FragmentBuySellBinding.bind, whose
 * result is what callers receive. Because it implements Function1, the object can be passed
 * anywhere a (View) -> FragmentBuySellBinding is accepted.
 */
package com.obderen.android.ui

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import com.obderen.android.databinding.FragmentBuySellBinding
import com.obderen.android.gl.R
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.viewbinding.ViewBindings

/**
 * Acts as a (View) -> FragmentBuySellBinding function that behaves like a reference to
 * FragmentBuySellBinding.bind with one argument, so it can be passed wherever a binder function is
 * expected.
 */
// finds the first view with the id below this one (ViewBindings.findChildViewById)
private fun View.findViewInChildren(id: Int): View? = ViewBindings.findChildViewById(this, id)

/**
 * Holds no fields, so the one shared instance can serve any number of callers; each call works
 * only on the view it is given.
 */
internal object BuySellFragmentBinding2 : Function1<View, FragmentBuySellBinding> {
    // Checks run strictly in the order written, so when several ids are absent only the first one
    // in this sequence is reported. Nothing is cached between calls, and every call repeats the
    // full search before binding.
    override fun invoke(p1: View): FragmentBuySellBinding {
        val view = p1
        // Every lookup below follows the same pattern: a null result becomes a
        // NullPointerException whose message is the fixed prefix plus getResourceName, which
        // Android returns in package:type/entry form. For this id the message ends in
        // id/btn_action.
        val id = R.id.btn_action
        // The safe cast to Button? only absorbs the null case. A view found under this id but of
        // an unrelated class raises ClassCastException here, not the NullPointerException with the
        // readable message.
        val btnAction2 =
            view.findViewInChildren(id) as Button? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id)
                )
            )
        val id2 = R.id.cb_low_volume
        val cbLowVolume1 =
            view.findViewInChildren(id2) as CheckBox? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id2)
                )
            )
        val id3 = R.id.change_btn
        // This id and the two img_spinner ids must resolve to AppCompatImageView or a subclass; a
        // plain ImageView in the layout fails the cast.
        val changeBtn1 =
            view.findViewInChildren(id3) as AppCompatImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id3)
                )
            )
        val id4 = R.id.et_product1
        // Both product input fields must be EditText or a subclass; an AppCompatEditText passes
        // because it extends EditText.
        val etProduct12 =
            view.findViewInChildren(id4) as EditText? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id4)
                )
            )
        val id5 = R.id.et_product2
        val etProduct22 =
            view.findViewInChildren(id5) as EditText? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id5)
                )
            )
        val id6 = R.id.guideline
        // Guideline comes from ConstraintLayout, so the layout must contain views of that class
        // under both guideline ids for these checks to pass.
        val guideline = view.findViewInChildren(id6) as Guideline? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(id6)
            )
        )
        val id7 = R.id.guideline_price
        val guidelinePrice1 =
            view.findViewInChildren(id7) as Guideline? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id7)
                )
            )
        val id8 = R.id.img_spinner1
        val imgSpinner12 =
            view.findViewInChildren(id8) as AppCompatImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id8)
                )
            )
        val id9 = R.id.img_spinner2
        val imgSpinner22 =
            view.findViewInChildren(id9) as AppCompatImageView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id9)
                )
            )
        val id10 = R.id.lbl_fee
        val lblFee1 =
            view.findViewInChildren(id10) as AppCompatTextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id10)
                )
            )
        val id11 = R.id.ll_current_bal
        // The ll_current_bal, ll_market_price and both ll_product ids are cast to
        // LinearLayoutCompat, which extends ViewGroup and not android.widget.LinearLayout. The two
        // ll_spinner ids further down use LinearLayout instead, so switching the tag type in the
        // layout for either group breaks these casts.
        val llCurrentBal1 =
            view.findViewInChildren(id11) as androidx.appcompat.widget.LinearLayoutCompat?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(id11)
                    )
                )
        val id12 = R.id.ll_market_price
        val llMarketPrice1 =
            view.findViewInChildren(id12) as androidx.appcompat.widget.LinearLayoutCompat?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(id12)
                    )
                )
        val id13 = R.id.ll_product1
        val llProduct12 =
            view.findViewInChildren(id13) as androidx.appcompat.widget.LinearLayoutCompat?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(id13)
                    )
                )
        val id14 = R.id.ll_product2
        val llProduct22 =
            view.findViewInChildren(id14) as androidx.appcompat.widget.LinearLayoutCompat?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(id14)
                    )
                )
        val id15 = R.id.ll_spinner
        val llSpinner1 =
            view.findViewInChildren(id15) as LinearLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id15)
                )
            )
        val id16 = R.id.ll_spinner2
        val llSpinner22 =
            view.findViewInChildren(id16) as LinearLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id16)
                )
            )
        // Written fully qualified, but it names the same R class as the import, so it resolves
        // exactly like the other ids.
        val id17 = com.obderen.android.gl.R.id.radio
        // Finding the group does not prove the buttons inside it exist, which is why rb1 to rb4
        // are each looked up on their own below.
        val radio1 =
            view.findViewInChildren(id17) as RadioGroup? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id17)
                )
            )
        val id18 = R.id.rb1
        val rb12 =
            view.findViewInChildren(id18) as RadioButton? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id18)
                )
            )
        val id19 = R.id.rb2
        val rb22 =
            view.findViewInChildren(id19) as RadioButton? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id19)
                )
            )
        val id20 = R.id.rb3
        val rb3 =
            view.findViewInChildren(id20) as RadioButton? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id20)
                )
            )
        val id21 = R.id.rb4
        val rb4 =
            view.findViewInChildren(id21) as RadioButton? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id21)
                )
            )
        val id22 = R.id.rl_divider
        val rlDivider1 =
            view.findViewInChildren(id22) as RelativeLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id22)
                )
            )
        val id23 = R.id.rl_loyalty
        val rlLoyalty1 =
            view.findViewInChildren(id23) as RelativeLayout? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id23)
                )
            )
        // Both product spinners must be android.widget.Spinner or subclasses; an AppCompatSpinner
        // passes since it extends Spinner.
        val id24 = R.id.spinner_product1
        val spinnerProduct12 =
            view.findViewInChildren(id24) as Spinner? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id24)
                )
            )
        val id0 = R.id.spinner_product2
        val spinnerProduct22 =
            view.findViewInChildren(id0) as Spinner? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id0)
                )
            )
        val id25 = R.id.sw_btz
        // SwitchMaterial extends SwitchCompat, so this id must be declared as SwitchMaterial or a
        // subclass; a plain Switch or SwitchCompat fails the cast.
        val swBtz1 =
            view.findViewInChildren(id25) as SwitchMaterial? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id25)
                )
            )
        val id26 = R.id.txt2
        // This and the following text ids must be AppCompatTextView or subclasses. A plain
        // TextView in the layout fails, since AppCompatTextView extends TextView and not the other
        // way round.
        val txt2 =
            view.findViewInChildren(id26) as AppCompatTextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id26)
                )
            )
        val id27 = R.id.txt_balance
        val txtBalance1 =
            view.findViewInChildren(id27) as AppCompatTextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id27)
                )
            )
        val id28 = R.id.txt_balance_symbol
        val txtBalanceSymbol1 =
            view.findViewInChildren(id28) as AppCompatTextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id28)
                )
            )
        val id29 = R.id.txt_coin_symbol
        val txtCoinSymbol1 =
            view.findViewInChildren(id29) as AppCompatTextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id29)
                )
            )
        val id30 = R.id.txt_fee
        val txtFee1 =
            view.findViewInChildren(id30) as AppCompatTextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id30)
                )
            )
        val id31 = R.id.txt_loyalty
        val txtLoyalty =
            view.findViewInChildren(id31) as AppCompatTextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id31)
                )
            )
        val id32 = R.id.txtNote
        val txtNote =
            view.findViewInChildren(id32) as AppCompatTextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id32)
                )
            )
        val id33 = R.id.txt_price
        val txtPrice =
            view.findViewInChildren(id33) as AppCompatTextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id33)
                )
            )
        val id34 = R.id.txt_product1_symbol
        val txtProduct1Symbol1 =
            view.findViewInChildren(id34) as AppCompatTextView? ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id34)
                )
            )
        // Reached only after all child lookups succeed. A root of any class other than
        // RelativeLayout or a subclass throws ClassCastException here, so no binding is built for
        // it.
        val rootLayout = view as RelativeLayout
        // The returned binding comes from FragmentBuySellBinding.bind on the same root, not from
        // the locals found above; the checks before this line only decide whether this call is
        // reached.
        return FragmentBuySellBinding.bind(view)
    }
}
