/*
 * Handles an AuthenticateUserResponse for FragmentCheckGoogle2FA. An authenticated response saves
 * the session token, then fragment.mode picks one follow-up action built from the PIN in etTwoFa
 * and the ARG_KEY argument. The network branches subscribe on the io scheduler and observe on the
 * Android main thread, so every result and error callback touches the fragment on the UI thread.
 * Most subscriptions are added to fragment.rxDispose. MODE_EIGHTH hands its work to the view model
 * without subscribing. An unauthenticated response resets the session flag and shows a generic
 * error.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.kotlin.subscribeBy
import app.account.model.AuthenticateUserResponse
import app.api.model.Confirmation2FA
import app.api.model.CreateWithdrawExternalTicket
import app.api.model.GetInstruments
import app.api.model.TwoFaRequest
import app.model2.InternalTransferData
import app.model2.MallTransferData
import app.network2.AlphaPointClient
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.disposables.Disposable
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.handleErrorMessage
import com.poovam.pinedittextfield.SquarePinField
import json.GsonProvider

/**
 * Each branch only starts its request, and outcomes reach the fragment through the methods named
 * in its callbacks. Failures go to fragment.handleThrowable, except in ORIGIN_SECURITY and
 * MODE_NINTH, which have their own error handlers. MODE_SIXTH ignores the PIN and ticket and only
 * loads instruments with getInstruments(1) into the view model.
 */
internal class FragmentCheckGoogle2FAAuthenticate2(val fragment: FragmentCheckGoogle2FA) : Function1<AuthenticateUserResponse, Unit> {
    override fun invoke(authenticateUserResponse: AuthenticateUserResponse) {
        if (authenticateUserResponse.authenticated) {
                // Saved before the mode branch, so the token is kept whatever the later request
                // does, even if it fails.
                SharedPrefUtil.setSharedToken(authenticateUserResponse.sessionToken)
                // Modes are compared in order with ==. A mode that matches none of the constants
                // falls into the final else and runs the authPointService 2FA authentication.
                if (fragment.mode == FragmentCheckGoogle2FA.ORIGIN_SECURITY) {
                    // From security's two-factor switch: the code turns 2FA off, then
                    // ValidateTwoFaDisableHandler verifies it again.
                    val code = (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).text.toString()
                    // Added through getRxDispose() rather than the rxDispose property used by the
                    // other branches. Success goes to ValidateTwoFaDisableHandler and failure to
                    // Verify2FAForDisablingError, both bound to this fragment.
                    fragment.getRxDispose().add(AlphaPointClient.pointService.disable2Fa(TwoFaRequest(code))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ValidateTwoFaDisableHandler(fragment), Verify2FAForDisablingError(fragment)))
                } else if (fragment.mode == FragmentCheckGoogle2FA.MODE_PRIMARY) {
                    // The PIN is read when the response arrives, not when it was typed, and an
                    // empty field sends an empty string.
                    val twoFA = (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).text.toString()
                    // Missing arguments or a missing key give an empty ticket rather than null, so
                    // the request is still built.
                    val ticket = fragment.arguments?.getString(FragmentCheckGoogle2FA.ARG_KEY) ?: ""
                    // The subscription is handed to ChannelFactory.rxDispose along with
                    // fragment.rxDispose. In this branch a failure goes to handleThrowable.
                    (Disposable::addTo)(
                        AlphaPointClient.pointService.verifyTicket(
                            CreateWithdrawExternalTicket(twoFA, ticket)
                        ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ temporary3P ->
                                fragment.showChooseOptionsDialog(temporary3P)
                            }, { throwable ->
                                fragment.handleThrowable(throwable)
                            }),
                        fragment.rxDispose
                    )
                } else if (fragment.mode == FragmentCheckGoogle2FA.MODE_SECONDARY) {
                    // Same verifyTicket request as MODE_PRIMARY; only the success handling
                    // differs.
                    val ticketId = (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).text.toString()
                    // As in MODE_PRIMARY, the ticket defaults to an empty string.
                    val ticket = fragment.arguments?.getString(FragmentCheckGoogle2FA.ARG_KEY) ?: ""
                    (Disposable::addTo)(
                        AlphaPointClient.pointService.verifyTicket(
                            CreateWithdrawExternalTicket(ticketId, ticket)
                        )
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ temporary3P ->
                                fragment.reachTemporary3P = true
                                // reachTemporary3P is set to true before autoSubmitTransaction
                                // runs. MODE_TERTIARY sets it back to false before
                                // submitTemporary3PResponse.
                                fragment.autoSubmitTransaction(temporary3P)
                            }, { throwable ->
                                fragment.handleThrowable(throwable)
                            }),
                        fragment.rxDispose
                    )
                } else if (fragment.mode == FragmentCheckGoogle2FA.MODE_TERTIARY) {
                    // Uses submitTicket instead of verifyTicket, with the same
                    // CreateWithdrawExternalTicket body of PIN then ticket.
                    val ticketId = (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).text.toString()
                    val ticket = fragment.arguments?.getString(FragmentCheckGoogle2FA.ARG_KEY) ?: ""
                    (Disposable::addTo)(
                        AlphaPointClient.pointService.submitTicket(
                            CreateWithdrawExternalTicket(ticketId, ticket)
                        )
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ temporary3P ->
                                fragment.reachTemporary3P = false
                                // The flag is already false when submitTemporary3PResponse
                                // receives the response.
                                fragment.submitTemporary3PResponse(temporary3P)
                            }, { throwable ->
                                fragment.handleThrowable(throwable)
                            }),
                        fragment.rxDispose
                    )
                } else if (fragment.mode == FragmentCheckGoogle2FA.MODE_FOURTH) {
                    // This branch uses the legacy verify call, and its failures go to
                    // handleThrowable.
                    val ticketId = (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).text.toString()
                    val ticket = fragment.arguments?.getString(FragmentCheckGoogle2FA.ARG_KEY) ?: ""
                    (Disposable::addTo)(
                        AlphaPointClient.pointService.verifyTicketLegacy(
                            CreateWithdrawExternalTicket(ticketId, ticket)
                        )
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ temporary3P ->
                                fragment.pushFragmentTransaction(temporary3P)
                            }, { throwable ->
                                fragment.handleThrowable(throwable)
                            }),
                        fragment.rxDispose
                    )
                } else if (fragment.mode == FragmentCheckGoogle2FA.MODE_FIFTH) {
                    // Sends a Confirmation2FA body instead of CreateWithdrawExternalTicket, still
                    // as PIN then ticket. The result goes to getCloseTemporary3PResponse.
                    val ticketId = (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).text.toString()
                    val ticket = fragment.arguments?.getString(FragmentCheckGoogle2FA.ARG_KEY) ?: ""
                    (Disposable::addTo)(
                        AlphaPointClient.pointService.confirm2fa(
                            Confirmation2FA(ticketId, ticket)
                        )
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ resultTicket ->
                                fragment.getCloseTemporary3PResponse(resultTicket)
                            }, { throwable ->
                                fragment.handleThrowable(throwable)
                            }),
                        fragment.rxDispose
                    )
                } else if (fragment.mode == FragmentCheckGoogle2FA.MODE_SIXTH) {
                    (Disposable::addTo)(
                        AlphaPointClient.pointService.getInstruments(1)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ instruments ->
                                fragment.viewModel.setAllInstruments(instruments)
                            }, { throwable ->
                                fragment.handleThrowable(throwable)
                            }),
                        fragment.rxDispose
                    )
                } else if (fragment.mode == FragmentCheckGoogle2FA.MODE_SEVENTH) {
                    // Here the ticket is a separate first argument to
                    // pointService.authenticate2Fa, and the PIN goes in TwoFaRequest. The response
                    // is handed to handleWithdrawResponse.
                    val ticket = fragment.arguments?.getString(FragmentCheckGoogle2FA.ARG_KEY) ?: ""
                    val ticketId = (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).text.toString()
                    (Disposable::addTo)(
                        AlphaPointClient.pointService.authenticate2Fa(
                            ticket, TwoFaRequest(
                                ticketId
                            )
                        )
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ withdrawExternalResponse ->
                                fragment.handleWithdrawResponse(withdrawExternalResponse)
                            }, { throwable ->
                                fragment.handleThrowable(
                                    throwable
                                )
                            }),
                        fragment.rxDispose
                    )
                } else if (fragment.mode == FragmentCheckGoogle2FA.MODE_EIGHTH) {
                    // No subscription is made here, so nothing is added to rxDispose. The PIN is
                    // passed with the parsed data to viewModel.submitPayment.
                    val twoFA = (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).text.toString()
                    // In this mode ARG_KEY carries JSON rather than a plain ticket, and the shared
                    // Gson parses it into MallTransferData.
                    val json = fragment.arguments?.getString(FragmentCheckGoogle2FA.ARG_KEY) ?: ""
                    val mallTransferData = GsonProvider.gson.fromJson(
                        json,
                        MallTransferData::class.java
                    )
                    fragment.viewModel.submitPayment(
                        mallTransferData.product,
                        mallTransferData.invoice,
                        twoFA
                    )
                } else if (fragment.mode == FragmentCheckGoogle2FA.MODE_NINTH) {
                    val twoFA = (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).text.toString()
                    // ARG_KEY carries InternalTransferData JSON. Only its payload goes into the
                    // request, while the whole object is passed on success.
                    val json = fragment.arguments?.getString(FragmentCheckGoogle2FA.ARG_KEY) ?: ""
                    val internalTransferData = GsonProvider.gson.fromJson(
                        json,
                        InternalTransferData::class.java
                    )
                    // Captured once, so the callbacks below use this view model instance.
                    val viewModel = fragment.viewModel
                    // throws when the fragment is no longer attached
                    fragment.requireContext()
                    val request = CreateWithdrawExternalTicket(twoFA, internalTransferData.payload)
                    // Same legacy endpoint as MODE_FOURTH, but with loading hooks. doOnSubscribe
                    // turns loading on when subscribeBy runs, and doFinally turns it off after
                    // completion, error or disposal. Results go to onInternalTransferSuccess or
                    // onInternalTransferError instead of fragment.handleThrowable.
                    val observable = AlphaPointClient.pointService.verifyTicketLegacy(request)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    (
                        observable.doOnSubscribe { viewModel.setLoading(true) }.doFinally { viewModel.setLoading(false) }).subscribeBy(onError =
                        { throwable -> viewModel.onInternalTransferError(throwable) }, onNext =
                        { response -> viewModel.onInternalTransferSuccess(response, internalTransferData) }).addTo(fragment.rxDispose)
                } else {
                    // Default path: it uses authPointService rather than pointService, and the
                    // response goes to fragment.authenticate.
                    val ticket = fragment.arguments?.getString(FragmentCheckGoogle2FA.ARG_KEY) ?: ""
                    val ticketId = (fragment.findCachedViewById(R.id.etTwoFa) as SquarePinField).text.toString()
                    (Disposable::addTo)(
                        AlphaPointClient.authPointService.authenticate2Fa(
                            ticket, TwoFaRequest(
                                ticketId
                            )
                        )
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ authenticate2FAResponse ->
                                fragment.authenticate(
                                    authenticate2FAResponse
                                )
                            }, { throwable ->
                                fragment.handleThrowable(
                                    throwable
                                )
                            }),
                        fragment.rxDispose
                    )
                }
            } else {
                // Unauthenticated: the session flag is set false first, then handleErrorMessage
                // receives null, which leaves the wording to that extension.
                fragment.refreshUserSessionFlag(false)
                fragment.mainActivity?.handleErrorMessage(null)
            }
    }
}
