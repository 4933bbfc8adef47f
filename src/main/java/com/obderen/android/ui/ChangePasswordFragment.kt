/*
 * Drives a password-help screen. onViewCreated binds the layout, wires the listeners and picks one
 * of two modes from the stored user, while the nested Function1 classes and handleResponse deal
 * with the outcome of a reset request. With a stored user, the email field and radio group are
 * hidden, action becomes "ResetPassword" and the button is enabled. Without one, the user types an
 * email and updateResetEnabled re-checks the button on every edit. Every result and error path
 * ends by hiding the progress spinner on btnReset and re-enabling it, passing back the button's
 * current text.
 */
package com.obderen.android.ui

import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import app.account.model.ForgotResult
import app.model2.UserResponse
import com.obderen.android.databinding.ScreenForgotBinding
import app.ui.listeners.ChangePasswordRadioListener
import app.ui.listeners.FragmentClickListener
import com.obderen.android.ui.FragmentClickListener as ScreenClickListener
import app.ui.listeners.FragmentTapListener
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import com.obderen.android.utils.extensions.handleThrowable
import com.obderen.android.utils.extensions.showSuccess
import com.github.razir.progressbutton.ProgressParams
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.obderen.android.utils.extensions.viewBinding

class ChangePasswordFragment : BaseFragment() {
    var user: UserResponse? = null
    /**
     * Caches views by id and is emptied in both clearState and onDestroyView, so no cached view
     * outlives its layout.
     */
    val viewCache = mutableMapOf<Int, View>()

    val binding by viewBinding(ScreenForgotBinding::bind)
    /**
     * Starts empty and is read by both updateResetEnabled and handleResponse, so its value decides
     * whether a logged-out user can submit and which success message is shown.
     */
    var action = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cached lookup of the root layout
        val root = viewCache[R.id.llRoot]
            ?: this.view?.findViewById<View>(R.id.llRoot)?.also { viewCache[R.id.llRoot] = it }
        // The cast needs screen_forgot to contain llRoot as a LinearLayout.
        views.add(root as LinearLayout)
        // Registered before any progress is shown, so the button's progress state is tied to the
        // view lifecycle that the later hideProgress calls rely on.
        viewLifecycleOwner.bindProgressButton(binding.btnReset)

        binding.back.setOnClickListener(FragmentTapListener(this, 4))
        binding.txtClose.setOnClickListener(FragmentClickListener(this, 2))

        binding.rgIssue.setOnCheckedChangeListener(ChangePasswordRadioListener(this))
        binding.btnReset.setOnClickListener(ScreenClickListener(this, 2))
        // Runs after each edit, so the button's enabled state follows the typed email.
        binding.etEmail.doAfterTextChanged { text ->
            updateResetEnabled()
        }

        user = SharedPrefUtil.obderenUser
        if (user != null) {
            binding.btnReset.isEnabled = true
            binding.etEmail.setText(user?.email)
            binding.etEmail.visibility = View.GONE
            binding.lblEmail.visibility = View.GONE
            binding.txtResetPassword.setText(R.string.reset_password_text_logged_in)
            binding.btnReset.setText(R.string.reset_your_password)
            binding.rgIssue.visibility = View.GONE
            // Set here so that updateResetEnabled and handleResponse both see the reset flow.
            action = "ResetPassword"
        } else {
            // Starts disabled, and only updateResetEnabled turns it on once its condition holds.
            binding.btnReset.isEnabled = false
            binding.etEmail.visibility = View.VISIBLE
            binding.lblEmail.visibility = View.VISIBLE
            binding.txtResetPassword.setText(R.string.reset_password_text)
            binding.btnReset.setText(R.string.send_email_verification)
            binding.rgIssue.visibility = View.VISIBLE

        }

        //Justify the text
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && SharedPrefUtil.getLanguage() != "TH") {
            // Inter-word justification exists only from API 29, so older devices and the "TH"
            // language setting fall back to centered text.
            binding.txtResetPassword.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        } else {
            binding.txtResetPassword.gravity = Gravity.CENTER
        }

        // Hidden in both modes, even though a click listener was set on it above.
        binding.txtClose.visibility = View.GONE
    }

    override fun clearState() {
        viewCache.clear()
    }


    fun updateResetEnabled() {
        val newEmail = binding.etEmail.text.toString()
        binding.btnReset.isEnabled =
            user != null || !TextUtils.isEmpty(action) && Patterns.EMAIL_ADDRESS.matcher(newEmail)
                .matches()
    }


    override fun onCreateView(
        mInflater: LayoutInflater,
        mContainer: ViewGroup?,
        mSavedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return mInflater.inflate(R.layout.screen_forgot, mContainer, false)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    // Callbacks used by the reset button's click handler
    internal class ErrorHandler(private val fragment: ChangePasswordFragment) : Function1<Throwable, Unit> {
        /**
         * Restores the button after a failed request, keeping its current label, and hands the
         * error to the activity.
         */
        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
            fragment.binding.btnReset.hideProgress(fragment.binding.btnReset.text.toString())
            fragment.binding.btnReset.isEnabled = true
            fragment.mainActivity?.handleThrowable(throwable)
        }
    }

    internal class ProgressSetup(private val fragment: ChangePasswordFragment) : Function1<ProgressParams, Unit> {
        override fun invoke(params: ProgressParams) {
            // Keeps the existing label visible next to a white spinner.
            params.buttonText = fragment.binding.btnReset.text.toString()
            params.progressColorRes = R.color.white
        }
    }

    internal class ResponseHandler(private val fragment: ChangePasswordFragment) : Function1<ForgotResult, Unit> {
        override fun invoke(result: ForgotResult) {
            // Only forwards the result, exactly as ResponseListener does.
            ChangePasswordFragment.handleResponse(fragment, result)
        }
    }


    internal class ResponseListener(private val fragment: ChangePasswordFragment) : Function1<ForgotResult, Unit> {
        override fun invoke(result: ForgotResult) {
            ChangePasswordFragment.handleResponse(fragment, result)
        }
    }

    internal class ErrorListener(private val fragment: ChangePasswordFragment) : Function1<Throwable, Unit> {
        /**
         * Performs the same steps as ErrorHandler.
         */
        override fun invoke(it: Throwable) {
            it.printStackTrace()
            fragment.binding.btnReset.hideProgress(fragment.binding.btnReset.text.toString())
            fragment.binding.btnReset.isEnabled = true
            fragment.mainActivity?.handleThrowable(it)
        }
    }

    companion object {
        fun handleResponse(fragment: ChangePasswordFragment, forgotResult: ForgotResult) {

            if (forgotResult.result) {
                // The non-null assertion throws if mainActivity is null.
                fragment.mainActivity!!.popUpFragment()
                var stringResID = R.string.check_email

                // The comparison ignores case, so "resendverificationemail" also selects the
                // verification message, while any other action, including "ResetPassword", keeps
                // check_email.
                if (fragment.action.equals(
                        "ResendVerificationEmail",
                        ignoreCase = true
                    )
                ) {
                    stringResID = R.string.check_email_verification
                }

                fragment.mainActivity?.showSuccess(fragment.getString(stringResID))
            } else {
                val errorMessage =
                    if (forgotResult.detail == null || TextUtils.isEmpty(forgotResult.detail))
                        forgotResult.errormsg
                    else
                        forgotResult.detail

                fragment.mainActivity?.handleErrorMessage(errorMessage)
            }

            // Runs after both branches, so the button never stays in its progress state.
            fragment.binding.btnReset.hideProgress(fragment.binding.btnReset.text.toString())
            fragment.binding.btnReset.isEnabled = true
        }
    }
}
