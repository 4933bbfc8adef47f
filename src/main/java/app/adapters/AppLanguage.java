/*
 * Lists the languages the app offers, each pairing a string resource for its display name with a
 * short language code.
 */
package app.adapters;

import com.obderen.android.gl.R;

public enum AppLanguage {
    LANGUAGE_EN(R.string.language_english, "EN"),
    LANGUAGE_TH(R.string.language_thai, "TH"),
    LANGUAGE_VI(R.string.language_viet, "VI"),
    LANGUAGE_IN(R.string.language_indonesia, "IN"),
    LANGUAGE_ZH(R.string.language_chinese, "ZH"),
    LANGUAGE_KO(R.string.language_korean, "KO"),
    LANGUAGE_ES(R.string.language_spanish, "ES"),
    LANGUAGE_PT(R.string.language_portuguese, "PT");

    public final int nameRes;
    /**
     * Every constant uses two uppercase letters, e.g. LANGUAGE_IN carries "IN".
     */
    public final String code;

    AppLanguage(int nameRes, String code){
        this.nameRes = nameRes;
        this.code = code;
    }
}
