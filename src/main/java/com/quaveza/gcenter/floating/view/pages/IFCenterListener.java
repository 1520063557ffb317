package com.quaveza.gcenter.floating.view.pages;

import com.quaveza.gcenter.base.interfaces.IBase1CallBack;

/**
 * @desc 页面回调接口
 */
public interface IFCenterListener {
    //页面关闭
    void onFloatCenterCloseClick();

    //收起点击
    void onFloatHideClick();

    //页面切换
    void onPageChanged(int lastPos, int newPos);

    //身份认证
    void onIdentifyClick();

    // 领取礼包消耗卡密
    void onGetGiftCDKeyClick(int giftId, IBase1CallBack<Boolean> callback);

    // 跳转我的礼包记录界面
    void onOpenGiftHistoryClick();

    // 打开礼包详情
    void onOpenGiftDetailClick(int giftId);

    // 点击卡卷使用提示
    void onCouponTipClick();

    // 手机绑定
    void onBindPhoneClick();

    // 设置密码
    void onSetPwdClick();

    //打开公告详情页
    void onOpenNoticeDetailPage(String noticeId, int isExt);

    //点击反馈
    void onFeedBackClick();

    //点击提现
    void onWithdrawClick();

    //点击退出登录
    void onLogoutClick();

    //点击青少年防沉迷
    void onTeenProtectClick();
}
