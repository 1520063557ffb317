/*
 * Keeps the app-wide registry of skinnable colors and pictures and fills it from a SkinLoader.
 * Components register default resources through registerSkinRes, and init starts the loader in the
 * main process. When loading finishes, mergeRes copies each loaded custom value and md5 onto the
 * registered entry with the same key. loadColor answers synchronously and loadImg decodes the
 * entry's custom URL with Glide; while a load runs, both refuse. Skin-maker mode is stored in
 * preferences; it turns off Glide caching and keeps per-unit testers.
 */
package com.quaveza.gcenter.base.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.PreferenceUtil;
import com.jifen.framework.core.utils.ProcessUtil;
import com.quaveza.gcenter.base.common.PreKeySet;
import com.quaveza.gcenter.base.skin.ITester;
import com.quaveza.gcenter.base.skin.SkinLoader;
import com.quaveza.gcenter.base.skin.SkinParams;
import com.quaveza.gcenter.base.skin.SkinResource;
import com.quaveza.gcenter.base.skin.SkinUnit;
import com.quaveza.gcenter.base.utils.GCSkinReporter;
import com.quaveza.gcenter.base.utils.ninepatch.NinePatchChunk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 皮肤帮助类，首先加载帮助类，然后初始化
 */
public class GCSkinHelper {
    //皮肤根目录的文件
    private static String root;
    /**
     * Created lazily by get() and never reset afterwards.
     */
    private static GCSkinHelper instance;
    //当前运行进程是否是皮肤制作模式
    private boolean isSkinPackageMaker = false;
    //是否加载中
    private boolean isLoading = false;
    /**
     * Shared by every image request; in skin-maker mode it skips the memory and disk caches, so
     * images are fetched again on each load.
     */
    RequestOptions glideOpt = new RequestOptions();
    //是否在主进程
    private boolean isInMainProcess = false;
    //全局使用的资源集合
    private final HashMap<String, SkinResource> skinResources = new HashMap<>();
    /**
     * Filled only in skin-maker mode, so getTester returns null otherwise.
     */
    private final HashMap<SkinUnit, ITester> skinResourcesTester = new HashMap<>();
    //加载中心
    private final SkinLoader skinLoader;

    private GCSkinHelper() {
        // Computed once; registerSkinRes and init do nothing outside the main process, which
        // leaves the registry empty there.
        isInMainProcess = ProcessUtil.isMainProcess(App.get());
        //加载中心开始执行
        skinLoader = new SkinLoader(new SkinLoader.SkinCallback() {
            @Override
            public void finish() {
                //合并资源
                mergeRes();
                // isLoading is cleared only after the merge has run, so lookups are refused until
                // merged values are in place.
                isLoading = false;
                preLoad();
            }

            @Override
            public void start() {
                isLoading = true;
            }
        });
        // Read before the first load, so both the loader and the Glide options start in the
        // persisted mode.
        isSkinPackageMaker = PreferenceUtil.getBoolean(App.get(), PreKeySet.KEY_IS_SKIN_MAKER, false);
        skinLoader.setSkinPackageMaker(isSkinPackageMaker);
        if (isSkinPackageMaker) {
            glideOpt = glideOpt.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
    }

    public static GCSkinHelper get() {
        if (instance == null) {
            instance = new GCSkinHelper();
        }
        return instance;
    }

    private String getColor(String resName) {
        if (skinResources == null) {
            return null;
        }
        // Colors build their key with true and pictures with false; the key must match the resKey
        // used at registration, or the lookup returns null.
        String key = SkinResource.getKey(true, resName);
        SkinResource resource = skinResources.get(key);
        if (resource == null) {
            return null;
        } else {
            // An empty color is reported but still returned, so callers can receive an empty
            // string as well as null.
            if (TextUtils.isEmpty(resource.getColor())) {
                GCSkinReporter.reportLoadResFailed("color null", resource.getResKey());
            }
            return resource.getColor();
        }
    }
    private SkinResource getPicture(String resName){
        if (skinResources == null) {
            return null;
        }
        String key = SkinResource.getKey(false, resName);
        SkinResource resource = skinResources.get(key);
        if (resource == null) {
            return null;
        }
        return resource;
    }

    public static String getRoot() {
        // Cached in a static field after the first call; it is the absolute path of the app's
        // internal files directory.
        if(TextUtils.isEmpty(root)){
            root = App.get().getFilesDir().getAbsolutePath();
        }
        return root;
    }

    /**
     * Touches only keys that are already registered. Each is reset first, then given the loaded
     * custom resource and md5 if the loader has an entry with that key. Loader entries with no
     * registered counterpart are ignored, and a registered key missing from the loader keeps only
     * its reset state.
     */
    private void mergeRes() {
        HashMap<String, SkinResource> resources = skinLoader.getResources();
        if (resources != null) {
            for (String key : skinResources.keySet()) {
                SkinResource resource = skinResources.get(key);
                if (resource != null) {
                    resource.reset();
                    SkinResource skinResource = resources.get(key);
                    if (skinResource != null) {
                        resource.setCustomRes(skinResource.getCustomRes());
                        resource.setMd5(skinResource.getMd5());
                    }
                }
            }
        }
    }


    public SkinParams getDefaultSkinParams() {
        return skinLoader.getDefaultSkinBean();
    }

    public String getDemoSkinFolderPath() {
        return skinLoader.getDemoSkinFolder();
    }

    public String getDemoSkinPackagePath() {
        return skinLoader.getDemoSkinPackagePath();
    }

    public SkinParams getDemoSkinParams() {
        return skinLoader.getDemoSkinParams();
    }

    public HashMap<String, SkinResource> getSkinResources() {
        return skinResources;
    }

    public ITester getTester(SkinUnit unit) {
        return skinResourcesTester.get(unit);
    }

    /**
     * 皮肤加载
     */
    public void init() {
        if (isInMainProcess) {
            skinLoader.load();
        }
    }

    /**
     * 是否是皮肤制作模式
     */
    public boolean isSkinPackageMaker() {
        return isSkinPackageMaker;
    }

    /**
     * 同步加载颜色，加载中时返回null
     */
    public String loadColor(String name) {
        // Returns null during loading, the same as for an unknown name, so callers cannot tell the
        // two cases apart.
        if (isLoading) {
            return null;
        }
        return getColor(name);
    }

    /**
     * 异步加载图片，回调只会执行一次
     */

    public void loadImg(String name, Callback callback) {
        if (isLoading || App.get() == null || TextUtils.isEmpty(name)) {
            callback.failure();
            return;
        }
        SkinResource resource = getPicture(name);
        if (resource == null) {
            callback.failure();
            return;
        }
        // Passes the registered key for failure reports, uses the custom resource as the URL, and
        // turns the name's hashCode in decimal into the nine-patch code; for example, the name "a"
        // yields "97".
        realLoadImg(resource.getResKey(),resource.getCustomRes(), String.valueOf(name.hashCode()), callback);
    }

    public void realLoadImg(String resUrl, String picCode, Callback callback) {
        // With an empty resource key, a failed decode is not reported.
        realLoadImg("",resUrl, picCode, callback
        );
    }

    /**
     * 注册皮肤资源
     */

    public void registerSkinRes(SkinUnit skinUnit, ArrayList<SkinResource> resources, ArrayList<SkinResource> customSourceDefaultRes, ITester tester) {
        if (isInMainProcess) {
            // Custom-source defaults are stored first with resource type 1; a regular resource
            // with the same key, stored in the next loop, replaces that default.
            for (SkinResource item : customSourceDefaultRes) {
                item.setResourceType(1);
                item.setSkinUnit(skinUnit);
                skinResources.put(item.getResKey(), item);
            }
            for (SkinResource item : resources) {
                item.setSkinUnit(skinUnit);
                skinResources.put(item.getResKey(), item);
            }
            if (isSkinPackageMaker) {
                skinResourcesTester.put(skinUnit, tester);
            }
        }
    }

    /**
     * 设置是否为皮肤制作模式
     */
    public void setSkinPackageMaker(boolean skinMaker) {
        // Only a real change saves the flag and reloads the skins; setting the current value again
        // does nothing.
        if (this.isSkinPackageMaker != skinMaker) {
            this.isSkinPackageMaker = skinMaker;
            if (isSkinPackageMaker) {
                glideOpt.skipMemoryCache(true);
                glideOpt.diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            PreferenceUtil.putBoolean(App.get(), PreKeySet.KEY_IS_SKIN_MAKER, isSkinPackageMaker);
            skinLoader.setSkinPackageMaker(isSkinPackageMaker);
            skinLoader.load();
        }

    }

    public String getConfigFileName(){
        return "skin_config.json";
    }

    public void realLoadImg(String resourceKey,String url, String picCode, Callback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.failure();
            return;
        }
        // The match ignores case, so "bg.9.PNG" also becomes a nine-patch drawable, while "bg.png"
        // becomes a plain bitmap drawable.
        final boolean isNinePatchPic = url.toLowerCase().endsWith(".9.png");
        Glide.with(App.get())
                .asBitmap()
                .load(url)
                .apply(glideOpt)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            Drawable drawable;
                            if(isNinePatchPic){
                                drawable =  NinePatchChunk.create9PatchDrawable(App.get(), resource, picCode);
                            }else{
                                drawable = new BitmapDrawable(App.get().getResources(), resource);
                            }
                            // A null drawable from either branch falls through to the failure path
                            // below.
                            if (drawable != null) {
                                drawable.setFilterBitmap(true);
                                callback.success(drawable);
                                return;
                            }
                        }

                        // Reached when the bitmap or the built drawable is null; the failure is
                        // reported only when a resource key was supplied.
                        callback.failure();
                        if(!TextUtils.isEmpty(resourceKey)){
                            GCSkinReporter.reportLoadResFailed("pic load fail",resourceKey);
                        }

                    }
                });
    }
    private void preLoad(){

    }



    public interface Callback {
        void success(Drawable drawable);

        void failure();
    }

}
