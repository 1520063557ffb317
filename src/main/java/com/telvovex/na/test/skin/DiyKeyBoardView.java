/*
 * Draws a custom-styled on-screen keyboard over the stock KeyboardView rendering. Each key gets a
 * background drawable that matches its pressed state, and a key with a label also gets bold
 * centered text. Keys whose first code is below -100 are handled in two places: onDraw skips them
 * and onMeasure removes them from the keyboard's key list. init prepares the single shared Paint
 * and the two text sizes that onDraw picks between for each key.
 */
package com.telvovex.na.test.skin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.telvovex.open.game.R;
import com.jifen.framework.core.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class DiyKeyBoardView extends KeyboardView {

    /**
     * Shared by every key in onDraw. Its color and size are set again for each labelled key, so no
     * key inherits another key's settings.
     */
    private Paint paint;
    private int numberTextSize;
    private int charTextSize;

    public DiyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiyKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(font);
        paint.setAntiAlias(true);

        paint.setColor(Color.parseColor("#313131"));
        // Pixel text sizes converted once from dip values: 14 for most keys and 15 for keys with
        // code -4 or -5.
        numberTextSize = ScreenUtil.dip2px(getContext(), 14);
        charTextSize = ScreenUtil.dip2px(getContext(), 15);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stock drawing runs first, and this method then paints backgrounds and labels over
        // it, so the custom look ends up on top.
        super.onDraw(canvas);
        Keyboard k1 = getKeyboard();
        if (k1 == null) {
            return;
        }
        List<Keyboard.Key> keyList = k1.getKeys();
        if (keyList != null && keyList.size() > 0) {
            for (Keyboard.Key key : keyList) {
                // Only the first code of each key decides its styling, and keys below -100 get
                // nothing drawn.
                if (key.codes[0] < -100) {
                    continue;
                }
                // Code -4 gets the blue background and every other shown key gets the plain one.
                // setState comes before draw so the drawable shows the key's pressed or normal
                // state.
                if (key.codes[0] == -4) {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.bg_keyboard_key_blue);
                    drawable.setState(key.getCurrentDrawableState());
                    drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    drawable.draw(canvas);
                } else {
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.bg_keyboard_key);
                    drawable.setState(key.getCurrentDrawableState());
                    drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                    drawable.draw(canvas);
                }

                if (key.label != null) {
                    // Reset to dark gray on every key because the -4 branch below turns the paint
                    // white, which would otherwise carry over to later keys.
                    paint.setColor(Color.parseColor("#313131"));
                    if (key.codes[0] == -4 || key.codes[0] == -5) {
                        paint.setTextSize(charTextSize);
                        if (key.codes[0] == -4) {
                            paint.setColor(Color.parseColor("#FFFFFF"));
                        }
                    } else {
                        paint.setTextSize(numberTextSize);
                    }
                    Rect rect = new Rect(key.x, key.y, key.x + key.width, key.y + key.height);
                    Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                    // Baseline that centers the font box vertically in the key. For example, key
                    // top 0, bottom 100, font top -30 and bottom 8 give (100 + 0 - 8 + 30) / 2 =
                    // 61.
                    int baseline = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(key.label.toString(), rect.centerX(), baseline, paint);
                }

            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring is left to the superclass. This pass only drops keys with a first code below
        // -100 from the list returned by getKeys. They are collected first and removed after the
        // loop so the list is not changed while it is being iterated.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Keyboard k1 = getKeyboard();
        if (k1 != null) {
            List<Keyboard.Key> keyList = k1.getKeys();
            List<Keyboard.Key> noNeedKeyList = new ArrayList<>();
            if (keyList != null && keyList.size() > 0) {
                for (Keyboard.Key key : keyList) {
                    if (key.codes[0] < -100) {
                        noNeedKeyList.add(key);
                    }
                }
                for(Keyboard.Key key : noNeedKeyList){
                    keyList.remove(key);
                }
            }
        }
    }

}
