/*
 * Extension functions for fragment navigation, network-callback cleanup and user-facing messages.
 * Fragment helpers begin a transaction, optionally set push or slide animations, let
 * AppEventHelper.addFragment place the fragment, and then commit. Messages funnel into
 * showMessageSnackbar, which dismisses any current snackbar and posts a ToastRunnable onto a view.
 * Error paths run from a throwable, through ErrorMessageMapper text, into handleErrorMessage,
 * which picks icon, title and text by substrings of the message.
 */
package com.obderen.android.utils.extensions

import android.content.Context
import android.content.res.TypedArray
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.client.ErrorMessageMapper
import app.events.AppEventHelper
import app.ui.widget.ToastRunnable
import com.obderen.android.MainActivity
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper

/**
 * This adds rather than replaces, so fragments already in contentRes stay beneath the new one.
 * commitAllowingStateLoss lets the commit run after state was saved, but the change is lost if the
 * activity is then restored.
 */
fun AppCompatActivity.addFragment(contentRes: Int, fragment: Fragment) {
    val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
    transaction.add(contentRes, fragment, null)
    transaction.commitAllowingStateLoss()
}

/**
 * A null fragment is ignored and no transaction is created. The fragment takes the container's
 * place: a tab's or step's earlier child, or one restored with a re-created view, leaves it.
 */
fun Fragment.addChildFragment(contentRes: Int, fragment: Fragment?) {
    if (fragment != null) {
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(contentRes, fragment, null)
        transaction.commit()
    }
}

/**
 * shouldAddToBackStack here only decides whether the four animations (enter, exit, pop enter, pop
 * exit) are set. Placing the fragment is left entirely to AppEventHelper.addFragment.
 */
fun AppCompatActivity.replaceFragmentAnimated(contentRes: Int, fragment: Fragment, shouldAddToBackStack: Boolean) {
    val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
    if (shouldAddToBackStack) {
        transaction.setCustomAnimations(
            R.anim.push_enter_right_to_left,
            R.anim.no_movement,
            R.anim.push_enter_left_to_right,
            R.anim.push_exit_left_to_right,
        )
    }
    AppEventHelper.addFragment(transaction, contentRes, fragment)
    transaction.commit()
}

/**
 * Works like replaceFragmentAnimated but always targets R.id.frameLayout and uses the slide
 * animation set when shouldAddToBackStack is true.
 */
fun AppCompatActivity.replaceFragmentWithSlide(fragment: Fragment, shouldAddToBackStack: Boolean) {
    val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
    if (shouldAddToBackStack) {
        transaction.setCustomAnimations(
            R.anim.slide_in_bottom,
            R.anim.no_movement,
            R.anim.no_movement,
            R.anim.slide_out_top,
        )
    }
    AppEventHelper.addFragment(transaction, R.id.frameLayout, fragment)
    transaction.commit()
}

fun AppCompatActivity.clearBackStackAndReplaceFragment(contentRes: Int, fragment: Fragment, shouldAddToBackStack: Boolean) {
    if(supportFragmentManager.backStackEntryCount > 0) {
        // The range is fixed when the loop starts, so one pop is queued per entry present.
        // popBackStack is asynchronous, so the pops run after this method returns, queued ahead of
        // the commit below.
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
    }
    val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
    if (shouldAddToBackStack) {
        transaction.setCustomAnimations(
            R.anim.push_enter_right_to_left,
            R.anim.no_movement,
            R.anim.push_enter_left_to_right,
            R.anim.push_exit_left_to_right,
        )
    }
    AppEventHelper.addFragment(transaction, contentRes, fragment)
    transaction.commit()
}

/**
 * No animations are set, and placement is left to AppEventHelper.addFragment.
 */
fun AppCompatActivity.replaceFragmentInContainer(fragment: Fragment) {
    val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
    AppEventHelper.addFragment(transaction, R.id.frameLayout, fragment)
    transaction.commit()
}

inline fun AppCompatActivity.replaceFragmentInContainerAnimated(
    fragment: Fragment
) {
    // The flag is always true, so the push animations are always set.
    replaceFragmentAnimated(
        contentRes = R.id.frameLayout,
        fragment = fragment,
        shouldAddToBackStack = true
    )
}

/**
 * A null receiver returns false with no prompt. An unverified activity shows the KYC prompt and
 * also returns false; it reads the account info again, so a KYC done since counts at the next check.
 */
fun MainActivity?.checkKycVerified(): Boolean {
    if (this == null)
        return false
    if (this.isKYCVerified) {
        return true
    } else {
        presentationViewModel.inputs.getAccountInfo() // its account-info event brings a KYC done since then
        GeneralHelper.showKycPrompt(this)
    }
    return false
}

/**
 * On API 24 and later the callback follows the system default network. Below that, it is
 * registered with a NetworkRequest built with default settings. If registration throws, the
 * exception is printed and the lifecycle observer is never added.
 */
fun AppCompatActivity.registerNetworkCallbackWithLifecycle(networkCallback: ConnectivityManager.NetworkCallback) {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val builder = NetworkRequest.Builder()
            connectivityManager.registerNetworkCallback(
                builder.build(),
                networkCallback
            )
        }
        // Only onDestroy acts, so the callback stays registered while the activity is stopped.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onPause(owner: LifecycleOwner) {
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }

            override fun onResume(owner: LifecycleOwner) {
            }
        })
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun MainActivity.showMessageSnackbar(
    view: View,
    iconId: Int,
    title: String,
    message: String,
) {
    // If the snack bar is already present, dismiss before showing another one
    snackbar?.dismiss()
    // post runs the runnable on the view's UI thread after the current message, so this can be
    // called from a background thread.
    view.post(
        ToastRunnable(
            this,
            iconId,
            title,
            false,
            message,
            view
        )
    )
}

/**
 * Branches on message. The loader is hidden first in every branch.
 * The timeout text ignores message.
 */
fun MainActivity.handleErrorMessage(message: String?) {
    val root = this.root
    this.showLoad(false)
    when {
        // This match is case-insensitive, so "Timeout" and "TIMEOUT" both land here.
        message?.contains("timeout", true) == true -> {
            showMessageSnackbar(
                root,
                R.drawable.ic_message_warning,
                title = getString(R.string.warning_title),
                getString(R.string.error_no_connection),
            )
        }
        // This match is case-sensitive; the branch shows nothing and only flags the screen for a
        // refresh.
        message?.contains("hierarchy can touch its views", false) == true -> {
            this.screenNeedToRefresh = true
        }
        // Must stay before the next branch. It takes every "experienced a problem" message lacking
        // ConversionDetailsError, so the next branch only sees messages containing
        // ConversionDetailsError.
        message?.contains("experienced a problem", true) == true &&
                message?.contains("ConversionDetailsError", true) != true -> {
            // Problems other than conversion detail errors are not reported
        }
        // Example: "Request experienced a problem: ConversionDetailsError" reaches this branch and
        // shows the server error text rather than the raw message.
        message?.contains("experienced a problem", true) == true ||
                message?.contains("ConversionDetailsError", true) == true -> {
            showMessageSnackbar(
                root,
                R.drawable.ic_message_error,
                title = getString(R.string.failed),
                message = if(message?.contains("ConversionDetailsError", true) == true) getString(
                    R.string.server_error
                )
                else message ?: getString(R.string.server_error),
            )
        }
        else -> {
            // A null message gets here because each ?.contains yields null, which never equals
            // true; it then shows the server error text.
            showMessageSnackbar(
                root,
                R.drawable.ic_message_error,
                title = getString(R.string.failed),
                message = message ?: getString(R.string.server_error),
            )
        }
    }
}

fun MainActivity.showError(title: String, message: String) {
    showMessageSnackbar(
        view = this.root,
        iconId = R.drawable.ic_message_error,
        title = title,
        message = message,
    )
}

/** An error snackbar with the given text; null shows the server error text. */
fun MainActivity.showError(message: String?) {
    showMessageSnackbar(
        view = this.root,
        iconId = R.drawable.ic_message_error,
        title = getString(R.string.error_title),
        message = message ?: getString(R.string.server_error),
    )
}

/** Logs the throwable under [origin], then shows it as handleThrowable does. */
fun MainActivity.handleException(throwable: Throwable, origin: String) {
    android.util.Log.e(origin, throwable.message, throwable)
    handleThrowable(throwable)
}

fun MainActivity.handleThrowable(throwable: Throwable) {
    // The mapper gets empty strings for its other two arguments. An empty result falls back to the
    // server error text, so handleErrorMessage always receives non-empty text.
    val message = ErrorMessageMapper.INSTANCE.toMessage(throwable, "", "")
    handleErrorMessage(message.ifEmpty { getString(R.string.server_error) })
}

fun MainActivity.showInfo(message: String) {
    showMessageSnackbar(
        view = this.root,
        iconId = R.drawable.ic_message_info,
        title = getString(R.string.info),
        message = message,
    )
}

/**
 * messageId must name a string resource, because getString resolves it here.
 */
fun MainActivity.showRefundSuccess(messageId: Int) {
    showMessageSnackbar(
        view = this.root,
        iconId = R.drawable.ic_message_success,
        title = getString(R.string.refund_success),
        message = getString(messageId),
    )
}

fun MainActivity.showSuccess(message: String) {
    showMessageSnackbar(
        view = this.root,
        iconId = R.drawable.ic_message_success,
        title = getString(R.string.success),
        message = message,
    )
}

fun MainActivity.showSuccess(title: String, message: String) {
    showMessageSnackbar(
        view = this.root,
        iconId = R.drawable.ic_message_success,
        title = title,
        message = message,
    )
}

fun MainActivity.showWarning(message: String) {
    showMessageSnackbar(
        view = this.root,
        iconId = R.drawable.ic_message_warning,
        title = getString(R.string.warning_title),
        message = message,
    )
}

inline fun MainActivity.showErrorResource(messageId: Int) {
    // Going through handleErrorMessage hides the loader and classifies the text like any other
    // error, so a resource containing "timeout" shows the no-connection warning.
    handleErrorMessage(getString(messageId))
}

/** The message in a plain dialog with an OK button. */
fun android.app.Activity.showMessage(message: String?) {
    androidx.appcompat.app.AlertDialog.Builder(this)
        .setMessage(message ?: "")
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

// Show a toast message
fun AppCompatActivity.showToast(message: String?) {
    // A null message shows an empty toast.
    Toast.makeText(this, message ?: "", Toast.LENGTH_SHORT).show()
}

fun AppCompatActivity.showToastForThrowable(throwable: Throwable, fallbackMessage: String?) {
    // fallbackMessage is passed to the mapper along with null, and the toast shows whatever text
    // the mapper returns.
    Toast.makeText(this, ErrorMessageMapper.INSTANCE.toMessage(throwable, fallbackMessage, null), Toast.LENGTH_SHORT)
        .show()
}

fun MainActivity.showSuccessWithTitle(title: String, message: String) = showSuccess(title, message)

/** A short warning snackbar that carries only the message. */
fun MainActivity.showPopUpToast(message: String) {
    showMessageSnackbar(
        view = this.root,
        iconId = R.drawable.ic_message_warning,
        title = "",
        message = message,
    )
}
