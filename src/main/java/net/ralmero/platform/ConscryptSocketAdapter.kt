/*
 * Conscrypt version of the socket adapter. Availability comes from ConscryptChecker, and each
 * operation first checks Conscrypt.isConscrypt, so other sockets are left unchanged and report a
 * null protocol. For Conscrypt sockets, configureProtocols turns on session tickets and sets ALPN
 * names from Platform.alpnProtocolNames. The nested factory combines the availability and socket
 * checks and returns a new adapter on every call.
 */
package net.ralmero.platform

import javax.net.ssl.SSLSocket
import net.http.Protocol
import net.platform.ConscryptChecker
import net.platform.Platform
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

    override val isAvailable: Boolean
        get() = ConscryptChecker.isConscryptAvailable

    override fun isSupported(sslSocket: SSLSocket): Boolean =
            Conscrypt.isConscrypt(sslSocket)

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket,
                    Platform.alpnProtocolNames(protocols)
                            .toTypedArray())
        }
    }

    override fun getApplicationProtocol(sslSocket: SSLSocket): String? =
            if (isSupported(sslSocket)) {
                // The protocol is returned as Conscrypt reports it, without turning an empty value
                // into null as the other adapters do.
                Conscrypt.getApplicationProtocol(sslSocket)
            } else null

    class ConscryptFactory : SocketAdapterFactoryHolder.SocketAdapterFactory {

        override fun isSupported(sslSocket: SSLSocket): Boolean =
                ConscryptChecker.isConscryptAvailable && Conscrypt.isConscrypt(sslSocket)

        override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
    }

    companion object {
        val FACTORY = ConscryptFactory()
    }
}
