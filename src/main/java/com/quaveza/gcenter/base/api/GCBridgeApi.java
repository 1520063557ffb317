/*
 * Asks the server whether a skin may use CDN traffic. It builds a GET request carrying the SDK's
 * g_token and the skin id, adds the common headers and parameters through the BasicApi helpers,
 * and hands the parsed CdnFlowBean, wrapped in a BasicResponse, to the caller's callback.
 */
package com.quaveza.gcenter.base.api;

import android.content.Context;

import com.jifen.framework.core.utils.NameValueUtils;
import com.jifen.framework.http.napi.Method;
import com.quaveza.gcenter.base.api.base.BasicApi;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.base.api.beans.CdnFlowBean;
import com.quaveza.gcenter.sdk.GCenterSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GCBridgeApi extends BasicApi {


    /**
     * A relative path, which getGAppHostUrl turns into a full URL when the request is made.
     */
    public static final String CDN_FLOW_CHECK_URL = "/x/gapp/sdk-skin/flow-sluice";


    public static void checkCdnFlowPermission(Context context, String skinId, IRequestCallback<BasicResponse<CdnFlowBean>> callback) {
        HashMap<String,String>params = new HashMap<>();
        params.put("g_token",GCenterSDK.getInstance().getGToken());
        params.put("skin_id",skinId);
        List<NameValueUtils.NameValuePair> pairs = getNameValuePair(context, params);
        Map<String, String> headers = getHeaders(context);
        callMethod(Method.Get, GCenterSDK.getInstance().getIProviderHelper().getGAppHostUrl(CDN_FLOW_CHECK_URL), headers, pairs,
                callback, CdnFlowBean.class);

    }


}
