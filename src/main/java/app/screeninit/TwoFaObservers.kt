package app.screeninit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.github.razir.progressbutton.hideProgress
import com.obderen.android.gl.R
import session.SessionState

/** While the 2FA code is checked the submit button shows progress; after, it is usable again. */
class LoadingObserver(private val fragment: TwoFaFragment) : Observer<Boolean> {
    override fun onChanged(loading: Boolean?) {
        if (loading != true && fragment.view != null) {
            fragment.binding.btnSubmit.hideProgress(R.string.submit)
            fragment.binding.btnSubmit.isEnabled = true
        }
    }
}

/**
 * The answer to the code: a wrong code or a failed key shows its message and lets the user try
 * again; a fatal failure closes the screen; success opens the init screen.
 */
class ResultObserver(private val fragment: TwoFaFragment) : Observer<SessionState> {
    override fun onChanged(state: SessionState?) {
        if (state is SessionState.TwoFaResult && state.success) {
            // The code was right and the key stored: the init screen loads the user.
            val auth = state.auth2FA
            fragment.baseActivity?.replaceFragment(InitFragment(auth?.sessionToken ?: "", auth?.userId ?: 0), InitFragment::class.java.simpleName)
            return
        }
        if (state !is SessionState.TwoFaResult || state.success || fragment.view == null) return
        fragment.binding.btnSubmit.hideProgress(R.string.submit)
        fragment.binding.btnSubmit.isEnabled = true
        state.msg?.let { Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_SHORT).show() }
        if (state.fatal) {
            fragment.requireActivity().onBackPressed()
        }
    }
}
