/*
 * Fetches the incentive video configuration over HTTP and stores the raw response string under
 * sp_incite_video; init only starts this request.
 */
package cn.privenex.sdk.incite;

import cn.privenex.sdk.common.UniBundle;
import cn.privenex.sdk.common.http.lite.HttpLite;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.report.bugman.BugMan;

public class InciteADManager {

    public static void init() {
        requestInciteVideo();
    }

    public static void requestInciteVideo() {
        HttpLite.get().doGetRequest(ApiConstants.getInstance().INCITE_VIDEO, null, new HttpLite.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A failure while storing is printed and reported instead of being thrown out of
                // the HTTP callback.
                try {
                    UniBundle.asyncPutString("sp_incite_video", result);
                } catch (Exception e) {
                    e.printStackTrace();
                    BugMan.asyncReportException(this, "exp_InciteADManager_requestInciteVideo", e.getMessage(), e);
                }
            }

        });
    }

}
