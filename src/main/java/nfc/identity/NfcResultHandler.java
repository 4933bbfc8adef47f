/*
 * Reacts to each NFC passport read result according to the ordinal of its scan status. Ordinal 0
 * turns scanning on through the UI thread. Ordinal 1 switches the dialog to its success views,
 * saves the passport data as JSON under PASSPORT_DATA_KEY, and one second later runs a
 * TaggedRunnable with the fragment and a new empty Intent. Ordinal 2 refreshes the error views,
 * and ordinal 3 sets attemptCount to 3 before the same refresh. Any other ordinal does nothing.
 */
package nfc.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.dispatch.TaggedRunnable;

import app.nfc.PassportDocumentResult;

import com.obderen.android.core.data.SharedPrefUtil;

import json.GsonProvider;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kyc.KycNfcResultModel;

import kyc.PassportData;

import com.obderen.android.nfc.ui.ScanState;

public final class NfcResultHandler extends Lambda implements Function1 {
   public final ScanNfcFragment host;

   @Override
   public final Object invoke(Object value) {
      PassportDocumentResult result = (PassportDocumentResult) value;
      int status = ScanState.ordinalOf(result.scanStatus);
      if (status != 0) {
         if (status != 1) {
            if (status != 2) {
               if (status == 3) {
                  ScanNfcFragment fragment = this.host;
                  // attemptCount is set first so that updateErrorViews sees the new count.
                  fragment.attemptCount = 3;
                  ScanNfcFragment.updateErrorViews(fragment);
               }
            } else {
               ScanNfcFragment.updateErrorViews(this.host);
            }
         } else {
            ScanNfcFragment fragment = this.host;
            PassportData passportData = result.passportData;
            fragment.getBinding().getDialogHeaderTv().setVisibility(View.GONE);
            fragment.getBinding().getDialogImg().setImageResource(com.obderen.android.gl.R.drawable.ic_nfc_scan_success);
            fragment.getBinding().getDialogMsgSuccess().setVisibility(View.VISIBLE);
            fragment.getBinding().getDialogMsg().setVisibility(View.GONE);
            fragment.getBinding().getScanLoading().setVisibility(View.GONE);
            fragment.getBinding().getLlCancel().setVisibility(View.GONE);
            Intent resultIntent = new Intent();
            // The stored JSON wraps passportData together with true and 200 in a
            // KycNfcResultModel.
            String json = GsonProvider.gson.toJson(new KycNfcResultModel(true, 200, passportData));
            // The preference is written before the delayed post is scheduled, so it exists when
            // the runnable runs 1000 ms later on the main looper.
            SharedPrefUtil.putString("PASSPORT_DATA_KEY", json);
            (new Handler(Looper.getMainLooper())).postDelayed(new TaggedRunnable(fragment, resultIntent, 2), 1000L);
         }
      } else {
         Activity activity = this.host.requireActivity();
         ScanNfcFragment fragment = this.host;
         // runOnUiThread moves setScanning onto the main thread even if this callback arrives on
         // another thread.
         activity.runOnUiThread(() -> fragment.setScanning(true));
      }

      return Unit.INSTANCE;
   }

   public NfcResultHandler(ScanNfcFragment host) {
      super(1);
      this.host = host;
   }
}
