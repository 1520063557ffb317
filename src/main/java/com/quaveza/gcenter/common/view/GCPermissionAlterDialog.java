package com.quaveza.gcenter.common.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.utils.permission.PermissionHelper;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * 必要权限未授权提示：列出被拒绝的权限，左按钮退出游戏、右按钮去设置（由调用方决定）。
 * It stays until the caller closes it; back and outside touches do nothing.
 */
public class GCPermissionAlterDialog extends Dialog {

    private final Activity activity;
    private final List<String> permissions;

    private GCPermissionAlterDialog(Builder builder) {
        super(builder.activity, R.style.GCSdkBaseAlphaDialog);
        this.activity = builder.activity;
        // This holds the caller's list itself. checkPermissionGet reads it later, so changes made
        // to that list show up there.
        this.permissions = builder.permissions;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.gc_sdk_dialog_permission_alter);
        TextView tvPermission = findViewById(R.id.text_permission);
        // LinkedHashSet keeps first-seen order and merges permissions that share a name. For
        // example, READ and WRITE_EXTERNAL_STORAGE give the single line "· 存储权限".
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(getPermissionName(permission));
        }
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            // Lines are separated by a newline, with none after the last.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append("· ").append(name);
        }
        tvPermission.setText(text);
        // Either listener may be null. Neither button closes the dialog by itself.
        findViewById(R.id.bt_left).setOnClickListener(builder.leftClickListener);
        findViewById(R.id.bt_right).setOnClickListener(builder.rightClickListener);
    }

    /**
     * True once every listed permission is granted, e.g. after the user came back from the
     * settings page.
     */
    public boolean checkPermissionGet() {
        // An empty list counts as all granted.
        for (String permission : permissions) {
            if (!PermissionHelper.checkPermission(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The name users know a permission by; permissions of one group share it.
     */
    private static String getPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储权限";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话权限";
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "位置权限";
            case Manifest.permission.CAMERA:
                return "相机权限";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风权限";
            default:
                // An unknown permission shows its part after the last dot, e.g.
                // "android.permission.BODY_SENSORS" gives "BODY_SENSORS". A name without a dot is
                // shown whole.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<String> permissions;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;

        public Builder(Activity activity, List<String> permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public Builder setLeftClickListener(View.OnClickListener listener) {
            this.leftClickListener = listener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener listener) {
            this.rightClickListener = listener;
            return this;
        }

        public GCPermissionAlterDialog build() {
            return new GCPermissionAlterDialog(this);
        }
    }
}
