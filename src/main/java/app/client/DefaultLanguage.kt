package app.client

import com.obderen.android.core.data.SharedPrefUtil

/**
 * The app's language: the one the user chose, else the default code (BaseActivity
 * wraps its context in it, LanguageViewHolder marks it).
 */
object DefaultLanguage {
    const val code: String = "en"

    @JvmStatic
    fun getLanguage(): String = SharedPrefUtil.getLanguage() ?: code
}
