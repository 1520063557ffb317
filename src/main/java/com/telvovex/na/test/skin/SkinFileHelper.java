/*
 * Writes the current skin setup to disk as a JSON config describing each color resource and each
 * existing custom picture, plus a zip that bundles the config with the picture files.
 * saveSkinToZip calls saveConfigToFile first and stops if it fails, because the zip has to contain
 * the freshly written config. Resource data comes from GCSkinHelper, and so do the output paths:
 * its demo skin folder and package path.
 */
package com.telvovex.na.test.skin;

import android.text.TextUtils;

import com.telvovex.na.test.utils.SkinZipUtils;
import com.jifen.framework.core.utils.FileUtil;
import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.base.skin.SkinResource;
import com.quaveza.gcenter.base.utils.GCFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinFileHelper {

    /**
     * 保存皮肤配置到文件
     */
    public static boolean saveConfigToFile() {

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray1 = new JSONArray();
        JSONArray jsonArray2 = new JSONArray();
        // Type 0 goes to the color array and type 1 to the picture array; any other type is
        // skipped.
        for (SkinResource resource : GCSkinHelper.get().getSkinResources().values()) {
            if (resource.getResourceType() == 0) {
                try {
                    JSONObject jsonObject1 = new JSONObject();
                    // A color entry holds the resource name under "n" and its color string under
                    // "v", for example {"n":"btn_bg","v":"#FF0000"}.
                    jsonObject1.put("n", resource.getName());
                    jsonObject1.put("v", resource.getColor());
                    jsonArray1.put(jsonObject1);
                } catch (JSONException e) {
                    // A failing entry is logged and dropped, and the rest are still saved.
                    e.printStackTrace();
                }
            } else if (resource.getResourceType() == 1) {
                String realPath = resource.getCustomRes();
                // Pictures with no custom path, or whose path is not an existing file, are left
                // out of the config.
                if(TextUtils.isEmpty(realPath)){
                    continue;
                }
                File file = new File(realPath);
                if (file.exists() && file.isFile()) {
                    try {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("n", resource.getName());
                        // Only the file name, not the full path, is stored under "v", with the
                        // recorded md5 under "c".
                        jsonObject2.put("v", file.getName());
                        jsonObject2.put("c", resource.getMd5());
                        jsonArray2.put(jsonObject2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            jsonObject.put("color", jsonArray1);
            jsonObject.put("picture", jsonArray2);
            File configFile = new File(GCSkinHelper.get().getDemoSkinFolderPath(), GCSkinHelper.get().getConfigFileName());
            // The old config is deleted and the parent folder created if needed, so the write
            // starts from a fresh file.
            if(configFile.exists()){
                configFile.delete();
            }
            if(!configFile.getParentFile().exists()){
                configFile.getParentFile().mkdirs();
            }
            FileUtil.writeText(configFile, jsonObject.toString(), "utf-8");
            return true;
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存皮肤zip到文件
     */
    public static boolean saveSkinToZip() {
        // 1.先保存json文件
        if(!saveConfigToFile()){
            return false;
        }
        // 2.再打包成zip文件
        try {
            // Same delete-then-create-folder sequence as for the config, applied to the zip
            // target.
            File dstFile = new File(GCSkinHelper.get().getDemoSkinPackagePath());
            if (dstFile.exists()) {
                dstFile.delete();
            }
            if(!dstFile.getParentFile().exists()){
                dstFile.getParentFile().mkdirs();
            }
            ArrayList<String> sources = new ArrayList<>();
            for (SkinResource resource : GCSkinHelper.get().getSkinResources().values()) {
                if (resource.getResourceType() == 1) {
                    if (!TextUtils.isEmpty(resource.getCustomRes())) {
                        File sourceFile = new File(resource.getCustomRes());
                        // Pictures with an empty path or a file that no longer exists are not
                        // packed.
                        if(sourceFile.exists()){
                            sources.add(resource.getCustomRes());
                        }
                    }
                }
            }

            // The config written in step 1 is added last, with its path rebuilt from the same
            // folder and file name that saveConfigToFile used.
            sources.add(GCFileUtils.join(GCSkinHelper.get().getDemoSkinFolderPath(), GCSkinHelper.get().getConfigFileName()));
            SkinZipUtils.zipSkinResource(sources, dstFile.getAbsolutePath());
            return true;
        } catch (Exception e) {
            // Any failure while collecting or zipping is logged and reported as false.
            e.printStackTrace();
        }
        return false;
    }



}
