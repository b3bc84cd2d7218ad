/*
 * Builds an OkHttp client with fixed timeouts and, when certificates are given, swaps its TLS
 * trust for a key store holding only those certificates.
 */
package com.galrotia.cashou.common.utils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpsUtils {

    /**
     * A client that trusts the given X.509 certificates for HTTPS. With no certificate, or one that
     * can't be read, it keeps the system's trust.
     */
    public static OkHttpClient getOkHttpClient(InputStream[] certificates) {
        // Connecting waits up to 15 seconds and reading up to 30.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        if (certificates != null && certificates.length > 0) {
            try {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty store, so the default trust anchors are not
                // included.
                keyStore.load(null);
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                for (int i = 0; i < certificates.length; i++) {
                    // Aliases run certificate0, certificate1 and so on; each stream is closed once
                    // its certificate is read.
                    keyStore.setCertificateEntry("certificate" + i, factory.generateCertificate(certificates[i]));
                    certificates[i].close();
                }
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(keyStore);
                TrustManager[] managers = trust.getTrustManagers();
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, managers, null);
                // The first manager from the default algorithm is the X.509 one that OkHttp needs
                // alongside the socket factory.
                builder.sslSocketFactory(context.getSocketFactory(), (X509TrustManager) managers[0]);
            } catch (Exception e) {
                // Any failure only logs and leaves the builder with the system trust.
                LogUtils.e("HttpsUtils", "certificates not used: " + e);
            }
        }
        return builder.build();
    }
}
