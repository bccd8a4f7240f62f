/*
 * Builds TLS socket factories whose certificate checks defer to the platform's default X509 trust
 * manager, and exposes the platform's default hostname verifier. Each read of sslSocketFactory
 * creates a fresh SSLContext, initialised with a new MyTrustManager. Each MyTrustManager looks up
 * the default TrustManagerFactory on construction and forwards every check to it. Nothing is
 * cached, so the trustManager property and the manager inside a factory are separate but
 * equivalent objects.
 */
package com.zenvevel.common.config.netconfig

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class SSLSocketClient {
    companion object {

        //获取这个SSLSocketFactory
        val sslSocketFactory: SSLSocketFactory // 获取 SSLSocketFactory
            get() {
                try {
                    val sslContext = SSLContext.getInstance("SSL")
                    sslContext.init(null, trustManagers, SecureRandom())
                    return sslContext.socketFactory
                } catch (e: Exception) {
                    // Any failure, such as an unsupported protocol or an init error, is rethrown
                    // unchecked, so reading the property either yields a factory or throws.
                    throw RuntimeException(e)
                }

            }

        //获取TrustManager
        private val trustManagers: Array<TrustManager>
            get() = arrayOf(trustManager)

        //获取HostnameVerifier
        val hostnameVerifier: HostnameVerifier
            get() = HttpsURLConnection.getDefaultHostnameVerifier()

        /**
         * Returns a new instance per call, distinct from the one inside sslSocketFactory; both
         * delegate to the same system defaults.
         */
        val trustManager: X509TrustManager
            get() = MyTrustManager()

        // 使用系统默认的证书校验
        private class MyTrustManager : X509TrustManager {
            // Resolved once per MyTrustManager instance, at construction time.
            private val defaultTrustManager: X509TrustManager =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                        init(null as KeyStore?)
                        // Passing a null KeyStore makes the factory use the system's default
                        // trusted certificates; first() throws NoSuchElementException if no X509
                        // manager is returned.
                        trustManagers.filterIsInstance<X509TrustManager>().first()
                    }

            @Throws(CertificateException::class)
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                defaultTrustManager.checkClientTrusted(chain, authType)
            }

            @Throws(CertificateException::class)
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                // Throws CertificateException when the server chain does not lead to a trusted
                // root, which makes the handshake fail.
                defaultTrustManager.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return defaultTrustManager.acceptedIssuers
            }
        }
    }
}
