package com.obderen.android.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.obderen.android.BaseActivity
import com.obderen.android.MainActivity
import com.obderen.android.PublicActivity
import trading.TradingMode
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.obderen.android.utils.extensions.showInfo
import com.google.firebase.perf.metrics.Trace
import app.event.AccountInfoEvent
import app.events2.AppEventsUtility.Companion.logException
import app.network2.AlphaPointClient
import com.tbruyelle.rxpermissions3.RxPermissions as PermissionRequester
import com.google.firebase.perf.FirebasePerformance
import app.client.OneShotDrawListener
import app.client.OneShotDrawListener.DrawCallback
import app.client.RxBus

/**
 * Base class for fragments.
 *
 *
 * Includes progress view helpers.
 */
open class BaseFragment : Fragment {
    @JvmField
    var trace: Trace? = null
    @JvmField
    var mainActivity: MainActivity? = null

    @JvmField
    var deepPocketActivity: DeepPocketActivity? = null

    @JvmField
    var publicActivity: PublicActivity? = null

    @JvmField
    var baseActivity: BaseActivity? = null

    @get:JvmName("rxDisposeValue") @set:JvmName("rxDisposeValue")
    lateinit var rxDispose: io.reactivex.rxjava3.disposables.CompositeDisposable
    var helper: PermissionRequester? = null

    /**
     * Progress bars
     */
    @JvmField var circularProgress: ProgressBar? = null
    @JvmField var linearProgress: ProgressBar? = null

    /**
     * List of views to apply the theme background to on resume
     */
    @JvmField val views = ArrayList<View>()

    /** The same list under the name some screens use. */
    val rootViews: ArrayList<View> get() = views

    enum class ToastMode { SUCCESS, ERROR, INFO }

    constructor() : super() {}
    constructor(@LayoutRes resId: Int) : super(resId) {}

    /**
     * @return the disposable container of this fragment.
     */
    fun getRxDispose(): io.reactivex.rxjava3.disposables.CompositeDisposable {
        return rxDispose
    }

    /**
     * Runs on the UI thread of [baseActivity] when it is attached.
     */
    fun runOnUi(runnable: Boolean) {
        if (baseActivity != null) {
            baseActivity!!.runOnUiThread {
                // Hides the circular progress bar.
                circularProgress?.visibility = View.GONE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The trace name is the last dot-separated segment of the class name, so each fragment
        // class reports to a trace of its own.
        trace = FirebasePerformance.startTrace(javaClass.name.split(".").last())
        // Only MainActivity and DeepPocketActivity get a permission helper; under PublicActivity
        // or any other host, helper stays null.
        when (context) {
            is MainActivity -> {
                mainActivity = context
                helper = PermissionRequester(context)
                baseActivity = mainActivity
            }
            is DeepPocketActivity -> {
                deepPocketActivity = context
                helper = PermissionRequester(context)
                baseActivity = deepPocketActivity
            }
            is PublicActivity -> {
                publicActivity = context
                baseActivity = publicActivity
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Create a new collection for this fragment instance.
        rxDispose = io.reactivex.rxjava3.disposables.CompositeDisposable()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the collection in between fragment lifecycles.
        rxDispose.clear()
    }

    /**
     * Final so subclasses cannot skip dropping the host references, which would keep a detached
     * activity reachable.
     */
    final override fun onDetach() {
        super.onDetach()
        mainActivity = null
        deepPocketActivity = null
        publicActivity = null
        baseActivity = null
    }

    /**
     * Intercepts call to provide empty [Bundle].
     *
     * @param outState Current instance state.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        // Final and cleared first, so restored savedInstanceState holds nothing this class or a
        // subclass put there.
        outState.clear()
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Progress bars:
        circularProgress = view.findViewById(R.id.progressCircular)
        linearProgress = view.findViewById(R.id.progressLinear)
        // The trace started in onAttach is stopped once, when the view is first attached.
        OneShotDrawListener(view, object : DrawCallback {
            override fun onAttached() {
                if (trace != null) {
                    trace!!.stop()
                }
            }

            override fun onFirstDraw() {}
        })

        val configuration = resources.configuration
        // Forces the system font-size setting back to normal for the host's shared resources, not
        // just this fragment.
        configuration.fontScale = 1.0f //0.85 small size, 1 normal size, 1,15 big etc

        val metrics = resources.displayMetrics
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // With fontScale 1.0, scaledDensity equals density, e.g. 2.0 gives 2.0, so sp and dp
        // render the same.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        requireContext().resources.updateConfiguration(configuration, metrics)
    }

    override fun onResume() {
        super.onResume()
        //Apply theme background to views
        for (view in views) {
            GeneralHelper.applyThemeBackground(view)
        }
    }

    fun setLinearProgressVisible(visible: Boolean) {
        if (linearProgress == null) {
            return
        }
        linearProgress!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun checkKyc() {
        // Runs only for a stored user and a MainActivity host; the request ends when the view is
        // destroyed.
        if (SharedPrefs.getUser() != null && mainActivity != null) {
            getRxDispose().add(
                AlphaPointClient.INSTANCE.getAccountSummary(SharedPrefs.getAccountId()).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe({
                        RxBus.publish(AccountInfoEvent(it))
                    }, { logException(it, javaClass.simpleName) }, {})
            )
        }
    }

    fun sendEmail(email: String) {
        val i = Intent(Intent.ACTION_SEND)
        i.type = "message/rfc822"
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(email))
        try {
            this.startActivity(Intent.createChooser(i, "Send mail..."))
        } catch (ex: ActivityNotFoundException) {
            // The message is shown only when the host is MainActivity.
            mainActivity?.showInfo(getString(R.string.txt_info_no_email_client_installed))
        }
    }

    fun getBaseActivity(): BaseActivity? = baseActivity

    /** Drops what a screen keeps between visits; screens that keep something override it. */
    open fun clearState() {}

    /** Called by the dashboard on its child screens when the trading mode changes. */
    open fun onApplySelectedMode(mode: TradingMode) {}

    fun hideHud() {
        circularProgress?.visibility = View.GONE
        mainActivity?.showLoad(false)
    }

    fun closeKeyboard() {
        val focused = activity?.currentFocus ?: view ?: return
        GeneralHelper.hideKeyboard(activity, focused)
    }

    fun onBackPressed() {
        baseActivity?.onBackPressed()
    }

    fun showToast(message: String?, mode: ToastMode, context: Context?) {
        Toast.makeText(context ?: return, message ?: "", if (mode == ToastMode.ERROR) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /** Shares [text] as plain text through the system chooser. */
    fun share(text: String, subject: String?, source: String?, chooserTitle: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        try {
            startActivity(Intent.createChooser(intent, chooserTitle ?: "Share"))
        } catch (ex: ActivityNotFoundException) {
            logException(ex, source ?: javaClass.simpleName)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
