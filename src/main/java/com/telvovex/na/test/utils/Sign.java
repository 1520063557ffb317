package com.telvovex.na.test.utils;

import com.quaveza.gcenter.base.utils.GCMD5Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 开放平台接口签名：参数按名字升序拼成 name=value&（空值记为空串），取其 MD5（小写十六进制），
 * 与 SDK 请求公共参数的签名规则一致。
 */
public class Sign {

    public static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            text.append(entry.getKey()).append('=').append(value).append('&');
        }
        return GCMD5Utils.md5(text.toString());
    }
}
