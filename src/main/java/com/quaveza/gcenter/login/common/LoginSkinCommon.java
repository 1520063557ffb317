/*
 * Registers the login screen's skinnable resources with the skin helper under the login unit:
 * eleven colour entries and nineteen drawable entries, each pairing a key string and resource id
 * with a label, plus a tester that opens the login page. Java evaluates the arguments left to
 * right, so getColors runs before getPictures. Both builders number their entries through one
 * shared static counter, so on the first call colours take 0 to 10 and pictures take 11 to 29. The
 * counter is never reset, so a second init call would continue numbering from 30.
 */
package com.quaveza.gcenter.login.common;

import android.app.Activity;
import android.text.TextUtils;

import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.base.skin.ITester;
import com.quaveza.gcenter.base.skin.SkinResource;
import com.quaveza.gcenter.base.skin.SkinUnit;
import com.quaveza.gcenter.login.GCLoginManager;
import com.quaveza.gcenter.login.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoginSkinCommon {
    /**
     * Running sequence number shared by getColors and getPictures through add; being static, it
     * keeps its value across init calls.
     */
    private static int index = 0;

    /**
     * Builds both resource lists at call time and hands them to the skin helper together with the
     * tester, so the login unit has no resources to offer until this runs.
     */
    public static void init() {
        // 登录皮肤
        GCSkinHelper.get().registerSkinRes(SkinUnit.LOGIN, getColors(), getPictures(), new ITester() {
            @Override
            public void test(Activity act, HashMap<String, String> reserved) {
                // reserved may be null or lack the login_way key; in either case, or when the
                // stored value is empty, the login page opens with way "6".
                String way = "";
                if (reserved != null) {
                    way = reserved.get("login_way");
                }
                GCLoginManager.get().openLoginPage(act, TextUtils.isEmpty(way) ? "6" : way);
            }
        });
    }

    /**
     * The order of these calls decides each entry's index, so inserting a colour here shifts every
     * later colour index and every picture index too.
     */
    private static ArrayList<SkinResource> getColors() {
        ArrayList<SkinResource> list = new ArrayList<>();
        add(list, new SkinResource("gc_login_skin_title_color", R.color.gc_login_skin_title_color, "【标题】颜色"));
        add(list, new SkinResource("gc_login_skin_edit_hint_color", R.color.gc_login_skin_edit_hint_color, "【输入框】引导文字颜色"));
        add(list, new SkinResource("gc_login_skin_edit_color", R.color.gc_login_skin_edit_color, "【输入框】输入文字颜色"));
        add(list, new SkinResource("gc_login_skin_get_v_code", R.color.gc_login_skin_get_v_code, "【获取验证码】文案颜色"));
        add(list, new SkinResource("gc_login_skin_btn_register_login_color", R.color.gc_login_skin_btn_register_login_color, "【常规登录按钮】文案颜色"));
        add(list, new SkinResource("gc_login_skin_btn_wx_login_color", R.color.gc_login_skin_btn_wx_login_color, "【微信登录按钮】文案颜色"));
        add(list, new SkinResource("gc_login_skin_btn_account_login_color", R.color.gc_login_skin_btn_account_login_color, "【账号登录按钮】文案颜色"));
        add(list, new SkinResource("gc_login_skin_history_item_color", R.color.gc_login_skin_history_item_color, "【登录历史账号】文案颜色"));

        add(list, new SkinResource("gc_login_skin_sub_color", R.color.gc_login_skin_sub_color, "【协议、标注】正常颜色"));
        add(list, new SkinResource("gc_login_skin_sub_gray_color", R.color.gc_login_skin_sub_gray_color, "【协议、标注】浅色颜色"));
        add(list, new SkinResource("gc_login_skin_sub_high_light_color", R.color.gc_login_skin_sub_high_light_color, "【协议、标注】高亮颜色"));
        return list;
    }

    /**
     * Runs after getColors in init, so its first entry gets the index right after the last
     * colour's, e.g. 11 on the first call.
     */
    private static ArrayList<SkinResource> getPictures() {
        ArrayList<SkinResource> list = new ArrayList<>();
        add(list, new SkinResource("gc_login_skin_dialog_bg", R.drawable.gc_login_skin_dialog_bg, "登录弹窗的背景图"));
        add(list, new SkinResource("gc_login_back", R.drawable.gc_login_back, "登录界面顶部左侧返回按钮"));
        add(list, new SkinResource("gc_login_close", R.drawable.gc_login_close, "登录界面左侧关闭按钮"));
        add(list, new SkinResource("gc_login_checked", R.drawable.gc_login_checked, "隐私、用户协议勾选按钮（勾选状态）"));
        add(list, new SkinResource("gc_login_unchecked", R.drawable.gc_login_unchecked, "隐私、用户协议勾选按钮（未勾选状态）"));
        add(list, new SkinResource("gc_login_skin_bg_history_item", R.drawable.gc_login_skin_bg_history_item, "登录历史单条记录背景图"));
        add(list, new SkinResource("gc_login_arrow", R.drawable.gc_login_arrow, "登录历史账号右侧监听"));
        add(list, new SkinResource("gc_login_skin_btn_account_login", R.drawable.gc_login_skin_btn_account_login, "账号登录按钮背景图"));
        add(list, new SkinResource("gc_login_skin_btn_register_login", R.drawable.gc_login_skin_btn_register_login, "常规登录按钮背景图"));
        add(list, new SkinResource("gc_login_skin_btn_wx_login", R.drawable.gc_login_skin_btn_wx_login, "微信登录按钮背景图"));
        add(list, new SkinResource("gc_login_skin_edit_bg", R.drawable.gc_login_skin_edit_bg, "账号输入框背景图"));
        add(list, new SkinResource("gc_login_edit", R.drawable.gc_login_edit, "账号输入框右侧可编辑提示图标"));
        add(list, new SkinResource("gc_login_account", R.drawable.gc_login_account, "账号密码登录图标"));
        add(list, new SkinResource("gc_login_wx", R.drawable.gc_login_wx, "微信登录图标"));
        add(list, new SkinResource("gc_login_phone", R.drawable.gc_login_phone, "手机号登录图标"));
        add(list, new SkinResource("gc_login_wx_2", R.drawable.gc_login_wx_2, "微信登录长按钮中文字前图标"));
        add(list, new SkinResource("gc_login_phone_2", R.drawable.gc_login_phone_2, "手机号登录长按钮中文字前图标"));
        add(list, new SkinResource("gc_login_icon_img_err", R.drawable.gc_login_icon_img_err, "图形验证码加载失败图"));
        add(list, new SkinResource("gc_login_refresh", R.drawable.gc_login_refresh, "图形验证码刷新按钮图标"));
        return list;
    }

    /**
     * Stamps res with the next counter value before appending, so the index follows global
     * creation order rather than the position in list; the post-increment gives the very first
     * resource 0.
     */
    private static void add(ArrayList<SkinResource> list, SkinResource res) {
        res.index = index++;
        list.add(res);
    }
}
