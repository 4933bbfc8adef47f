package com.obderen.android.utils

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Uses orientation argument 0; the override of f always returns false, whatever the state.
 */
class CustomGridLayoutManager protected constructor() : LinearLayoutManager(0) {
    override fun f(): Boolean {
        return false
    }
}
