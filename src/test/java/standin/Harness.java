package standin;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import standin.server.AdEngineRoutes;
import standin.server.GameCenterRoutes;
import standin.server.StandInServer;

/**
 * Test and start harness: runs the local stand-in server once per JVM, points Java's proxy settings at it
 * and trusts its key (only here, in the harness).
 */
public final class Harness {

    private static StandInServer server;

    private Harness() {
    }

    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            StandInServer s = new StandInServer();
            String port = String.valueOf(s.getPort());
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", port);
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(s.keyStore())) {
                ks.load(in, StandInServer.KEY_PASSWORD.toCharArray());
            }
            final Certificate cert = ks.getCertificate("stand-in");
            KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
            trust.load(null, null);
            trust.setCertificateEntry("stand-in", cert);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, tmf.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
                try {
                    return cert.equals(session.getPeerCertificates()[0]);
                } catch (Exception e) {
                    return false;
                }
            });
            GameCenterRoutes.install(s);
            AdEngineRoutes.install(s);
            standin.server.FloatRoutes.install(s);
            standin.server.LoginRoutes.install(s);
            server = s;
        }
        return server;
    }
}
