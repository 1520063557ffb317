/*
 * Registers the floating center's skinnable colors and drawables with GCSkinHelper under
 * SkinUnit.FLOAT. Each entry has a key equal to its resource name, the default resource id and a
 * Chinese description for skin makers. Java evaluates arguments left to right, so getColors runs
 * before getPictures. Both number their entries through add from one shared counter, so on the
 * first init the colors get 0 to 8 and the pictures 9 to 24. The ITester lets skin tooling open
 * the float window and forwards activity resume and pause to GCFloatManager.
 */
package com.quaveza.gcenter.floating.common;

import android.app.Activity;

import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.base.skin.ITester;
import com.quaveza.gcenter.base.skin.SkinResource;
import com.quaveza.gcenter.base.skin.SkinUnit;
import com.quaveza.gcenter.floating.GCFloatManager;
import com.quaveza.gcenter.floating.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GCSkinFloatCommon {


    /**
     * Running number shared by add across both lists; nothing resets it, so a second init
     * continues from 25.
     */
    private static int index = 0;


    /**
     * 初始化皮肤包
     */
    public static void init(){
        //注册皮肤
        GCSkinHelper.get().registerSkinRes(SkinUnit.FLOAT, getColors(), getPictures(), new ITester() {
            // When the skin tool tests this unit it opens the floating window over the given
            // activity; the params map is not read.
            @Override
            public void test(Activity context, HashMap<String, String> params) {
                GCFloatManager.get().show(context);
            }

            @Override
            public void onResume(Activity activity) {
                // The base behavior runs first, then the resumed activity is passed to the float
                // manager.
                super.onResume(activity);
                GCFloatManager.get().onActivityResume(activity);
            }

            @Override
            public void onPause(Activity activity) {
                // Mirrors onResume: base pause first, then the float manager is told.
                super.onPause(activity);
                GCFloatManager.get().onActivityPause(activity);
            }
        });
    }



    /**
     * Builds the nine color entries in a fixed order; that order sets their index values, so
     * inserting one renumbers every later color and every picture.
     */
    private static ArrayList<SkinResource> getColors() {
        ArrayList<SkinResource> resource = new ArrayList<>();

        // Arguments are the key, which repeats the resource's own name, the default color id, and
        // a description of which text or line it colors.
        add(resource,
                new SkinResource("gc_float_skin_color_common_title", R.color.gc_float_skin_color_common_title,
                        "浮窗中心每一页的大标题文字颜色"));
        add(resource,
                new SkinResource("gc_float_skin_color_common_text", R.color.gc_float_skin_color_common_text,
                        "浮窗中心正文的文字颜色"));
        add(resource,
                new SkinResource("gc_float_skin_color_common_sub_text", R.color.gc_float_skin_color_common_sub_text,
                        "浮窗中心次级正文的文字颜色"));
        add(resource,
                new SkinResource("gc_float_skin_sub_btn_text", R.color.gc_float_skin_sub_btn_text,
                        "浮窗中心页面内小按钮的文字颜色"));
        add(resource,
                new SkinResource("gc_float_skin_color_tips", R.color.gc_float_skin_color_tips,
                        "浮窗中心次级正文文字的高亮颜色，例如礼包页面右上角的'礼包记录'的颜色"));
        add(resource,
                new SkinResource("gc_float_skin_color_coupon_money", R.color.gc_float_skin_color_coupon_money,
                        "代金券页面内，代金券左侧的金额颜色"));
        add(resource,
                new SkinResource("gc_float_skin_color_feed_btn", R.color.gc_float_skin_color_feed_btn,
                        "个人中心页面底部的'登出'&'客服'的文案颜色"));
        add(resource,
                new SkinResource("gc_float_skin_color_line", R.color.gc_float_skin_color_line,
                        "个人中心页面底部的'登出'&'客服'的中分割线的颜色"));
        add(resource,
                new SkinResource("gc_float_skin_color_decoration", R.color.gc_float_skin_color_decoration,
                        "礼包消息优惠券Item中间的间隔线颜色"));

        return resource;
    }

    /**
     * Stamps the next counter value before appending, so indices follow the global call sequence
     * rather than the position in this list.
     */
    private static void add(ArrayList<SkinResource> list, SkinResource target){
        // Post-increment: the entry takes the current value and the counter moves on, e.g. the
        // first color gets 0 and leaves 1.
        target.index = index++;
        list.add(target);
    }


    /**
     * Builds the sixteen drawable entries; descriptions carry size hints, such as 100*68 at triple
     * density for tab icons, or .9.png where stretching is allowed.
     */
    private static ArrayList<SkinResource> getPictures() {
        ArrayList<SkinResource> resource = new ArrayList<>();

        // On the first init this entry gets index 9, right after the last color.
        add(resource,
                new SkinResource("gc_float_skin_center_bg", R.drawable.gc_float_skin_center_bg,
                        "【背景】浮窗中心的大背景图， png（420*272 取三倍图） / .9.png （尺寸自定义）"));
        add(resource,
                new SkinResource("gc_float_skin_page_bg", R.drawable.gc_float_skin_page_bg,
                        "【背景】浮窗中心内容页面背景，png（340*271 取三倍图） / .9.png （尺寸自定义）"));
        add(resource,
                new SkinResource("gc_float_skin_bar_icon_coupon", R.drawable.gc_float_skin_bar_icon_coupon,
                        "【侧边页签】优惠券正常态（100*68 取三倍图）"));
        add(resource,
                new SkinResource("gc_float_skin_bar_icon_coupon_selected", R.drawable.gc_float_skin_bar_icon_coupon_selected,
                        "【侧边页签】优惠券选中态（100*68 取三倍图）"));
        add(resource,
                new SkinResource("gc_float_skin_bar_icon_gift", R.drawable.gc_float_skin_bar_icon_gift,
                        "【侧边页签】礼包正常态（100*68 取三倍图）"));
        add(resource,
                new SkinResource("gc_float_skin_bar_icon_gift_select", R.drawable.gc_float_skin_bar_icon_gift_select,
                        "【侧边页签】礼包选中态（100*68 取三倍图）"));
        add(resource,
                new SkinResource("gc_float_skin_bar_icon_message", R.drawable.gc_float_skin_bar_icon_message,
                        "【侧边页签】消息正常态（100*68 取三倍图）"));
        add(resource,
                new SkinResource("gc_float_skin_bar_icon_message_selected", R.drawable.gc_float_skin_bar_icon_message_selected,
                        "【侧边页签】消息选中态（100*68 取三倍图）"));
        add(resource,
                new SkinResource("gc_float_skin_bar_icon_person", R.drawable.gc_float_skin_bar_icon_person,
                        "【侧边页签】用户正常态（100*68 取三倍图）"));
        add(resource,
                new SkinResource("gc_float_skin_bar_icon_person_selected", R.drawable.gc_float_skin_bar_icon_person_selected,
                        "【侧边页签】用户选中态（100*68 取三倍图）"));
        add(resource,
                new SkinResource("gc_float_skin_bar_icon_red_dot", R.drawable.gc_float_skin_bar_icon_red_dot,
                        "【侧边页签】红点（100*68 取三倍图）"));
        add(resource,
                new SkinResource("gc_float_skin_sub_btn", R.drawable.gc_float_skin_sub_btn,
                        "【小按钮】（66*66 取一倍图制作.9.png）"));
        // The same drawable GFEmptyBean uses as its default empty-state icon.
        add(resource,
                new SkinResource("gc_float_skin_icon_empty", R.drawable.gc_float_skin_icon_empty,
                        "空白图"));
        add(resource,
                new SkinResource("gc_float_skin_coupon_bg", R.drawable.gc_float_skin_coupon_bg,
                        "【优惠券背景】（254*70 取三倍图）"));
        add(resource,
                new SkinResource("gc_float_skin_gift_bg", R.drawable.gc_float_skin_gift_bg,
                        "【礼包的背景】（254*70 取三倍图）"));
        // Last picture, index 24 on the first init.
        add(resource,
                new SkinResource("gc_float_skin_icon_close", R.drawable.gc_float_skin_icon_close,
                        "【关闭按钮】（108*108 取一倍图）"));

        return resource;
    }

}
