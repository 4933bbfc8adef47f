package com.obderen.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.obderen.android.ui.CheckQrFragment

/**
 * Scans a QR code with the app's scanner (CheckQrFragment, held as a child) and hands the text
 * to the callback, then closes.
 */
class ScanQRFragment : Fragment() {

    fun interface ScanQRCallBack {
        fun onScanQR(qr: String)
    }

    private var callback: ScanQRCallBack? = null

    fun setScanQR(callback: ScanQRCallBack) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scanner reports through its fragment manager's result; an empty text is no code.
        childFragmentManager.setFragmentResultListener(CheckQrFragment.BACK_QR, viewLifecycleOwner) { _, result ->
            val qr = result.getString(CheckQrFragment.BACK_QR).orEmpty()
            parentFragmentManager.popBackStack()
            if (qr.isNotEmpty()) callback?.onScanQR(qr)
        }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(view.id, CheckQrFragment()).commit()
        }
    }
}
