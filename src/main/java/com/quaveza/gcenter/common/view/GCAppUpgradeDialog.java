package com.quaveza.gcenter.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.beans.GCAppUpgradeBean;

/**
 * 应用升级弹窗，三个页面状态：1 下载中（进度、后台下载），2 未下载（立即升级），3 已下载（立即安装）。
 * A forced upgrade can be neither skipped, moved to the background nor cancelled by back.
 */
public class GCAppUpgradeDialog extends Dialog {

    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_UN_DOWNLOAD = 2;
    public static final int STATE_DOWNLOADED = 3;

    private final TextView tvMessage;
    private final View flUnDownload;
    private final View flDownloading;
    private final View flDownloaded;
    private final ProgressBar pbProgress;
    private final TextView tvProgress;
    private final View tvDownloadBackground;
    private final View tvSkip;
    private boolean isForce = false;

    public GCAppUpgradeDialog(Activity activity, final Callback callback) {
        super(activity, R.style.GCSdkBaseAlphaDialog);
        setContentView(R.layout.gc_sdk_base_upgrade_dialog);
        // Outside touches never close the dialog. Whether back does is set in setUpgradeInfo.
        setCanceledOnTouchOutside(false);
        tvMessage = findViewById(R.id.tv_upgrade_message);
        flUnDownload = findViewById(R.id.fl_un_download);
        flDownloading = findViewById(R.id.fl_downloading);
        flDownloaded = findViewById(R.id.fl_downloaded);
        pbProgress = findViewById(R.id.pb_upgrade_progress);
        tvProgress = findViewById(R.id.tv_upgrade_pst);
        tvDownloadBackground = findViewById(R.id.tv_download_cancel);
        tvSkip = findViewById(R.id.tv_upgrade_cancel);
        findViewById(R.id.btn_upgrade).setOnClickListener(v -> callback.onUpgradeClick());
        findViewById(R.id.btn_upgrade_install).setOnClickListener(v -> callback.onInstallClick());
        tvDownloadBackground.setOnClickListener(v -> callback.onBackgroundClick());
        tvSkip.setOnClickListener(v -> callback.onSkipClick());
    }

    public void setUpgradeInfo(GCAppUpgradeBean bean, int pageState) {
        if (bean != null) {
            // A null bean keeps the previous isForce and message, but the page state is still
            // applied.
            isForce = bean.isForceUpgrade();
            tvMessage.setText(getContext().getString(R.string.upgrade_pkg_info_format, bean.getDisplaySize()));
        }
        // A forced upgrade cannot be cancelled by back.
        setCancelable(!isForce);
        setCurrentPageState(pageState);
    }

    public void setCurrentPageState(int pageState) {
        // A known state shows exactly one of the three frames. Any other value hides all three.
        flDownloading.setVisibility(pageState == STATE_DOWNLOADING ? View.VISIBLE : View.GONE);
        flUnDownload.setVisibility(pageState == STATE_UN_DOWNLOAD ? View.VISIBLE : View.GONE);
        flDownloaded.setVisibility(pageState == STATE_DOWNLOADED ? View.VISIBLE : View.GONE);
        // The background button is hidden in every state for a forced upgrade. It reads isForce,
        // so setUpgradeInfo has to run before isForce takes effect.
        tvDownloadBackground.setVisibility(isForce ? View.GONE : View.VISIBLE);
        // Skip is hidden when the upgrade is forced and while downloading, so it shows only in the
        // un-downloaded and downloaded states of an optional upgrade.
        tvSkip.setVisibility(isForce || pageState == STATE_DOWNLOADING ? View.GONE : View.VISIBLE);
    }

    /**
     * @param progress percent, 0..100
     * @param text     what was downloaded of the total, e.g. "1.5MB/12.0MB"
     */
    public void updateDownloadProgress(int progress, String text) {
        pbProgress.setProgress(progress);
        tvProgress.setText(text);
    }

    public interface Callback {
        void onUpgradeClick();

        void onSkipClick();

        void onBackgroundClick();

        void onInstallClick();
    }
}
