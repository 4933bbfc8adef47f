package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.ui.register.RegisterActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obderen.android.databinding.FragmentRegisterEmailBinding
import app.dispatch4.FragmentClickListener
import app.dispatch4.ClickDispatcher2
import app.ui.widget.onDebouncedChangedListener as addDebouncedTextListener
import app.ui.widget.isValidEmail
import app.ui.widget.setVisible
import unnamed.ClickDispatcher
import java.util.regex.Pattern

class RegisterEmailFragment : BaseFragment() {

    /**
     * Assigned only on the success path of onCreateView; reading it before that, or after that
     * method throws, fails with UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRegisterEmailBinding
    /** Whether the referral-code field is shown (the show-referral toggle flips it). */
    @JvmField var isReferralExpanded = false
    private var initialized = false

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * The cast runs on first access only and Kotlin's lazy keeps its result, null included, so a
     * first call made while detached or hosted by another activity type makes every later call
     * return null.
     */
    private val registerActivity = lazy { activity as? RegisterActivity }

    fun getRegisterActivity(): RegisterActivity? {
        return registerActivity.value
    }

    /**
     * Recomputes whether Next may proceed from the email and referral code stored on the host
     * activity, not from the text fields, so callers must store the new text first. A null or
     * empty email leaves the result false without showing any error.
     */
    private fun validateInputs() {
        // A check still out was sent for the inputs as they were: its answer is dropped.
        rxDispose.clear()
        val email = getRegisterActivity()?.email
        val referralCode = getRegisterActivity()?.referralCode
        var isValid = false


        if (!email.isNullOrEmpty()) {
            isValid = true
        }

        // A non-empty email decides validity by isValidEmail alone; a failing address also shows
        // the wrong_email message.
        if (!email.isNullOrEmpty()) {
            if (isValidEmail(email)) {
                isValid = true
            } else {
                isValid = false
                val messageError = getString(R.string.wrong_email)
                showEmailError(messageError)
            }
        }

        // The referral code is optional: it is checked only when non-empty, and it can only turn a
        // valid result false, never make one true. For example AB12cd passes, abc fails on length
        // and abc_1 fails the pattern.
        if (!referralCode.isNullOrEmpty()) {
            // Referral codes are 4 to 10 ASCII letters or digits
            if (!(Pattern.compile("^[a-zA-Z0-9]*$").matcher(referralCode).matches() && referralCode.length >= 4 && referralCode.length <= 10)) {
                binding.tvReferralError.setVisible(true)
                isValid = false
            }
        }

        // Both branches disable Next; only valid inputs also pass an EmailCheckRequest, holding
        // the email and this fragment, to the activity's executeEmailChecker, a call that is
        // skipped when there is no RegisterActivity.
        if (isValid) {
            binding.btnNext.isEnabled = false
            getRegisterActivity()?.executeEmailChecker(EmailCheckRequest(email,this))
        } else {
            binding.btnNext.isEnabled = false
        }
    }

    /**
     * Used by validateInputs; the message stays visible until the next email edit hides it.
     */
    fun showEmailError(messageError: String) {
        binding.tvEmailError.setVisible(true)
        binding.tvEmailError.text = messageError
    }
    /**
     * Inflates the layout without attaching it and checks twelve required children in a fixed
     * order before binding. missingId is set to each id just before its lookup, so if et_email is
     * absent the lookup of et_email fails and the thrown message names et_email.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_register_email, container, false)
        // Look up each required child in order; the last id tried names the missing view
        var missingId = R.id.app_name
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_name) != null) {
            missingId = R.id.back
            val back = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.back)
            if (back != null) {
                missingId = R.id.btn_next
                val btnNext = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_next)
                if (btnNext != null) {
                    missingId = R.id.container_referral_code
                    val containerReferralCode =
                        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container_referral_code)
                    if (containerReferralCode != null) {
                        missingId = R.id.et_email
                        val etEmail = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_email)
                        if (etEmail != null) {
                            missingId = R.id.et_referral
                            val etReferral = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.et_referral)
                            if (etReferral != null) {
                                missingId = R.id.show_referral_code
                                val showReferralCode =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.show_referral_code)
                                if (showReferralCode != null) {
                                    missingId = R.id.ti_email
                                    val tiEmail = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.ti_email)
                                    if (tiEmail != null) {
                                        missingId = R.id.ti_referral
                                        val tiReferral =
                                            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.ti_referral)
                                        if (tiReferral != null) {
                                            missingId = R.id.toolbar
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbar) != null) {
                                                missingId = R.id.tv_email_error
                                                val tvEmailError =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_email_error)
                                                if (tvEmailError != null) {
                                                    missingId = R.id.tv_referral_error
                                                    val tvReferralError =
                                                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_referral_error)
                                                    if (tvReferralError != null) {
                                                        // The root must be a ConstraintLayout; any other
                                                        // root type fails this cast with ClassCastException
                                                        // instead of the missing-view message.
                                                        binding = FragmentRegisterEmailBinding.bind(view as ConstraintLayout)
                                                        return binding.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the failing id for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Relies on binding from onCreateView, so it must run after that method, as the fragment
     * lifecycle orders.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.showReferralCode.setOnClickListener(
            ClickDispatcher2(
                this,
                21
            ))

        // Fires once typing has paused for 500 ms. Hiding the old error first lets validateInputs
        // show a fresh one; storing the text on the activity must come before validation, since
        // validateInputs reads it from there, and without a RegisterActivity the text is dropped
        // and validation sees null.
        binding.etEmail.addDebouncedTextListener(500L) { text ->
            binding.tvEmailError.setVisible(false)
            getRegisterActivity()?.email = text
            validateInputs()
        }
        // Same order as the email listener: the referral error is hidden on every change and shown
        // again only if the new code fails the check.
        binding.etReferral.addDebouncedTextListener(500L) { text ->
            binding.tvReferralError.setVisible(false)
            getRegisterActivity()?.referralCode = text
            validateInputs()
        }

        // Next and Back clicks go to listener objects built with this fragment and a number; what
        // happens on click is decided inside those classes, not here.
        binding.btnNext.setOnClickListener(
            FragmentClickListener(
                this,
                23
            ))

        binding.back.setOnClickListener(
            ClickDispatcher(
                this,
                28
            ))
    }
}
