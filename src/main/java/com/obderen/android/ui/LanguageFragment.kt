/*
 * Lists the app languages offered for the current region and applies a tapped one. It logs an
 * analytics tap, stores the code, sends it to the server as user config, resets language settings,
 * reapplies the locale and tells the activity. The list is set once in onViewCreated through a
 * DiffUtil pass against the adapter's existing items.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.kotlin.addTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapters.AppLanguage
import app.adapters.AppLanguageAdapter as LanguageAdapter
import app.adapters.AppLanguageDiffCallback as LanguageDiffCallback
import app.adapters.SelectionListener
import analytics.Analytics
import analytics.EventType
import app.api.model.KeyValueKyc
import app.api.model.SetUserConfig
import app.network2.AlphaPointClient
import app.network2.ExchangeApi
import com.obderen.android.MainActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.databinding.FragmentLanguageBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.viewBinding
import java.util.HashMap

class LanguageFragment : BaseFragment() {

    private val binding: FragmentLanguageBinding by viewBinding(FragmentLanguageBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_language, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.views += binding.llRoot
        binding.iconBack.setOnClickListener { requireActivity().onBackPressed() }

        val adapter = LanguageAdapter(requireContext(), object : SelectionListener {
            override fun onSelected(language: AppLanguage) {
                // The analytics map uses the event name as its key and the language code as its
                // value.
                val map = HashMap<String, String>()
                map["Tapped a Language in Language Page"] = language.code
                Analytics.logEvent(EventType.TAP, "Tapped a Language in Language Page", map)
                SharedPrefUtil.setLanguage(language.code)
                updateLanguageServer(language.code)
                SharedPrefUtil.resetLanguageSettings()
                GeneralHelper.applyLocale(requireActivity() as MainActivity)
                mainActivity?.onLanguageChanged()
            }
        })
        binding.rvLanguage.adapter = adapter
        // "gl" and "fm" regions offer every language except Thai; "th" offers all of them
        val languages = AppLanguage.values().filter {
            (SharedPrefUtil.getRegionCode() == "gl" || SharedPrefUtil.getRegionCode() == "fm") && it != AppLanguage.LANGUAGE_TH ||
                SharedPrefUtil.getRegionCode() == "th"
        }.toList()
        // For region "fm" every value except LANGUAGE_TH passes the filter. For a region other
        // than gl, fm or th, nothing passes and the list is empty. The diff is computed before the
        // items are replaced, so it compares the adapter's old list with the new one, and
        // dispatchUpdatesTo then notifies the RecyclerView.
        val diff = DiffUtil.calculateDiff(LanguageDiffCallback(adapter.items, languages))
        adapter.items = languages
        diff.dispatchUpdatesTo(adapter)
    }

    /**
     * Does nothing when no user is stored. The request runs on the io scheduler, success is
     * ignored, and the subscription is added to rxDispose.
     */
    private fun updateLanguageServer(code: String) {
        SharedPrefUtil.obderenUser?.let { user ->
            val body = SetUserConfig(user.apUserId ?: -1, user.email ?: "", arrayListOf(KeyValueKyc("Language", code)))
            (
                AlphaPointClient.INSTANCE.createRestAdapter(true).create(ExchangeApi::class.java).setUserConfig(body)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe(
                        { },
                        {
                            // Failures are only printed, and the locally stored language stays
                            // changed.
                            it.printStackTrace()
                        }
                    )).addTo(rxDispose)
        }
    }

    /**** View cache ****/

    private val viewCache = mutableMapOf<Int, View>()

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun clearState() {
        viewCache.clear()
    }
}
