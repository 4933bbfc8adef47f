/*
 * Applies the same ALPN setup to Bouncy Castle JSSE sockets. The adapter is available when
 * BouncyCastleChecker reports the provider, and configureProtocols acts only on BCSSLSocket
 * instances, leaving other sockets unchanged. The nested factory accepts a socket only when the
 * provider is present and the socket is a BCSSLSocket, and it returns a new adapter on every call.
 * FACTORY is one shared factory instance.
 */
package net.ralmero.platform

import javax.net.ssl.SSLSocket
import net.http.Protocol
import net.platform.BouncyCastleChecker
import net.platform.Platform
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {

    override val isAvailable: Boolean
        get() = BouncyCastleChecker.isBouncyCastleAvailable

    override fun isSupported(sslSocket: SSLSocket): Boolean =
            sslSocket is BCSSLSocket

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            val bcSSSocket = sslSocket as BCSSLSocket

            bcSSSocket.apply {
                // The parameters are read, changed and then set back, because the change is
                // applied through the setter.
                val sslParameters = this.parameters.apply {
                    this.setApplicationProtocols(
                            Platform.alpnProtocolNames(protocols)
                                    .toTypedArray()
                    )
                }

                this.parameters = sslParameters
            }

        }
    }

    /**
     * Only a BCSSLSocket may be passed here, since the cast is not checked first; an empty
     * protocol becomes null.
     */
    override fun getApplicationProtocol(sslSocket: SSLSocket): String? =
            (sslSocket as BCSSLSocket).applicationProtocol
                    .takeUnless { it.isNullOrEmpty() }


    class BouncyCastleFactory : SocketAdapterFactoryHolder.SocketAdapterFactory {

        override fun isSupported(sslSocket: SSLSocket): Boolean =
                BouncyCastleChecker.isBouncyCastleAvailable && sslSocket is BCSSLSocket

        override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
    }

    companion object {
        val FACTORY = BouncyCastleFactory()
    }
}
