package cn.privenex.sdk.ui.download;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import java.util.Observer;

/**
 * 显示下载进度的无标题弹窗, 观察一个下载地址的进度
 */
public abstract class ProgressIndicatorDialog extends Dialog implements IProgressIndicator, Observer {

    public ProgressIndicatorDialog(Context context) {
        super(context);
        // Window features must be requested before content is set, so this is done in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 观察url对应下载的进度
     */
    public abstract void bindDownloadListener(String url);
}
