/*
 * Plain data holder for a user's profile, balance and certification state. Unannotated fields bind
 * by their own names, and CertInfo and FaceVerifyInfo arrive as nested objects.
 */
package com.quaveza.gcenter.common.beans;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 用户信息和游戏认证信息Model
 *
 */
public class GCUserModel {

    public String mid;
    public String open_id;
    public String account;
    public String account_show;
    public double money;
    public int coin;
    public String nickname;
    public String avatar;
    public String telephone;
    public String feedback;
    public String weixin_nickname;
    public String weixin_avatar;
    public boolean is_account_set;
    public boolean is_pwd_set;
    /**
     * A String here, while CertInfo.cert_status and edition_cert_status are ints.
     */
    public String cert_status;

    public String certification_desc;                          //当前用户实名程度的描述

    public boolean cert_status_show;                    //当前用户是否已实名

    public String teen_mode_status; //青少年模式状态
    public String teen_mode_desc; //青少年模式描述

    public FaceVerifyInfo face_pre_check;           //人脸认证预检

    public CertInfo game_cert;    //稍后实名状态信息

    public static final class CertInfo {

        /**
         * STATE_CLOSE also seeds GCHeartBeatBean.CertAntiInfo.certStatus, so an absent status
         * there reads as 0.
         */
        public static final int STATE_CLOSE = 0;
        public static final int STATE_OPEN = 1;

        public boolean is_teen;                             //当前是否在青少年防沉迷模式
        public boolean is_cert;                             //当前登录用户是否通过"正式"实名认证
        public boolean skip_switch;                         //实名页是否展示稍后实名按钮开关
        public boolean cert_switch;                         //静默实名开关
        public int visitor_cert_mode;                   //稍后实名弹窗开关
        public int cert_status;                      //正式实名的状态
        public int teen_tip_interval;                       //青少年模式弹窗弹出间隔
        public int cert_tip_interval;                       //实名弹窗弹窗弹出间隔

        public int visitor_cert_status;

        public int teen_mode;

        public int edition_cert_status;               //实名状态信息

    }

    public static final class FaceVerifyInfo {

        /**
         * Field names differ from the JSON keys, so renaming a field keeps the binding, while
         * changing an annotation value changes which key is read.
         */
        @SerializedName("face_check")
        public boolean need_face_check;         //是否需要人脸检测，true-需要，false-不需要
        @SerializedName("survey_switch")
        public boolean question_switch;       //是否需要问答题，true-需要，false-不需要
        @SerializedName("game_switch")
        public boolean withdraw_switch;      //是否可以返回游戏，true-可以，false-不可以
        @SerializedName("survey_skip_switch")
        public boolean question_alter_skip = true; //问答页面是否展示跳过按钮，true-展示，false-不展示

        public int ab_group;
    }

}
