/*
 * Lets the user pick a Black, Blue or Green background theme, stored through SharedPrefUtil.
 * Clicking a row saves its name and then calls updateCheckmarks, which also runs once when the
 * view is created. updateCheckmarks resets all three rows, then marks and disables the stored
 * theme's row. It then applies the background to llRoot and posts a BgRefreshEvent on RxBus.
 */
package com.obderen.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import app.client.RxBus
import app.event.BgRefreshEvent

class ChangeBGFragment : BaseFragment(){

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val llRoot : LinearLayout = requireView().findViewById(R.id.llRoot)!!
        views.add(llRoot)

        requireView().findViewById<ImageView>(R.id.back)!!.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Saving must come first, because updateCheckmarks reads the theme back from
        // SharedPrefUtil rather than taking it as an argument.
        requireView().findViewById<RelativeLayout>(R.id.rlBlack)!!.setOnClickListener {
            SharedPrefUtil.setBackgroundTheme("Black")
            updateCheckmarks()
        }

        requireView().findViewById<RelativeLayout>(R.id.rlBlue)!!.setOnClickListener {
            SharedPrefUtil.setBackgroundTheme("Blue")
            updateCheckmarks()
        }

        requireView().findViewById<RelativeLayout>(R.id.rlGreen)!!.setOnClickListener {
            SharedPrefUtil.setBackgroundTheme("Green")
            updateCheckmarks()
        }

        // Runs once on creation so the checkmark and background match the saved theme. This also
        // posts a BgRefreshEvent.
        updateCheckmarks()
    }

    fun updateCheckmarks() {
        // All rows are reset first, so exactly one row ends up checked and disabled.
        requireView().findViewById<ImageView>(R.id.checkBlue)!!.visibility = INVISIBLE
        requireView().findViewById<ImageView>(R.id.checkGreen)!!.visibility = INVISIBLE
        requireView().findViewById<ImageView>(R.id.checkBlack)!!.visibility = INVISIBLE

        requireView().findViewById<RelativeLayout>(R.id.rlBlue)!!.isEnabled = true
        requireView().findViewById<RelativeLayout>(R.id.rlGreen)!!.isEnabled = true
        requireView().findViewById<RelativeLayout>(R.id.rlBlack)!!.isEnabled = true

        val theme = SharedPrefUtil.getBackgroundTheme()
        // Any theme other than Blue or Green, including none saved, is shown as Black.
        if(theme == "Blue") {
            requireView().findViewById<ImageView>(R.id.checkBlue)!!.visibility = VISIBLE
            // Disabling the current row stops its clicks, so re-picking the active theme does not
            // save or post again.
            requireView().findViewById<RelativeLayout>(R.id.rlBlue)!!.isEnabled = false
        } else if(theme == "Green") {
            requireView().findViewById<ImageView>(R.id.checkGreen)!!.visibility = VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlGreen)!!.isEnabled = false
        } else { // Black
            requireView().findViewById<ImageView>(R.id.checkBlack)!!.visibility = VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlBlack)!!.isEnabled = false
        }

        // Apply changes
        val llRoot : LinearLayout = requireView().findViewById(R.id.llRoot)!!
        GeneralHelper.applyThemeBackground(llRoot)

        // Send background change event
        val bgRefreshEvent = BgRefreshEvent()
        // Posted on every call, including the first one, whether or not the theme changed.
        RxBus.bus.onNext(bgRefreshEvent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v : View = inflater.inflate(R.layout.fragment_change_bg, container, false)
        // Inflate the layout for this fragment

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultBgIndex = 0
    }
}
