/*
 * Callback for a tapped language row, given the language bound to that row.
 */
package app.adapters;

import app.model2.Language;

public interface OnLanguageClickListener {
    void onLanguageSelected(Language language);
}
