/*
 * Reads an NFC passport chip and hosts the step fragments in one frame. It collects the document
 * number, expiry and birth date from view model state or a scanned MRZ, then enables foreground
 * dispatch for IsoDep tags. When a tag arrives in onNewIntent, it builds a BAC key from those
 * three values and reads the chip in a coroutine, publishing PENDING and then SUCCESS or ERROR
 * through the view model. If NFC is missing or declined, it stores a failure result in shared
 * preferences and finishes with RESULT_OK. Dispatch is enabled only along the checkNFC path.
 */
package com.obderen.android.nfc.ui

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.obderen.android.BaseActivity
import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.gl.R
import com.obderen.android.utils.extensions.replaceFragmentAnimated

import com.obderen.android.databinding.ActivityNfcBinding as FrameBinding
import dialog.DialogHelper
import nfc.identity.IdentityVerifyFragment
import kyc.KycNfcResultModel
import kyc.PassportData
import app.nfc.NfcViewModel
import utils.MiscUtils

import kotlinx.coroutines.launch

import org.jmrtd.BACKey
import org.jmrtd.lds.icao.MRZInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class NfcActivity : BaseActivity() {

  /**
   * Built on first access without thread synchronization, so it must only be read from the main
   * thread.
   */
  private val binding: FrameBinding by lazy(LazyThreadSafetyMode.NONE, BindingInitializer(this))
  val viewModelNfc: NfcViewModel by viewModel()
  private var adapter: NfcAdapter? = null

  /**
   * These three hold the BAC inputs, filled either from the view model in sendIntent or from a
   * scanned MRZ in setMrzData, whichever ran last.
   */
  private var passportNumber: String? = null
  private var expirationDate: String? = null
  private var birthDate: String? = null
  /**
   * Set true when an ACTION_TECH_DISCOVERED intent arrives and false once its chip read finishes
   * or throws.
   */
  private var isScanning: Boolean = false

  /**
   * Copies MRZ fields only from successful scan states that carry MRZInfo; failed or MRZ-less
   * states leave the current BAC inputs unchanged.
   */
  private fun initObserver() = viewModelNfc.scanState.observe(this) {
    if (it.success) {
      it.mrzInfo?.apply {
        this@NfcActivity.setMrzData(this)
      }
    }
  }

  private fun sendIntent() {
    // Fetches the adapter again, because checkNFC resolved its own copy without storing it.
    adapter = NfcAdapter.getDefaultAdapter(this)

    if (adapter != null) {
      passportNumber = viewModelNfc.documentNumberOverride
      expirationDate = viewModelNfc.expiryDateOverride
      birthDate = viewModelNfc.photoIdentifier
      Intent(applicationContext, NfcActivity::class.java).apply {
        // SINGLE_TOP makes the dispatched tag intent reach this running instance through
        // onNewIntent instead of starting a new one.
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
      }.also { intent ->
        val pendingIntent =
          PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // FLAG_MUTABLE lets the system add the tag extras to the pending intent; with null intent
        // filters, the tech list means only IsoDep tags are delivered, as ACTION_TECH_DISCOVERED.
        adapter!!.enableForegroundDispatch(
          this, pendingIntent, null,
          arrayOf(
            arrayOf(IsoDep::class.java.name)
          )
        )
      }
    } else {
      // Without an adapter no read can happen, so an NFC_ERROR state is published with empty
      // passport data.
      viewModelNfc.publishScanResult(ScanState.NFC_ERROR, PassportData())
    }
  }

  private fun sendNfcIssueResult() {
    val intent = Intent()
    // The subject is the constant NFC_ERROR, so the else branch is always taken and the stored
    // result has success false with code 10001.
    val data = when (ScanState.NFC_ERROR) {
      ScanState.PENDING, ScanState.SUCCESS -> KycNfcResultModel(true, 10001, null)
      else -> KycNfcResultModel(false, 10001, null)
    }
    // The result travels through shared preferences as JSON under PASSPORT_DATA_KEY; the returned
    // intent carries no extras.
    SharedPrefUtil.putString("PASSPORT_DATA_KEY", MiscUtils.GsonInstance.toJson(data))
    setResult(RESULT_OK, intent)
    finish()
  }

  private fun setMrzData(mrzInfo: MRZInfo) {
    passportNumber = mrzInfo.documentNumber
    expirationDate = mrzInfo.dateOfExpiry
    birthDate = mrzInfo.dateOfBirth
  }

  private fun setupView() {
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // Back on the IdentityVerifyFragment step ends the whole flow; on any other step it pops
        // one screen.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) is IdentityVerifyFragment) {
          val intent = Intent()
          // ERROR is a constant subject, so this stores success false with code 10000, which tells
          // a back-out apart from the NFC issue code 10001.
          val data = when (ScanState.ERROR) {
            ScanState.PENDING, ScanState.SUCCESS -> KycNfcResultModel(true, 10000, null)
            else -> KycNfcResultModel(false, 10000, null)
          }
          SharedPrefUtil.putString("PASSPORT_DATA_KEY", MiscUtils.GsonInstance.toJson(data))
          setResult(RESULT_OK, intent)
          finish()
        } else {
          popUpFragment()
        }
      }
    })
    adapter = NfcAdapter.getDefaultAdapter(this)
    initObserver()
  }

  fun checkNFC() {
    val issue = NfcAdapter.getDefaultAdapter(this)?.run {
      // A null package manager counts as having NFC, so only the adapter's enabled flag decides;
      // no adapter or no FEATURE_NFC gives NFC_ISSUE.
      if (packageManager == null || packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
        if (this.isEnabled) NfcState.AVAILABLE else NfcState.NOT_CONFIGURED
      } else {
        NfcState.NFC_ISSUE
      }
    } ?: NfcState.NFC_ISSUE
    when (issue) {
      NfcState.AVAILABLE -> this.sendIntent()
      NfcState.NOT_CONFIGURED -> {
        // onConfirm finishes with the failure result; onCancel opens the NFC settings screen and
        // leaves this activity running without enabling dispatch.
        DialogHelper.showTwoChoiceDialogSimple(
          this@NfcActivity,
          getString(R.string.txt_enable_nfc),
          getString(R.string.txt_please_enable_nfc),
          getString(R.string.txt_skip_for_now),
          getString(R.string.txt_go_to_setting),
          object : DialogHelper.DialogCallback {
            override fun onConfirm() {
              this@NfcActivity.sendNfcIssueResult()
            }

            override fun onCancel() {
              val intent = Intent(Settings.ACTION_NFC_SETTINGS)
              this@NfcActivity.startActivity(intent)
            }
          }
        )
      }

      NfcState.NFC_ISSUE ->
        this.sendNfcIssueResult()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.setContentView(R.layout.activity_nfc)
    // Starts on the IdentityVerifyFragment step, which the back handler treats as the exit point.
    this.setFragment(IdentityVerifyFragment())
    setupView()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Only tech-discovered intents are handled; any other action is ignored.
    if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
      Log.e("test intent", "send")
      isScanning = true
      val tag = intent.extras!!.getParcelable<Tag>(NfcAdapter.EXTRA_TAG)!!
      val techList = tag.techList.toList()
      if (techList.contains(IsoDep::class.java.name)) {
        // The chip cannot be unlocked without all three BAC inputs, so the read is refused with a
        // toast; for example, an empty birthDate from the view model stops here.
        if (passportNumber.isNullOrEmpty() || expirationDate.isNullOrEmpty() || birthDate.isNullOrEmpty()) {
          Toast.makeText(this, getString(R.string.txt_error_scan_passport), Toast.LENGTH_SHORT).show()
          return
        }
        // PENDING is published before the coroutine starts, so observers see the read in progress.
        viewModelNfc.publishScanResult(ScanState.PENDING, PassportData())
        this@NfcActivity.lifecycleScope.launch {
          try {
            // BACKey takes document number, birth date and expiry in that order, with the dates as
            // six-digit YYMMDD strings.
            val mBacKey = BACKey(
              passportNumber,
              birthDate,
              expirationDate
            )

            val result =
              viewModelNfc.readPassport(this@NfcActivity, IsoDep.get(tag), mBacKey)
            if (result.success) {
              viewModelNfc.publishScanResult(ScanState.SUCCESS, result.passportData)
            } else {
              viewModelNfc.publishScanResult(ScanState.ERROR, result.passportData)
            }
            isScanning = false
          } catch (e: Exception) {
            viewModelNfc.publishScanResult(ScanState.ERROR, PassportData())
            isScanning = false
          }
        }
      } else {
        isScanning = false
      }
    }
  }

  override fun onPause() {
    super.onPause()
    // Foreground dispatch is disabled whenever the activity pauses, pairing with
    // enableForegroundDispatch in sendIntent; onResume does not enable it again.
    if (adapter != null && adapter != null) {
      adapter!!.disableForegroundDispatch(this)
    }
  }

  override fun onResume() {
    super.onResume()
  }

  /** Ends the scan session without a result, as the screens' close and cancel buttons do. */
  fun quitScanSession() {
    setResult(RESULT_CANCELED)
    finish()
  }

  fun setFragment(fragment: Fragment) {
    // Each screen replaces the current one as a back-stack step (the flag only gates the
    // animations). The passport page scan opens over the photo step instead: the photo step's
    // onMrzRead/onImageCaptured write the result into its own views, then pop the scan.
    if (fragment is unnamed.MrzScanFragment) {
      supportFragmentManager.beginTransaction().add(binding.frameLayout.id, fragment, "MrzScanFragment")
        .addToBackStack("MrzScanFragment").commit()
      return
    }
    replaceFragmentAnimated(
      contentRes = binding.frameLayout.id,
      fragment = fragment,
      shouldAddToBackStack = false
    )
  }
}
