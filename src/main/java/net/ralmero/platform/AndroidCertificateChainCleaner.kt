/*
 * Passes certificate chain cleaning to Android's X509TrustManagerExtensions, which checks the
 * chain for the given hostname and returns the chain it trusts. A CertificateException is rethrown
 * as SSLPeerUnverifiedException, with the original exception kept as its cause. Equality and
 * hashing use the identity of the wrapped trust manager, so two cleaners are equal only when they
 * wrap the same instance.
 */
package net.ralmero.platform

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import net.ralmero.CertificateChainCleaner

class AndroidCertificateChainCleaner(
        private val trustManager: X509TrustManager,
        private val trustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val certificates = (chain as List<X509Certificate>).toTypedArray()

        try {
            // The auth type passed is always "RSA", whatever the chain holds.
            return trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (e: CertificateException) {
            return SSLPeerUnverifiedException(e.message)
                    .apply { initCause(e) }
                    .run { throw this }
        }

    }

    override fun equals(other: Any?): Boolean {
        return other is AndroidCertificateChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
