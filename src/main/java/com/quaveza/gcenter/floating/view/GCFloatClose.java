package com.quaveza.gcenter.floating.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaveza.gcenter.floating.R;

/**
 * 拖动悬浮球时出现在底部的隐藏区域；球拖进区域后变为可关闭态，松手即询问是否隐藏
 */
public class GCFloatClose extends FrameLayout {
    private final ImageView closeIcon;
    private boolean closeAble = false;

    public GCFloatClose(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.gc_float_close_layout, this, true);
        closeIcon = findViewById(R.id.gc_float_bi_close);
        // Starts in the non-closable state, so the plain icon shows until a drag enters the area.
        setCloseAble(false);
    }

    /**
     * The icon turns red while the ball is inside the area, so the user sees that releasing hides it.
     */
    public void setCloseAble(boolean closeAble) {
        this.closeAble = closeAble;
        closeIcon.setImageResource(closeAble ? R.drawable.gc_float_icon_close_red : R.drawable.gc_float_icon_close);
    }

    public boolean isCloseAble() {
        return closeAble;
    }
}
