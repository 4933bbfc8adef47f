/*
 * Interface with one method that is passed a chosen Language.
 */
package com.obderen.android.ui

import app.model2.Language

interface OnboardLanguageCallback {
    fun onLanguageSelected(language: Language)
}
