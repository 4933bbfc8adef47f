/*
 * Collects a passport number, expiry date and birth date for an NFC scan, and shows a portrait
 * taken from the activity-scoped NfcViewModel. The binding delegate looks up the layout's views in
 * a fixed order and fails, naming the first view it cannot find. onViewCreated then wires the
 * back, close and next clicks, attaches a watcher to each of the three fields, and opens a date
 * picker when a date field is tapped. Values the view model already holds are copied into the
 * fields, but only when all three are non-empty. The static setNextButtonEnabled switches the next
 * button between an enabled state and a dimmed, disabled one.
 */
package nfc.identity

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import app.ui.binding.PassportInfoBinding

import com.obderen.android.gl.R
import com.obderen.android.nfc.ui.NfcActivity
import com.obderen.android.ui.BaseFragment

import com.obderen.android.utils.extensions.viewBinding

import formatting.DateFormatter

import app.nfc.NfcViewModel

import textinput.addTextWatcher

import androidx.viewbinding.ViewBindings

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PassportInfoFragment : BaseFragment() {
    // Binds the layout's views, failing on the first one that is missing.
    val binding by viewBinding { view: View ->
        var missingId = R.id.btn_next
        // missingId always holds the id of the view being looked up, so when a lookup returns null
        // the throw at the end reports exactly that view; each later lookup runs only if every
        // earlier one succeeded.
        val btnNext = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_next)
        if (btnNext != null) {
            missingId = R.id.edt_date_birth
            val edtDateBirth = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edt_date_birth)
            if (edtDateBirth != null) {
                missingId = R.id.edt_date_expiry
                val edtDateExpiry = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edt_date_expiry)
                if (edtDateExpiry != null) {
                    missingId = R.id.edt_passport_num
                    val edtPassportNum = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edt_passport_num)
                    if (edtPassportNum != null) {
                        missingId = R.id.img_close
                        val imgClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_close)
                        if (imgClose != null) {
                            missingId = R.id.img_icon_back
                            val imgIconBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_icon_back)
                            if (imgIconBack != null) {
                                missingId = R.id.img_passport
                                val imgPassport = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_passport)
                                if (imgPassport != null) {
                                    missingId = R.id.ll_date_issue
                                    // ll_date_issue, ll_pass_num, ll_step and rl_header are only
                                    // checked for presence; none of them is passed into
                                    // PassportInfoBinding.
                                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_date_issue) != null) {
                                        missingId = R.id.ll_pass_num
                                        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_pass_num) != null) {
                                            missingId = R.id.ll_step
                                            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_step) != null) {
                                                missingId = R.id.rl_header
                                                if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_header) != null) {
                                                    // The root view has to be a LinearLayoutCompat.
                                                    view as LinearLayoutCompat
                                                    // A root of any other type fails at the cast above
                                                    // with a ClassCastException rather than with the
                                                    // missing-view message.
                                                    return@viewBinding PassportInfoBinding(
                                                        view,
                                                        btnNext,
                                                        edtDateBirth,
                                                        edtDateExpiry,
                                                        edtPassportNum,
                                                        imgClose,
                                                        imgIconBack,
                                                        imgPassport
                                                    )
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
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full resource name, for example one ending in id/edt_date_expiry when that field is
        // absent.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
    /**
     * Scoped to the hosting activity, so this fragment gets the same NfcViewModel instance as the
     * activity and any other fragment that uses activityViewModels.
     */
    val viewModel by activityViewModels<NfcViewModel>()

    /**
     * These three hold the view model's values copied in onViewCreated and stay null until then.
     */
    var passportNum: String? = null
    var expiryDate: String? = null
    var birthDate: String? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var nfcActivity: NfcActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_passport_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if any other activity hosts this fragment; the close listener
        // below calls through this field.
        nfcActivity = activity as NfcActivity

        // NfcActivity swaps its fragments itself and holds no navigation host: back and next are
        // FragmentClickListener's kind 11 and ClickHandler2's kind 17.
        binding.imgIconBack.setOnClickListener(app.dispatch4.FragmentClickListener(this, 11))
        binding.imgClose.setOnClickListener {
            nfcActivity.quitScanSession()
        }
        binding.btnNext.setOnClickListener(app.dispatch4.ClickHandler2(this, 17))

        binding.edtPassportNum.addTextWatcher(
            AlphanumericFilter(this)
        )

        binding.edtDateBirth.addTextWatcher(
            SecondaryTextWatcher(this)
        )

        binding.edtDateExpiry.addTextWatcher(
            TertiaryTextWatcher(this)
        )

        // Both date fields share showDatePicker, which seeds the picker from the tapped field's
        // text and hands that same EditText to the picker's listener.
        binding.edtDateBirth.setOnClickListener {
            showDatePicker(view.context, binding.edtDateBirth)
        }

        binding.edtDateExpiry.setOnClickListener {
            showDatePicker(view.context, binding.edtDateExpiry)
        }

        // birthDate is read from viewModel.photoIdentifier; the portrait bitmap is set whether or
        // not the text values are present.
        passportNum = viewModel.documentNumberOverride
        expiryDate = viewModel.expiryDateOverride
        birthDate = viewModel.photoIdentifier
        val bmSourceImage = viewModel.portrait
        binding.imgPassport.setImageBitmap(bmSourceImage)

        // Prefill is all-or-nothing: if any one of the three values is null or empty, every field
        // keeps its layout content.
        if (!passportNum.isNullOrEmpty()
            && !expiryDate.isNullOrEmpty()
            && !birthDate.isNullOrEmpty()
        ) {
            binding.edtPassportNum.setText(passportNum)
            // orEmpty is needed because these are mutable properties, which Kotlin cannot
            // smart-cast to non-null even after the checks above.
            binding.edtDateExpiry.setText(
                DateFormatter.format(expiryDate.orEmpty())
            )
            binding.edtDateBirth.setText(
                DateFormatter.format(birthDate.orEmpty())
            )
        }
    }

    /**
     * Parses the field's current text as dd/MM/yyyy and opens a DatePickerDialog on that date, or
     * on today when the text is empty or cannot be parsed. Example: "05/03/1990" gives year 1990,
     * month 2 (Calendar months are zero-based, which is also what DatePickerDialog expects) and
     * day 5.
     */
    fun showDatePicker(context: Context, birthDateEditText: EditText) {
        val currentDate = Calendar.getInstance()
        val existingDateStr = birthDateEditText.text.toString()
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        if (existingDateStr.isNotEmpty()) {
            // SimpleDateFormat is lenient by default, so text such as "31/02/1990" still parses
            // and rolls over to 3 March 1990 instead of failing.
            val existingDate = try { dateFormat.parse(existingDateStr) } catch (e: ParseException) { null }
            currentDate.time = existingDate ?: Calendar.getInstance().time
        }

        val year = currentDate.get(Calendar.YEAR)
        val month = currentDate.get(Calendar.MONTH)
        val day = currentDate.get(Calendar.DAY_OF_MONTH)

        val dialog =
            DatePickerDialog(context, DatePickerListener(birthDateEditText), year, month, day)
        dialog.show()
    }

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
        /**
         * When enabled, the next button is shown at full opacity (1); when disabled, it ignores
         * clicks and is dimmed to 0.4 alpha. The fragment's view must exist, because both changes
         * go through binding.
         */
        @JvmStatic
        fun setNextButtonEnabled(fragment: PassportInfoFragment, isEnabled: Boolean) {
            val alphabet: Float
            if (isEnabled) {
                alphabet = 1f
                fragment.binding.btnNext.isEnabled = true
            } else {
                alphabet = 0.4f
                fragment.binding.btnNext.isEnabled = false
            }
            fragment.binding.btnNext.alpha = alphabet
        }
    }
}
