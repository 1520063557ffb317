/*
 * Chooses and loads the skin package that takes effect. In normal mode it tries the holiday,
 * common and default skins in that order; in packaging mode it loads only the demo skin. Each try
 * runs on a new thread inside RealLoader, which reads or unpacks the files and posts its result
 * back to the UI thread. The first success sets effSkin and resources, and each load() call ends
 * in exactly one finish() on the SkinCallback after its start(). Call setSkinPackageMaker before
 * load for it to take effect.
 */
package com.quaveza.gcenter.base.skin;

import android.support.annotation.NonNull;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.PreferenceUtil;
import com.quaveza.gcenter.base.utils.GCMD5Utils;
import com.quaveza.gcenter.base.utils.GCSkinReporter;
import com.quaveza.gcenter.base.utils.GCThreadUtils;

import java.util.HashMap;

/**
 * 资源加载类，往上提了进度回调和线程切换
 */
public class SkinLoader {
    /**
     * Name of the config file that SkinParams.loadSkinFromLocalDir reads inside each unpacked skin
     * folder.
     */
    public static final String SKIN_CONFIG_FILE = "skin_config.json";

    /** 通用皮肤包数据 */
    public static final String KEY_COMMON_SKIN_PARAMS = "key_common_skin_params";
    /** 节日皮肤包数据 */
    public static final String KEY_HOLIDAY_SKIN_PARAMS = "key_holiday_skin_params";
    /** 皮肤打包工具 */
    private boolean isSkinPackageMaker = false;

    /** 普通皮肤：云端控制 */
    private final SkinParams commonSkinBean;
    /** 节日皮肤 */
    private final SkinParams holidaySkinParams;
    /** 默认皮肤 */
    private final SkinParams defaultSkinBean;
    /** 开发用皮肤 */
    private final SkinParams demoSkinBean;

    /** 最终生效的皮肤信息 */
    private SkinParams effSkin;

    /** 方法回调 */
    private final SkinCallback skinCallback;

    /** 资源结果集合 */
    private HashMap<String, SkinResource> resources;

    /**
     * The common and holiday params come from JSON held in preferences; loadSkin skips entries
     * that are null or not valid.
     */
    public SkinLoader(@NonNull SkinCallback callback) {
        this.skinCallback = callback;
        //通用皮肤路径获取
        commonSkinBean = SkinParams.createByJson(PreferenceUtil.getString(App.get(), KEY_COMMON_SKIN_PARAMS));
        //节日皮肤路径获取
        holidaySkinParams = SkinParams.createByJson(PreferenceUtil.getString(App.get(), KEY_HOLIDAY_SKIN_PARAMS));
        // createDefault leaves a placeholder md5, which the MD5 of the bundled asset replaces on
        // the next statement, so default-skin paths and checks use the real package hash.
        defaultSkinBean = SkinParams.createDefault();
        demoSkinBean = SkinParams.createDemo();

        //计算默认皮肤的md5
        defaultSkinBean.skin_md5 = GCMD5Utils.getMd5OfAssetFile(App.get(), defaultSkinBean.skin_url);
    }

    /**
     * On failure effSkin is still null, because load cleared it, so onSkinLoadFinish reports
     * failure.
     */
    private void loadDemoSkin() {
        new RealLoader(demoSkinBean, new Callback() {
            @Override
            public void success(SkinParams skin, HashMap<String, SkinResource> map) {
                resources = map;
                effSkin = skin;
                onSkinLoadFinish();
            }

            @Override
            public void failure(final SkinParams skin) {
                onSkinLoadFinish();
            }
        }).load();
    }

    /**
     * Walks the candidates one at a time. For example, if the holiday window has ended, valid() is
     * false and index 1 (common) is tried; if common then fails to load, index 2 (default) is
     * tried; past the end, finish runs with effSkin null.
     */
    private void loadSkin(final SkinParams[] skinParamList, final int index) {
        if (skinParamList == null || skinParamList.length <= index) {
            onSkinLoadFinish();
            return;
        }
        // Invalid entries are skipped at once, without starting a loader thread.
        if (skinParamList[index] == null || !skinParamList[index].valid()) {
            loadSkin(skinParamList, index + 1);
        } else {
            new RealLoader(skinParamList[index], new Callback() {
                @Override
                public void success(SkinParams skin, HashMap<String, SkinResource> map) {
                    resources = map;
                    effSkin = skin;
                    onSkinLoadFinish();
                }

                @Override
                public void failure(final SkinParams skin) {
                    // This runs on the UI thread because RealLoader posts failures there, so the
                    // next try starts from the UI thread.
                    loadSkin(skinParamList, index + 1);
                }
            }).load();
        }
    }

    /**
     * Reports success with the chosen skin id, or failure, then always calls finish so the
     * start/finish pair closes.
     */
    private void onSkinLoadFinish() {
        if (effSkin != null) {
            GCSkinReporter.reportSkinInit("success", effSkin.skin_id);
        } else {
            GCSkinReporter.reportSkinInit("failure", null);
        }
        skinCallback.finish();
    }

    private void onSkinLoadStart() {
        GCSkinReporter.reportSkinInit("start", null);
        skinCallback.start();
    }

    /** 获取默认皮肤包参数 */
    public SkinParams getDefaultSkinBean() {
        return defaultSkinBean;
    }

    /** 获取开发使用的皮肤包参数 */
    public SkinParams getDemoSkinBean() {
        return demoSkinBean;
    }

    /** 获取demo皮肤文件解压地址 */
    public String getDemoSkinFolder() {
        return demoSkinBean.getSourceFolder();
    }

    /** 获取demo皮肤的压缩包地址 */
    public String getDemoSkinPackagePath() {
        return demoSkinBean.getPackagePath();
    }

    /** 获取demo模式下的皮肤包 */
    public SkinParams getDemoSkinParams() {
        return demoSkinBean;
    }

    /** 获取当前生效的皮肤信息 */
    public SkinParams getEffectSkin() {
        return effSkin;
    }

    /** 获取资源结果集 */
    public HashMap<String, SkinResource> getResources() {
        return resources;
    }


    public void load() {
        // Results from an earlier load are cleared so a failed reload does not report the old skin
        // as in effect.
        effSkin = null;
        resources = null;

        //如果是皮肤打包模式，加载demo皮肤
        if (isSkinPackageMaker) {
            onSkinLoadStart();
            loadDemoSkin();
            return;
        }

        // Order sets priority: a live holiday skin beats the cloud-set common skin, and the
        // bundled default comes last.
        onSkinLoadStart();
        //否则，按顺序加载
        loadSkin(new SkinParams[]{holidaySkinParams, commonSkinBean, defaultSkinBean}, 0);
    }

    /** 设置为皮肤打包模式 */
    public void setSkinPackageMaker(boolean skinPackageMaker) {
        isSkinPackageMaker = skinPackageMaker;
    }

    public interface Callback {
        void success(SkinParams skin, HashMap<String, SkinResource> map);

        void failure(SkinParams skin);
    }

    /**
     * Loads one SkinParams on its own worker thread and reports the outcome on the UI thread.
     */
    private static final class RealLoader {
        private final SkinParams skin;
        private final Callback callBack;

        /**
         * Written on the worker thread before success posts the Runnable that reads it.
         */
        private HashMap<String, SkinResource> resList;

        public RealLoader(@NonNull SkinParams skin, @NonNull Callback callback) {
            this.skin = skin;
            this.callBack = callback;
        }

        /**
         * Tries three steps in order: read the already unpacked folder; if that gives nothing,
         * unpack the zip and read again; if that still fails, call download and report failure.
         */
        private void checkAndLoadSkinRes() {
            //尝试原路径直接读取
            resList = skin.loadSkinFromLocalDir();
            if (resList == null || resList.isEmpty()) {
                //尝试解压，再读取路径
                if (skin.unzip()) {
                    // A second read is needed because unzip only writes files to disk and does not
                    // return resources.
                    resList = skin.loadSkinFromLocalDir();
                    if (resList == null || resList.isEmpty()) {
                        // download returns at once and does its work later, so this load still
                        // fails and a fetched package can only be used by a later load.
                        skin.download();
                        failure();
                    } else {
                        success();
                    }
                } else {
                    skin.download();
                    failure();
                }
            } else {
                success();
            }
        }

        private void failure() {
            // Posting to the UI thread keeps every SkinLoader callback, and its field updates, on
            // one thread.
            GCThreadUtils.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callBack.failure(skin);
                }
            });
        }

        private void success() {
            GCThreadUtils.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callBack.success(skin, resList);
                }
            });
        }

        /** 异步加载 */
        public void load() {
            // A new thread is started for each load, so file reading, hashing and unzipping stay
            // off the caller's thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    checkAndLoadSkinRes();
                }
            }).start();
        }

    }

    /**
     * start() is called before any loading and finish() once after the outcome is known.
     */
    public interface SkinCallback {
        /** 开始查找资源包 */
        public void start();

        /** 资源包处理结束 */
        public void finish();
    }
}
