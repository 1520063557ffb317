/*
 * Static request builders for the floating center's announcement, gift and voucher data. Each
 * method puts the current user's g_token from GCUserInfoManager into a string map, adds any
 * call-specific fields, and turns the map into name-value pairs and headers with the BasicApi
 * helpers and the given context. It then hands the host-joined URL, headers, pairs, callback and
 * response bean class to callMethod, and the caller gets the parsed result only through the
 * callback. The notice calls pass Method.Post explicitly, while the gift and coupon calls use the
 * callMethod overload without a verb, so BasicApi decides theirs.
 */
package com.quaveza.gcenter.floating.api;

import android.content.Context;

import com.jifen.framework.core.utils.NameValueUtils;
import com.jifen.framework.http.napi.Method;
import com.quaveza.gcenter.base.api.base.BasicApi;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.common.common.GCHosts;
import com.quaveza.gcenter.common.manager.GCPayManager;
import com.quaveza.gcenter.common.manager.GCUserInfoManager;
import com.quaveza.gcenter.floating.api.bean.CouponListBean;
import com.quaveza.gcenter.floating.api.bean.GiftCodeBean;
import com.quaveza.gcenter.floating.api.bean.GiftListBean;
import com.quaveza.gcenter.floating.api.bean.NoticeDetailBean;
import com.quaveza.gcenter.floating.api.bean.NoticeListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GCFloatApi extends BasicApi {

    /**
     * 获取公告列表
     * @param context
     * @param callback
     */
    public static void getNoticeList(Context context, IRequestCallback<BasicResponse<NoticeListBean>> callback){
        HashMap<String, String> params = new HashMap<>();
        // The token is read at call time, so each request carries whatever token the user manager
        // holds at that moment.
        params.put("g_token", GCUserInfoManager.get().getGToken());

        List<NameValueUtils.NameValuePair> values = getNameValuePair(context,  params);
        Map<String, String> headers = getHeaders(context);

        // POST is given explicitly here, unlike the gift and coupon calls below.
        callMethod(Method.Post, GCHosts.getGAppHostUrl(Constant.URL_NOTICE_LIST), headers, values, callback,  NoticeListBean.class);
    }


    /**
     * 获取公告详情
     * @param context
     * @param notice_type
     * @param notice_id
     * @param callback
     */
    public static void getNoticeDetail(Context context, String notice_type, int notice_id, IRequestCallback<BasicResponse<NoticeDetailBean>> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("g_token", GCUserInfoManager.get().getGToken());
        // The map holds only strings, so the numeric id is converted, e.g. 42 becomes "42".
        params.put("id", String.valueOf(notice_id));
        // The type string is sent unchanged under the server's msg_type key, next to the id it
        // qualifies.
        params.put("msg_type", notice_type);

        List<NameValueUtils.NameValuePair> values = getNameValuePair(context,  params);
        Map<String, String> headers = getHeaders(context);

        // Same POST path as the list call; the response is parsed into a NoticeDetailBean.
        callMethod(Method.Post, GCHosts.getGAppHostUrl(Constant.URL_NOTICE_DETAIL), headers, values, callback,  NoticeDetailBean.class);
    }


    /**
     * 获取礼包列表
     * @param context
     * @param callback
     */
    public static void getGiftList(Context context, IRequestCallback<BasicResponse<GiftListBean>> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("g_token", GCUserInfoManager.get().getGToken());

        List<NameValueUtils.NameValuePair> values = getNameValuePair(context,  params);
        Map<String, String> headers = getHeaders(context);

        // This overload takes no Method argument, so the HTTP verb comes from BasicApi's default.
        callMethod(GCHosts.getGAppHostUrl(Constant.URL_GIFT_LIST), headers, values, callback,  GiftListBean.class);
    }


    /**
     * 获取礼包兑换码
     * @param context
     * @param callback
     */
    public static void getGiftCode(Context context, String giftId, IRequestCallback<BasicResponse<GiftCodeBean>> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("g_token", GCUserInfoManager.get().getGToken());
        // The gift id is passed through unchanged as gift_id, alongside the token.
        params.put("gift_id", giftId);

        List<NameValueUtils.NameValuePair> values = getNameValuePair(context,  params);
        Map<String, String> headers = getHeaders(context);

        // Uses the verb-less overload like getGiftList and parses the response into a
        // GiftCodeBean.
        callMethod(GCHosts.getGAppHostUrl(Constant.URL_GET_GIFT_CODE), headers, values, callback,  GiftCodeBean.class);
    }


    /**
     * 获取代金券列表
     * @param context
     * @param callback
     */
    public static void getCouponList(Context context, IRequestCallback<BasicResponse<CouponListBean>> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("g_token", GCUserInfoManager.get().getGToken());

        List<NameValueUtils.NameValuePair> values = getNameValuePair(context,  params);
        Map<String, String> headers = getHeaders(context);

        if(GCPayManager.getInstance().useNewSailPage()){
        }

        // Requests the listV2 voucher path and parses the response into a CouponListBean.
        callMethod(GCHosts.getGAppHostUrl(Constant.URL_COUPON_LIST), headers, values, callback,  CouponListBean.class);
    }

}
