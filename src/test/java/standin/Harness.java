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
 * Test and start harness: runs the local stand-in server, points Java's proxy settings at it and trusts its key
 * (only here, in the harness). The demo's tests load it in their Robolectric sandbox, the game's outside theirs
 * (GameApp.Runner): one server for each.
 */
public final class Harness {

    private static StandInServer server;
    private static Certificate cert;
    private static SSLContext tls;

    private Harness() {
    }

    /**
     * The stand-in server of this class loader (made once), with Java's proxy settings and the trusted key pointed at
     * it: the tests of each app call it before the app starts, so the app talks to the server whose state they set.
     */
    public static synchronized StandInServer server() throws Exception {
        // Only the first call builds the server and the TLS context. The proxy and HTTPS defaults
        // below are set again on every call.
        if (server == null) {
            StandInServer s = new StandInServer();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(s.keyStore())) {
                ks.load(in, StandInServer.KEY_PASSWORD.toCharArray());
            }
            cert = ks.getCertificate("stand-in");
            KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
            trust.load(null, null);
            trust.setCertificateEntry("stand-in", cert);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            tls = SSLContext.getInstance("TLS");
            // No key managers: the client presents no certificate of its own.
            tls.init(null, tmf.getTrustManagers(), null);
            GameCenterRoutes.install(s);
            AdEngineRoutes.install(s);
            standin.server.FloatRoutes.install(s);
            standin.server.LoginRoutes.install(s);
            server = s;
        }
        String port = String.valueOf(server.getPort());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        final Certificate trusted = cert;
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
            try {
                return trusted.equals(session.getPeerCertificates()[0]);
            } catch (Exception e) {
                return false;
            }
        });
        return server;
    }
}
