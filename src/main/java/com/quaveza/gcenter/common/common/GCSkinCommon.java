/*
 * Registers the common skin unit with GCSkinHelper, supplying three things. The first is twelve
 * text colour resources, the second is three background drawables, and each is wrapped in a
 * SkinResource with a key, a resource id and a description. The third is a tester that opens a
 * sample dialog. The public int constants point at the same colour resources, and the tester uses
 * the body text ones to paint its sample lines. A static counter numbers every resource passed
 * through add, so the indexes depend on the order of calls made in init.
 */
package com.quaveza.gcenter.common.common;

import android.app.Activity;
import android.view.View;

import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.base.skin.ITester;
import com.quaveza.gcenter.base.skin.SkinResource;
import com.quaveza.gcenter.base.skin.SkinUnit;
import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.utils.GCStringSpan;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.common.view.GCSkinDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通用的皮肤资料
 */
public class GCSkinCommon {


    /**
     * Next index handed out by add. It is shared by both lists and never reset, so it keeps
     * growing if init runs again.
     */
    private static int index = 0;

    /**
     * 按钮文字颜色
     */
    public static final int button = R.color.gc_sdk_color_skin_btn;

    public static final int button_gray = R.color.gc_sdk_color_skin_btn_gray;

    public static final int button_high_light = R.color.gc_sdk_color_skin_btn_high_light;


    /**
     * 标题文字颜色
     */
    public static final int title = R.color.gc_sdk_color_skin_title;

    public static final int title_gray = R.color.gc_sdk_color_skin_title_gray;

    public static final int title_high_light = R.color.gc_sdk_color_skin_title_high_light;


    /**
     * 正文文字颜色
     */
    public static final int text = R.color.gc_sdk_color_skin_text;

    public static final int text_gray = R.color.gc_sdk_color_skin_text_gray;

    public static final int text_high_light = R.color.gc_sdk_color_skin_text_high_light;


    /**
     * 标注文字颜色
     */
    public static final int sub_text = R.color.gc_sdk_color_skin_sub_text;

    public static final int sub_text_gray = R.color.gc_sdk_color_skin_sub_text_gray;

    public static final int sub_text_high_light = R.color.gc_sdk_color_skin_sub_text_high_light;


    /**
     * Java evaluates arguments left to right, so getColors runs before getPictures. On a first
     * call the colours get indexes 0 to 11 and the pictures 12 to 14; a second call continues from
     * 15.
     */
    public static void init() {
        GCSkinHelper.get().registerSkinRes(SkinUnit.COMMON, getColors(), getPictures(), new ITester() {
            @Override
            public void test(Activity activity, HashMap<String, String> hashMap) {
                // The preview message has three lines in the normal, light and highlight body
                // colours, plus a fourth line added without a colour argument.
                GCViewTools.showDialog(new GCSkinDialog.Builder(activity).setIcon(R.drawable.gc_sdk_base_pic_teen_protect).setTitle("标题")
                        .setMsg(GCStringSpan.create(text).add("这一句是正常颜色的正文，" + "\n", text)
                                .add("这一句是浅色颜色的正文，" + "\n", text_gray)
                                .add("这一句是高亮颜色的正文，" + "\n", text_high_light)
                                .add("【标注】暂时未使用，关于标注的颜色可不设置")
                                .build()).setHideBtnA(false).setBtnA("'浅色'按钮").setBtnB("'正常'按钮")
                        .setBtnAClickListener(new GCSkinDialog.OnClickListener() {
                            @Override
                            public void onClick(GCSkinDialog gcSkinDialog, View view) {
                                // Both buttons only close the preview, so the dialog just displays
                                // the colours and changes nothing.
                                GCViewTools.cancelSafe(gcSkinDialog);
                            }
                        })
                        .setBtnBClickListener(new GCSkinDialog.OnClickListener() {
                            @Override
                            public void onClick(GCSkinDialog gcSkinDialog, View view) {
                                GCViewTools.cancelSafe(gcSkinDialog);
                            }
                        }).build());
            }
        });
    }


    /**
     * Order here fixes the indexes: inserting an entry shifts the index of every later colour and
     * of all three pictures.
     */
    private static ArrayList<SkinResource> getColors() {
        ArrayList<SkinResource> list = new ArrayList<>();
        add(list, new SkinResource("gc_sdk_color_skin_btn", R.color.gc_sdk_color_skin_btn, "【按钮】（正常）文字颜色"));
        add(list, new SkinResource("gc_sdk_color_skin_btn_gray", R.color.gc_sdk_color_skin_btn_gray, "【按钮】（浅色）文字颜色"));
        add(list, new SkinResource("gc_sdk_color_skin_btn_high_light", R.color.gc_sdk_color_skin_btn_high_light, "【按钮】（高亮）文字颜色"));
        add(list, new SkinResource("gc_sdk_color_skin_title", R.color.gc_sdk_color_skin_title, "【标题】（正常）文字颜色"));
        add(list, new SkinResource("gc_sdk_color_skin_title_gray", R.color.gc_sdk_color_skin_title_gray, "【标题】（浅色）文字颜色"));
        add(list, new SkinResource("gc_sdk_color_skin_title_high_light", R.color.gc_sdk_color_skin_title_high_light, "【标题】（高亮）文字颜色"));
        add(list, new SkinResource("gc_sdk_color_skin_text", R.color.gc_sdk_color_skin_text, "【正文】（正常）文字颜色"));
        add(list, new SkinResource("gc_sdk_color_skin_text_gray", R.color.gc_sdk_color_skin_text_gray, "【正文】（浅色）文字浅色"));
        add(list, new SkinResource("gc_sdk_color_skin_text_high_light", R.color.gc_sdk_color_skin_text_high_light, "【正文】（高亮）文字颜色"));
        add(list, new SkinResource("gc_sdk_color_skin_sub_text", R.color.gc_sdk_color_skin_sub_text, "【标注】（正常）文字颜色"));
        add(list, new SkinResource("gc_sdk_color_skin_sub_text_gray", R.color.gc_sdk_color_skin_sub_text_gray, "【标注】（浅色）文字颜色"));
        add(list, new SkinResource("gc_sdk_color_skin_sub_text_high_light", R.color.gc_sdk_color_skin_sub_text_high_light, "【标注】（高亮）文字颜色"));
        return list;
    }

    private static void add(ArrayList<SkinResource> list, SkinResource resource) {
        // Post-increment, so the resource gets the current value, e.g. 0, and the counter moves on
        // to 1.
        resource.index = index++;
        list.add(resource);
    }

    /**
     * Runs after getColors in init, so on a first call these take indexes 12, 13 and 14.
     */
    private static ArrayList<SkinResource> getPictures() {
        ArrayList<SkinResource> list = new ArrayList<>();
        add(list, new SkinResource("gc_sdk_skin_dialog_bg", R.drawable.gc_sdk_skin_dialog_bg, "【对话框】背景图; \n推荐 [.9.png]"));
        add(list, new SkinResource("gc_sdk_skin_btn", R.drawable.gc_sdk_skin_btn, "【按钮】（正常）背景图；\n格式 同上"));
        add(list, new SkinResource("gc_sdk_skin_btn_gray", R.drawable.gc_sdk_skin_btn_gray, "【按钮】（浅色）背景图；\n格式 1 -> [.9.png] 66px * 66px 圆角 24px；\n格式 2 -> [.png] 34dp * 240dp 圆角自定义"));
        return list;
    }

}
