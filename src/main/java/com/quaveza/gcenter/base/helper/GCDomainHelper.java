package com.quaveza.gcenter.base.helper;

import com.quaveza.gcenter.sdk.GCParams;

/**
 * 域名管理：the app picks one domain family in GCParams; every game-center host is a sub-domain
 * of it.
 */
public class GCDomainHelper {

    /**
     * DOMAIN_NZ is used until init receives a non-null mode.
     */
    private static GCParams.GCDomain gameApiDomainMode = GCParams.GCDomain.DOMAIN_NZ;

    public static void init(GCParams.GCDomain domainMode) {
        // A null mode keeps the current one.
        if (domainMode != null) {
            gameApiDomainMode = domainMode;
        }
    }

    public static GCParams.GCDomain getGameApiDomainMode() {
        return gameApiDomainMode;
    }

    /**
     * @param isH5 true for the domain of the H5 pages, false for the API and page hosts of the SDK
     */
    public static String getDomainHost(boolean isH5) {
        String family;
        switch (gameApiDomainMode) {
            case DOMAIN_HYX:
                family = "hyx";
                break;
            case DOMAIN_XK:
                family = "xk";
                break;
            // Any mode without its own case falls back to nz. For example, getDomainHost(true)
            // with DOMAIN_XK gives "h5-xk.example".
            default:
                family = "nz";
        }
        return (isH5 ? "h5-" : "game-") + family + ".example";
    }
}
