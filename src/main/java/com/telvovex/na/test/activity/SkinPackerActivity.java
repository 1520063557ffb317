package com.telvovex.na.test.activity;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jifen.framework.core.utils.ScreenUtil;
import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.base.skin.ITester;
import com.quaveza.gcenter.base.skin.SkinResource;
import com.quaveza.gcenter.base.skin.SkinUnit;
import com.quaveza.gcenter.base.utils.GCAppTools;
import com.telvovex.na.test.skin.SkinAdapter;
import com.telvovex.na.test.skin.SkinBarController;
import com.telvovex.na.test.skin.SkinColorKeyboardUtil;
import com.telvovex.na.test.skin.SkinFileHelper;
import com.telvovex.na.test.skin.SkinPicPicker;
import com.telvovex.na.test.utils.GCViewTools;
import com.telvovex.open.game.R;

import java.util.HashMap;

/**
 * 皮肤制作：按模块列出 SDK 注册的皮肤资源，颜色用十六进制键盘修改，图片从相册选取，
 * 可预览当前模块，最后打包成 demo 皮肤包。
 */
public class SkinPackerActivity extends Activity {

    private SkinAdapter adapter;
    private SkinPicPicker picPicker;
    private SkinColorKeyboardUtil keyboardUtil;
    private View colorPanel;
    private EditText colorEditor;
    /**
     * The resource being edited in the colour panel. It is set by editColor, cleared by
     * closeColorPanel, and written by onComplete.
     */
    private SkinResource editingColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gc_demo_layout_activity_skin_packer);
        // Orientation is read once here, so the bar and list layout follow the orientation at
        // creation time.
        boolean isLand = GCAppTools.isAppLandScape(this);

        // 竖屏时模块栏在列表上方横排，横屏时在左侧竖排
        LinearLayout body = findViewById(R.id.skin_body);
        LinearLayout bar = findViewById(R.id.skin_bar);
        RecyclerView list = findViewById(R.id.skin_list);
        body.setOrientation(isLand ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        bar.setOrientation(isLand ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // In landscape the bar has a fixed 96dp width at full height; in portrait it has a fixed
        // 44dp height at full width.
        bar.setLayoutParams(isLand ? new LinearLayout.LayoutParams(ScreenUtil.dip2px(this, 96), LinearLayout.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 44)));
        // A zero size with weight 1 lets the list take all the space the bar leaves along body's
        // orientation.
        list.setLayoutParams(isLand ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        // picPicker is assigned further down. Item clicks can only arrive after onCreate returns,
        // so it is set by then.
        adapter = new SkinAdapter(this, new SkinAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position, SkinResource resource) {
                if (resource.getResourceType() == SkinResource.RES_TYPE_COLOR) {
                    editColor(resource);
                } else {
                    // The resource must be set before picking, so that the chosen picture is
                    // stored on this item.
                    picPicker.setSkinResource(resource);
                    picPicker.pickPictureFromDisk();
                }
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // The controller is not kept. Its listener only switches which unit the adapter lists.
        new SkinBarController(this, bar, isLand, new SkinBarController.OnClickListener() {
            @Override
            public void onClick(View view, SkinUnit skinUnit) {
                adapter.setSkinUnit(skinUnit);
            }
        });

        picPicker = new SkinPicPicker(this, new SkinPicPicker.Callback() {
            @Override
            public void refresh() {
                adapter.notifyDataSetChanged();
            }
        });

        colorPanel = findViewById(R.id.skin_color_panel);
        colorEditor = findViewById(R.id.skin_color_edit);
        // 颜色只用下方的十六进制键盘输入
        colorEditor.setShowSoftInputOnFocus(false);
        KeyboardView keyboardView = findViewById(R.id.skin_color_keyboard);
        keyboardUtil = new SkinColorKeyboardUtil(this, keyboardView, colorEditor, new SkinColorKeyboardUtil.Callback() {
            @Override
            public void onComplete() {
                String color = colorEditor.getText().toString().trim();
                // 与 SkinResource.getColor 认可的格式一致：#rrggbb 或 #aarrggbb
                if (!color.matches("#[0-9A-Fa-f]{6}") && !color.matches("#[0-9A-Fa-f]{8}")) {
                    GCViewTools.toast(SkinPackerActivity.this, "请输入 #RRGGBB 或 #AARRGGBB 格式的颜色");
                    // An invalid value keeps the panel open and editingColor unchanged, so the
                    // user can correct it.
                    return;
                }
                // closeColorPanel clears editingColor, so the value has to be written before it
                // runs.
                editingColor.setCustomRes(color);
                adapter.notifyDataSetChanged();
                closeColorPanel();
            }

            @Override
            public void onCancel() {
                closeColorPanel();
            }
        });

        findViewById(R.id.skin_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ITester tester = GCSkinHelper.get().getTester(adapter.getCurrentUnit());
                if (tester == null) {
                    GCViewTools.toast(SkinPackerActivity.this, "当前模块没有预览");
                } else {
                    tester.test(SkinPackerActivity.this, new HashMap<String, String>());
                }
            }
        });
        findViewById(R.id.skin_pack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SkinFileHelper.saveSkinToZip()) {
                    GCViewTools.toast(SkinPackerActivity.this, "皮肤包已生成：" + GCSkinHelper.get().getDemoSkinPackagePath());
                } else {
                    GCViewTools.toast(SkinPackerActivity.this, "皮肤包生成失败");
                }
            }
        });
    }

    private void editColor(SkinResource resource) {
        editingColor = resource;
        // The cursor goes to the end so that keyboard input appends to the current colour.
        colorEditor.setText(resource.getColor());
        colorEditor.setSelection(colorEditor.getText().length());
        colorEditor.requestFocus();
        colorPanel.setVisibility(View.VISIBLE);
        keyboardUtil.showKeyboard();
    }

    private void closeColorPanel() {
        keyboardUtil.hideKeyboard();
        colorPanel.setVisibility(View.GONE);
        editingColor = null;
    }

    /**
     * 预览（如悬浮球）跟随本页的生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Every unit's tester gets the lifecycle call, not just the current one's, because a
        // preview started from another unit may still be showing. Units without a tester are
        // skipped.
        for (SkinUnit unit : SkinUnit.values()) {
            ITester tester = GCSkinHelper.get().getTester(unit);
            if (tester != null) {
                tester.onResume(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (SkinUnit unit : SkinUnit.values()) {
            ITester tester = GCSkinHelper.get().getTester(unit);
            if (tester != null) {
                tester.onPause(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker started the gallery and permission requests, so both results are handed to
        // it.
        picPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        picPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
