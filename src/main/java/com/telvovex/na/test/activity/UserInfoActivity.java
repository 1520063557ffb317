package com.telvovex.na.test.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovex.na.test.info.UserInfoManager;
import com.telvovex.na.test.utils.GCViewTools;
import com.telvovex.open.game.R;

import java.util.ArrayList;

/**
 * 编辑角色信息（UserInfoManager 中的各项），保存后"上报"按钮发送的就是这里的值
 */
public class UserInfoActivity extends Activity {

    /**
     * Filled in the same order as keys; save pairs the two lists by index.
     */
    private final ArrayList<EditText> editors = new ArrayList<>();
    private ArrayList<String> keys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gc_demo_layout_activity_user_info);
        LinearLayout container = findViewById(R.id.user_info_container);
        // Read once; save writes back against this list, not a fresh one.
        keys = UserInfoManager.get().keyList();
        // 每个角色字段一行：字段名 + 当前值
        for (String key : keys) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView name = new TextView(this);
            name.setText(key);
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            EditText editor = new EditText(this);
            editor.setSingleLine();
            editor.setText(UserInfoManager.get().getValue(key));
            row.addView(editor, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
            container.addView(row);
            editors.add(editor);
        }
        findViewById(R.id.user_info_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < keys.size(); i++) {
                    // Every field is written on save, whether it changed or not.
                    UserInfoManager.get().update(keys.get(i), editors.get(i).getText().toString());
                }
                GCViewTools.toast(UserInfoActivity.this, "用户信息已保存");
                // Only this button saves; leaving any other way drops the edits.
                finish();
            }
        });
    }
}
