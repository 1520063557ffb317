/*
 * Lets the user pick a .png or .9.png from the device gallery and installs it as the custom image
 * of one skin resource. Callers set the target with setSkinResource and then call
 * pickPictureFromDisk. If storage permissions are missing, it requests them and resumes from
 * onRequestPermissionsResult once they are granted. The chosen file is copied into the demo skin
 * folder under the resource's name, and the resource's path and md5 are updated before
 * Callback.refresh runs. The host Activity must forward its onActivityResult and
 * onRequestPermissionsResult calls here for the flow to continue.
 */
package com.telvovex.na.test.skin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.telvovex.na.test.utils.GDSettingUtils;
import com.telvovex.na.test.utils.Uri2PathUtil;
import com.jifen.framework.core.security.MD5Utils;
import com.jifen.framework.core.utils.FileUtil;
import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.base.skin.SkinResource;

import java.io.File;

public class SkinPicPicker {

    /**
     * Request codes that tie the picker result and the permission result back to their requests.
     */
    private static final int REQ_CHOOSE_IMG = 2000;
    private static final int RQ_PERMISSION_STORAGE = 1000;

    public interface Callback {
        void refresh();
    }

    private final Activity activity;
    private final Callback callback;
    /**
     * Target of the next picked image, read by onActivityResult. It must be set before the pick
     * completes; otherwise the resulting exception is caught and logged and nothing changes.
     */
    private SkinResource skinResource;

    public SkinPicPicker(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private boolean checkPermissions() {

        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Every permission is checked, and a single denial is enough to request both again.
        boolean granted = true;
        for (String permission : permissions) {
            int requestCode = ContextCompat.checkSelfPermission(activity, permission);
            if (requestCode != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }

        if (!granted) {
            ActivityCompat.requestPermissions(activity, permissions, RQ_PERMISSION_STORAGE);
        }
        return granted;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only a successful result for the image-pick request is handled; anything else is
            // ignored.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQ_CHOOSE_IMG) {
                    if (data != null && data.getData() != null) {
                        // The content Uri is turned into a file path so the image can be copied
                        // with file APIs. An empty path or a missing file ends the handling
                        // silently.
                        String path = Uri2PathUtil.getRealPathFromUri(activity, data.getData());
                        if(!TextUtils.isEmpty(path)){
                            File srcFile = new File(path);
                            if(srcFile.exists()){

                                String name = skinResource.getName();

                                // .9.png is tested first because such names also end in .png. For
                                // example, for a resource named bg_key, a picked photo.9.png
                                // becomes bg_key.9.png and photo.png becomes bg_key.png.
                                if(path.endsWith(".9.png")){
                                    name = name + ".9.png";

                                } else if(path.endsWith(".png")) {
                                    name = name + ".png";

                                } else {
                                    // Any other extension shows a toast and leaves the resource
                                    // unchanged.
                                    Toast.makeText(activity, "仅支持[.png] / [.9.png] 图片", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                File dstFile = new File(GCSkinHelper.get().getDemoSkinFolderPath(), name);
                                // The previous custom image is deleted before the copy, so
                                // switching between .png and .9.png does not leave the old file in
                                // the folder.
                                if(!TextUtils.isEmpty(skinResource.getCustomRes())){
                                    // 删除之前的
                                    File preImg = new File(skinResource.getCustomRes());
                                    if(preImg.exists()){
                                        preImg.delete();
                                    }
                                }
                                if(!dstFile.getParentFile().exists()){
                                    dstFile.getParentFile().mkdirs();
                                }
                                FileUtil.copy(srcFile, dstFile);
                                // The resource is updated only if the copy produced a file, and
                                // its md5 is computed from that copy in the skin folder.
                                if(dstFile.exists()){
                                    skinResource.setCustomRes(dstFile.getAbsolutePath());
                                    skinResource.setMd5(MD5Utils.getFileMd5(dstFile.getAbsolutePath()));
                                    callback.refresh();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e){
            // Every failure in this chain, including an unset target resource, is logged and
            // swallowed.
            e.printStackTrace();
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Counts as granted only if every result is granted, so an empty result array counts as
        // granted.
        boolean granted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        // The pick restarts only for the storage request code, but the denial dialog appears for
        // any denied request passed in here.
        if (granted) {
            if (requestCode == RQ_PERMISSION_STORAGE) {
                pickPictureFromDisk();
            }
        } else {
            new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle("权限提醒")
                    .setMessage("使用该功能需要您授予读写手机存储权限，请前往权限设置界面授权")
                    .setNegativeButton("前往授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GDSettingUtils.openPermissionSettingPage(activity);
                        }
                    })
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();

        }
    }

    public void pickPictureFromDisk() {
        // Without the permissions this returns after requesting them, and
        // onRequestPermissionsResult calls back into this method once they are granted.
        if (!checkPermissions()) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQ_CHOOSE_IMG);
    }

    public void setSkinResource(SkinResource skinResource) {
        this.skinResource = skinResource;
    }
}
