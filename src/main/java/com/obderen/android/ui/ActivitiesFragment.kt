/*
 * Routes a click to one of several screen actions, chosen by the integer code given when the
 * listener is built. The listener keeps a fragment reference and that code, and onClick casts the
 * fragment to the concrete type the chosen branch expects before calling its members. The code and
 * the fragment type therefore have to be paired correctly at construction, or the cast fails. Most
 * codes navigate or pop through the host activity. Code 8 validates staking amounts and sends an
 * opt-in request, and code 12 checks a pending withdrawal's status.
 */
package com.obderen.android.ui

import io.reactivex.rxjava3.kotlin.addTo
import android.view.View
import analytics.Analytics
import analytics.EventType
import app.network2.AlphaPointClient
import app.network2.StakingClient
import com.obderen.android.BaseActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.gl.R
import com.obderen.android.utils.GeneralHelper
import app.ui.widget.setVisible
import app.client.FormatUtilsKt.currentLocale
import app.events2.AppEventsUtility.Companion.logException
import app.menu.MenuItem
import app.staking.OptInRequest
import app.trade.ui.CryptoTradeSelectionDialog
import app.trade.ui.TradeSide
import app.activities.AvailabilityCallback
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The activity parameter is a fragment, and action picks the branch. Every branch uses an
 * unchecked cast, so a fragment of another type throws ClassCastException on click.
 */
class ActivitiesFragment(val activity: BaseFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                // Re-dispatches the tap to the fragment's own action button, so that button's
                // listener does the work.
                with(activity as BuySellFragment) {
                    binding.btnAction.performClick()
                }
            }

            6 -> {
                with (activity as SecurityFragment) {
                    baseActivity?.onBackPressed()
                }
            }

            2 -> {
                with(activity as ChangeBGFragment) {
                    // Stores the background choice before refreshing checkmarks, so the refresh
                    // reads the new value.
                    SharedPrefUtil.putString("bg", "Green")
                    updateCheckmarks()
                }
            }

            0 -> {
                with(activity as ActivityLogFragment) {
                    mainActivity?.goToSimulatorTradePage()
                }
            }
            4 -> {
                with(activity as LanguageCountryFragment) {
                    // This branch uses !! where the other branches use ?., so a null mainActivity
                    // throws here instead of being skipped.
                    mainActivity!!.popUpFragment()
                }
            }
            5 -> {
                with(activity as PortfolioFragment) {
                    mainActivity?.onBackPressed()
                }
            }
            3 -> {
                with(activity as CryptoFragment) {
                    // For region code "gl", a selection dialog opens in buy mode on the fragment's
                    // child manager. Every other region goes straight to spot trading on the buy
                    // side.
                    if (SharedPrefUtil.getRegionCode() == "gl") {
                        CryptoTradeSelectionDialog().apply {
                            buy = true
                        }.show(childFragmentManager, null)
                    } else {
                        mainActivity?.goToSpotTrading(TradeSide.BUY)
                    }
                }
            }

            7 -> {
                with(activity as SpotFragment) {
                    mainActivity?.goToMarket()
                }
            }

            8 -> {
                with(activity as StakeConfirmFragment) {
                    Analytics.logEvent(EventType.TAP, "Tapped Confirm", emptyMap())
                    // The second coin is validated first and only when it is present. Every failed
                    // check returns from onClick, because the inline with lets return exit the
                    // enclosing function.
                    if (coin2 != null) {
                        // Text that does not parse, including an empty field, is logged and
                        // treated as zero. The next check then catches it: for example, "abc"
                        // becomes 0, which focuses the field and stops the submit.
                        this.amount2 = try {
                            BigDecimal(binding.etCoin2.text.toString())
                        } catch (e: Exception) {
                            logException(e, "StakeConfirmFragment")
                            BigDecimal.ZERO
                        }
                        when {
                            amount2!! <= BigDecimal.ZERO -> {
                                binding.etCoin2.requestFocus()
                                return
                            }

                            (netBalance2 ?: BigDecimal.ZERO) < amount2!! -> {
                                binding.lblCoin2Error.text =
                                    getString(R.string.stake_insufficient_fund)
                                binding.lblCoin2Error.setVisible(true)
                                return
                            }

                            (maxStake ?: BigDecimal.ZERO) > amount2!! -> {
                                // The limit is formatted to the coin's decimal places, or 0 if the
                                // coin is null, and the product name is appended, for use in the
                                // error string.
                                val limit = "${
                                    GeneralHelper.formatDecimal(
                                        maxStake,
                                        coin2?.decimalPlaces ?: 0,
                                        false
                                    )
                                } ${coin2?.product}"
                                binding.lblCoin2Error.text = getString(
                                    R.string.stake_less_than_minimum,
                                    coin2?.product,
                                    limit
                                )
                                binding.lblCoin2Error.setVisible(true)
                                return
                            }

                            // A limit of exactly zero means there is no upper limit
                            (stakeLimit?.compareTo(BigDecimal.ZERO) == 0).not() && (stakeLimit ?: BigDecimal.ZERO) < amount2!! -> {
                                val limit = "${
                                    GeneralHelper.formatDecimal(
                                        stakeLimit,
                                        coin2?.decimalPlaces ?: 0,
                                        false
                                    )
                                } ${coin2?.product}"
                                binding.lblCoin2Error.text = getString(
                                    R.string.stake_less_than_maximum,
                                    coin2?.product,
                                    limit
                                )
                                binding.lblCoin2Error.setVisible(true)
                                return
                            }
                        }
                    }

                    // The first coin goes through the same checks as the second, using minStake
                    // and remainingStake as its bounds.
                    if (coin1 != null) {
                        this.amount1 = try {
                            BigDecimal(binding.etCoin1.text.toString())
                        } catch (e: Exception) {
                            logException(e, "StakeConfirmFragment")
                            BigDecimal.ZERO
                        }
                        when {
                            amount1!! <= BigDecimal.ZERO -> {
                                binding.etCoin1.requestFocus()
                                return
                            }

                            (netBalance1 ?: BigDecimal.ZERO) < amount1!! -> {
                                binding.lblCoin1Error.text =
                                    getString(R.string.stake_insufficient_fund)
                                binding.lblCoin1Error.setVisible(true)
                                return
                            }

                            (minStake ?: BigDecimal.ZERO) > amount1!! -> {
                                val limit = "${
                                    GeneralHelper.formatDecimal(
                                        minStake,
                                        coin1?.decimalPlaces ?: 0,
                                        false
                                    )
                                } ${coin1?.product}"
                                binding.lblCoin1Error.text = getString(
                                    R.string.stake_less_than_minimum,
                                    coin1?.product,
                                    limit
                                )
                                binding.lblCoin1Error.setVisible(true)
                                return
                            }

                            // A limit of exactly zero means there is no upper limit
                            (remainingStake?.compareTo(BigDecimal.ZERO) == 0).not() && (remainingStake ?: BigDecimal.ZERO) < amount1!! -> {
                                val limit = "${
                                    GeneralHelper.formatDecimal(
                                        remainingStake,
                                        coin1?.decimalPlaces ?: 0,
                                        false
                                    )
                                } ${coin1?.product}"
                                binding.lblCoin1Error.text = getString(
                                    R.string.stake_less_than_maximum,
                                    coin1?.product,
                                    limit
                                )
                                binding.lblCoin1Error.setVisible(true)
                                return
                            }
                        }
                    }

                    // The agreement is checked only after both amounts pass. The scroll is posted
                    // so it runs after pending layout, which brings the unchecked box into view.
                    if (binding.chkAgreement.isChecked.not()) {
                        binding.scrollView.post {
                            binding.scrollView.scrollTo(0, binding.chkAgreement.bottom)
                        }
                        return
                    }

                    // Disabling the button and showing loading before the request keeps further
                    // taps from firing the same click while it is in flight.
                    binding.btnConfirm.isEnabled = false
                    setButtonLoading(true)
                    // The request amount comes from the first coin only, and !! throws if coin1
                    // was null and amount1 was never set.
                    val amount = amount1!!
                    // If no term is selected, -1 is sent and logged as the config id.
                    val configId = selectedTerm?.id ?: -1
                    Analytics.logEvent(
                        EventType.TAP,
                        "Availed Staking Product",
                        mapOf("config_id" to configId)
                    )
                    // The timestamp is formatted in UTC, so the literal Z suffix matches the zone.
                    // The pattern gives millisecond precision, for example
                    // 2000-01-01T00:00:00.000Z.
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", currentLocale())
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    // A missing user record sends -1 as the user id. The account id is read as
                    // stored.
                    val userId = SharedPrefs.getUserInfo()?.userId ?: -1
                    val accountId = SharedPrefs.getAccountId()
                    val request = OptInRequest(userId, accountId, amount, configId, format.format(Date()))
                    // The call is enqueued and runs asynchronously, and its result goes to
                    // AvailabilityCallback together with the balance view model.
                    StakingClient.stakingApi.optIn(request).enqueue(AvailabilityCallback(balanceViewModel))
                }
            }
            11 -> {
                with(activity as USDFActivityLogFragment) {
                    mainActivity?.goToMenu(MenuItem.WITHDRAW)
                }
            }
            10 -> {
                with(activity as TransferSuccessFragment) {
                    mainActivity?.popUpFragment()
                }
            }

            9 -> {
                with(activity as SupportFragment) {
                    // The onboarding flag is stored, then the locale is set from the local_key
                    // string, and only after that does the support chat open. requireContext and
                    // requireActivity throw if the fragment is detached.
                    SharedPrefs.setOnboardingShown(true)
                    SupportFragment.setAppLocale(this.requireContext(), this.getText(R.string.local_key).toString())
                    GeneralHelper.openSupportChat(this.requireActivity() as BaseActivity)
                }
            }
            12 -> {
                with (activity as WithdrawFiatFragment) {
                    // Nothing happens unless a ticket exists and its status is exactly
                    // "Pending2Fa".
                    withdrawTicket?.let { requestCreated ->
                        if ("Pending2Fa" == requestCreated.status) {
                            // The status request runs on the IO scheduler and its results arrive
                            // on the main thread, so both handlers can touch views. A missing
                            // account sends -1.
                            AlphaPointClient.getRequestStatus(
                                requestCreated.requestCode,
                                selectedAccount?.accountId ?: -1
                            ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(
                                    ::onRequestStatusSuccess, ::onRequestStatusFailure, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                                )
                                .addTo(rxDispose)
                        }
                    }
                }
            }
            else -> {
                // Every code not matched above, including any negative number or any code above
                // 12, lands here. The current fragment is popped before moving to the dashboard.
                with (activity as WithdrawSuccessFragment) {
                    mainActivity?.popUpFragment()
                    mainActivity?.goToDashboard()
                }
            }
        }
    }

}
