/*
 * Performs one deferred action on a stored target, chosen by an integer kind: hiding a progress
 * bar, pushing view-model state, animating a card out, saving a captured share image, parsing
 * account positions and publishing them on a bus, invoking a callback, clearing a flag, or
 * completing a method-channel result. Each instance fixes its target and kind at construction, and
 * run casts target to the type that kind expects. A target that does not match its kind fails with
 * ClassCastException. Kinds 0 to 10 are listed explicitly, and any other kind treats target as a
 * MethodChannel.Result.
 */
package app.tasks

import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar
import app.account.model.AccountPosition
import app.account.model.Section
import app.client.RxBus
import app.deposit.DepositViewModel
import app.deposit.StepState
import app.deposit2.CardHideListener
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
import com.google.gson.reflect.TypeToken
import json.GsonProvider
import kotlin.jvm.functions.Function0
import model.stream.CoreData
import io.flutter.plugin.common.MethodChannel

/** @suppress */
class DispatchRunnable(val target:Any, val kind:Int) :Runnable {

    /**
     * Exactly one branch runs per call, and the cast in that branch decides what target must be.
     */
    override fun run() {
        //at:ContentLoadingProgressBar
        when (kind) {
            0 -> (target as ContentLoadingProgressBar).hide()

            //at:PinActivity
            1 -> PinActivity.handleDelayedAction(target as PinActivity)

            //at:TransactionViewModel
            2 -> { (target as TransactionViewModel).lastTransactionsLiveData.setValue(
                if(SharedPrefUtil.isTorveLioState() == true){
                    // In the mock state, transactions come from the mock key; a missing stored
                    // string gives an empty list, while a stored string must parse to a non-null
                    // list because of the !!.
                    SharedPrefUtil.readString("LAST_MOCK_TRANSACTION_KEY")?.let {
                    GsonProvider.gson.fromJson<List<Section>>(it, object : TypeToken<List<Section>>() {}.type)!! }?: emptyList() }else{
                    // Outside the mock state the same parsing applies to the real transaction key.
                    SharedPrefUtil.readString("LAST_TRANSACTION_KEY")?.let { GsonProvider.gson.fromJson<List<Section>>(it, object : TypeToken<List<Section>>() {}.type)!! }?: emptyList()
                })
            }

            //at:DepositViewModel
            3 -> {(target as DepositViewModel).uiState.setValue(StepState(1))}

            //at:TorveLioViewModel
            4 -> { (target as TorveLioViewModel).updateServerUrl() }

            //at:DepositMainFragment
            5 -> {
                (target as DepositMainFragment).apply {
                    // The cached lookup can return null, so this check guards the non-null casts
                    // used below.
                    if((findCachedViewById(R.id.confirmView) as CardView?)!=null){
                        // Nothing happens without an exit animation; when one exists, the hide
                        // listener is attached before the animation could start.
                        exitAnimation?.let {
                            //at:CardHideListener
                            it.setAnimationListener(CardHideListener(this))
                            // The animation only starts on a card that is currently visible, so a
                            // card that is already hidden is not animated again.
                            if((findCachedViewById(R.id.confirmView) as CardView).visibility==View.VISIBLE) { (findCachedViewById(R.id.confirmView) as CardView).startAnimation(exitAnimation) }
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
            7 -> { (target as TorveLioWebViewFragment).run { injectJavascriptState(binding.webView) } }

            //at:CoreData
            8 -> {
                // The o field of the CoreData is parsed as a JSON array of account positions, and
                // a null parse result becomes an empty list.
                val data = target as CoreData
                try {
                    val accountPositions = GsonProvider.gson.fromJson<ArrayList<AccountPosition>>(
                        data.o,
                        object : TypeToken<ArrayList<AccountPosition>>() {}.type
                    ) ?: arrayListOf<AccountPosition>()
                    Log.e("Web-Socket", "GetAccountPositions Retrieved : ${accountPositions.size}")
                    // The loaded flag is written before the event is published, so code reacting
                    // to the event can already read it as true.
                    SharedPrefUtil.putBoolean("hasAPLoaded", true)
                    RxBus.publisher.onNext(AccountPositionsEvent(accountPositions))

                } catch (e: Exception) {
                    // A failure to parse or publish is printed and not rethrown, so run returns
                    // normally; if parsing fails, no event is sent.
                    e.printStackTrace()
                }
            }

            // Kind 9 runs an arbitrary callback and ignores whatever it returns.
            9 -> {(target as Function0<*>).invoke()}

            //at:TokenRefreshInterceptor
            10 -> {(target as TokenRefreshInterceptor).tokenRefreshed=false}

            else -> { (target as MethodChannel.Result).success(null) }
        }
    }
}
