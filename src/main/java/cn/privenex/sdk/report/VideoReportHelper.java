package cn.privenex.sdk.report;

import cn.privenex.sdk.bean.config.GlobalConfig;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.bean.response.NativeMaterial;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 视频广告播放进度监测的准备: 播放器创建时把素材的video_trace监测并入按秒上报的video_imp,
 * 由播放进度回调 onScaleShowedReportURL 逐秒发出。受全局配置 enable_replace_monitor 控制,
 * 同一素材只合并一次。
 */
public class VideoReportHelper {

    /**
     * Weak keys let a material leave the set once nothing else holds it, so the set never keeps
     * ads alive by itself.
     */
    private static final Set<NativeMaterial> sMerged = Collections.newSetFromMap(new WeakHashMap<NativeMaterial, Boolean>());

    public VideoReportHelper(AdsObject adsObject) {
        // Without a native material there is nothing to merge, and the set is not touched.
        if (adsObject == null || adsObject.native_material == null) {
            return;
        }
        GlobalConfig config = GlobalConfig.getInstance();
        if (config.isApplyNewVersion(config.enableReplaceMonitor)) {
            // WeakHashMap has no locking of its own, so the check and the add must run together
            // under this lock.
            synchronized (sMerged) {
                // add returns false for a material already in the set, so replaceMonitorImp runs
                // once per material even when several players are created for it.
                if (sMerged.add(adsObject.native_material)) {
                    adsObject.native_material.replaceMonitorImp();
                }
            }
        }
    }
}
