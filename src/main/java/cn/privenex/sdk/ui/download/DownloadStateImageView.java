/*
 * Shows an image for an ad's download state. swtichState maps a status code to one of the state
 * image URLs held by ApiConstants and loads that URL into the view itself. The last status is
 * cached, so calls that repeat the same code skip the reload. A finished download is shown as
 * openable only when the ad's package is already installed on the device.
 */
package cn.privenex.sdk.ui.download;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.ImageLoader;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.download.DownloadEntity;
import cn.privenex.sdk.utils.APKUtils;

public class DownloadStateImageView extends AppCompatImageView {
    private AdsObject adsObject;
    /**
     * -1 until the first call, so the first status passed in always triggers a load.
     */
    private int mStatus = -1;

    public DownloadStateImageView(Context context, AdsObject adsObject) {
        super(context);
        this.adsObject = adsObject;

    }

    /**
     * 根据下载状态切换图片
     */
    public void swtichState(int status) {
        try {
            // An equal status returns without work, so repeated notifications with the same code
            // never reload the image.
            if (mStatus != status) {
                mStatus = status;
                // Codes not listed below fall to default and keep this pending image.
                String state_url = ApiConstants.getInstance().PENDING;
                switch (status) {
                    case DownloadEntity.STATUS_ERROR:
                        state_url = ApiConstants.getInstance().ERROR;
                        break;
                    case DownloadEntity.STATUS_FINISHED:
                        // Finished but not installed shows the finish image; if the package is
                        // found on the device, the open image is shown instead.
                        if (APKUtils.checkApkExist(getContext(), adsObject.getNativeMaterial().app_package)) {
                            state_url = ApiConstants.getInstance().OPEN;
                        } else {
                            state_url = ApiConstants.getInstance().FINISH;
                        }
                        break;
                    case 55995:
                        state_url = ApiConstants.getInstance().PENDING;
                        break;
                    case DownloadEntity.STATUS_PENDING:
                        state_url = ApiConstants.getInstance().PENDING;
                        break;
                    case DownloadEntity.STATUS_RUNNING:
                        state_url = ApiConstants.getInstance().RUNNING;
                        break;
                    case DownloadEntity.STATUS_PAUSE:
                        state_url = ApiConstants.getInstance().PAUSE;
                        break;
                    case DownloadEntity.STATUS_INSTALLED:
                        state_url = ApiConstants.getInstance().OPEN;
                        break;
                    default:
                        break;
                }
                ImageLoader.get().load(state_url).into(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
