/*
 * Shows the support screen and wires its controls: back and close pop the fragment through
 * MainActivity, customer support opens ContactUsActivity, FAQs swaps in FAQsFragment, and live
 * chat opens the chat after copying the stored user's name and email into Freshchat. The same
 * Freshchat user update also runs once, synchronously, when the view is created. The companion's
 * setAppLocale changes the locale of both the application's resources and the given context's
 * resources.
 */
package com.obderen.android.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events2.AppEventsUtility.Companion.logException
import com.obderen.android.utils.extensions.viewBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.databinding.FragmentSupportBinding
import com.obderen.android.gl.R
import com.obderen.android.MainActivity
import com.freshchat.consumer.sdk.Freshchat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SupportFragment : BaseFragment() {
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * FragmentSupportBinding is generated for fragment_support, the layout that onCreateView
     * inflates.
     */
    private val binding by viewBinding(FragmentSupportBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.add(binding.llRoot)

        binding.imgBack.setOnClickListener { (activity as MainActivity).popUpFragment() }
        binding.txtClose.setOnClickListener { (activity as MainActivity).popUpFragment() }

        binding.imgFacebook.setOnClickListener { }

        binding.imgLinkedin.setOnClickListener { }

        binding.imgTwitter.setOnClickListener { }

        binding.txtCustomerSupport.setOnClickListener {
            (activity as MainActivity).process(ContactUsActivity::class.java)
        }

        binding.txtSupportFaqs.setOnClickListener { (activity as MainActivity).replaceFragment(FAQsFragment()) }

        // launchLiveChat is called right after the Rx chain starts and does not wait for it, so
        // the chat can open before the Freshchat user has been updated.
        binding.btnSupportLiveChat.setOnClickListener {
            try {
                CoroutineScope(Dispatchers.Main).launch {
                    // The stored user is read and Freshchat is updated on the computation
                    // scheduler. If obderenUser is null, the !! throws, and that error, like any
                    // other in the chain, reaches the error callback and is logged.
                    Observable.just(SharedPrefUtil)
                        .observeOn(Schedulers.computation())
                        .map { it.obderenUser!! }
                        .observeOn(Schedulers.computation())
                        .map {
                            val fUser = Freshchat.getInstance(requireContext()).user
                            // The first name falls back from kycName to email to an empty string.
                            // A user with no kycName gets their email as the first name, and a
                            // user with neither gets empty name and email.
                            fUser.firstName = it?.kycName ?: it?.email ?: ""
                            fUser.email = it?.email ?: ""

                            Freshchat.getInstance(requireContext()).user = fUser
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { e ->
                            logException(Exception(e), SupportFragment::class.java.simpleName)
                        })
                }
            } catch (e: Exception) {
                logException(e, SupportFragment::class.java.simpleName)
            }
            (activity as MainActivity).launchLiveChat()
        }

        // Runs the same user copy on the main thread when the view is created. A null stored user
        // gives an empty name and email rather than an error, and any exception from Freshchat is
        // logged.
        try {
            val user = SharedPrefUtil.obderenUser
            val fUser = Freshchat.getInstance(requireContext()).user
            fUser.firstName = user?.kycName ?: user?.email ?: ""
            fUser.email = user?.email ?: ""

            Freshchat.getInstance(requireContext()).user = fUser
        } catch (e: Exception) {

            logException(e, SupportFragment::class.java.simpleName)

        }
    }

    companion object {
        //        this function sets language (changes app locale using locale code passed to it)
        fun setAppLocale(activityContext: Context, languageCode: String) {


            // The application's resources and the passed context's resources are each updated, so
            // string lookups through either one use the new locale.
            val locale = Locale(languageCode)
            val resources: Resources = activityContext.applicationContext.resources
            val dm: DisplayMetrics = resources.getDisplayMetrics()
            val config: Configuration = resources.getConfiguration()
            config.setLocale(locale)
            resources.updateConfiguration(config, dm)

            val activityResources: Resources = activityContext.resources
            val activityDisplayMetrics = activityResources.displayMetrics
            val activityConfig = activityResources.configuration
            activityConfig.setLocale(locale)
            activityResources.updateConfiguration(activityConfig, activityDisplayMetrics)
        }

    }


    /**
     * Empties viewCache, just as onDestroyView does.
     */
    override fun clearState() {
        viewCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_support, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
