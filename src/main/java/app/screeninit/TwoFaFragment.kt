/*
 * Runs the two-factor code screen. The submit button is enabled only while the code field is
 * non-empty, and a tap sends the pending token and the typed code to authenticate2Fa. Taps pass
 * through a PublishSubject debounced on the main thread; that subscription goes into rxDispose,
 * while each request's subscription goes into the view model's disposables. The pending token
 * lives in the fragment's arguments through a property delegate. onPause clears the field and sets
 * the 2FA-on-screen flag in SharedPrefUtil, and onDestroyView clears it again.
 */
package app.screeninit

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.obderen.android.core.data.SharedPrefUtil
import app.api.model.TwoFaRequest
import com.obderen.android.databinding.ScreenTwoFaBinding
import com.obderen.android.gl.R
import com.obderen.android.ui.BaseFragment
import com.obderen.android.utils.extensions.FragmentViewBindingDelegate
import app.ui.widget.EditableTextWatcher
import app.network2.AlphaPointClient
import app.util.putBundleValue
import account.session.UserSessionViewModel
import account.session.ServerErrorHandler
import account.session.OtpVerifyHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.reflect.KProperty
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.showProgress
import java.util.concurrent.TimeUnit

/**
 * The no-argument constructor lets Android recreate the fragment; the token then comes back from
 * the restored arguments.
 */
class TwoFaFragment() : BaseFragment(R.layout.screen_two_fa) {

	private var pendingToken by PendingTokenDelegate(this)

	// Keeps the value in the fragment's arguments under the property's name
	private class PendingTokenDelegate(private val fragment: Fragment) {
		// Throws if the arguments or the key are absent, since null cannot be cast to String.
		operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
			val args = fragment.arguments
			return args?.get(property.name) as String
		}

		// Creates the Bundle on first write, so the secondary constructor works before any
		// arguments exist.
		operator fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
			var args = fragment.arguments
			if (args == null) {
				args = Bundle()
				fragment.arguments = args
			}
			args.putBundleValue(property.name, value)
		}
	}

	constructor(pendingToken: String) : this() {
		this.pendingToken = pendingToken
	}

	/**
	 * Each change posts its own check 100 ms later on the main thread, and that check reads the
	 * Editable's text at that moment.
	 */
	private val onTextChanged: (Editable) -> Unit = { editable ->
		mainHandler.postDelayed({ onDebounceTextChanged(editable) }, 100)
	}

	private fun onDebounceTextChanged(editable: Editable) {
		// isActive is false between onPause and onResume, so checks that are still queued then are
		// ignored.
		if (isActive) {
			setSubmitEnabled(editable.isNotEmpty())
		}
	}

	/**
	 * Only the emission matters; the Boolean value is never read.
	 */
	@JvmField val submitEvents = io.reactivex.rxjava3.subjects.PublishSubject.create<Boolean>()

	private val viewModel: UserSessionViewModel by viewModel()

	/**
	 * onTextChanged reads this field only when text changes, after construction, so declaring it
	 * later is fine.
	 */
	private val mainHandler = Handler(Looper.getMainLooper())

	override fun onCreateView(l: LayoutInflater, c: ViewGroup?, b: Bundle?): View =
		l.inflate(R.layout.screen_two_fa, c, false)

	private var viewDestroyed = false

	fun setSubmitEnabled(enabled: Boolean) {
		// Checks posted by the text watcher can run after the view is gone; this guard keeps them
		// off the binding.
		if (viewDestroyed) return

		if (enabled) {
			binding.btnSubmit.setBackgroundResource(R.drawable.btn_select_pane_green_lr)
			binding.btnSubmit.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white))
		} else {
			binding.btnSubmit.setBackgroundResource(R.drawable.bbg_black_round)
			binding.btnSubmit.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.gray_134))
		}
		binding.btnSubmit.isEnabled = enabled
	}

	override fun onDestroyView() {
		viewDestroyed = true
		SharedPrefUtil.set2faOnScreen(false)
		super.onDestroyView()
	}

	var isActive: Boolean = true

	override fun onPause() {
		super.onPause()
		isActive = false
		// isActive is already false, so the check this clear posts does not re-enable the button.
		binding.etTwoFa.setText("")
		SharedPrefUtil.set2faOnScreen(true)
	}

	override fun onResume() {
		super.onResume()
		isActive = true
	}

	override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
		super.onViewCreated(v, savedInstanceState)
		// The same instance can get a new view after onDestroyView, so the flag is reset here.
		viewDestroyed = false

		mainActivity?.showLoadLinearDelay(false)

		viewLifecycleOwner.bindProgressButton(binding.btnSubmit)

		binding.close.setOnClickListener {
			requireActivity().onBackPressed()
		}

		// Submit requests are spaced 500 ms apart; errors of the event stream are ignored
		(
			(
				submitEvents
					.debounce(500L, TimeUnit.MILLISECONDS)
					.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())).subscribeBy(onError =
				{ _: Throwable -> }, onNext =
				{ _: Boolean ->
					binding.btnSubmit.isEnabled = false
					binding.btnSubmit.showProgress { }

					val session = viewModel
					val token = pendingToken
					val code = binding.etTwoFa.text.toString()
					val ctx = requireContext()
					(
						(
							AlphaPointClient.pointService.authenticate2Fa(token, TwoFaRequest(code))
								.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())).subscribeBy(onError =
							{ ServerErrorHandler(session, ctx).invoke(it) }, onNext =
							{ OtpVerifyHandler(session, ctx).invoke(it) })).addTo(session.disposables)
				})).addTo(rxDispose)

		// With three taps 100 ms apart, one request is sent, 500 ms after the last tap.
		binding.btnSubmit.setOnClickListener {
			submitEvents.onNext(true)
		}

		// setFocusedByDefault exists only from API 26.
		if (Build.VERSION.SDK_INT >= 26) {
			binding.etTwoFa.setFocusedByDefault(true)
		} else {
			binding.etTwoFa.requestFocus()
		}

		// The field starts empty, so the button starts disabled.
		setSubmitEnabled(false)

		(mainActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(binding.etTwoFa, InputMethodManager.SHOW_IMPLICIT)
		binding.etTwoFa.addTextChangedListener(EditableTextWatcher(onTextChanged))

		// Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
		viewModel.loggingIn.observe(
			viewLifecycleOwner,
			LoadingObserver(this)
		)

		viewModel.sessionState.observe(
			viewLifecycleOwner,
			ResultObserver(this)
		)
	}

	val binding by FragmentViewBindingDelegate(this, ScreenTwoFaBinding::bind)

	/** Set once a six-digit code from the clipboard has been pasted (BaseActivity), so it is pasted only once. */
	var isOtpPasted = false

    companion object {
        // The delegated-property array that Java callers read (Kotlin's own is synthetic).
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
