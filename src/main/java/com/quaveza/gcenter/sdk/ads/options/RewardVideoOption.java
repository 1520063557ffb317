/*
 * A mutable holder for reward-video ad settings, with public fields whose defaults are "unset", 1
 * and null.
 */
package com.quaveza.gcenter.sdk.ads.options;

import android.os.Bundle;

import org.json.JSONObject;

public class RewardVideoOption {

    public String index = "unset";           //激励广告索引
    public int orientation = 1;              //视频广告显示方向
    public JSONObject paramsJson = null;     //激励广告透传参数
    public Bundle bundle = null;

}
