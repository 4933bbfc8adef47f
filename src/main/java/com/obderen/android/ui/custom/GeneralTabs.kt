package com.obderen.android.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.obderen.android.gl.R
import com.obderen.android.databinding.LayoutFilterTabsBinding
import app.ui.widget.CheckedChangeForwarder
import app.ui.widget.setFavorite
import app.ui.widget.styleRadioButton
import app.ui.widget.styleRadioButtonDefault

/**
 * Tabs built from the tabs list and matched by label, ignoring case. The selection is kept only in
 * the button states and is not persisted.
 */
class GeneralTabs @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /*
     *****************************************************************
     * custom attributes
     *****************************************************************
     */

    data class GeneralTab (val id: Int, val label: String)

    /**
     * Empty when init calls rebuildTabs(), so no buttons exist at first. Callers must fill this
     * list and call rebuildTabs() again.
     */
    val tabs = arrayListOf<GeneralTab>()
    private var tabButtons = arrayListOf<RadioButton>()
    private var updatingSelection = false

    /*
     *****************************************************************
     * components
     *****************************************************************
     */

    private val binding =
        LayoutFilterTabsBinding.bind(View.inflate(context, R.layout.layout_filter_tabs, this))


    /*
     *****************************************************************
     * callbacks
     *****************************************************************
     */

    var onTabSelected: (GeneralTab) -> Unit = {}

    /*
     *****************************************************************
     * initialization
     *****************************************************************
     */

    init {
        // rebuild tabs
        rebuildTabs();
    }

    /*
     *****************************************************************
     * public functions
     *****************************************************************
     */

    fun setInitialTab(initialTab: GeneralTab) {
        // Also fires onTabSelected for the matching tab.
        selectTab(tab = initialTab);
    }

    fun rebuildTabs() {
        // remove all radio buttons from container
        binding.category.removeAllViews();

        // rebuild tabButtons array
        tabButtons = arrayListOf();

        // Each button's listener captures its own tab.
        tabs.forEach { tab ->
            // create new radio button widget
            val categoryRadioButton = LayoutInflater.from(binding.category.context)
                .inflate(R.layout.layout_checkbox, binding.category, false) as RadioButton

            // set label
            categoryRadioButton.text = tab.label

            // setup radio button callback
            categoryRadioButton.setOnCheckedChangeListener(CheckedChangeForwarder({ _ ->
                if (!updatingSelection) {
                    // Runs whether the button was checked or unchecked. Unchecking the current tab
                    // therefore checks it again.
                    selectTab(tab)
                }
            }))

            // add radio button to tabButtons
            tabButtons.add(categoryRadioButton);

            // add radio button to container
            binding.category.addView(categoryRadioButton)
        }
    }
    
    /**
     * Matches on label ignoring case. Every matching button is checked and reported. A tab with no
     * matching label unchecks all buttons and reports nothing.
     */
    fun selectTab(tab: GeneralTab) {
        updatingSelection = true;

        // running through each tab
        tabButtons.forEach { button ->
            val label = button.text.toString();

            // if tab label matches param
            if (label.equals(tab.label, ignoreCase = true)) {

                // send selected tab event
                onTabSelected(tab)

                // set tab checked to true
                (button as RadioButton).isChecked = true


               // style based on index
                if(tabButtons.indexOf(button) == 0) {
                    // The first tab gets the start-rounded drawable. Later tabs get 0 and 3.
                    button.styleRadioButton(R.drawable.border_rounded_gray_2_start) // the colour left at its default (the 2 was the default mask)
                }
                else {
                    button.styleRadioButton(0, 3)
                }

                // unset favorite icon
                binding.imgFav.setFavorite(false);

            }
            // default else case
            else {
                (button as RadioButton).isChecked = false
                button.styleRadioButtonDefault()
            }
            
        }

        updatingSelection = false;
    }

}
