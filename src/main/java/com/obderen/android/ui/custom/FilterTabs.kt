package com.obderen.android.ui.custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.withStyledAttributes
import com.obderen.android.databinding.LayoutFilterTabsBinding
import app.ui.widget.CheckedChangeForwarder
import app.ui.widget.onDebouncedClickListener as setDelayedClick
import app.ui.widget.setFavorite
import app.ui.widget.styleRadioButton
import app.ui.widget.styleRadioButtonDefault

/**
 * Row of filter tabs built from SharedPrefs.getFilterCategories(). An optional "All" tab and a
 * favorite icon can be added, and the chosen filter name is kept in SharedPrefs so rebuilding
 * restores it.
 */
class FilterTabs @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /*
     *****************************************************************
     * custom attributes
     *****************************************************************
     */

    private var showAllTab = false
    /**
     * Both flags come from XML in init, before the first rebuildTabs(). Changing them later only
     * takes effect on the next rebuild.
     */
    private var showFavoriteTab = false

    /*
     *****************************************************************
     * components
     *****************************************************************
     */

    private val binding = LayoutFilterTabsBinding.bind(View.inflate(context, R.layout.layout_filter_tabs, this))

    private var tabButtons = arrayListOf<RadioButton>()
    /**
     * Set while updateSelection() changes isChecked on every button. Those changes fire the button
     * listeners, and the flag makes them return without storing a filter or recursing.
     */
    private var updatingSelection = false

    /*
     *****************************************************************
     * callbacks
     *****************************************************************
     */

    var onTabSelected: (String) -> Unit = {}

    /*
     *****************************************************************
     * initialization
     *****************************************************************
     */

    init {
        // load attributes from XML
        context.withStyledAttributes(attrs, R.styleable.FilterTabs, ::loadAttributes);

        // rebuild tabs
        rebuildTabs();
    }

    /*
     *****************************************************************
     * public functions
     *****************************************************************
     */

    fun rebuildTabs() {
        // remove all radio buttons from container
        binding.category.removeAllViews();

        // rebuild tabButtons array
        tabButtons = arrayListOf();

        // add all tab button if configured      
        if(showAllTab)  {
            // Added before the categories, so "All" is child 0 of the container whenever it is
            // shown.
            addAllTab();
        }

        // add favorite tab button if configured      
        if(showFavoriteTab)  {
            // Favorite is not a radio button. It only shows and wires imgFav, so the container's
            // child count is unchanged.
            addFavoriteTab();
        }

        // add tabs
        SharedPrefs.getFilterCategories().forEach { label ->
            addCategoryTab(label)
        }

        // check for selected tab
        val targetIndex = SharedPrefs.getFilterCategories().indexOf(SharedPrefs.getSelectedFilter())
        if (targetIndex < SharedPrefs.getFilterCategories().size) {
            // "Favorite" is the name the favorite icon stores. It is restored by lighting the icon
            // instead of checking a radio button.
            if(SharedPrefs.getSelectedFilter() == "Favorite") {
                binding.imgFav.setFavorite(true);
            } else {
                //check selected tab
                val childIndex = if (showAllTab) targetIndex + 1 else targetIndex
                if(targetIndex != -1 && binding.category.getChildAt(childIndex) != null) {
                    (binding.category.getChildAt(childIndex) as RadioButton).isChecked = true
                }
                //if not found, select first tab
                else {
                    (binding.category.getChildAt(0) as? RadioButton)?.isChecked = true
                }
            }
            
        }
    }

    /**
     * Does nothing when there are no categories or no child. Checking child 0 fires its listener,
     * which stores its label and restyles all tabs.
     */
    fun selectFirstTab() {
        if (SharedPrefs.getFilterCategories().size <= 0) return
        if (binding.category.getChildAt(0) == null) return

        (binding.category.getChildAt(0) as RadioButton).isChecked = true;
    }

    /*
     *****************************************************************
     * private methods
     *****************************************************************
     */

    private fun loadAttributes(attrs: TypedArray) {
        // Both attributes default to false when not set in XML.
        attrs.apply {
            showAllTab = getBoolean(R.styleable.FilterTabs_showAllTab, false)
            showFavoriteTab = getBoolean(R.styleable.FilterTabs_showFavoriteTab, false)
        }
    }

    private fun addAllTab() {
        // create new radio button widget
        val allTabRadioBtn = LayoutInflater.from(binding.category.context).inflate(R.layout.layout_checkbox, binding.category, false) as RadioButton


        // This text is what updateSelection() compares with the stored filter, so it must equal
        // the "All" stored below.
        allTabRadioBtn.text = "All";

        // setup radio button callback
        allTabRadioBtn.setOnCheckedChangeListener(CheckedChangeForwarder({ checked ->
            if (!updatingSelection) {
                // Unchecking leaves the stored filter as it was. updateSelection() then re-applies
                // that stored filter to every button.
                if(checked as Boolean) {
                    SharedPrefs.setSelectedFilter("All");
                }
                updateSelection()
            }
        }))

        // add radio button to tabButtons
        tabButtons.add(allTabRadioBtn);

        // add radio button to container
        binding.category.addView(allTabRadioBtn)
    }

    /**
     * Shows the favorite icon and wires its click through setDelayedClick with 1500.
     */
    private fun addFavoriteTab() {
        
        binding.imgFav.visibility = View.VISIBLE;
        binding.imgFav.setDelayedClick(1500,{
            binding.imgFav.setFavorite(true);
            SharedPrefs.setSelectedFilter("Favorite");
            // Called directly because updateSelection() only reports a tab whose label matches.
            // Normally no radio button is labelled "Favorite".
            onTabSelected(SharedPrefs.getSelectedFilter());
            // With "Favorite" stored, every radio button is unchecked and styled as default. The
            // icon is then lit again after the loop.
            updateSelection()
        })
    }

    private fun addCategoryTab(label: String) {
        // create new radio button widget
        val categoryRadioButton = LayoutInflater.from(binding.category.context).inflate(R.layout.layout_checkbox, binding.category, false) as RadioButton

        // set label
        categoryRadioButton.text = label

        // setup radio button callback
        categoryRadioButton.setOnCheckedChangeListener(CheckedChangeForwarder({ checked ->
            if (!updatingSelection) {
                // Unchecking stores an empty filter. Normally no button then matches, so all end
                // up unchecked.
                val tabName = if (checked as Boolean) label else "";
                SharedPrefs.setSelectedFilter(tabName);
                updateSelection()
            }
        }))

        // add radio button to tabButtons
        tabButtons.add(categoryRadioButton);

        // add radio button to container
        binding.category.addView(categoryRadioButton)
    }

    /** Brings every button in line with the stored filter without firing onTabSelected. */
    fun syncSelection() = updateSelection(false)

    /**
     * Brings every button in line with the stored filter. onTabSelected fires once for each button
     * whose label matches, unless notify is false.
     */
    fun updateSelection(notify: Boolean = true) {
        updatingSelection = true;

        // running through each tab
        tabButtons.forEach { button ->
            val label = button.text.toString();
           
            // if tab label matches the selected filter
            if(label == SharedPrefs.getSelectedFilter()) {

                // send selected tab event
                if (notify) onTabSelected(SharedPrefs.getSelectedFilter())

                // set tab checked to true
                (button as RadioButton).isChecked = true
                

                // style if first tab
                if(tabButtons.indexOf(button) == 0) {
                    // The first tab gets a start-rounded background when selected.
                    button.styleRadioButton(R.drawable.bg_filled_tertiary_start_radius4) // the colour left at its default (the 2 was the default mask, read as a colour id: Invalid ID 0x2)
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
        // if selected is favorite
        if(SharedPrefs.getSelectedFilter() == "Favorite"){
            // Done after the loop because any matching button clears the icon.
            binding.imgFav.setFavorite(true);
        }

        updatingSelection = false;
    }
}
