package app.tasks

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar
import app.account.model.Section
import app.client.RxBus
import app.deposit.DepositViewModel
import app.deposit.StepState
import app.deposit2.DepositMainFragment
import app.event.AccountPositionsEvent
import app.torvelio.TorveLioViewModel
import app.prisafen.TorveLioWebViewFragment
import app.network2.TokenRefreshInterceptor
import app.sharing.SharingDialogFragment
import app.transaction.TransactionViewModel
import com.obderen.android.MainActivity
import com.obderen.android.PinActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.gson.reflect.TypeToken
import com.britefen.ymchat.YellowBotWebviewFragment
import ea.v_2
import ea.y_2
import ia.c_2
import ii.d_2
import ii.m_2
import json.GsonProvider
import kotlin.jvm.functions.Function0
import model.stream.CoreData
import app.events2.e_2
import app.errors.a_2
import app.errors.e0_2
import app.errors.n_2
import java.util.Locale
import org.json.JSONArray

/** @suppress */
class DispatchRunnable(val target:Any, val kind:Int) :Runnable {

    /**
     * kind selects both the cast and the action, so target must have the type that its kind
     * expects.
     */
    override fun run() {
        //at:ContentLoadingProgressBar
        when (kind) {
            0 -> {(target as ContentLoadingProgressBar).apply {
                mDismissed = true
                removeCallbacks(mDelayedShow)
                mPostedShow = false
                val diff = System.currentTimeMillis() - mStartTime
                // A spinner that has shown for 500 ms or more, or never showed (start -1), hides
                // at once. One shown for 200 ms hides after a further 300 ms.
                if (diff >= 500L || mStartTime == -1L) {
                    // The progress spinner has been showing for enough time or
                    // was never shown in the first place. It is OK to
                    // dismiss immediately.
                    visibility = View.GONE
                } else {
                    // The progress spinner was shown, but was not shown long enough.
                    // So wait until it has been shown for the minimum amount of
                    // time.
                    if (!mPostedHide) {
                        postDelayed(mDelayedHide, 500L - diff)
                        // Only one delayed hide is posted at a time.
                        mPostedHide = true
                    }
                }
            }}

            //at:PinActivity
            1 -> PinActivity.handleDelayedAction(target as PinActivity)

            //at:TransactionViewModel
            2 -> { (target as TransactionViewModel).lastTransactionsLiveData.k(
                if(SharedPrefUtil.getTorveLioState() == true){
                    SharedPrefUtil.readString("LAST_MOCK_TRANSACTION_KEY")?.let {
                    // The mock-trade state chooses which saved list to read. A missing key gives
                    // an empty list.
                    GsonProvider.gson.fromJson<List<Section>>(it, object : TypeToken<List<Section>>() {}.type)!! }?: emptyList() }else{
                    SharedPrefUtil.readString("LAST_TRANSACTION_KEY")?.let { GsonProvider.gson.fromJson<List<Section>>(it, object : TypeToken<List<Section>>() {}.type)!! }?: emptyList()
                })
            }

            //at:DepositViewModel
            3 -> {(target as DepositViewModel).stepStateLiveData.k(StepState(1))}

            //at:TorveLioViewModel
            4 -> { (target as TorveLioViewModel).refresh() }

            //at:DepositMainFragment
            5 -> {
                (target as DepositMainFragment).apply {
                    // confirmView may be absent, and the hide animation runs only while the card
                    // is visible.
                    if((findCachedViewById(R.id.confirmView) as CardView?)!=null){
                        hideAnimation?.let {
                            //at:CardHideListener
                            it.setAnimationListener(DepositMainFragment.CardHideListener(this))
                            if((findCachedViewById(R.id.confirmView) as CardView).visibility==View.VISIBLE) { (findCachedViewById(R.id.confirmView) as CardView).startAnimation(hideAnimation) }
                        }
                    }
                }
            }

            //at:SharingDialogFragment
            6 -> { (target as SharingDialogFragment).run {(activity as MainActivity).saveImage(
                GeneralHelper.captureViewBitmap(binding.shareCard),
                "share_" + System.currentTimeMillis() + ".png"
                ,true
                ) } }

            //at:TorveLioWebViewFragment
            7 -> { (target as TorveLioWebViewFragment).run { injectJavascriptState(binding.webview) } }

            //at:CoreData
            8 -> {
                val data = target as CoreData
                try {
                    // A null parse result becomes an empty list. On a parse error the exception is
                    // only printed, so "hasAPLoaded" is not set and no event is published.
                    val accountPositions = GsonProvider.gson.fromJson<ArrayList<Map<String, String>>>(
                        data.value,
                        object : TypeToken<ArrayList<Map<String, String>>>() {}.type
                    ) ?: arrayListOf<Map<String, String>>()
                    Log.e("Web-Socket", "GetAccountPositions Retrieved : ${accountPositions.size}")
                    SharedPrefUtil.putBoolean("hasAPLoaded", true)
                    RxBus.publisher.d(AccountPositionsEvent(accountPositions))

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The lambda's result is discarded.
            9 -> {(target as Function0<*>).invoke()}

            //at:TokenRefreshInterceptor
            10 -> {(target as TokenRefreshInterceptor).tokenRefreshed=false}

            // Asks the server whether app indexing is enabled for the given app id
            11 -> {
                val applicationId = target as String
                // Returns without a request when za.a_2.b reports true for c_2.
                if (za.a_2.b(c_2::class.java)) return
                try {
                    val parameters = Bundle()
                    val extinfoParameters = JSONArray()

                    val attributionIdentifiers = a_2.f.b(v_2.a())
                    // extinfo is a positional array of model, identifier, "0", the e_2.n() flag
                    // and locale, so keep this order.
                    extinfoParameters.put(Build.MODEL ?: "")  // MODEL
                    extinfoParameters.put(attributionIdentifiers?.a()?:"")
                    extinfoParameters.put("0")

                    extinfoParameters.put(if(e_2.n()) "1" else "0")

                    val locale = e0_2.p()
                    // Gives language_country, such as "en_US".
                    extinfoParameters.put(locale.language +"_"+locale.country)

                    val extinfo = extinfoParameters.toString()

                    parameters.putString("device_session_id", c_2.b())
                    parameters.putString("extinfo", extinfo)

                    // Locale.US keeps the path independent of the device locale, so "123" yields
                    // "123/app_indexing_session".
                    val request = y_2.j.j(
                        String.format(
                            Locale.US,
                            "%s/app_indexing_session",
                            applicationId
                        ),
                        parameters, null
                    ).c()

                    val appIndexingResponse = request.b
                    // A missing response or field counts as disabled.
                    val enabled = appIndexingResponse?.optBoolean("is_app_indexing_enabled", false)?:false
                    c_2.g.set(enabled)
                    if (!c_2.g.get()) {
                        c_2.e = null
                    } else
                        c_2.d?.apply { c() }
                    // Reached only when the request succeeds. Any Throwable goes to za.a_2.a and
                    // leaves c_2.h unchanged.
                    c_2.h = false
                } catch (e: Throwable) {
                    za.a_2.a(e, c_2::class.java)
                }
            }

            // Any kind above 14, or below 0, falls through to the else branch.
            12 -> { (target as n_2.a_2).a()}

            //at:AppStartTrace
            13 -> {
                (target as AppStartTrace).apply {
                    // Create Trace
                    val appStartBuilder = m_2.U()
                    // The parent uses f and i. The three subtraces use the consecutive pairs f–g,
                    // g–h and h–i, added in that order.
                    appStartBuilder.z("_as")
                    appStartBuilder.x(f.a)
                    appStartBuilder.y(f.c(i))
                    // Capacity 3 matches the three subtraces added below.
                    val subtraces = ArrayList<m_2>(3)
                    val appStartTraces = m_2.U()
                    appStartTraces.z("_astui")
                    appStartTraces.x(f.a)
                    appStartTraces.y(f.c(g))
                    subtraces.add(appStartTraces.o() as m_2)
                    val appStartTracef = m_2.U()
                    appStartTracef.z("_astfd")
                    appStartTracef.x(g.a)
                    appStartTracef.y(g.c(h))
                    subtraces.add(appStartTracef.o() as m_2)
                    val appStartTracei = m_2.U()
                    appStartTracei.z("_asti")
                    appStartTracei.x(h.a)
                    appStartTracei.y(h.c(i))
                    subtraces.add(appStartTracei.o() as m_2)
                    appStartBuilder.q()
                    m_2.E(appStartBuilder.b, subtraces)
                    val perfSession = j.a()
                    appStartBuilder.q()
                    m_2.G(appStartBuilder.b, perfSession)
                    b.d(appStartBuilder.o() ,d_2.FOREGROUND_BACKGROUND)
                }
            }

            14 -> {YellowBotWebviewFragment.a0(target as YellowBotWebviewFragment)}
            else -> { (target as yo.i_2.d_2).success(null) }
        }
    }
}
