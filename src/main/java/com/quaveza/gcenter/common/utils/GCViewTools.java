/*
 * Static UI helpers for loading images with Glide, setting text and text colors, showing,
 * dismissing and cancelling dialogs, checking an activity's state, showing toasts and making the
 * status bar transparent. Most helpers return quietly on a null view, dialog or context and catch
 * the exceptions their platform calls can throw, so a failure leaves the UI unchanged instead of
 * crashing. checkActivityExist is the shared gate: isTopActivity and both Activity toast overloads
 * call it, and the Context toast overloads route Activity contexts through those overloads. Only
 * immerseActivity changes window flags, and it applies them step by step by API level.
 */
package com.quaveza.gcenter.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.ConvertUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * desc   : 视图工具
 */
public class GCViewTools {
    /**
     * Resolved when the class is first initialized, so App.get() must already return the
     * application before any member of this class is used.
     */
    public static final Resources resource = App.get().getResources();

    public static String getString(@StringRes int id) {
        return resource.getString(id);
    }
    
    public static void setImageView(ImageView headView, String url) {
        setImageView(headView, url, 0);
    }
    
    /**
     * A null view or empty url returns before anything is set, so the placeholder is skipped as
     * well. A positive defImage is shown first, and Glide then replaces it when the load
     * completes.
     */
    public static void setImageView(ImageView imageView, String url, int defImage) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (defImage > 0) {
            try {
                imageView.setImageResource(defImage);
            } catch (Exception e) {
            }
        }
        // The request is tied to the application context, so it is not stopped with the view's
        // activity lifecycle.
        RequestManager requestManager = Glide.with(App.get());
        // A "res:" prefix marks a drawable resource id: "res:123" loads resource id 123 instead of
        // treating the string as a URL.
        if (url.startsWith("res:")) {
            int id = ConvertUtil.parseString2Int(url.substring(4));
            requestManager.load(id).into(imageView);
        } else {
            requestManager.load(url).into(imageView);
        }
    }
    
    public static void setTextViewText(TextView object, String text) {
        setTextViewText(object, text, null);
    }
    
    /**
     * defText is set first and text overrides it only when non-empty: text null with defText "N/A"
     * shows "N/A". When both are empty, the view keeps its current text.
     */
    public static void setTextViewText(final TextView textView, final String text, final String defText) {
        if (textView == null) {
            return;
        }
        if (!TextUtils.isEmpty(defText)) {
            textView.setText(defText);
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }
    
    public static void setTextViewTextColor(TextView textView, String color) {
        if (textView == null) {
            return;
        }
        // A string that Color.parseColor rejects (malformed or null) is ignored and the current
        // color is kept.
        try {
            textView.setTextColor(Color.parseColor(color));
        } catch (Exception ignore) {
        }
    }

    public static void setTextViewTextColor(TextView textView, @ColorRes int colorId) {
        if (textView == null) {
            return;
        }
        try {
            textView.setTextColor(App.get().getResources().getColor(colorId));
        } catch (Exception ignore) {

        }
    }

    /**
     * dialog 安全关闭
     *
     * @param dialog
     */
    public static void cancelDialogSafe(Dialog dialog) {
        // Delegates to cancelSafe, so the dialog's cancel listener runs as well as its dismiss.
        cancelSafe(dialog);
    }
    
    public static void dismissDialogSafe(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // Dismisses only a showing dialog; an exception from dismiss is printed and not rethrown.
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * activity 检查
     *
     * @param activity
     *
     * @return
     */
    public static boolean checkActivityExist(Activity activity) {
        // A null, finishing or restricted activity counts as unusable.
        if (activity == null || activity.isFinishing() || activity.isRestricted()) {
            return false;
        }
        // isDestroyed exists only from API 17. On older versions, or if the call throws, the
        // activity is treated as alive.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                if (activity.isDestroyed()) {
                    return false;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return true;
    }


    /**
     * 判断 activity 是否为当前顶部 activity
     */
    public static boolean isTopActivity(final Activity activity) {
        if (!checkActivityExist(activity)) {
            return false;
        }
        // Compares the activity's class name with the top activity of the first task from
        // getRunningTasks(1). Any exception leaves the result false. On newer platforms that list
        // is limited to the caller's own tasks.
        boolean isTop = false;
        try {
            String cmdName = activity.getClass().getName();
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                if (taskInfo != null && taskInfo.size() > 0) {
                    ComponentName cn = taskInfo.get(0).topActivity;
                    if (cmdName.equals(cn.getClassName())) {
                        isTop = true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return isTop;
    }

    /**
     * dialog 安全取消，兼容性处理
     *
     * @param dialog
     */
    public static void cancelSafe(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            try {
                dialog.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * dialog 安全显示，兼容性处理
     * @param dialog
     */
    public static void showDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // Shows only a dialog that is not already showing. An exception from show, such as a bad
        // window token, is printed instead of propagating.
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过Toast 显示文本
     *
     * @param activity
     * @param msg
     */
    public static void toast(Activity activity, String msg) {
        // The toast is skipped silently when the activity is null, finishing, restricted or
        // destroyed.
        if (checkActivityExist(activity)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toast(Activity activity, int msg) {
        if (checkActivityExist(activity)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toast(Context context, int res) {
        if (context == null) {
            return;
        }
        // Activity contexts get the activity state checks; any other context, such as the
        // application, toasts directly.
        if (context instanceof Activity) {
            toast((Activity) context, res);
        } else {
            Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
        }
    }
    
    public static void toast(Context context, String res) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            toast((Activity) context, res);
        } else {
            Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * 沉浸式状态栏，使Activity全屏
     *
     * @param activity
     */
    public static void immerseActivity(Activity activity) {
        // A null activity throws inside the try and is swallowed, so the call does nothing. Steps
        // apply in order by API level, and a failure in a later step leaves the earlier ones
        // applied.
        try {
            Window window = activity.getWindow();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // From API 21 the window draws its own status bar background, which is made
            // transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            if (Build.VERSION.SDK_INT >= 23) {
                // From API 23, content is laid out behind the status bar and the icons switch to
                // the light-status-bar style.
                int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(option);
            }
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24, reflection sets the DecorView's mSemiTransparentStatusBarColor
                // field to transparent. If the class or field is not found, the exception is
                // caught silently.
                Class clazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = clazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(
                        activity.getWindow().getDecorView(),
                        Color.TRANSPARENT
                );
            }
        } catch (Exception e) {
        }
    }

}
