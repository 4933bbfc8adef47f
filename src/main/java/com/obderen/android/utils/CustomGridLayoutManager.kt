/*
 * Lays items out as a vertical list but reports that vertical scrolling is impossible.
 */
package com.obderen.android.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomGridLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
