package com.quaveza.gcenter.common.api;

import android.content.Context;

import com.jifen.framework.http.napi.Method;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.common.beans.GCSaveIdModel;
import com.quaveza.gcenter.common.common.GCHosts;

import java.util.HashMap;

/**
 * 实名认证与防沉迷接口
 */
public class GCTeenApi extends GBaseApi {

    /**
     * Name and ID number are sent exactly as given, with no checks here. The edition_cert_status
     * in the result tells success, review or failure.
     */
    public static void sendCertInfo(Context context, String name, String id, IRequestCallback<BasicResponse<GCSaveIdModel>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("id_card", id);
        request(Method.Post, GCHosts.getApiHostUrl("/x/open/cert/save"), context, params, callback, GCSaveIdModel.class);
    }
}
