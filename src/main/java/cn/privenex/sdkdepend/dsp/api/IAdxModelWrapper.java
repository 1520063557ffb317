package cn.privenex.sdkdepend.dsp.api;

/**
 * adx广告对象的读取, 先用init传入adx SDK返回的广告对象
 */
public interface IAdxModelWrapper extends IDspAdModelWrapper {
    /**
     * The ad is typed as Object, so this interface refers to no class of the adx SDK.
     */
    void init(Object sdkAdData);
}
