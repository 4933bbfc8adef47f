/*
 * Declares four constants, in order: COIN, PRICE, CHANGE and VOLUME.
 */
package com.obderen.android.ui

enum class Sort {
    COIN, PRICE, CHANGE, VOLUME
}
