package cn.privenex.sdk.ui.download;

import cn.privenex.sdk.download.DownloadEntity;

/**
 * 显示下载进度的view或弹窗
 */
public interface IProgressIndicator {

    enum ProgressIndicatorState {
        Pending, Running, Finished, Error, Pause, Installed, Canceled;

        /**
         * 下载状态码(DownloadEntity.STATUS_*, 55995为取消)对应的进度状态, 未知的为Pending
         */
        public static ProgressIndicatorState of(int status) {
            // Any code not listed here, negatives included, yields Pending.
            switch (status) {
                case DownloadEntity.STATUS_RUNNING:
                    return Running;
                case DownloadEntity.STATUS_PAUSE:
                    return Pause;
                case DownloadEntity.STATUS_FINISHED:
                    return Finished;
                case DownloadEntity.STATUS_ERROR:
                    return Error;
                case DownloadEntity.STATUS_INSTALLED:
                    return Installed;
                case 55995:
                    return Canceled;
                default:
                    return Pending;
            }
        }
    }

    /**
     * @param progress 0-100
     */
    void setProgress(float progress);

    /**
     * The shown implementations store the state, so later setProgress calls keep it.
     */
    void setProgressAndState(ProgressIndicatorState state, float progress);
}
