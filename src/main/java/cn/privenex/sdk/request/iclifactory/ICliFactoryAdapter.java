package cn.privenex.sdk.request.iclifactory;

/**
 * 与宿主中adx SDK(ICliFactory)的适配
 */
public class ICliFactoryAdapter {

    private static final String ICLI_FACTORY = "com.iclicash.advlib.core.ICliFactory";

    /**
     * 宿主打入了adx SDK时广告引擎按v5协议返回(含adx的竞价广告), 否则用v4
     */
    public static boolean isV5() {
        try {
            // initialize false checks only that the class is present, without running its static
            // initialisers. Any Throwable, including linkage errors, counts as absent.
            Class.forName(ICLI_FACTORY, false, ICliFactoryAdapter.class.getClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
