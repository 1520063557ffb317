/*
 * Button whose onDraw centres the left drawable, text and right drawable together as one block, by
 * reserving right padding and shifting the canvas by half the free space.
 */
package com.quaveza.gcenter.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class GCButton extends Button {

    public GCButton(Context context) {
        super(context);
    }

    public GCButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GCButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 当同时设置drawableRight, drawableLeft 二个属性,确保内容居中
     * @param canvas
     */

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        //drawables数组按顺时针顺序排列，即left, top, right, and bottom
        if(drawables.length != 4 ) {
            super.onDraw(canvas);
            return;
        }
        float textWidth;
        // LEFT拿到图片宽度
        float leftDr = 20, rightDr = 0, drawablePadding = getCompoundDrawablePadding();
        Drawable drawableLeft = drawables[0];//LEFT
        Drawable drawableRight = drawables[2];//Right
        if (drawableLeft != null) {
            leftDr = drawablePadding + drawableLeft.getIntrinsicWidth()+20;
        }

        // Example with no drawables, text 100 px wide and a 300 px button: content width 120,
        // right padding 180, canvas shifted by 90.
        textWidth = leftDr + getPaint().measureText(getText().toString());
        if (drawableRight != null) {
            rightDr = drawableRight.getIntrinsicWidth();
            float leftPadding = textWidth + rightDr + drawablePadding;
            textWidth = leftPadding;
        }
        int left = (int) (getWidth() - textWidth);
        // All free space goes to the right padding, then the translate moves the drawing right by
        // half of it, so the space is split evenly on both sides.
        setPadding(0, 0, left, 0);
        canvas.translate((getWidth() - textWidth) / 2, 0);
        super.onDraw(canvas);
    }
}
