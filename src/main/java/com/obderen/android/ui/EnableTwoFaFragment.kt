/*
 * Runs two-factor enrollment for an authenticator app. The screen shows the shared key as text and
 * as a QR image, lets the user copy the key, and sends a typed code for checking. When
 * SharedPrefUtil.getVerificationCode() returns a value, its googleQRCode is drawn locally.
 * Otherwise a new key is requested from the server, shown, and stored as JSON under "Code".
 * Results can also arrive as JSON strings over RxBus and are routed by name to the same display
 * code or to TwoFaAuthResultHandler. That handler and TwoFaAuthErrorHandler change the submit
 * button's progress and enabled state.
 */
package com.obderen.android.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.account.model.Auth2FA
import app.account.model.EnableGoogleRes
import app.account.model.UserInfo
import app.client.RxBus
import app.event.GenericStringEvent
import app.events2.AppEventsUtility
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.network2.AlphaPointClient
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.databinding.FragmentEnable2faBinding
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.clearBackStackAndReplaceFragment
import com.obderen.android.utils.extensions.handleThrowable
import com.github.razir.progressbutton.bindProgressButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.obderen.android.utils.extensions.viewBinding
import io.reactivex.rxjava3.kotlin.addTo
import exceptions.QrEncodingException
import app.client.QrCodeWriter
import json.GsonProvider
import model.stream.CoreData

class EnableTwoFaFragment : BaseFragment() {

    /**
     * Public so TwoFaAuthResultHandler and TwoFaAuthErrorHandler can reach the submit button;
     * every access needs the fragment's view to exist.
     */
    val binding by viewBinding(FragmentEnable2faBinding::bind)

    /**
     * Loaded from SharedPrefs in onViewCreated. While it is null or its userName is empty,
     * showQrCode draws nothing.
     */
    private var userInfo: UserInfo? = null
    /**
     * True once the input is longer than five characters. The text watcher keeps it equal to the
     * submit button's enabled state.
     */
    private var codeValid = false

    companion object {
        /** The fragment's delegated properties, as Kotlin keeps them for its delegates; Java helpers read it. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(EnableTwoFaFragment::binding)

        fun showQrCode(fragment: EnableTwoFaFragment, data: EnableGoogleRes) {
            // A null userName becomes "" here, so it is rejected in the same way as an empty one.
            if (fragment.userInfo != null && !TextUtils.isEmpty(fragment.userInfo?.userName ?: "")) {
                try {
                    val link = "otpauth://totp/" + fragment.userInfo?.userName + "?secret=" + data.manualCode + "&issuer=ExampleExchange"
                    val bitmap = QrCodeWriter().encode(link, 125, 125)
                    fragment.binding.imgQrcode.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    AppEventsUtility.logException(e, "EnableTwoFaFragment")
                }
            }
        }

        /**
         * Hides the keyboard before the swap, while requireView still has a view. It then replaces
         * frameLayout with SecurityFragment and clears the back stack. Called after authentication
         * succeeds.
         */
        fun openSecurity(fragment: EnableTwoFaFragment) {
            GeneralHelper.hideKeyboard(
                fragment.requireContext(),
                fragment.requireView()
            )
            fragment.mainActivity?.clearBackStackAndReplaceFragment(R.id.frameLayout, SecurityFragment(), false)
        }
    }

    /**
     * Together with onPause: the on-screen flag is set to true when the fragment pauses and back
     * to false only when its view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SharedPrefUtil.set2faOnScreen(false)
    }

    override fun onPause() {
        super.onPause()
        SharedPrefUtil.set2faOnScreen(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_enable_2fa, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the showProgress calls later in this method and in handleAuth2FA.
        viewLifecycleOwner.bindProgressButton(binding.btnSubmit)

        // Receives every GenericStringEvent, parses it as CoreData and routes it by its n field.
        // The subscription sets no scheduler, so UI updates are wrapped in runOnUiThread.
        val disposable = RxBus.listen(GenericStringEvent::class.java)
            .subscribe(
                { response ->
                    try {
                        val coreData = GsonProvider.gson.fromJson(response.data, CoreData::class.java)
                        // "EnableGoogle2FA" carries an EnableGoogleRes in o and fills the key and
                        // QR in the same way as the server response. Any other name is ignored.
                        if (TextUtils.equals(coreData.n, "EnableGoogle2FA")) {
                            val enableGoogleRes: EnableGoogleRes =
                                GsonProvider.gson.fromJson(coreData.o, EnableGoogleRes::class.java)
                            baseActivity?.runOnUiThread {
                                binding.txtKey.text = enableGoogleRes.manualCode
                                showQrCode(this, enableGoogleRes)
                            }
                        } else if (TextUtils.equals(coreData.n, "Authenticate2FA")) {
                            // Bus results go to the same handler as the HTTP call in
                            // handleAuth2FA.
                            val data: Auth2FA = GsonProvider.gson.fromJson(coreData.o, Auth2FA::class.java)
                            baseActivity?.runOnUiThread { TwoFaAuthResultHandler(this).invoke(data) }
                        }
                    } catch (e: Exception) {
                        AppEventsUtility.logException(e, javaClass.simpleName)
                        baseActivity?.runOnUiThread {
                            binding.btnSubmit.hideProgress(binding.btnSubmit.text.toString())
                        }
                    }
                },
                io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
            )
        disposable.addTo(rxDispose)

        // Unlike openSecurity, this does not hide the keyboard before leaving.
        binding.txtClose.setOnClickListener {
            mainActivity?.clearBackStackAndReplaceFragment(R.id.frameLayout, SecurityFragment(), false)
        }

        // Copies whatever txtKey shows, which can be empty before the key loads, under the label
        // "Key". Nothing happens if no clipboard service is found.
        binding.txtCopyKey.setOnClickListener {
            val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
            val clip = ClipData.newPlainText("Key", binding.txtKey.text.toString())
            clipboard?.setPrimaryClip(clip)
        }

        binding.btnSubmit.setOnClickListener {
            handleAuth2FA()
        }

        binding.et2fa.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // For example, "12345" leaves submit disabled and "123456" enables it. The view check
            // stops binding from being used after the view is gone.
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                if (this@EnableTwoFaFragment.view != null) {
                    codeValid = text.length > 5
                    binding.btnSubmit.isEnabled = codeValid
                }
            }
        })

        // Must be set before showQrCode runs; the server and bus callbacks that call it fire
        // later.
        userInfo = SharedPrefs.getUserInfo()
        // With no saved code, submit is disabled and shows a spinner with the "enable" label while
        // a new key is fetched on the io scheduler. The result is handled on the main thread.
        if (SharedPrefUtil.getVerificationCode() == null) {
            binding.btnSubmit.isEnabled = false
            binding.btnSubmit.showProgress {
                buttonTextRes = R.string.enable
                progressColorRes = R.color.btz_color_white_alpha95
            }
            AlphaPointClient.pointService.enableGoogle2Fa("application/json")
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { res ->
                        binding.btnSubmit.hideProgress(binding.btnSubmit.text.toString())
                        binding.txtKey.text = res.manualCode
                        showQrCode(this, res)
                        // Stores the whole response as JSON under the "Code" key.
                        SharedPrefUtil.putString("Code", GsonProvider.gson.toJson(res))
                    },
                    { ex ->
                        ex.printStackTrace()
                        binding.btnSubmit.hideProgress(binding.btnSubmit.text.toString())
                        // Submit stays disabled here until the text watcher enables it on input.
                        mainActivity?.handleThrowable(ex)
                    },
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                )
                .addTo(rxDispose)
        } else {
            // The saved code draws its own googleQRCode directly, without showQrCode, so this path
            // does not need userInfo.
            val data = SharedPrefUtil.getVerificationCode()!!
            binding.txtKey.text = data.manualCode
            try {
                val content = data.googleQRCode
                val hintMap = HashMap<EncodeHintType, Any>()
                val qrCodeWriter = QRCodeWriter()
                val bitmap: Bitmap
                try {
                    // The empty hint map keeps the writer's default options.
                    val bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, 125, 125, hintMap)
                    val w = bitMatrix.width
                    val h = bitMatrix.height
                    // Paint the matrix as black modules on a white background
                    val pixels = IntArray(w * h)
                    for (y in 0 until h) {
                        val offset = y * w
                        for (x in 0 until w) {
                            // Fills pixels row by row. For example, with w = 125 the module at (3,
                            // 2) goes to index 2*125+3 = 253.
                            pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                        }
                    }
                    // setPixels with stride w copies each row of ARGB ints into the bitmap of the
                    // same size.
                    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
                } catch (e: WriterException) {
                    // Wrapped so that the outer catch logs it, and imgQrcode is left unchanged.
                    throw QrEncodingException(e)
                }
                binding.imgQrcode.setImageBitmap(bitmap)
            } catch (e: Exception) {
                AppEventsUtility.logException(e, "EnableTwoFaFragment")
            }
        }
    }

    /**
     * Shows the spinner and disables submit until one of the handlers re-enables it, so a second
     * tap cannot send again. Sends the trimmed code; success goes to TwoFaAuthResultHandler and
     * failure to TwoFaAuthErrorHandler, both on the main thread.
     */
    private fun handleAuth2FA() {
        binding.btnSubmit.showProgress {
            buttonTextRes = R.string.enable
            progressColorRes = R.color.btz_color_white_alpha95
        }
        binding.btnSubmit.isEnabled = false
        // Trims spaces and control characters. The code is sent as typed, so "012345" stays
        // "012345".
        val code = binding.et2fa.text.toString().trim { it <= ' ' }
        AlphaPointClient.pointService.authenticate2FA(app.api.model.TwoFaRequest(code.toString()))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                TwoFaAuthResultHandler(this),
                TwoFaAuthErrorHandler(this),
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
            )
            .addTo(rxDispose)
    }

}
