/*
 * Sets ALPN protocols and session tickets on sockets through Android's SSLSockets API, which is
 * available only on Android with SDK 29 or later. configureProtocols turns the protocol list into
 * names with Platform.alpnProtocolNames, sets them on the socket's parameters and writes the
 * parameters back. getApplicationProtocol turns a null or empty negotiated protocol into null.
 */
package net.ralmero.platform

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import net.http.Protocol
import net.platform.Platform

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {
    override val isAvailable: Boolean
        get() = Platform.isAndroid && Build.VERSION.SDK_INT >= 29

    override fun isSupported(sslSocket: SSLSocket): Boolean =
        android.net.ssl.SSLSockets.isSupportedSocket(sslSocket)

    @SuppressLint("NewApi")
    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            // An IllegalArgumentException from these calls is rethrown as IOException, so callers
            // handle a single failure type.
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sslParameters = sslSocket.sslParameters
                    .apply {
                        // getSSLParameters returns a copy, so the protocol names take effect only
                        // once the parameters are assigned back to the socket.
                        applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
                    }
                    .also { params ->
                        sslSocket.sslParameters = params
                    }
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }

    @SuppressLint("NewApi")
    override fun getApplicationProtocol(sslSocket: SSLSocket): String? =
        sslSocket.applicationProtocol
                .takeUnless { it.isNullOrEmpty() }
}
