/*
 * Shows the signed-in user's profile and links to related screens. Email, full name, username,
 * verification level and picture are first filled from the SharedPrefs and SharedPrefUtil caches,
 * then refreshed through GatewayClient calls whose results are saved back to the cache.
 * onViewCreated sets the username, picture and click handlers once per view. onResume refreshes
 * name, email and level each time the screen returns. Network callbacks can arrive after the view
 * is gone, so they check view before touching binding.
 */
package com.obderen.android.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentProfileBinding
import com.obderen.android.gl.BuildConfig
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.showRefundSuccess
import com.obderen.android.utils.extensions.showToastForThrowable
import com.bumptech.glide.Glide
import app.model2.ObderenUserResponse as AccountUserResponse
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ProfileClickListener2
import app.ui.listeners.ProfileNavClickListener
import app.model2.UserResponse
import app.network2.GatewayClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.obderen.android.utils.extensions.viewBinding

class ProfileFragment : BaseFragment() {

    private val binding by viewBinding(FragmentProfileBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(
            R.layout.fragment_profile,
            container,
            false
        )

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        checkKyc()
        // These guards return before any binding access when the fragment has no context or view.
        context ?: return
        view ?: return

        SharedPrefs.userInfo?.let { userInfo ->
            if (!TextUtils.isEmpty(userInfo.userName)) {
                binding.txtEmail.text =
                    getString(R.string.email_settings, userInfo.email)
            }
        }

        // The cached name shows at once; the request below replaces it when a body arrives.
        binding.txtFullName.text = SharedPrefUtil.obderenUser?.kycName
        GatewayClient.gatewayService.getUserProfile()
            .enqueue(object : Callback<UserResponse> {
                override fun onResponse(
                    call: Call<UserResponse>,
                    response: Response<UserResponse>
                ) {
                    // The response can arrive after the fragment is detached or its view
                    // destroyed, so nothing is touched then.
                    context ?: return
                    view ?: return
                    // Retrofit gives a null body for unsuccessful responses, in which case the
                    // cached name stays.
                    val profileResponse: UserResponse? = response.body()
                    if (profileResponse != null) {
                        SharedPrefUtil.saveObderenUser(profileResponse)
                        binding.txtFullName.text = profileResponse.kycName
                    }
                }

                // Network failures are ignored; the name shown stays the cached one.
                override fun onFailure(call: Call<UserResponse>, t: Throwable) {

                }
            })


        val accountLevel = SharedPrefs.accountInfo
        accountLevel?.let {
            // A null verificationLevel is shown as 0.
            val levelText =
                getString(R.string.verification_level, "${it.verificationLevel ?: 0}")

            val levelSpannable: Spannable =
                SpannableString(levelText)
            val highlightColor: Int =
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            val verificationLevel = "${it.verificationLevel ?: 0}"
            // indexOf takes the first match in levelText; if levelText were "Level 3", start is 6
            // and end 7, so only the digit is colored.
            val start = levelText.indexOf(verificationLevel)
            val end = start + verificationLevel.length
            levelSpannable.setSpan(
                ForegroundColorSpan(highlightColor),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.txtLevel.text = levelSpannable
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val accountUser = SharedPrefUtil.obderenUsers
        // A cached user with apUserId set is used directly; otherwise the user is fetched and
        // cached.
        if (accountUser?.apUserId != null) {
            // The '@' prefix is part of the text, so copyUserId copies it too.
            binding.txtUsername.text = '@'.toString() + accountUser.username
        } else {
            GatewayClient.INSTANCE.getObderenUser()
                .enqueue(object : Callback<AccountUserResponse> {
                    override fun onResponse(
                        call: Call<AccountUserResponse>,
                        response: Response<AccountUserResponse>
                    ) {
                        val accountUserResponse: AccountUserResponse? =
                            response.body()
                        if (accountUserResponse != null) {
                            // Saved before the view check, so the cache is updated even when the
                            // view is already gone.
                            SharedPrefUtil.saveObderenUsers(accountUserResponse)
                            this@ProfileFragment.view ?: return
                            binding.txtUsername.text =
                                '@'.toString() + accountUserResponse.username
                        }
                    }

                    override fun onFailure(
                        call: Call<AccountUserResponse>,
                        t: Throwable
                    ) {
                    }
                })
        }

        // The picture URL is read once per view from the cache; without one the image is hidden.
        val urlString = SharedPrefUtil.obderenUser?.profilePicture?.imageUrl
        if (urlString != null) {
            try {
                binding.imgProfile.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .load(urlString)
                    .into(binding.imgProfile)
            } catch (ex: Exception) {
                // Errors from Glide are printed, not thrown; the image view stays visible.
                ex.printStackTrace()
            }
        } else {
            binding.imgProfile.visibility = View.GONE
        }

        binding.txtClose.setOnClickListener { mainActivity?.apply { onBackPressed() } }

        binding.header.setOnClickListener { navigateToEditProfile() }
        binding.txtUsername.setOnClickListener { navigateToEditProfile() }
        binding.imgCopy.setOnClickListener { copyUserId() }
        binding.layoutReferral.setOnClickListener(FragmentClickListener(this, 12)) // the referral screen: the user's code and its link
        binding.layoutSecurity.setOnClickListener {
            navigateToSecuritySettings()
        }
        binding.layoutSetting.setOnClickListener {
            navigateToSettings()
        }
        binding.layoutSupport.setOnClickListener(ProfileNavClickListener(this, 1))
        binding.imgProfile.setOnClickListener { navigateToEditProfile() }
        // Log out: ends the session and starts again from PublicActivity (ProfileClickListener kind 1).
        binding.txtLogout.setOnClickListener(app.ui.listeners.ProfileClickListener(this, 1))
    }

    /** The NFT page of the profile picture, the profile's own page. */
    private fun navigateToEditProfile() = ProfileClickListener2(this, 1).onClick(requireView())

    /**
     * Like navigateToEditProfile, this builds a listener with a fixed number and calls onClick
     * with the root view; requireView throws if there is no view.
     */
    private fun navigateToSecuritySettings() = ActionClickListener(this, 7).onClick(requireView())

    private fun navigateToSettings() = FragmentActionClickListener(this, 11).onClick(requireView())

    /** Opens a web address in the browser. */
    private fun launchUrl(url: String) {
        // startActivity throws ActivityNotFoundException when no app handles the address; the
        // error is shown as a toast.
        try {
            startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        } catch (e: Exception) {
            mainActivity?.showToastForThrowable(e, "ProfileFragment")
        }
    }

    /**
     * Copies the username text shown on screen, '@' included, to the clipboard, then shows a
     * confirmation through showRefundSuccess.
     */
    fun copyUserId() {
        try {
            val userId = binding.txtUsername.text
            val clipboard: ClipboardManager? =
                mainActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText(getString(R.string.txt_header_obderen_id), userId)
            clipboard?.setPrimaryClip(clip)
            mainActivity?.showRefundSuccess(R.string.txt_copy_obderen_id)
        } catch (e: Exception) {
            // Any failure is shown to the user as a toast instead of crashing.
            mainActivity?.showToastForThrowable(e, "ProfileFragment")
        }
    }
}
