/*
 * Shows the login and sign-up entry screen: onCreateView inflates the layout and builds the
 * binding by hand, and onViewCreated wires the three buttons to dispatcher listeners and may
 * auto-click one. Sign-up goes through ClickDispatcher kind 0, which starts registration through
 * resultLauncher. When registration returns RESULT_OK, the launcher clicks the login button, so a
 * finished registration continues straight into login. binding is lateinit and is assigned only in
 * onCreateView, which therefore must run before onViewCreated or the result callback touch it.
 */
package app.dispatch4

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.obderen.android.databinding.FragmentLoginSignupBinding
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment

class LoginSignupFragment : BaseFragment(R.layout.fragment_login_signup) {
    lateinit var binding: FragmentLoginSignupBinding

    /**
     * Registered in a property initializer, before the fragment is created, as the Activity Result
     * API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (it.resultCode == Activity.RESULT_OK) binding.btnLogin.performClick() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_signup, container, false)
        // id of the first view that is missing from the layout
        var missingId = R.id.app_name
        // Each required view is checked in turn, and missingId advances only after a lookup
        // succeeds.
        val appName = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_name)
        if (appName != null) {
            missingId = R.id.btn_login
            val btnLogin = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_login)
            if (btnLogin != null) {
                missingId = R.id.btn_signup
                val btnSignup = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_signup)
                if (btnSignup != null) {
                    // The layout's root must be a RelativeLayout, or this cast throws.
                    val layout = view as RelativeLayout
                    val supportLiveChat = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.support_live_chat)
                    if (supportLiveChat != null) {
                        binding = FragmentLoginSignupBinding.bind(layout)
                        return layout
                    }
                    missingId = R.id.support_live_chat
                }
            }
        }
        // Reached only when a lookup failed; for example, if app_name is found but btn_login is
        // absent, missingId stays at btn_login and the exception names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rlRoot = binding.rlRoot
        views.add(rlRoot)
        // All three buttons use kind 0 of their dispatcher classes.
        binding.btnSignup.setOnClickListener(ClickDispatcher(this, 0))
        binding.btnLogin.setOnClickListener(ClickDispatcher2(this, 0))
        binding.supportLiveChat.setOnClickListener(FragmentClickListener(this, 0))

        // Takes the last space-separated word of the saved onboarding language name, or "English"
        // when none is saved; for example, "Bahasa Indonesia" yields "Indonesia".
        val language = SharedPrefUtil.getOnboardLanguage()?.name ?: "English"
        val languageName = language.split(" ").last()

        // Runs after the listeners are attached, so a redirect of "login" or "register" reaches
        // the dispatchers; any other value or a missing argument leaves the screen idle.
        arguments?.getString("extra_redirect")?.also {
            if (it == "login") {
                binding.btnLogin.performClick()
            } else if (it == "register") {
                binding.btnSignup.performClick()
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
