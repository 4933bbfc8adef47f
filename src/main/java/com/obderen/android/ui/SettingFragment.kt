/*
 * Builds the settings screen. onCreateView inflates the layout, checks it and binds it.
 * onViewCreated wires the menu clicks to navigation, dialogs and network calls, and fills in the
 * version, font, language, country and cache size. The cache clear goes through
 * CacheClearDialogCallback, which uses this fragment's loading dialog, settingsState,
 * cacheCleared, deleteRecursively and listener registration. binding and dialogLoading are
 * lateinit, so both must be set before any click handler or updateCacheSize runs.
 */
package com.obderen.android.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.ui.custom.BtzSettingMenuView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import com.obderen.android.databinding.FragmentSettingBinding
import dialog.DialogHelper
import dialog.LoadingDialog
import java.io.File
import java.text.DecimalFormat
import app.adapters.AppLanguage
import app.ui.listeners.SettingPreferenceListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.model.SavedCacheData
import app.network2.ApiClient
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.subscribeBy as subscribeWithHandlers
import androidx.viewbinding.ViewBindings

class SettingFragment : BaseFragment() {

    lateinit var binding: FragmentSettingBinding
    /**
     * Holds the credentials and the counter that CacheClearDialogCallback copies just before it
     * deletes the cache and wipes the preferences.
     */
    var settingsState: SavedCacheData? = null
    lateinit var dialogLoading: LoadingDialog
    /**
     * Set to true by CacheClearDialogCallback once the cache directory has been deleted.
     */
    @JvmField var cacheCleared = false
    /**
     * If this is true at destroy time, onDestroy resets it and asks the main activity to run
     * check2FA.
     */
    @JvmField var needs2FACheck = false
    /**
     * A getter, so each access builds a new SettingsNavigator around this fragment; the type is
     * non-null, so the ?. calls below always go through.
     */
    val fragmentListener: SettingFragmentListener get() = SettingsNavigator(this)
    /**
     * Kept as a single instance so setPrefListenerRegistered registers and unregisters the same
     * object.
     */
    private val prefListener = SettingPreferenceListener(this)
    /**
     * Registered in a field initializer because the activity result API needs registration before
     * the fragment is created; the result callback is empty.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartForResultContract()) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        // resolves to the id of the first required child that is missing
        val missingId = run {
            val imgIconBack = ViewBindings.findChildViewById<View>(view, R.id.img_icon_back) as AppCompatImageView?
                ?: return@run R.id.img_icon_back
            val languageCountryResidence =
                ViewBindings.findChildViewById<View>(view, R.id.language_country_residence) as BtzSettingMenuView?
                    ?: return@run R.id.language_country_residence
            // A root that is not a LinearLayout fails here with a ClassCastException instead of
            // the missing view error.
            val root = view as LinearLayout
            val menuAbout = ViewBindings.findChildViewById<View>(view, R.id.menu_about) as BtzSettingMenuView?
                ?: return@run R.id.menu_about
            val menuClearCache = ViewBindings.findChildViewById<View>(view, R.id.menu_clear_cache) as BtzSettingMenuView?
                ?: return@run R.id.menu_clear_cache
            val menuCountry = ViewBindings.findChildViewById<View>(view, R.id.menu_country) as BtzSettingMenuView?
                ?: return@run R.id.menu_country
            val menuFcmToken = ViewBindings.findChildViewById<View>(view, R.id.menu_fcm_token) as BtzSettingMenuView?
                ?: return@run R.id.menu_fcm_token
            val menuFuturesDeleteUser =
                ViewBindings.findChildViewById<View>(view, R.id.menu_futures__delete_user) as BtzSettingMenuView?
                    ?: return@run R.id.menu_futures__delete_user
            val menuFuturesUserWs = ViewBindings.findChildViewById<View>(view, R.id.menu_futures_user_ws) as BtzSettingMenuView?
                ?: return@run R.id.menu_futures_user_ws
            val menuLanguage = ViewBindings.findChildViewById<View>(view, R.id.menu_language) as BtzSettingMenuView?
                ?: return@run R.id.menu_language
            val menuNfc = ViewBindings.findChildViewById<View>(view, R.id.menu_nfc) as BtzSettingMenuView?
                ?: return@run R.id.menu_nfc
            val menuPolicy = ViewBindings.findChildViewById<View>(view, R.id.menu_policy) as BtzSettingMenuView?
                ?: return@run R.id.menu_policy
            val menuSwitchAccount = ViewBindings.findChildViewById<View>(view, R.id.menu_switch_account) as BtzSettingMenuView?
                ?: return@run R.id.menu_switch_account
            val menuTerms = ViewBindings.findChildViewById<View>(view, R.id.menu_terms) as BtzSettingMenuView?
                ?: return@run R.id.menu_terms
            val rlChangeBackground = ViewBindings.findChildViewById<View>(view, R.id.rl_change_background) as BtzSettingMenuView?
                ?: return@run R.id.rl_change_background
            val txtAppVersion = ViewBindings.findChildViewById<View>(view, R.id.txt_app_version) as AppCompatTextView?
                ?: return@run R.id.txt_app_version
            val txtClose = ViewBindings.findChildViewById<View>(view, R.id.txt_close) as AppCompatTextView?
                ?: return@run R.id.txt_close
            binding = FragmentSettingBinding.bind(root)
            return root
        }
        // getResourceName turns the id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Deletes a directory recursively.
     *
     * @param directory directory to delete
     */
    fun deleteRecursively(directory: File): Boolean {
        // Works depth first, deleting the children before their parent, because delete() fails on
        // a non-empty directory; for a/b.txt, b.txt goes first and then a.
        if (directory.isDirectory) {
            // list() returns null on an I/O error, and the !! turns that into a
            // NullPointerException for the caller to catch.
            for (child in directory.list()!!) {
                val success = deleteRecursively(File(directory, child))
                // Stops at the first failure and leaves the remaining entries in place.
                if (!success) {
                    return false
                }
            }

            return directory.delete()
        } else if (directory.isFile) {
            return directory.delete()
        } else {
            // A path that is neither a file nor a directory, such as one that does not exist,
            // counts as a failure.
            return false
        }
    }

    /**
     * Both branches do nothing when the preferences object is null.
     */
    fun setPrefListenerRegistered(registered: Boolean) {
        if (registered) {
            SharedPrefUtil.prefs?.registerOnSharedPreferenceChangeListener(prefListener)
        } else {
            SharedPrefUtil.prefs?.unregisterOnSharedPreferenceChangeListener(prefListener)
        }
    }

    fun updateCacheSize() {
        //calculate cache size
        val cacheSize = requireContext().cacheDir.let { dir ->
            if (dir.isDirectory) {
                // Sums the lengths of the direct children only and divides by 1,048,576; for
                // example, 1,572,864 bytes gives 1.5.
                dir.listFiles()!!.sumOf { it.length().toDouble() } / (1024 * 1024)
            } else {
                0.0
            }
        }.let { "#.${"#".repeat(2)}".let { format -> DecimalFormat(format) }.format(it) }
        // The #.## pattern prints at most two decimals and drops trailing zeros, so 1.5 shows as
        // 1.5 MB and 3.0 shows as 3 MB.
        binding.menuClearCache.setDesc("$cacheSize MB")
    }

    override fun onDestroy() {
        if (needs2FACheck) {
            // The flag is reset before the call, so a later destroy does not repeat the check.
            needs2FACheck = false
            mainActivity?.check2FA()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so checkKyc runs each time the fragment returns to the foreground.
        checkKyc()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = requireView().findViewById<LinearLayout>(R.id.llRoot)
        views.add(root)
        // Created here because it needs a context; the cache clear callback shows and dismisses
        // this same instance.
        dialogLoading = LoadingDialog(requireContext())

        binding.imgIconBack.setOnClickListener {
            fragmentListener?.handleHistoryNavigation()
        }
        binding.txtClose.setOnClickListener {
            fragmentListener?.handleHistoryNavigation()
        }

        // Switch account
        binding.menuSwitchAccount.setOnClickListener(app.ui.listeners.SettingClickListener(this, 1))
        // Background
        binding.rlChangeBackground.setOnClickListener {
            (fragmentListener as? SettingFragmentListener)?.addToBackground()
        }
        // Language
        binding.menuLanguage.setOnClickListener {
            fragmentListener?.addFragmentLanguage()
        }
        // NFC
        binding.menuNfc.setOnClickListener {
            (fragmentListener as? SettingFragmentListener)?.addFragmentNFC()
        }
        // Font
        binding.languageCountryResidence.setOnClickListener {
            (fragmentListener as? SettingFragmentListener)?.addFragmentFont()
        }
        // Country of residence: the same language and country screen (the languageCountryResidence handler above)
        binding.menuCountry.setOnClickListener { binding.languageCountryResidence.performClick() }
        // Terms
        binding.menuTerms.setOnClickListener {
            fragmentListener?.addFragmentTermsAndConditions()
        }
        // Policy
        binding.menuPolicy.setOnClickListener {
            fragmentListener?.addFragmentPrivacyPolicy()
        }

        binding.menuFuturesUserWs.setOnClickListener {
            fragmentListener?.addFragmentFuturesConnection()
        }

        binding.menuFcmToken.setOnClickListener {
            val fcmToken = SharedPrefs.fcmToken
            Toast.makeText(mainActivity, "FCM Token: $fcmToken", Toast.LENGTH_SHORT).show()
        }
        binding.menuClearCache.setOnClickListener {
            // The callback does the clearing in onCancel; its onConfirm is empty.
            DialogHelper.showTwoChoiceDialogSimple(requireContext(), getString(R.string.txt_clear_cache_title), getString(R.string.txt_clear_cache_desc), getString(R.string.cancel), getString(R.string.txt_clear_cache_title), CacheClearDialogCallback(this))
        }
        binding.menuFuturesDeleteUser.setOnClickListener {
            val token = SharedPrefUtil.getSharedToken()
            // isNullOrBlank already covers empty, so a null, empty or whitespace-only token skips
            // the request.
            if (token.isNullOrBlank() || token.isNullOrEmpty()) return@setOnClickListener
            // The request runs on the io scheduler and is observed on the main thread, so both
            // handlers can touch the activity's UI.
            ApiClient.futuresApiService.deleteFuturesTestnet(FuturesUserDeleteModel("Bearer $token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FuturesRemovedSuccessHandler(this), FuturesRemovedErrorHandler(this))
        }
        binding.menuAbout.setOnClickListener {
            fragmentListener?.addFragmentAbout()
        }
        // The version is a fixed string, not read from the package info.
        binding.txtAppVersion.text = "v3.4.4/b1006"
        binding.rlChangeBackground.setLongDesc(SharedPrefUtil.getCurrentFont())
        val configuration = resources.configuration
        // API 24 and up expose a locale list whose first entry is the primary locale; older
        // versions only have the deprecated single locale field.
        val locale = if (Build.VERSION.SDK_INT >= 24) {
            configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
        // Matches on the language part only and ignores case and region; with no match, the
        // language description keeps its layout value.
        val currentLang = AppLanguage.values().firstOrNull {
            it.code.equals(locale.language, ignoreCase = true)
        }
        if (currentLang != null) {
            binding.menuLanguage.setDesc(getString(currentLang.nameRes))
        }

        // These three items are hidden on every start, so the user cannot reach their click
        // handlers above.
        binding.menuFcmToken.visibility = View.GONE
        binding.menuFuturesUserWs.visibility = View.GONE
        binding.menuFuturesDeleteUser.visibility = View.GONE

        // onboard country
        if (SharedPrefUtil.getOnboardCountry() == null) {
            // Fetched only when no country is stored; the result is saved and shown only if its
            // code is non-empty, and errors are only printed.
            ApiClient.apiService.getCountry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithHandlers({ t -> t.printStackTrace() }) { c ->
                    if (c != null && !c.code.isNullOrEmpty()) {
                        SharedPrefUtil.setOnboardCountry(c)
                        binding.menuCountry.setDesc(c.name)
                    }
                }
        } else {
            val onboardCountry = SharedPrefUtil.getOnboardCountry()
            binding.menuCountry.setDesc(onboardCountry?.name)
        }


        // Called last, after binding is set, so the clear cache item shows the current size.
        updateCacheSize()
    }

    companion object {
        /**
         * The default for FORCE_CLEAR_CACHE_COUNTER, read in CacheClearDialogCallback when the key
         * or the preferences are missing.
         */
        const val DEFAULT_FLAG = 0
    }
}
