/*
 * Supplies the NFC screen's view binding as a function object: it inflates activity_nfc with the
 * activity's inflater and no parent, then binds the root view.
 */
package com.obderen.android.nfc.ui

import androidx.appcompat.app.AppCompatActivity

import com.obderen.android.gl.R

import com.obderen.android.databinding.ActivityNfcBinding as FrameBinding

internal class BindingInitializer(
  private val activity: AppCompatActivity
) : () -> FrameBinding {
  override fun invoke(): FrameBinding = activity.layoutInflater.let { layoutInflater ->
    layoutInflater.inflate(R.layout.activity_nfc, null, false).let { root ->
      FrameBinding.bind(root)
    }
  }
}
