package com.quaveza.gcenter.common.beans;

/**
 * 提交实名信息的结果：edition_cert_status 0 认证成功，2 等待审核，4 已认证，其他为认证失败
 */
public class GCSaveIdModel {

    /**
     * 0 and 4 both mean certified. An unset value is 0 and so reads as success.
     */
    public int edition_cert_status;
}
