package cn.privenex.sdk.incite.video;

import android.content.Context;

/**
 * 跳转微信后的停留上报: 成功打开微信时sendWxStayMessage, 未安装微信时sendNoWxStayMessage
 */
public interface InciteVideoBtnClickListener {

    void sendWxStayMessage(Context context);

    void sendNoWxStayMessage(Context context);
}
