/*
 * Describes one skin package (type, md5, source, id and a holiday time window) and manages its
 * files on disk. The zip sits under the skin root at skin/package/<type folder>/<md5>.zip and is
 * unpacked to skin/source/<type folder>/<md5>. download fetches a package when allowed, unzip
 * checks its md5 and unpacks it, and loadSkinFromLocalDir turns the unpacked config and pictures
 * into SkinResource entries. valid() decides whether a package may be used at all.
 */
package com.quaveza.gcenter.base.skin;

import android.text.TextUtils;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.security.MD5Utils;
import com.jifen.framework.core.utils.FileUtil;
import com.jifen.framework.core.utils.JSONUtils;
import com.jifen.framework.core.utils.ZipUtil;
import com.jifen.framework.http.RequestUtils;
import com.jifen.framework.http.callback.DownloadCallback;
import com.jifen.framework.http.model.APIStatus;
import com.quaveza.gcenter.base.api.GCBridgeApi;
import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.base.api.beans.CdnFlowBean;
import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.base.utils.GCFileUtils;
import com.quaveza.gcenter.base.utils.GCSkinReporter;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 皮肤参数描述实体类
 */

public class SkinParams {
    /** 未知类型 */
    public static final int TYPE_UNKNOWN = -1;
    /** 默认类型 */
    public static final int TYPE_DEFAULT = 0;
    /** 普通皮肤 */
    public static final int TYPE_COMMON = 1;
    /** 节日皮肤 */
    public static final int TYPE_HOLIDAY = 2;
    /** 开发测试用皮肤 */
    public static final int TYPE_DEMO = 3;

    /** 皮肤包的类型 */
    public int skinType = TYPE_UNKNOWN;

    /** 皮肤包的md5标识 */
    public String skin_md5 = "";
    /**
     * For the default and demo skins this is an asset file name; for other types download fetches
     * it as a URL.
     */
    public String skin_url = "";
    public String skin_id = "";
    // eff_start_time,eff_end_time是针对节日皮肤包的生效时间,单位是s
    public long skin_eff_start_time;
    /**
     * Both holiday bounds are in seconds and are compared with currentTimeMillis()/1000.
     */
    public long skin_eff_end_time;

    /**
     * Parses JSON in the field layout that toJson writes; it is used on the skin params stored in
     * preferences.
     */
    public static SkinParams createByJson(String json) {
        return JSONUtils.toObj(json, SkinParams.class);
    }

    /** 默认皮肤包信息，md5稍后根据asset中的文件计算 */
    public static SkinParams createDefault() {
        SkinParams bean = new SkinParams();
        // Placeholder only; SkinLoader overwrites it with the MD5 of the asset named by skin_url.
        bean.skin_md5 = "稍后填充";
        bean.skin_url = "gc_skin.zip";
        bean.skin_id = "default skin";
        bean.skinType = TYPE_DEFAULT;
        return bean;
    }

    public static SkinParams createDemo() {
        SkinParams bean = new SkinParams();
        // Used only as a file and folder name, because unzip skips the md5 check for the demo
        // type.
        bean.skin_md5 = "demo_test";
        bean.skin_url = "gc_skin_demo.zip";
        bean.skin_id = "demo skin";
        bean.skinType = TYPE_DEMO;
        return bean;
    }

    public static String toJson(SkinParams params) {
        return JSONUtils.toJSON(params);
    }

    /** 下载 */
    public void download() {
        //不支持下载文件
        if (skinType == TYPE_DEFAULT ||
                skinType == TYPE_DEMO ||
                skinType == TYPE_UNKNOWN ||
                TextUtils.isEmpty(skin_md5) ||
                TextUtils.isEmpty(skin_url)) {
            // Bundled and unknown types are never fetched, and a blank md5 or source leaves
            // nothing to fetch or check against.
            return;
        }
        // 已经下线了的节日皮肤，不要下载了
        if (skinType == TYPE_HOLIDAY && System.currentTimeMillis() / 1000L > skin_eff_end_time) {
            // Uses strictly greater, so at exactly the end second the skin still downloads, which
            // matches the inclusive end in valid().
            return;
        }

        String path = getPackagePath();
        File file = new File(path);

        // A package already on disk with the expected hash is unpacked without going to the
        // network; one with a different hash is deleted before it is fetched again.
        if (file.exists()) {
            final String md5 = MD5Utils.getFileMd5(path);
            if (skin_md5.equalsIgnoreCase(md5)) {
                unzip();
                return;
            } else {
                file.delete();
            }
        }

        // If the wanted hash equals the bundled default package's hash, the asset is copied into
        // place instead of being downloaded.
        final SkinParams defaultBean = GCSkinHelper.get().getDefaultSkinParams();
        if (defaultBean != null) {
            //如果当前请求的md5值就是默认的皮肤包，直接赋值
            if (skin_md5.equalsIgnoreCase(defaultBean.skin_md5)) {
                GCFileUtils.copyFileFromAsset(App.get(), defaultBean.skin_url, new File(getPackagePath()));
                unzip();
                return;
            }
        }

        GCSkinReporter.reportSkinDownload("call", skin_id);

        // The download only starts after this permission call answers with allow; onCancel and
        // onFailed do nothing, so no download happens on those paths.
        GCBridgeApi.checkCdnFlowPermission(App.get(), skin_id, new IRequestCallback<BasicResponse<CdnFlowBean>>() {

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(BasicResponse<CdnFlowBean> rsp) {
                //如果请求失败，谨慎起见，不下载资源
                if (rsp == null || rsp.data == null || !rsp.data.allow) {
                    GCSkinReporter.reportSkinDownload("skip", skin_id);
                    return;
                }

                GCSkinReporter.reportSkinDownload("start", skin_id);
                // The download runs asynchronously into the package path computed above, and unzip
                // runs only in the success callback.
                new RequestUtils.Builder(skin_url)
                        .sync(false)
                        .callback(new DownloadCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                GCSkinReporter.reportSkinDownload("success", skin_id);
                                //下载好后再进行解压
                                unzip();
                            }

                            @Override
                            public void onFailed(APIStatus apiStatus) {
                                System.out.println("download failed:" + apiStatus.status + "  " + apiStatus.msg);
                                GCSkinReporter.reportSkinDownload("failure", skin_id);
                            }
                        })
                        .download(file);
            }

            @Override
            public void onFailed(BasicApiException e) {

            }
        });

    }

    /** 获取压缩包所在目录 */
    public String getPackageClearFolder() {
        // The type subfolder keeps packages of different types apart, even when two of them have
        // the same md5.
        return GCFileUtils.join(GCSkinHelper.getRoot(), "skin/package/", getParentFolder());
    }

    /** 获取压缩包路径 */
    public String getPackagePath() {
        // For example, a common skin whose md5 is abc resolves to root, skin/package/, common and
        // abc.zip joined together.
        return GCFileUtils.join(getPackageClearFolder(), skin_md5 + ".zip");
    }

    /**
     * Maps skinType to a folder name; any value not listed here, including TYPE_UNKNOWN, shares
     * the unknown folder.
     */
    public String getParentFolder() {
        String fileName;
        switch (skinType) {
            case TYPE_COMMON:
                fileName = "common";
                break;
            case TYPE_HOLIDAY:
                fileName = "holiday";
                break;
            case TYPE_DEFAULT:
                fileName = "default";
                break;
            case TYPE_DEMO:
                fileName = "demo";
                break;
            default:
                fileName = "unknown";
        }
        return fileName;
    }

    /** 获取解压后的资源目录 */
    public String getSourceClearFolder() {
        return GCFileUtils.join(GCSkinHelper.getRoot(), "skin/source/", getParentFolder());
    }

    /** 获得当前这个资源的文件夹 */
    public String getSourceFolder() {
        // Each md5 gets its own folder, so a new package version unpacks beside older ones rather
        // than into them.
        return GCFileUtils.join(getSourceClearFolder(), skin_md5);
    }

    /** 从本地文件加载皮肤资源 */
    public HashMap<String, SkinResource> loadSkinFromLocalDir() {
        // Returns null when the folder is missing, when a picture fails its hash check, or when
        // nothing was loaded; callers treat all three the same way.
        File resourceDir = new File(getSourceFolder());
        //本地目录不存在，或者不是目录，直接返回空
        if (!resourceDir.exists() || !resourceDir.isDirectory()) {
            return null;
        }

        HashMap<String, SkinResource> resourceList = new HashMap<>();
        //读取并解析配置文件
        String configContent = FileUtil.readFile(GCFileUtils.join(resourceDir.getAbsolutePath(), SkinLoader.SKIN_CONFIG_FILE));
        // An unreadable or empty config leaves the map empty, so the method returns null.
        if (!TextUtils.isEmpty(configContent)) {
            try {
                JSONObject jsonObject = new JSONObject(configContent);
                // getJSONArray throws if the key is missing; the catch below then keeps the colors
                // already collected, so a config with colors and no picture array still returns
                // its colors.
                JSONArray colorList = jsonObject.getJSONArray("color");
                for (int i = 0; i < colorList.length(); i++) {
                    JSONObject jsonObject1 = colorList.getJSONObject(i);
                    SkinResource res = new SkinResource(SkinResource.RES_TYPE_COLOR,
                            jsonObject1.optString("n", ""),
                            "",
                            jsonObject1.optString("v", ""));
                    // Entries are keyed as gc.color.<n>, so a later entry with the same name
                    // replaces an earlier one.
                    resourceList.put(res.getResKey(), res);
                }

                JSONArray picList = jsonObject.getJSONArray("picture");
                for (int i = 0; i < picList.length(); i++) {
                    JSONObject jsonObject1 = picList.getJSONObject(i);
                    String name = jsonObject1.optString("n", "");
                    String value = jsonObject1.optString("v", "");
                    String md5 = jsonObject1.optString("c", "");
                    // The path in v is resolved against the unpacked folder, and the stored value
                    // is the absolute file path.
                    File file = new File(resourceDir, value);
                    String fileMd5 = MD5Utils.getFileMd5(file.getAbsolutePath());

                    //md5不配套，直接返回
                    final boolean md5Result = fileMd5 != null && md5 != null && TextUtils.equals(fileMd5.toUpperCase(), md5.toUpperCase());

                    // One picture whose hash is missing or does not match rejects the whole skin,
                    // so a partly broken package is never used.
                    if (!md5Result) {
                        return null;
                    }
                    SkinResource res = new SkinResource(SkinResource.RES_TYPE_PICTURE, name, md5, file.getAbsolutePath());
                    resourceList.put(res.getResKey(), res);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // An empty map is turned into null so that callers only have to check for one kind of
        // "nothing loaded".
        if (resourceList.isEmpty()) {
            return null;
        }
        return resourceList;
    }

    /**
     * 解压并校验md5
     */
    public boolean unzip() {
        File skinFile = new File(getPackagePath());
        // Only the default type can rebuild a missing package, by copying it from assets; every
        // other type needs download to have put it in place.
        if (!skinFile.exists()) {
            if (skinType == TYPE_DEFAULT) {
                GCFileUtils.copyFileFromAsset(App.get(), skin_url, skinFile);
            } else {
                return false;
            }
        }
        // The hash is compared ignoring case; a null hash or a mismatch stops the unpack and
        // returns false.
        String md5 = MD5Utils.getFileMd5(skinFile.getAbsolutePath());

        //demo类型不校验md5
        if (skinType != TYPE_DEMO) {
            //md5不对，则直接返回
            if (md5 == null || !md5.equalsIgnoreCase(skin_md5)) {
                return false;
            }
        }

        // 先删除解压的老目录然后再执行解压缩包
        FileUtil.deleteDir(getSourceFolder(), false);
        // The old folder is deleted first, so files from an earlier unpack into this md5 folder do
        // not mix with the new contents.
        File sourceFile = new File(getSourceFolder());
        sourceFile.mkdirs();
        ZipUtil.UnZipFile(skinFile.getAbsolutePath(), sourceFile.getAbsolutePath());
        GCSkinReporter.reportSkinUnzip("success", skin_id);
        return true;
    }

    /** 数据是否有效 */
    public boolean valid() {
        // Unknown type, blank md5 or blank source always makes the package unusable.
        if (skinType == TYPE_UNKNOWN || TextUtils.isEmpty(skin_md5) || TextUtils.isEmpty(skin_url)) {
            return false;
        }
        if (skinType == TYPE_HOLIDAY) {
            long currentTime = System.currentTimeMillis() / 1000L;
            // The window includes both ends, in seconds. For example, with start 100 and end 200,
            // a time of 150 or 200 is valid and 201 is not.
            return (currentTime >= skin_eff_start_time && currentTime <= skin_eff_end_time);
        }
        return true;
    }
}
