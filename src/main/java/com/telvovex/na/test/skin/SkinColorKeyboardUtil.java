/*
 * Connects a KeyboardView loaded from the gc_color_edit_keyboard XML to one EditText so that its
 * keys edit the text at the cursor. The delete key removes the character before the cursor, and
 * the cancel key and code -4 are reported through Callback. Every other key code is inserted as a
 * single character. hideKeyboard and showKeyboard only toggle the view's visibility.
 */
package com.telvovex.na.test.skin;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.telvovex.open.game.R;

public class SkinColorKeyboardUtil {

    private final KeyboardView keyboardView;
    private final Keyboard keyboard;
    private final EditText editText;
    private final Callback callback;

    public interface Callback {
        void onComplete();
        void onCancel();
    }

    public SkinColorKeyboardUtil(Context context, KeyboardView keyboardView, EditText editText, Callback callback) {
        this.keyboardView = keyboardView;
        this.editText = editText;

        // The anonymous listener uses the constructor's callback parameter, so it works even
        // though the field is assigned only at the end.
        this.keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Editable editable = editText.getText();
                // Inserts and deletes happen at the selection start, and any selected range after
                // it is left alone.
                int start = editText.getSelectionStart();
                switch (primaryCode) {
                    case Keyboard.KEYCODE_DELETE:
                        if (editable != null && editable.length() > 0) {
                            // At position 0 there is nothing before the cursor, so delete does
                            // nothing.
                            if (start > 0) {
                                editable.delete(start - 1, start);
                            }
                        }
                        break;
                    case Keyboard.KEYCODE_CANCEL:
                        callback.onCancel();
                        break;
                    default:
                        if (primaryCode == -4) {
                            callback.onComplete();
                        } else {
                            // The key code is used as a character code, so 65 inserts "A". The
                            // codes in the keyboard XML therefore have to be the character values
                            // to type.
                            editable.insert(start, Character.toString((char) primaryCode));
                        }
                        break;
                }
            }

            @Override
            public void onPress(int primaryCode) {

            }

            @Override
            public void onRelease(int primaryCode) {

            }

            @Override
            public void onText(CharSequence text) {

            }

            @Override
            public void swipeDown() {

            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeUp() {

            }
        });

        keyboard = new Keyboard(context, R.xml.gc_color_edit_keyboard);
        this.keyboardView.setKeyboard(keyboard); // 设置键盘
        this.keyboardView.setEnabled(true); // 设置键盘View可用
        this.keyboardView.setPreviewEnabled(false); // 设置是否显示气泡
        this.callback = callback;
    }

    /**
     * 隐藏自定义键盘
     */
    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility != View.GONE) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示自定义键盘
     */
    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        // Shows the view only when it is hidden; an already visible keyboard is left as it is.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }
}
