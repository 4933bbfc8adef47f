/*
 * Lets a user choose and confirm a password during sign-up, then passes the sign-up to the hosting
 * RegisterActivity. Both password fields write their debounced, space-free text into fields on
 * that activity, and validatePassword reads the values back from there. It updates each rule's
 * icon and enables Next only when every rule passes and the two entries match. Next shows a
 * progress state and sends this fragment with the current locale to the activity as a
 * RegisterRequest. A terms-and-privacy line gets two clickable spans at per-language character
 * offsets, and a custom movement method tracks presses on them so each span opens its page through
 * openPolicy.
 */
package app.signup

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obderen.android.gl.R
import com.obderen.android.ui.PrivacyFragment
import com.obderen.android.ui.register.RegisterActivity
import com.obderen.android.utils.extensions.showToastForThrowable
import com.github.razir.progressbutton.bindProgressButton
import com.obderen.android.databinding.FragmentRegisterPasswordBinding
import app.client.FormatUtilsKt.createCharacterFilters
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.ui.widget.onDebouncedChangedListener as addDebouncedTextWatcher
import app.ui.widget.numberFormat
import app.ui.widget.setEnabledAndVisible
import app.ui.widget.setVisible
import com.obderen.android.utils.extensions.viewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import java.util.regex.Pattern

class RegisterPasswordFragment :
    Fragment(R.layout.fragment_register_password) {
    private val binding by viewBinding(FragmentRegisterPasswordBinding::bind)

    /**
     * Cast on first use and then cached, so it throws if the fragment sits in any other activity
     * and must only be read after attach. The activity holds password and confirmPassword, which
     * both field watchers write and validatePassword reads.
     */
    val registerActivity by lazy { activity as RegisterActivity }

    private val spanCache = mutableMapOf<Any, Any?>()

    /** The sign-up request while it is out; dropped with the view, so its answer never reaches a fragment that is gone. */
    @JvmField
    val disposables = CompositeDisposable()

    @Suppress("DEPRECATION")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val resources = requireContext().resources
        val configuration = resources.configuration
        // Reads the first preferred locale on API 24 and later, and the single deprecated locale
        // before that; only its language code is used below.
        val locale: Locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales[0]
            } else {
                configuration.locale
            }

        // Character ranges within R.string.terms_privacy for the two spans, chosen by language
        // code. A privacyEnd that is not above zero makes the privacy span run to the end of the
        // string. Languages not listed keep these starting values. The offsets must match each
        // translation, or setSpan marks other characters or throws when an index is past the
        // string's length.
        var termsStart = 0
        var termsEnd = 1
        var privacyStart = 2
        var privacyEnd = -1
        if (locale.language == "en") {
            termsStart = 35; termsEnd = 56
            privacyStart = 60; privacyEnd = -1
        }
        if (locale.language == "th") {
            termsStart = 32; termsEnd = 49
            privacyStart = 53; privacyEnd = -1
        }
        if (locale.language == "zh") {
            termsStart = 13; termsEnd = 17
            privacyStart = 19; privacyEnd = -1
        }
        if (locale.language == "ko") {
            termsStart = 9; termsEnd = 12
            privacyStart = 16; privacyEnd = 24
        }
        if (locale.language == "id" || locale.language == "in" || locale.language == "ms") {
            termsStart = 39; termsEnd = 58
            privacyStart = 66; privacyEnd = 82
        }
        if (locale.language == "es") {
            termsStart = 47; termsEnd = 68
            privacyStart = 75; privacyEnd = -1
        }
        if (locale.language == "pt") {
            termsStart = 40; termsEnd = 57
            privacyStart = 63; privacyEnd = -1
        }
        if (locale.language == "vi" || locale.language == "vn") {
            termsStart = 42; termsEnd = 64
            privacyStart = 75; privacyEnd = 96
        }
        val text = context?.resources?.getString(R.string.terms_privacy)
        val spanText2 = SpannableString(text)
        // The terms span takes its type from PrivacyFragment.termsType, and openPolicy sends any
        // type other than 0 to the terms page.
        spanText2.setSpan(PolicySpan(PrivacyFragment.termsType), termsStart, termsEnd, Spannable
            .SPAN_EXCLUSIVE_EXCLUSIVE)
        // type 0 is the privacy policy link
        spanText2.setSpan(PolicySpan(0), privacyStart, if
            (privacyEnd > 0)
            privacyEnd else spanText2.length, Spannable
            .SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTermsPrivacy.text = spanText2
        // This subclass adds pressed-state tracking and consumes every touch on the text.
        binding.tvTermsPrivacy.movementMethod =
            PolicyLinkMovementMethod()

        // Each field waits 500 ms after typing stops. A space is removed by writing the cleaned
        // text back into the field, and that pass neither stores nor validates. Only a space-free
        // value is saved on the activity and checked. Any edit hides the mismatch error until
        // validatePassword decides again.
        binding.etPassword1.addDebouncedTextWatcher(500L) { text ->
            binding.tvConfirmPassError.setVisible(false)
            if (text.contains(" ")) binding.etPassword1.setText(text.replace(" ", "")) else {
                registerActivity.password = text
                validatePassword()
            }
        }

        // Same handling for the confirmation field, storing into confirmPassword; editing either
        // field re-runs the whole check.
        binding.etPassword2.addDebouncedTextWatcher(500L) { text ->
            binding.tvConfirmPassError.setVisible(false)
            if (text.contains(" ")) binding.etPassword2.setText(text.replace(" ", "")) else {
                registerActivity.confirmPassword = text
                validatePassword()
            }
        }

        binding.btnNext.setOnClickListener {
            submitSignUp()
        }

        binding.back.setOnClickListener {
            registerActivity.onBackPressed()
        }

        binding.etPassword1.filters = createCharacterFilters()
        binding.etPassword2.filters = createCharacterFilters()

        // Ties the Next button's progress animation to the view's lifecycle, so it is released
        // with the view and not kept for the fragment's lifetime.
        viewLifecycleOwner.bindProgressButton(binding.btnNext)
    }

    private fun submitSignUp() {
        val resources = requireContext().resources
        val configuration = resources.configuration
        @Suppress("DEPRECATION")
        val locale: Locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales[0]
            } else {
                configuration.locale
            }
        // Loading is set first, which disables Next so a second tap cannot send another request
        // while this one is out. The locale is read again here, so it reflects the configuration
        // at submit time.
        setLoading(true)
        registerActivity.executeSignUpAction(RegisterRequest(this, locale))
    }

    private fun validatePassword() {
        val password1 = registerActivity.password
        val password2 = registerActivity.confirmPassword

        // The match is true only when both entries are non-empty and equal. The mismatch error
        // shows only when both are non-empty and differ, so a half-filled pair stays silent but
        // still keeps Next disabled.
        val isPasswordMatch = if (password1.isNotEmpty() && password2.isNotEmpty()) {
            if (password1 == password2) {
                true
            } else {
                val errorPassNotMatch = getString(R.string.password_does_not_match)
                binding.tvConfirmPassError.setVisible(true)
                binding.tvConfirmPassError.text = errorPassNotMatch

                false
            }
        } else {
            false
        }
        // The rule checklist appears only once the first field has text.
        binding.containerPasswordChecker.setEnabledAndVisible(
            password1.isNotEmpty()
        )
        val isUppercase = password1.toList().any { it.isUpperCase() }
        val containNumber = Pattern.compile("[0-9]").matcher(password1).find()
        val numberFormat = numberFormat
        // Case-insensitive and ASCII-only, so any character other than a Latin letter, digit or
        // space counts as special, accented and Thai letters included. For example, "Passw0rd"
        // fails this rule and "Passw0rd!" passes.
        val regex = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE)
        val containSpecialChar: Boolean = regex.matcher(password1).find()
        // A length above 7 means at least 8 characters: 8 passes and 7 fails.
        val isMoreThan8 = password1.length > 7
        // Next turns on only when all four rules hold and both fields match, e.g. "Passw0rd!"
        // typed twice; the match has no icon of its own.
        val isPasswordGood = isUppercase && containNumber &&
            containSpecialChar && isMoreThan8 && isPasswordMatch
        binding.txtPassUppercase.setIconResource(
            if (isUppercase) {
                R.drawable.ic_password_check
            } else {
                R.drawable.ic_password_wrong
            }
        )
        binding.txtPassNumber.setIconResource(
            if (containNumber) {
                R.drawable.ic_password_check
            } else {
                R.drawable.ic_password_wrong
            }
        )
        binding.txtPassSpecial.setIconResource(
            if (containSpecialChar) {
                R.drawable.ic_password_check
            } else {
                R.drawable.ic_password_wrong
            }
        )
        binding.txtPassAtLeast8.setIconResource(
            if (isMoreThan8) {
                R.drawable.ic_password_check
            } else {
                R.drawable.ic_password_wrong
            }
        )
        binding.btnNext.isEnabled = isPasswordGood
    }

    /**
     * With true, Next is disabled and its label is shown with a white spinner. With false, Next is
     * enabled again and keeps whatever text the button currently holds.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.btnNext.isEnabled = false
            binding.btnNext.showProgress {
                buttonTextRes = R.string.sign_up
                @Suppress("ResourceAsColor")
                progressColorRes = R.color.white
            }
        } else {
            binding.btnNext.isEnabled = true
            binding.btnNext.hideProgress(binding.btnNext.text.toString())
        }
    }

    private fun openPolicy(type: Int) {
        // type 0 opens the privacy policy, any other type the terms and conditions
        val intent = if (type == 0) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.company.example/privacy-policy.html")
            )
        } else {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.terms_and_conditions_url))
            )
        }
        // Any exception from starting the viewer, such as no app able to handle the view intent,
        // becomes a toast on the activity and does not crash the screen.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            registerActivity.showToastForThrowable(e, PolicySpan::class.java.simpleName)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        spanCache.clear()
        // clear, unlike dispose, leaves the container usable if the view is created again, because
        // the field lives as long as the fragment.
        disposables.clear()
    }

    /**
     * Turns touches on the terms text into a click only when the finger goes down and comes up on
     * the same span, and keeps that span selected while it is pressed.
     */
    inner class PolicyLinkMovementMethod : LinkMovementMethod() {

        /**
         * The span under the current press. It is set on down and cleared when the finger slides
         * off it or the gesture ends.
         */
        private var activeSpan: PolicySpan? = null

        /**
         * Converts the touch point from view to text coordinates by removing padding and adding
         * scroll. It then maps the point to a line and a character offset and returns the first
         * PolicySpan covering that offset, or null.
         */
        private fun findSpanAt(widget: TextView, text: Spannable, event: MotionEvent): PolicySpan? {
            val x = event.x.toInt()
            val y = event.y.toInt()

            val xInText = x - widget.totalPaddingLeft + widget.scrollX
            val yInText = y - widget.totalPaddingTop + widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(yInText)
            val offset = layout.getOffsetForHorizontal(line, xInText.toFloat())

            val spans = text.getSpans(offset, offset, PolicySpan::class.java)
            return spans.firstOrNull()
        }

        /**
         * Always returns true, so the TextView never handles these touches itself.
         */
        override fun onTouchEvent(widget: TextView, text: Spannable, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val span = findSpanAt(widget, text, event)
                    if (span != null) {
                        activeSpan = span
                        span.pressed = true
                        Selection.setSelection(
                            text,
                            text.getSpanStart(span),
                            text.getSpanEnd(span)
                        )
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Sliding off the pressed span, onto plain text or onto the other span,
                    // cancels the press. Nothing selects the span again if the finger returns to
                    // it.
                    val span = findSpanAt(widget, text, event)

                    if (activeSpan != null && span != activeSpan) {
                        // สญญาณจาง / ยกเลิก
                        activeSpan!!.pressed = false
                        activeSpan = null
                        Selection.removeSelection(text)
                    }
                }

                else -> {
                    // Up, cancel and every other action end the gesture. The default handler runs
                    // only while a press is still active, and that handler calls onClick for the
                    // span under an up event, so a press that slid off never opens a page.
                    if (activeSpan != null) {
                        activeSpan!!.pressed = false
                        super.onTouchEvent(widget, text, event) // จะเรียก onClick
                    }
                    activeSpan = null
                    Selection.removeSelection(text)
                }
            }
            return true
        }
    }

    /**
     * Inner, so onClick can reach openPolicy and updateDrawState can reach the fragment's
     * resources; type picks which page opens.
     */
    inner class PolicySpan(val type: Int) : ClickableSpan() {
        var pressed = false
        override fun onClick(widget: View) {
            openPolicy(type)
        }
        /**
         * Link text is drawn without an underline, in a color taken from the fragment's resources.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = if (pressed) {
                resources.getColor(R.color.btz_color_primary)
            } else {
                resources.getColor(R.color.btz_color_primary)
            }

            ds.isUnderlineText = false
        }
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
