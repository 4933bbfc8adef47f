/*
 * Runs the email/password sign-in screen and hands each attempt to UserSessionViewModel, whose
 * SessionState updates drive the progress button, the root view and the move to the init or
 * two-factor screen. Shared preferences hold the remembered email, the chosen server, the login
 * method and, after an app update, stored credentials that start a sign-in with no user input.
 * Both observers are tied to viewLifecycleOwner, so their callbacks stop once the view is
 * destroyed. A 2FA-on-screen flag is set to true on pause and back to false when the view is
 * destroyed.
 */
package app.screeninit

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.ScreenAuthBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.client.FormatUtilsKt.createCharacterFilters
import json.GsonProvider
import app.events2.AppEventsUtility.Companion.logException
import app.api.model.WebAuthenticateUser
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.SessionState
import account.session.UserSessionViewModel
import com.obderen.android.utils.extensions.FragmentViewBindingDelegate

class AuthFragment : BaseFragment(R.layout.screen_auth) {
    /**
     * The binding is built from the fragment's root view by BindingFactory, which calls
     * ScreenAuthBinding.bind.
     */
    val binding by FragmentViewBindingDelegate(this, BindingFactory)

    private object BindingFactory : (View) -> ScreenAuthBinding {
        override fun invoke(view: View) = ScreenAuthBinding.bind(view)
    }

    val viewModel: UserSessionViewModel by viewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        SharedPrefUtil.set2faOnScreen(false)
    }

    override fun onPause() {
        super.onPause()
        SharedPrefUtil.set2faOnScreen(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.add(binding.rlRoot)

        // This must run before showProgress or hideProgress is called on btnSignIn, because it
        // ties the button's progress drawable to the view lifecycle.
        viewLifecycleOwner.bindProgressButton(binding.btnSignIn)
        // Any previously logged-in user is cleared each time this view is created, before a new
        // sign-in can start.
        mainActivity?.clearLoggedInUser()

        binding.back.setOnClickListener {
            requireActivity().closeSoftKeyboard()
            navigateBy(AuthFragmentDirections.actionAuthFragmentToServerSelectFragment())
        }

        binding.btnForgotPass.setOnClickListener {
            navigateBy(AuthFragmentDirections.actionAuthFragmentToForgotPassFragment())
        }

        binding.btnRegister.setOnClickListener {
            navigateBy(AuthFragmentDirections.actionAuthFragmentToCreateAccountFragment1())
        }

        //Sign in email/password
        binding.btnSignIn.setOnClickListener {
            requireActivity().closeSoftKeyboard()
            // The root is disabled first. Each validation failure below enables it again, while a
            // started session leaves it disabled until an AuthenticationError state re-enables it.
            mainActivity?.enableDisableView(binding.rlRoot, false)
            val email = binding.etEmail.text.toString()
            val pass = binding.etPassword.text.toString()

            // The pin code for the typed email is cleared even when validation then fails,
            // including when the email is empty.
            SharedPrefUtil.clearPinCode(email)

            if (email.isEmpty()) {
                mainActivity?.enableDisableView(binding.rlRoot, true)
                requireContext().toast(resources.getString(R.string.email_is_required))
            } else if (pass.isEmpty()) {
                mainActivity?.enableDisableView(binding.rlRoot, true)
                requireContext().toast(resources.getString(R.string.password_is_required))
            } else {
                mainActivity?.enableDisableView(binding.rlRoot, false)
                requireActivity().closeSoftKeyboard()
                viewModel.startAuthSession(WebAuthenticateUser(email, pass), requireContext())
                SharedPrefUtil.putString("loginMethod", "0")
            }
        }
        // The keyboard action on the password field goes through the same path as tapping sign-in,
        // and returning true marks the action as handled.
        binding.etPassword.setOnEditorActionListener { _, _, _ ->
            binding.btnSignIn.performClick()
            true
        }
        binding.etPassword.filters = createCharacterFilters()
        // Unchecking clears the email field and stores isSaveMail false. Checking with an empty
        // field stores nothing, so the email is saved only if it was typed before the box was
        // checked.
        binding.checkSaveMail.setOnCheckedChangeListener { _, checked ->
            if (!checked) {
                binding.etEmail.text?.clear()
                SharedPrefUtil.saveRememberEmail(
                    SharedPrefUtil.ResponseSaveRemember(
                        isSaveMail = false
                    )
                )
            } else if (!TextUtils.isEmpty(binding.etEmail.text.toString())) {
                SharedPrefUtil.saveRememberEmail(
                    SharedPrefUtil.ResponseSaveRemember(
                        isSaveMail = true, email = binding.etEmail.text.toString()
                    )
                )
            }
        }

        binding.supportLiveChat.setOnClickListener {
            mainActivity?.launchLiveChat()
        }

        // The listener above is already attached, so setting isChecked here fires it while the
        // field may still be empty. In that case nothing is saved, and the restored text is then
        // put in the field.
        if (!TextUtils.isEmpty(SharedPrefUtil.readString("isSaveEmail"))) {
            binding.checkSaveMail.isChecked = true
            binding.etEmail.setText(SharedPrefUtil.readString("isSaveEmail"))
        }

        // Choose server
        try {
            // Only a stored staging address is kept, labelled Staging with the switch on. Any
            // other value is replaced by the mock or production gateway, chosen by
            // isTorveLioState, and both of those are labelled Production.
            if (SharedPrefUtil.readString("server") == "wss://gateway.staging.example/wsgateway/") {
                SharedPrefUtil.putString("server", "wss://gateway.staging.example/wsgateway/")
                binding.staging.text = "Staging"
                binding.swithcServer.isChecked = true
            } else {
                if (SharedPrefUtil.isTorveLioState() == true){
                    SharedPrefUtil.putString("server", "wss://gateway.mock.example/wsgateway/")
                }else{
                    SharedPrefUtil.putString("server", "wss://gateway.production.example/WSGateway/")
                }

                binding.staging.text = "Production"
                binding.swithcServer.isChecked = false
            }
        } catch (ex: Exception) {
            // Any exception here is logged with the class name, and the rest of the setup still
            // runs.
            logException(ex, AuthFragment::class.java.simpleName)
        }

        viewModel.loggingIn.observe(viewLifecycleOwner) { loadingIn ->
            mainActivity?.loadingTransparent(loadingIn)
        }

        viewModel.sessionState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SessionState.Authenticating -> {
                    binding.rlRoot.fadeOut()
                    binding.btnSignIn.showProgress { }
                }

                is SessionState.Authenticated -> {
                    // Signed in without 2FA: the init screen loads the user with the new session.
                    val auth = state.auth
                    // If auth is null, the init screen gets an empty token and user id 0.
                    baseActivity?.replaceFragment(InitFragment(auth?.sessionToken ?: "", auth?.userId ?: 0), InitFragment::class.java.simpleName)
                }

                is SessionState.TwoFaRequired ->
                    baseActivity?.replaceFragment(TwoFaFragment(state.token), TwoFaFragment::class.java.simpleName)

                is SessionState.AuthenticationError -> {
                    // This undoes the Authenticating state: the button text comes back, the root
                    // is enabled and faded in, and a fallback message is shown if msg is null.
                    binding.btnSignIn.hideProgress(R.string.account_login)
                    mainActivity?.enableDisableView(binding.rlRoot, true)
                    requireContext().toast(state.msg ?: "Something went wrong. Please try again.")
                    binding.rlRoot.fadeIn()
                }

                else -> {}
            }
        }
        // After an app update, sign in again with the stored credentials
        if (SharedPrefUtil.prefs?.getBoolean("newlyUpdated", false) == true) {
            // The flag is reset before the credentials are read, so this automatic sign-in runs at
            // most once per update.
            SharedPrefs.setNewlyUpdated(false)
            val userCredentials = SharedPrefUtil.readString("user_credentials")
            if (userCredentials.isNullOrEmpty() == false) {
                binding.rlRoot.visibility = View.GONE
                // The stored JSON is parsed with Gson into the same WebAuthenticateUser type that
                // the manual sign-in builds. With no stored credentials, the user is logged out
                // instead.
                val auth = GsonProvider.gson.fromJson(userCredentials, WebAuthenticateUser::class.java)
                viewModel.startAuthSession(auth, requireContext())
            } else {
                mainActivity?.logOut()
            }
        }
    }


    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
