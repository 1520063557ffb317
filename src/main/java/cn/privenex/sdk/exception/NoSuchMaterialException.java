package cn.privenex.sdk.exception;

/**
 * 广告没有可用的原生素材
 */
public class NoSuchMaterialException extends Exception {

    public NoSuchMaterialException(String message) {
        super(message);
    }
}
