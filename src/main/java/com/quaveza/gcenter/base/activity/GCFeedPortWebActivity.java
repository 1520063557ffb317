package com.quaveza.gcenter.base.activity;

/**
 * 反馈中心网页界面（竖屏）
 */
public class GCFeedPortWebActivity extends BasePortWebActivity {
}
